package app.movies.core.main.handler;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elmevik.pik.movieplayer.Activity.PTVDashboard;

/**
 * Agree on the dashboard's agreement dialog: the first tap moves from the first disclaimer to
 * the second; the tap on the second stores the agreement and closes the dialog.
 */
public class AgreeClickListener implements View.OnClickListener {
    public final PTVDashboard dashboard;
    public final LinearLayout firstDisclaimer;
    public final LinearLayout secondDisclaimer;
    public final Button agreeButton;

    public AgreeClickListener(PTVDashboard dashboard, LinearLayout firstDisclaimer, LinearLayout secondDisclaimer, Button agreeButton) {
        this.dashboard = dashboard;
        this.firstDisclaimer = firstDisclaimer;
        this.secondDisclaimer = secondDisclaimer;
        this.agreeButton = agreeButton;
    }

    /**
     * Which disclaimer shows is the only state, so the first tap never stores anything.
     */
    @Override
    public void onClick(View view) {
        if (firstDisclaimer.getVisibility() == View.VISIBLE) {
            firstDisclaimer.setVisibility(View.GONE);
            secondDisclaimer.setVisibility(View.VISIBLE);
            return;
        }
        // apply writes in the background. The "isagreement" key in "MY_PREFS_NAME" is set only on
        // the second tap.
        dashboard.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit().putBoolean("isagreement", true).apply();
        dashboard.activeDialog.dismiss();
    }
}
