package app.movie.player.main.dialog;

import android.app.Activity;
import android.view.View;

import com.elmevik.pik.movieplayer.Activity.PTVActivityGameBoard;
import com.elmevik.pik.movieplayer.Activity.PTVDashboard;

/**
 * Stay button of an exit dialog: closes the dialog the activity holds and keeps the screen.
 */
public class StayClickListener implements View.OnClickListener {
    public final Activity activity;

    public StayClickListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only PTVActivityGameBoard and PTVDashboard are handled. For any other activity the tap does
     * nothing.
     */
    @Override
    public void onClick(View view) {
        if (activity instanceof PTVActivityGameBoard) {
            ((PTVActivityGameBoard) activity).exitDialog.dismiss();
        } else if (activity instanceof PTVDashboard) {
            ((PTVDashboard) activity).activeDialog.dismiss();
        }
    }
}
