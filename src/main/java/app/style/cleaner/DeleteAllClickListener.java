package app.style.cleaner;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTCleanerModel.WTCleanerActivity;
import com.elmevik.pik.movieplayer.R;

/**
 * Asks for confirmation, then deletes the media, documents and profile folders and resets the
 * counters and every category list.
 */
public class DeleteAllClickListener implements View.OnClickListener {
    public final WTCleanerActivity activity;

    public DeleteAllClickListener(WTCleanerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Dialog dia_videoPlayer = new Dialog(activity);
        // Feature 1 is Window.FEATURE_NO_TITLE.
        dia_videoPlayer.requestWindowFeature(1);
        // The dialog is not cancelable, so it closes only through its two buttons.
        dia_videoPlayer.setCancelable(false);
        dia_videoPlayer.setContentView((int) R.layout.delete_box);
        // Color 0 is fully transparent, so only the layout's own background shows.
        dia_videoPlayer.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ((TextView) dia_videoPlayer.findViewById(R.id.tv_quit_learning)).setText("Are you sure you want to delete all files ?");

        ((Button) dia_videoPlayer.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia_videoPlayer.dismiss();
                Toast.makeText(activity, activity.getString(R.string.warn2), Toast.LENGTH_SHORT).show();
            }
        });
        ((Button) dia_videoPlayer.findViewById(R.id.btn_okay)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia_videoPlayer.cancel();

                // On Android 10 (Q) and later, deletion runs in DeleteAllTask. On earlier versions
                // it runs directly inside this click handler.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    activity.new DeleteAllTask().execute(new Integer[0]);
                } else {
                    activity.deleteFolder(activity.mediaPath);
                    activity.deleteFolder(activity.docsPath);
                    activity.deleteFolder(activity.profilePath);
                    activity.totalFilesText.setText("0 " + activity.getString(R.string.files));
                    activity.totalSizeText.setText("0,00");
                    WTCleanerActivity wTCleanerActivity = activity;
                    // fileCount and totalSize are cleared before refreshTotals and the
                    // per-category refreshes run.
                    wTCleanerActivity.fileCount = 0;
                    wTCleanerActivity.totalSize = 0L;
                    wTCleanerActivity.refreshTotals();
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
        dia_videoPlayer.show();
    }
}
