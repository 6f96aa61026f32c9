/*
 * Opens an action dialog for a tapped thumbnail, showing the image larger with Delete and Cancel
 * buttons. Delete chains to DeleteActionListener and then to ConfirmDeleteListener. Both read the
 * fragment through adapter and the uri through position, so position must still index imageUris
 * when they run.
 */
package app.gifs.received;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.elmevik.pik.movieplayer.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Listens to user clicks on image thumbnails.
 */

public class ThumbClickListener implements View.OnClickListener {

    public final SentImagesFragment.ImageAdapter adapter;
    public final int position;

    /**
     * Constructor.
     * param adapter    Adapter holding the thumbnail.
     * param position   Position of the thumbnail.
     */
    public ThumbClickListener(final SentImagesFragment.ImageAdapter adapter, final int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Displays a chooser between{@link DeleteActionListener} (delete)
     * and {@link android.content.DialogInterface.OnClickListener} (cancel action).
     */
    @Override
    public void onClick(final View v) {
        final ImageView imageView = new ImageView(adapter.fragment.getActivity());
        RequestCreator request = Picasso.get().load(adapter.fragment.imageUris.get(position));
        // halfScreenHeight * 3 / 3 equals halfScreenHeight, for example 960 * 3 / 3 = 960, and
        // centerInside keeps the whole image visible.
        request.resize(adapter.fragment.screenWidth, adapter.fragment.halfScreenHeight * 3 / 3);
        request.placeholder(R.drawable.white);
        request.centerInside();
        request.into(imageView, null);
        AlertDialog dialog = new AlertDialog.Builder(adapter.fragment.getActivity())
                .setTitle("Select Action!")
                .setPositiveButton("Delete", new DeleteActionListener(this))
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setView(imageView).create();
        dialog.show();
        // After show, the window is sized to the full screen width and half the screen height.
        Window window = dialog.getWindow();
        window.setLayout(adapter.fragment.screenWidth, adapter.fragment.halfScreenHeight);
    }
}
