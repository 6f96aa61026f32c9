package app.movie.player.main.dialog;

import android.app.Activity;
import android.view.View;

import com.elmevik.pik.movieplayer.Activity.PTVActivityGameBoard;
import com.elmevik.pik.movieplayer.Activity.PTVDashboard;

/**
 * Back button of a screen or of its exit dialog: closes the dialog, if any, and leaves the screen.
 */
public class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * The dialog is dismissed before finish, so it does not outlive the activity's window. Other
     * activities are only finished.
     */
    @Override
    public void onClick(View view) {
        if (activity instanceof PTVActivityGameBoard) {
            ((PTVActivityGameBoard) activity).exitDialog.dismiss();
        } else if (activity instanceof PTVDashboard) {
            ((PTVDashboard) activity).activeDialog.dismiss();
        }
        activity.finish();
    }
}
