package app.style.cleaner;

import android.view.View;

import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTCleanerModel.WTCleanerActivity;
import com.elmevik.pik.movieplayer.R;

/**
 * Opens the file list for the single videoPath folder, titled with the vid string.
 */
public class VideoClickListener implements View.OnClickListener {
    public final WTCleanerActivity activity;

    public VideoClickListener(WTCleanerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String[] paths = new String[1];
        paths[0] = activity.videoPath;

        activity.showFiles(activity, activity.getString(
                R.string.vid), paths);
    }
}
