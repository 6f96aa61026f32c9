package app.style.cleaner;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTCleanerModel.WTCleanerActivity;
import com.elmevik.pik.movieplayer.R;

/**
 * Asks for confirmation, then deletes the voice notes folder, resets the activity counters and
 * refreshes only the voice notes list.
 */
public class DeleteVoiceNotesClickListener implements View.OnClickListener {

    public final WTCleanerActivity activity;

    public DeleteVoiceNotesClickListener(WTCleanerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Dialog dia_videoPlayer = new Dialog(this.activity);
        dia_videoPlayer.requestWindowFeature(1);
        // The dialog is not cancelable, so it closes only through its buttons. Color 0 below makes
        // the window background transparent.
        dia_videoPlayer.setCancelable(false);
        dia_videoPlayer.setContentView((int) R.layout.delete_box);
        dia_videoPlayer.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView textView = dia_videoPlayer.findViewById(R.id.tv_quit_learning);
        textView.setText("Are you sure you want to delete this Voicenotes ?");

        ((Button) dia_videoPlayer.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog and shows the warn2 message. Nothing is deleted.
                dia_videoPlayer.dismiss();
                Toast.makeText(DeleteVoiceNotesClickListener.this.activity, DeleteVoiceNotesClickListener.this.activity.getString(R.string.warn2), Toast.LENGTH_SHORT).show();
            }
        });
        ((Button) dia_videoPlayer.findViewById(R.id.btn_okay)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia_videoPlayer.cancel();
                // Deletion runs directly inside this click handler on every Android version,
                // unlike the delete-all path.
                DeleteVoiceNotesClickListener.this.activity.deleteFolder(DeleteVoiceNotesClickListener.this.activity.voiceNotesPath);
                DeleteVoiceNotesClickListener.this.activity.onCategoryDeleted("voice notes");
                WTCleanerActivity wTCleanerActivity = DeleteVoiceNotesClickListener.this.activity;
                // These are the same activity-wide counters that delete-all resets, not counters
                // kept only for voice notes.
                wTCleanerActivity.totalSize = 0L;
                wTCleanerActivity.fileCount = 0;
                wTCleanerActivity.refreshVoiceNotes();
                Toast.makeText(DeleteVoiceNotesClickListener.this.activity, DeleteVoiceNotesClickListener.this.activity.getString(R.string.all) + DeleteVoiceNotesClickListener.this.activity.getString(R.string.voic) + DeleteVoiceNotesClickListener.this.activity.getString(R.string.deleted), Toast.LENGTH_SHORT).show();
            }
        });
        dia_videoPlayer.show();
    }
}
