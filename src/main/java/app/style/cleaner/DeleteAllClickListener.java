/*
 * Asks for confirmation before deleting all cleaner files through the activity. A click builds a
 * title-less delete_box dialog. Its cancel button closes it with a warn2 toast. Its okay button
 * either starts the activity's DeleteAllTask or deletes inline, depending on the Android version.
 */
package app.style.cleaner;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTCleanerModel.WTCleanerActivity;
import com.elmevik.pik.movieplayer.R;

public class DeleteAllClickListener implements View.OnClickListener {
    public final WTCleanerActivity activity;

    public DeleteAllClickListener(WTCleanerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is not cancelable, so back presses and outside taps do nothing, and only the
        // two buttons close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.delete_box);
        // The window is transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) dialog.findViewById(R.id.tv_quit_learning)).setText("Are you sure you want to delete all files ?");

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Toast.makeText(activity, activity.getString(R.string.warn2), Toast.LENGTH_SHORT).show();
            }
        });
        dialog.findViewById(R.id.btn_okay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() closes the dialog like dismiss() and also fires any cancel listener,
                // but none is set here.
                dialog.cancel();

                // On Android 10 (API 29, Q) and later the work goes to DeleteAllTask, started with
                // an empty Integer array. Below that it runs right here on the main thread.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    activity.new DeleteAllTask().execute(new Integer[0]);
                } else {
                    activity.deleteFolder(activity.mediaPath);
                    activity.deleteFolder(activity.docsPath);
                    activity.deleteFolder(activity.profilePath);
                    // The totals text and the fileCount and totalSize counters are reset before
                    // the refresh calls. The warn1 toast appears only after every deletion and
                    // refresh has returned.
                    activity.totalFilesText.setText("0 " + activity.getString(R.string.files));
                    activity.totalSizeText.setText("0,00");
                    activity.fileCount = 0;
                    activity.totalSize = 0L;
                    activity.refreshTotals();
                    activity.refreshVideos();
                    activity.refreshImages();
                    activity.refreshAudio();
                    activity.refreshDocuments();
                    activity.refreshGifs();
                    activity.refreshStickers();
                    Toast.makeText(activity, activity.getString(R.string.warn1), Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }
}
