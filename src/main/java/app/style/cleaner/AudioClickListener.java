/*
 * Opens the activity's file list for the audio category. On click it puts audioPath and then
 * secondAudioPath into a two-element array and passes it, with the R.string.aud title, to the
 * activity's showFiles.
 */
package app.style.cleaner;

import android.view.View;

import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTCleanerModel.WTCleanerActivity;
import com.elmevik.pik.movieplayer.R;

public class AudioClickListener implements View.OnClickListener {
    public final WTCleanerActivity activity;

    public AudioClickListener(WTCleanerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String[] paths = new String[2];
        paths[0] = activity.audioPath;
        paths[1] = activity.secondAudioPath;

        activity.showFiles(activity, activity.getString(
                R.string.aud), paths);
    }
}
