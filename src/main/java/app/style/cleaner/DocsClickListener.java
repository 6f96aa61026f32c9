/*
 * Opens the activity's file list for documents. On click it wraps docsPath in a one-element array
 * and passes it, with the R.string.docs title, to showFiles on the activity.
 */
package app.style.cleaner;

import android.view.View;

import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTCleanerModel.WTCleanerActivity;
import com.elmevik.pik.movieplayer.R;

public class DocsClickListener implements View.OnClickListener {
    public final WTCleanerActivity activity;

    public DocsClickListener(WTCleanerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String[] paths = new String[1];
        paths[0] = activity.docsPath;

        activity.showFiles(activity, activity.getString(
                R.string.docs), paths);
    }
}
