/*
 * Confirms, then deletes the voice notes folder through the activity. The delete_box dialog's
 * cancel button dismisses it with a warn2 toast. Its okay button deletes voiceNotesPath, reports
 * the category, resets the activity's shared counters and refreshes the voice notes view.
 */
package app.style.cleaner;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTCleanerModel.WTCleanerActivity;
import com.elmevik.pik.movieplayer.R;

public class DeleteVoiceNotesClickListener implements View.OnClickListener {

    public final WTCleanerActivity activity;

    public DeleteVoiceNotesClickListener(WTCleanerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(this.activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is not cancelable, so it closes only through its buttons. Its window
        // background is transparent.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.delete_box);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) dialog.findViewById(R.id.tv_quit_learning)).setText("Are you sure you want to delete this Voicenotes ?");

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
                // The steps run in order on the main thread. The folder is deleted first, then
                // onCategoryDeleted gets the fixed label "voice notes", then totalSize and
                // fileCount on the activity are zeroed, and only then is refreshVoiceNotes called.
                dialog.cancel();
                activity.deleteFolder(activity.voiceNotesPath);
                activity.onCategoryDeleted("voice notes");
                activity.totalSize = 0L;
                activity.fileCount = 0;
                activity.refreshVoiceNotes();
                // The message is the all, voic and deleted strings joined with no separator added
                // here.
                Toast.makeText(activity, activity.getString(R.string.all) + activity.getString(R.string.voic) + activity.getString(R.string.deleted), Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }
}
