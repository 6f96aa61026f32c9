/*
 * Handles the Delete button of the thumbnail action dialog by opening a second confirmation dialog
 * built from the delete_box layout. Cancel closes that dialog; okay hands this listener and the
 * dialog to ConfirmDeleteListener, which performs the deletion.
 */
package app.gifs.received;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elmevik.pik.movieplayer.R;

import app.util.StringBuilders;

public class DeleteActionListener implements DialogInterface.OnClickListener {

    public final ThumbClickListener thumbClick;

    public DeleteActionListener(ThumbClickListener thumbClick) {
        this.thumbClick = thumbClick;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        final Dialog dialog = new Dialog(thumbClick.adapter.fragment.requireContext());
        ((TextView) StringBuilders.findDialogView(0,
                StringBuilders.setUpDialog(dialog, 1, false, R.layout.delete_box),
                dialog, R.id.tv_quit_learning)).setText("Are you sure you want to delete this images?");
        // Both buttons come from the delete_box layout, so they can be found only after the
        // dialog's content has been set up above.
        Button cancelButton = dialog.findViewById(R.id.btn_cancel);
        Button okayButton = dialog.findViewById(R.id.btn_okay);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Passing this gives ConfirmDeleteListener the thumbnail position through thumbClick.
        okayButton.setOnClickListener(new ConfirmDeleteListener(this,dialog));
        dialog.show();
    }
}
