/*
 * Deletes the image at the thumbnail position this listener chain holds, once the user confirms.
 * It then refreshes the owning fragment's list, selection and grid. It reaches the fragment
 * through DeleteActionListener, ThumbClickListener and ImageAdapter, so each of them must still
 * refer to the same live fragment.
 */
package app.gifs.received;

import androidx.documentfile.provider.DocumentFile;
import android.app.Dialog;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import java.io.File;

public class ConfirmDeleteListener implements View.OnClickListener {
    public final DeleteActionListener deleteAction;
    public final Dialog dialog;
    public ConfirmDeleteListener(DeleteActionListener deleteAction,Dialog dialog){
        this.deleteAction = deleteAction;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.cancel();
        // On API 29 and above the file is deleted through DocumentFile; on older versions it is
        // deleted by its file path.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            DocumentFile.fromSingleUri(deleteAction.thumbClick.adapter.fragment.getActivity(),
                    Uri.parse(deleteAction.thumbClick.adapter.fragment.imageUris.get(deleteAction.thumbClick.position).getPath())).delete();
        }else{
            File file = new File(deleteAction.thumbClick.adapter.fragment.imageUris.get(deleteAction.thumbClick.position).getPath());
            file.delete();
        }
        // On API 29 and above loadImages only starts a task, so the next lines still see the old
        // imageUris until the task's onPostExecute rebuilds selected and the adapter.
        deleteAction.thumbClick.adapter.fragment.loadImages();
        deleteAction.thumbClick.adapter.fragment.selected = new boolean[(deleteAction.thumbClick.adapter.fragment.imageUris.size())];
        deleteAction.thumbClick.adapter.fragment.gridView.invalidateViews();
        deleteAction.thumbClick.adapter.fragment.adapter.notifyDataSetChanged();
        deleteAction.thumbClick.adapter.fragment.gridView.setAdapter(deleteAction.thumbClick.adapter.fragment.adapter);
        dialog.dismiss();
        Toast.makeText(deleteAction.thumbClick.adapter.fragment.getActivity(), "Image deleted!", Toast.LENGTH_SHORT).show();
    }
}
