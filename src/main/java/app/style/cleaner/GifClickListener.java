/*
 * Opens the activity's file list for GIFs. On click it wraps gifsPath in a one-element array and
 * passes it, with the R.string.gifs title, to showFiles on the activity.
 */
package app.style.cleaner;

import android.view.View;

import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTCleanerModel.WTCleanerActivity;
import com.elmevik.pik.movieplayer.R;

public class GifClickListener implements View.OnClickListener {
    public final WTCleanerActivity activity;

    public GifClickListener(WTCleanerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String[] paths = new String[1];
        paths[0] = activity.gifsPath;

        activity.showFiles(activity, activity.getString(
                R.string.gifs), paths);
    }
}
