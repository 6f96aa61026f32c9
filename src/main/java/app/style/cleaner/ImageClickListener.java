/*
 * Opens the activity's file list for images. On click it puts imagesPath and then secondImagesPath
 * into a two-element array and passes it, with the R.string.img title, to the activity's
 * showFiles.
 */
package app.style.cleaner;

import android.view.View;

import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTCleanerModel.WTCleanerActivity;
import com.elmevik.pik.movieplayer.R;

public class ImageClickListener implements View.OnClickListener {
    public final WTCleanerActivity activity;

    public ImageClickListener(WTCleanerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String[] paths = new String[2];
        paths[0] = activity.imagesPath;
        paths[1] = activity.secondImagesPath;

        activity.showFiles(activity, activity.getString(
                R.string.img), paths);
    }
}
