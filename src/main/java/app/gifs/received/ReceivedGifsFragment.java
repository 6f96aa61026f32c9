/*
 * Shows received GIF files in a checkbox grid and deletes either the selected items or all of
 * them. LoadGifsTask scans on a background thread. On API 29+ it reads a document tree taken from
 * AudioStorage's folders; otherwise it lists a file directory and writes a JPEG thumbnail for each
 * GIF. onPostExecute then swaps the scanned list into gifs, builds a fresh GifAdapter and shows or
 * hides the empty text. The grid, the delete listeners and both stats runnables share gifs,
 * fileCount and totalSize. Each delete adjusts these in place and then starts a new scan.
 */
package app.gifs.received;

import androidx.fragment.app.Fragment;
import androidx.documentfile.provider.DocumentFile;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.elmevik.pik.movieplayer.R;

import app.style.cleaner.GifItem;
import app.storage.AudioStorage;
import app.util.StringBuilders;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReceivedGifsFragment extends Fragment {

    /**
     * Binds each row by position against the fragment's gifs. That list is the same instance
     * passed to the constructor, so the adapter's data and gifs stay in step when the delete
     * handlers remove items.
     */
    public class GifAdapter extends ArrayAdapter<GifItem> {
        public LayoutInflater inflater;

        public GifAdapter(Context context, List<GifItem> objects) {
            super(context, 0, objects);
            this.inflater = LayoutInflater.from(ReceivedGifsFragment.this.getActivity());
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated only when no recycled view is offered. The holder is kept as
            // the view's tag so later binds skip findViewById.
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.row_gif_properties, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.thumbnail = convertView.findViewById(R.id.imageView_video_row);
                viewHolder.checkBox = convertView.findViewById(R.id.checkbox_video_row);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The listener is replaced on every bind because a recycled view now shows a different
            // position. Keeping the old listener would toggle the item the view showed before.
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View buttonView) {
                    boolean isChecked = ((CheckBox) buttonView).isChecked();
                    // The whole list is recounted on each click. For example, checking two rows
                    // and then unchecking one leaves a count of 1, so the delete button keeps its
                    // highlight colour; at 0 it goes back to grey.
                    int count = 0;
                    if (isChecked) {
                        ReceivedGifsFragment.this.gifs.get(position).selected = true;
                    } else {
                        ReceivedGifsFragment.this.gifs.get(position).selected = false;
                    }
                    for (int index = 0; index < ReceivedGifsFragment.this.gifs.size(); index++) {
                        if (ReceivedGifsFragment.this.gifs.get(index).selected) {
                            count++;
                        }
                    }
                    if (count >= 1) {
                        ReceivedGifsFragment.this.deleteSelectedButton.setColorNormal(ReceivedGifsFragment.this.getResources().getColor(R.color.fab_delete_selected));
                    } else {
                        ReceivedGifsFragment.this.deleteSelectedButton.setColorNormal(ReceivedGifsFragment.this.getResources().getColor(com.karumi.dexter.R.color.material_blue_grey_800));
                    }
                }
            });
            // setChecked does not fire an OnClickListener, so restoring the stored state here
            // never changes the selection.
            viewHolder.checkBox.setChecked(ReceivedGifsFragment.this.gifs.get(position).selected);
            // The grid shows the GIF itself, loaded by Glide from the item's path and
            // center-cropped. The JPEG at thumbnailPath is not read here.
            RequestBuilder<Drawable> request = Glide.with(ReceivedGifsFragment.this.getActivity()).load(Uri.parse(ReceivedGifsFragment.this.gifs.get(position).path));
            request.centerCrop().into(viewHolder.thumbnail);
            return convertView;
        }
    }

    /**
     * The Integer argument (0 on the first load, 1 after a delete) is not read by doInBackground.
     */
    public class LoadGifsTask extends AsyncTask<Integer, Void, Void> {
        public ProgressDialog progressDialog;
        /**
         * Holds [file count, total bytes]. Only the API 29+ branch sets it; after a file-path scan
         * it stays null, and RefreshStatsRunnable shows the fragment's fields instead.
         */
        public long[] stats;
        /**
         * The scan's list, filled off the UI thread and handed to gifs in onPostExecute, so the
         * list the grid reads changes only on the UI thread. It stays null when nothing was
         * scanned.
         */
        public ArrayList<GifItem> loaded;
        // Outer fragment, reachable from runnables outside this class
        public final ReceivedGifsFragment fragment = ReceivedGifsFragment.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Built in onPreExecute on the UI thread before the background work starts, and
            // dismissed in onPostExecute.
            this.progressDialog = new ProgressDialog(ReceivedGifsFragment.this.getActivity());
            this.progressDialog.setTitle("Please wait...");
            this.progressDialog.setMessage("Gif are being loaded!");
            this.progressDialog.show();
        }

        @Override
        public Void doInBackground(Integer... params) {
            // The document-tree path runs only when folders is non-null; with API 29+ and null
            // folders, the code falls through to the file-path scan. Only the first folder whose
            // name matches, ignoring case, is scanned. If none matches, loaded stays null and
            // onPostExecute keeps the current gifs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AudioStorage.getInstance().folders != null) {
                for (int i = 0; i < AudioStorage.getInstance().folders.length; i++) {
                    if (AudioStorage.getInstance().folders[i].getName().equalsIgnoreCase("WhatsApp Animated Gifs")) {
                        Uri rootTree = AudioStorage.getInstance().folders[i].getUri();
                        Uri gifsTree = StringBuilders.getDocumentUri(AudioStorage.getInstance().folders[i], rootTree);
                        Context context = ReceivedGifsFragment.this.getActivity();
                        this.loaded = new ArrayList<>();
                        ContentResolver resolver = context.getContentResolver();
                        // The children URI, built from the tree's own document id, lists that
                        // directory's direct children.
                        Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(gifsTree, DocumentsContract.getDocumentId(gifsTree));
                        Cursor cursor = null;
                        // The counts are copied into this array only after the loop finishes. If
                        // the query fails part way, stats stays {0, 0} while loaded keeps the
                        // items added so far.
                        long[] stats = new long[]{0, 0};
                        try {
                            // Only document_id is requested. Each child's type, name and length
                            // then come from a DocumentFile lookup, one per child.
                            cursor = resolver.query(childrenUri, new String[]{"document_id"}, null, null, null);
                            long count = 0;
                            long size = 0;
                            // If the query returns null, moveToNext throws; the catch below logs
                            // it and stats stays {0, 0}.
                            while (cursor.moveToNext()) {
                                Uri docUri = DocumentsContract.buildDocumentUriUsingTree(gifsTree, cursor.getString(0));
                                DocumentFile document = DocumentFile.fromSingleUri(context, docUri);
                                // Skips entries that are not files and the .nomedia marker so neither
                                // is counted or listed.
                                if (!document.isFile() || document.getName().equalsIgnoreCase(".nomedia")) {
                                    continue;
                                } else {
                                    size = size + document.length();
                                    count = count + 1;
                                    // The size is stored as a decimal string and later parsed with
                                    // Long.parseLong when deleting. thumbnailPath is empty on this
                                    // path. For example, two files of 1000 and 2500 bytes give
                                    // stats {2, 3500}.
                                    this.loaded.add(new GifItem(document.getUri().toString(), "", String.valueOf(document.length()), false));
                                }
                            }
                            stats[0] = count;
                            stats[1] = size;
                        } catch (Exception e) {
                            Log.w("dsd", "Failed query: " + e);
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                        this.stats = stats;
                        return null;
                    }
                }
                return null;
            }
            String gifsDir = StringBuilders.buildPath(new StringBuilder(), "/WhatsApp/Media/WhatsApp Animated Gifs/");
            String thumbnailDir = StringBuilders.buildPath(new StringBuilder(), "/WhatsApp/WFC/Temp/");
            // The shown list keeps its rows until onPostExecute hands this one over.
            this.loaded = new ArrayList<>();
            // Totals are recounted on every scan
            ReceivedGifsFragment.this.fileCount = 0;
            ReceivedGifsFragment.this.totalSize = 0;
            // Only regular files count. Each one adds its length to the totals and gets a
            // thumbnail named after it with ".jpeg" appended (a.gif becomes a.gif.jpeg) in the
            // thumbnail directory.
            for (File file : StringBuilders.listFiles(gifsDir)) {
                if (file.isFile()) {
                    ReceivedGifsFragment.this.totalSize += file.length();
                    ReceivedGifsFragment.this.fileCount++;
                    String thumbnailPath = StringBuilders.newBuilder(thumbnailDir).append(file.getName()).append(".jpeg").toString();
                    // When no frame can be extracted, the bundled nothumbs drawable is saved as
                    // the thumbnail instead, so every listed item has a thumbnail file.
                    Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(file.toString(), MediaStore.Video.Thumbnails.MINI_KIND);
                    if (thumbnail != null) {
                        ReceivedGifsFragment.saveThumbnail(thumbnail, thumbnailPath);
                    } else {
                        ReceivedGifsFragment.saveThumbnail(BitmapFactory.decodeResource(ReceivedGifsFragment.this.getActivity().getResources(), R.drawable.nothumbs), thumbnailPath);
                    }
                    this.loaded.add(new GifItem(file.getAbsolutePath(), thumbnailPath, String.valueOf(file.length()), false));
                }
            }
            // fileCount and totalSize were written on this background thread, so the labels are
            // redrawn from them on the UI thread.
            ReceivedGifsFragment.this.getActivity().runOnUiThread(new RefreshStatsRunnable(ReceivedGifsFragment.this));
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            this.progressDialog.dismiss();
            // stats is non-null only after the document-tree branch has run.
            if (this.stats != null && this.stats.length > 0) {
                // onPostExecute already runs on the UI thread, so runOnUiThread runs the runnable
                // at once.
                ReceivedGifsFragment.this.getActivity().runOnUiThread(new LoadedStatsRunnable(this));
            }
            ReceivedGifsFragment.this.gridView.invalidateViews();
            // loaded is null only when the document-tree branch found no matching folder; the
            // previous gifs then stay.
            if (this.loaded != null) {
                ReceivedGifsFragment.this.gifs = this.loaded;
            }
            // A new adapter is built each time because the scan's list replaces the list instance.
            ReceivedGifsFragment.this.adapter = new GifAdapter(ReceivedGifsFragment.this.getActivity(), ReceivedGifsFragment.this.gifs);
            // Notifying before setAdapter has no rows to redraw; setAdapter makes the grid read
            // the new list.
            ReceivedGifsFragment.this.adapter.notifyDataSetChanged();
            ReceivedGifsFragment.this.gridView.setAdapter(ReceivedGifsFragment.this.adapter);
            if (ReceivedGifsFragment.this.gifs.size() > 0) {
                // The empty-state text shows only when nothing was found.
                ReceivedGifsFragment.this.errorText.setVisibility(View.GONE);
            } else {
                ReceivedGifsFragment.this.errorText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Caches a row's checkbox and image view on the row's tag.
     */
    public static class ViewHolder {
        public CheckBox checkBox;
        public ImageView thumbnail;
    }

    public GridView gridView;
    public TextView totalSizeText, fileCountText, errorText;
    public FloatingActionButton deleteSelectedButton;
    public FloatingActionButton deleteAllButton;
    /**
     * Read by the adapter, the checkbox listener and both delete handlers. Replaced as a whole in
     * onPostExecute, and changed in place only by the delete handlers.
     */
    public ArrayList<GifItem> gifs = new ArrayList<>();
    /**
     * Null until the first onPostExecute assigns a GifAdapter.
     */
    public ArrayAdapter adapter;
    /**
     * Set by the file-path scan and lowered by the delete handlers. The document-tree scan reports
     * through the task's stats instead.
     */
    public long fileCount = 0;
    public long totalSize = 0;

    /**
     * Writes the bitmap as a quality-100 JPEG through a 4096-byte buffer; try-with-resources
     * closes both streams. A missing target directory raises FileNotFoundException, which is
     * printed; any other IOException leaves no trace.
     */
    public static void saveThumbnail(Bitmap bitmap, String thumbnailPath) {
        try (FileOutputStream os = new FileOutputStream(new File(thumbnailPath));
             BufferedOutputStream bos = new BufferedOutputStream(os, 4096)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } catch (FileNotFoundException x) {
            x.printStackTrace();
        } catch (IOException e) {
        }
    }

    /**
     * On API 29+ gifPath holds a document URI string and only that document is deleted; below
     * that both the GIF and its thumbnail file are removed.
     */
    public void deleteGifFiles(String gifPath, String thumbnailPath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On API 29+ gifPath is a document URI string, so deletion goes through DocumentFile.
            DocumentFile.fromSingleUri(getActivity(), Uri.parse(gifPath)).delete();
            return;
        }
        new File(gifPath).delete();
        new File(thumbnailPath).delete();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_received_gifs, container, false);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.fileCountText = rootView.findViewById(R.id.receivedVideo_NumFile_tv);
        this.totalSizeText = rootView.findViewById(R.id.receivedVideo_TotalSize_tv);
        this.errorText = rootView.findViewById(R.id.tvError);
        // The scan starts before gridView is assigned. onPostExecute is posted to the main thread,
        // which is busy running this method, so gridView is set before it runs.
        new LoadGifsTask().execute(0);
        this.gridView = rootView.findViewById(R.id.gridview_received_video);
        this.deleteSelectedButton = rootView.findViewById(R.id.btn_delete_selected_receivedVideo);
        this.deleteSelectedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View buttonView) {
                int count = 0;
                for (int index = 0; index < ReceivedGifsFragment.this.gifs.size(); index++) {
                    if (ReceivedGifsFragment.this.gifs.get(index).selected) {
                        count++;
                    }
                }
                // With nothing selected, a toast is shown and no dialog opens.
                if (count == 0) {
                    Toast.makeText(ReceivedGifsFragment.this.getActivity(), "Select some files to delete first!", Toast.LENGTH_LONG).show();
                    return;
                }
                final Dialog dialog = new Dialog(ReceivedGifsFragment.this.requireContext());
                ((TextView) StringBuilders.findDialogView(0, StringBuilders.setUpDialog(dialog, 1, false, R.layout.delete_box), dialog, R.id.tv_quit_learning)).setText("Are you sure you want to delete this gif?");
                dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View buttonView) {
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.btn_okay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View buttonView) {
                        dialog.cancel();
                        // The iterator allows removal while walking. For example, with items of
                        // 1000, 2000 and 500 bytes where the first and third are selected,
                        // totalSize drops by 1500 and fileCount by 2, and files are deleted for
                        // those two items only.
                        Iterator<GifItem> iterator = ReceivedGifsFragment.this.gifs.iterator();
                        while (iterator.hasNext()) {
                            GifItem gif = iterator.next();
                            if (gif.selected) {
                                ReceivedGifsFragment.this.totalSize -= Long.parseLong(gif.size);
                                ReceivedGifsFragment.this.fileCount--;
                                ReceivedGifsFragment.this.deleteGifFiles(gif.path, gif.thumbnailPath);
                                iterator.remove();
                            }
                        }
                        // gifs is the adapter's backing list, so this refreshes the grid without
                        // the selected rows.
                        ReceivedGifsFragment.this.adapter.notifyDataSetChanged();
                        StringBuilders.setCountText(new StringBuilder().append(ReceivedGifsFragment.this.getString(R.string.number)), ReceivedGifsFragment.this.fileCount, ReceivedGifsFragment.this.fileCountText);
                        StringBuilder sizeLabel = new StringBuilder().append(ReceivedGifsFragment.this.getString(R.string.size)).append(" ");
                        // The size label is rebuilt from totalSize with the "%.2f" pattern and the
                        // " MB" suffix, the same way RefreshStatsRunnable builds it.
                        StringBuilders.setFormattedText("%.2f", new Object[]{StringBuilders.divide(ReceivedGifsFragment.this.totalSize, 1024.0, 1024.0)}, sizeLabel, " MB", ReceivedGifsFragment.this.totalSizeText);
                        Toast.makeText(ReceivedGifsFragment.this.getActivity(), "Gifs(s) deleted!", Toast.LENGTH_SHORT).show();
                        ReceivedGifsFragment.this.deleteSelectedButton.setColorNormal(ReceivedGifsFragment.this.getResources().getColor(com.karumi.dexter.R.color.material_blue_grey_800));
                        // The rescan replaces gifs with what is actually left on storage and
                        // recomputes the totals.
                        new LoadGifsTask().execute(1);
                    }
                });
                dialog.show();
            }
        });
        this.deleteAllButton = rootView.findViewById(R.id.btn_delete_all_receivedVideo);
        this.deleteAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View buttonView) {
                // No selection check here: with an empty list the dialog still opens, and
                // confirming deletes nothing.
                final Dialog dialog = new Dialog(ReceivedGifsFragment.this.requireContext());
                ((TextView) StringBuilders.findDialogView(0, StringBuilders.setUpDialog(dialog, 1, false, R.layout.delete_box), dialog, R.id.tv_quit_learning)).setText("Are you sure you want to delete all gif?");
                dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View buttonView) {
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.btn_okay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View buttonView) {
                        dialog.cancel();
                        Iterator<GifItem> iterator = ReceivedGifsFragment.this.gifs.iterator();
                        while (iterator.hasNext()) {
                            GifItem gif = iterator.next();
                            // Every item is deleted regardless of its checkbox, and the totals are
                            // then reset to zero rather than lowered item by item.
                            ReceivedGifsFragment.this.deleteGifFiles(gif.path, gif.thumbnailPath);
                            iterator.remove();
                        }
                        ReceivedGifsFragment.this.adapter.notifyDataSetChanged();
                        ReceivedGifsFragment.this.totalSize = 0;
                        ReceivedGifsFragment.this.fileCount = 0;
                        StringBuilders.setCountText(new StringBuilder().append(ReceivedGifsFragment.this.getString(R.string.number)), ReceivedGifsFragment.this.fileCount, ReceivedGifsFragment.this.fileCountText);
                        StringBuilder sizeLabel = new StringBuilder().append(ReceivedGifsFragment.this.getString(R.string.size)).append(" ");
                        StringBuilders.setFormattedText("%.2f", new Object[]{StringBuilders.divide(ReceivedGifsFragment.this.totalSize, 1024.0, 1024.0)}, sizeLabel, " MB", ReceivedGifsFragment.this.totalSizeText);
                        Toast.makeText(ReceivedGifsFragment.this.getActivity(), "All gifs deleted!", Toast.LENGTH_SHORT).show();
                        // The rescan rebuilds the list and totals from storage after the
                        // deletions.
                        new LoadGifsTask().execute(1);
                    }
                });
                dialog.show();
            }
        });
        return rootView;
    }
}
