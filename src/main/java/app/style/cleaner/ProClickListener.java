/*
 * Opens the activity's file list for the profile category. On click it wraps profilePath in a
 * one-element array and passes it, with the R.string.pro title, to showFiles on the activity.
 */
package app.style.cleaner;

import android.view.View;

import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTCleanerModel.WTCleanerActivity;
import com.elmevik.pik.movieplayer.R;

public class ProClickListener implements View.OnClickListener {
    public final WTCleanerActivity activity;

    public ProClickListener(WTCleanerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String[] paths = new String[1];
        paths[0] = activity.profilePath;

        activity.showFiles(activity, activity.getString(
                R.string.pro), paths);
    }
}
