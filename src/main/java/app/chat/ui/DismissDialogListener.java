package app.chat.ui;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Cancel of the storage permission dialog: only closes it.
 */
public class DismissDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public DismissDialogListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only closes the dialog; the activity it holds is not used here.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
