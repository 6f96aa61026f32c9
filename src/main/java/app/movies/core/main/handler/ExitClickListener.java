package app.movies.core.main.handler;

import android.view.View;

import com.elmevik.pik.movieplayer.Activity.PTVDashboard;

/**
 * Back on the dashboard's exit dialog, and Exit on its agreement dialog: closes the dialog and
 * leaves the app.
 */
public class ExitClickListener implements View.OnClickListener {
    public final PTVDashboard dashboard;

    public ExitClickListener(PTVDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(View view) {
        dashboard.activeDialog.dismiss();
        dashboard.finishAffinity();
    }
}
