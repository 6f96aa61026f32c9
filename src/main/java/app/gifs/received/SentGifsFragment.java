/*
 * Shows the GIFs in WhatsApp's Animated Gifs Sent folder as a grid of thumbnails with a file count
 * and total size, and deletes either the checked items or all of them. onCreateView binds the
 * views and starts LoadGifsTask. On Q and later, when AudioStorage has folders, that task walks
 * the storage-access folder tree; otherwise it lists files from a path and writes a JPEG thumbnail
 * for each. Each load fills a new list, and onPostExecute swaps that list into gifs behind a fresh
 * GifAdapter. The pre-Q branch keeps its totals in fileCount and totalSize and shows them through
 * RefreshViewsRunnable, while the Q branch returns them in folderStats for ShowStatsRunnable. Each
 * delete updates the shown totals at once and then starts a new load.
 */
package app.gifs.received;

import androidx.fragment.app.Fragment;
import androidx.documentfile.provider.DocumentFile;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.storage.AudioStorage;
import app.style.cleaner.GifItem;
import com.getbase.floatingactionbutton.FloatingActionButton;
import app.util.StringBuilders;
import com.elmevik.pik.movieplayer.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SentGifsFragment extends Fragment {
    /**
     * The list the grid shows. The checkbox listeners and delete handlers read this field, so it
     * has to be the same object the current adapter wraps.
     */
    public ArrayList<GifItem> gifs = new ArrayList<>();
    public TextView fileCountText, totalSizeText;
    public GridView gridView;
    public ArrayAdapter adapter;
    /**
     * Display width in pixels, read in onCreateView; each grid thumbnail is resized to a third of
     * it.
     */
    public int screenWidth;
    public FloatingActionButton deleteSelectedButton, deleteAllButton;
    public TextView errorText;
    /**
     * Totals for the pre-Q listing, rebuilt by LoadGifsTask and lowered by the delete handlers.
     * The Q branch reports its totals through folderStats and leaves these fields as they are.
     */
    public long fileCount = 0, totalSize = 0;
    /**
     * On Q and later only path is deleted, as a document URI, and thumbnailPath is ignored. Document items
     * carry an empty thumbnail path, so there is no thumbnail to remove. Before Q both the GIF
     * file and its cached JPEG thumbnail are removed.
     */
    public void deleteFiles(String path,String thumbnailPath){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            DocumentFile document = DocumentFile.fromSingleUri(getActivity(), Uri.parse(path));
            document.delete();
        } else {
            // File.delete returns false rather than throwing when a file cannot be removed, and
            // both results are ignored here.
            new File(path).delete();
            new File(thumbnailPath).delete();
        }
    }

    /**
     * Returns {count, bytes} for the regular files directly under treeUri, skipping ".nomedia".
     * Each counted file is also appended to items, with the document URI as its path and no
     * thumbnail. On any failure the totals stay {0, 0}, but items added before the failure remain
     * in items.
     */
    public final long[] scanFolder(Context context, Uri treeUri, List<GifItem> items) {
        // stats[0] is the file count and stats[1] the byte total; both are written only once the
        // loop has finished.
        long[] stats = {0, 0};
        Cursor cursor = null;
        try {
            ContentResolver resolver = context.getContentResolver();

            // The children URI lists only the documents directly inside the tree's root document,
            // so nested folders are not entered; a subfolder fails isFile and is skipped.
            Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri,
                    DocumentsContract.getDocumentId(treeUri));
            cursor = resolver.query(childrenUri, new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null);
            if (cursor != null) {
                int count = 0;
                long size = 0;
                while (cursor.moveToNext()) {
                    String id = cursor.getString(0);
                    Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(childrenUri, id);

                    DocumentFile file = DocumentFile.fromSingleUri(context, documentUri);
                    if (file.isFile()
                            && !file.getName().equalsIgnoreCase(".nomedia")
                    ) {
                        // The length is read twice per file, once for the total and once for the
                        // item's size string; for example, files of 500 and 1500 bytes give stats
                        // {2, 2000}.
                        size += file.length();
                        count++;
                        items.add(new GifItem(file.getUri().toString(), "", String.valueOf(file.length()),false));
                    }
                }
                stats[0] = count;
                stats[1] = size;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return stats;
    }
    /**
     * onPreExecute shows a progress dialog on the UI thread, doInBackground scans storage off it,
     * and onPostExecute installs the result. The Integer argument is never read, so execute(0) and
     * execute(1) behave the same.
     */
    public class LoadGifsTask extends AsyncTask<Integer, Void, Void> {
        /**
         * Outer-instance reference kept in a field so ShowStatsRunnable can reach the fragment's
         * strings and text views.
         */
        public final SentGifsFragment fragment = SentGifsFragment.this;
        public ProgressDialog progress;
        /**
         * {count, bytes} from the Q branch. It stays null when that branch is not taken or finds
         * no Animated Gifs folder, and onPostExecute then skips ShowStatsRunnable.
         */
        public long[] folderStats;
        /**
         * The scan's list, filled off the UI thread and handed to gifs in onPostExecute, so the
         * list the grid reads changes only on the UI thread. It stays null when nothing was
         * scanned.
         */
        public ArrayList<GifItem> loaded;
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(getActivity());
            progress.setTitle("Please wait...");
            progress.setMessage("Gif are being loaded!");
            progress.show();
        }

        @Override
        public Void doInBackground(Integer... integers) {
            // If folders is null on Q or later, the Sent folder is read from storage as on older
            // versions, and folderStats stays null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AudioStorage.getInstance().folders != null) {
                // Finds the granted folder by display name, ignoring case. With no match the loop
                // ends, loaded and folderStats both stay null, and onPostExecute keeps the current
                // gifs.
                for (int i = 0; i < AudioStorage.getInstance().folders.length; ++i) {
                    if (AudioStorage.getInstance().folders[i].getName().equalsIgnoreCase("WhatsApp Animated Gifs")) {
                        Uri gifsFolderUri;
                        gifsFolderUri = AudioStorage.getInstance().folders[i].getUri();
                        Uri uri = StringBuilders.getDocumentUri(
                                AudioStorage.getInstance().folders[i], gifsFolderUri
                        );
                        Context context = getActivity();
                        // A new list for scanFolder to append to, so a reload does not duplicate
                        // entries.
                        loaded = new ArrayList<>();
                        ContentResolver resolver = context.getContentResolver();
                        // Lists the children of the Animated Gifs folder so that its "Sent"
                        // subfolder can be handed to scanFolder.
                        Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri,
                                DocumentsContract.getDocumentId(uri));
                        Cursor cursor = null;
                        long[] stats = {0, 0};
                        long[] sentStats = {0, 0};
                        try {
                            cursor = resolver.query(childrenUri, new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null);
                            // If query returns null, moveToNext throws here; the catch logs a
                            // warning and folderStats becomes {0, 0}.
                            while (cursor.moveToNext()) {
                                String id = cursor.getString(0);
                                Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(uri, id);
                                DocumentFile file = DocumentFile.fromSingleUri(context, documentUri);
                                // If several children are named "Sent", only the last one's totals
                                // are kept in sentStats. Every one of them still appends its items to
                                // loaded.
                                if(file.getName().equalsIgnoreCase("Sent"))
                                    sentStats = scanFolder(context, documentUri, loaded);
                            }
                            // Copied only after the loop completes. Both stats entries therefore
                            // stay 0 when no child is named "Sent" or when the loop throws.
                            stats[0] = sentStats[0];
                            stats[1] = sentStats[1];
                        } catch (Exception e) {
                            Log.w("dsd", "Failed query: " + e);
                        } finally {
                            if (cursor != null)
                                cursor.close();
                        }
                        folderStats = stats;
                        // Returns on the first matching folder, so a second folder with the same
                        // name is never read.
                        return null;
                    }
                }
                return null;
            } else {
                // Both paths are relative and are turned into full paths by
                // StringBuilders.buildPath. GIFs are read from the first path and thumbnails are
                // written under the second.
                String gifsPath = "/WhatsApp/Media/WhatsApp Animated Gifs/Sent/";
                String thumbnailDir = "/WhatsApp/WFC/Temp/";

                String dirPath = StringBuilders.buildPath(new StringBuilder(), gifsPath);
                File dir = new File(dirPath);
                // A missing Sent folder is created, so the listing below always runs against a
                // folder that exists.
                if (!dir.exists())
                    dir.mkdirs();

                String thumbnailDirPath = StringBuilders.buildPath(new StringBuilder(), thumbnailDir);

                // A new list is filled instead of the shown one. onPostExecute hands it to gifs
                // and the adapter it builds.
                loaded = new ArrayList<>();
                // The list is rebuilt from disk, so the totals start over as well
                fileCount = 0;
                totalSize = 0;

                ArrayList<File> filesInFolder = StringBuilders.listFiles(dirPath); // get all the files from a directory

                for (File file : filesInFolder) {
                    if (file.isFile()) {
                        if (!file.getName().equalsIgnoreCase(".nomedia")) {
                            // The thumbnail name is the file name plus ".jpeg" in the thumbnail
                            // folder; for example, "clip.mp4" becomes "clip.mp4.jpeg". The same
                            // path is stored in the item, so deleteFiles and the adapter both find
                            // it.
                            String thumbnailPath = StringBuilders.newBuilder(thumbnailDirPath).append(file.getName()).append(".jpeg").toString();
                            // createVideoThumbnail returns null for files it cannot decode; the
                            // bundled placeholder image is saved in their place.
                            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(file.toString(), MediaStore.Video.Thumbnails.MINI_KIND);
                            if (bitmap == null)
                                bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.nothumbs);
                            // try-with-resources closes the buffered stream and then the file
                            // stream even when compress throws. When the write fails, the item is
                            // still added below with this thumbnail path.
                            try (FileOutputStream fos = new FileOutputStream(new File(thumbnailPath));
                                 BufferedOutputStream bos = new BufferedOutputStream(fos, 4096)) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                                bos.flush();
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                            }
                            // The size is stored as the decimal string of the byte length and
                            // parsed back with Long.parseLong when a selected item is deleted.
                            loaded.add(new GifItem(file.getAbsolutePath(), thumbnailPath, String.valueOf(file.length()),false));
                            // These fields are written on the background thread. The text views
                            // are only touched in RefreshViewsRunnable, which is posted to the UI
                            // thread after the loop.
                            totalSize += file.length();
                            ++fileCount;
                        }
                    }
                }
                // Posted only from the pre-Q branch, after every file has been counted, so the
                // views show the final totals.
                getActivity().runOnUiThread(new RefreshViewsRunnable(SentGifsFragment.this));
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onPostExecute runs on the UI thread, so the runOnUiThread call below runs
            // ShowStatsRunnable at once rather than queuing it, and every view change here happens
            // on that thread.
            progress.dismiss();
            //For display stats
            if (folderStats != null && folderStats.length > 0)
                getActivity().runOnUiThread(new ShowStatsRunnable(LoadGifsTask.this));

            gridView.invalidateViews();
            // loaded is null only when the Q branch found no matching folder; gifs then keeps its
            // previous items.
            if (loaded != null)
                gifs = loaded;
            // A fresh adapter is needed because the scan's list replaced the gifs list object, and
            // the old adapter still points at the previous list.
            adapter = new GifAdapter(getActivity(), gifs);
            adapter.notifyDataSetChanged();
            gridView.setAdapter(adapter);
            // The error text shows whenever the list is empty, including after a scan that failed
            // or found nothing.
            if (gifs.size() > 0)
                errorText.setVisibility(View.GONE);
            else
                errorText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sent_gifs, container, false);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        fileCountText = view.findViewById(R.id.sentVideo_NumFile_tv);
        totalSizeText = view.findViewById(R.id.sentVideo_TotalSize_tv);
        errorText = view.findViewById(R.id.tvError);

        // execute is called before gridView is assigned below. This works because onPostExecute,
        // which uses gridView, is delivered in a later main-thread message, after onCreateView has
        // returned.
        new LoadGifsTask().execute(0);

        gridView = view.findViewById(R.id.gridview_sent_video);
        deleteSelectedButton = view.findViewById(R.id.btn_delete_selected_sentVideo);
        // A confirmation dialog is built from R.layout.delete_box; its okay button runs the
        // deletion and cancel only dismisses it.
        deleteSelectedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(requireContext());
                TextView messageText = (TextView) StringBuilders.findDialogView(0, StringBuilders.setUpDialog(dialog,1,false,R.layout.delete_box), dialog, R.id.tv_quit_learning);
                messageText.setText("Are you sure you want to delete this gif?");
                Button cancel = dialog. findViewById(R.id.btn_cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                Button okay = dialog. findViewById(R.id.btn_okay);
                okay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                        // The iterator's own remove drops items while walking gifs; calling
                        // gifs.remove inside a for-each loop would throw
                        // ConcurrentModificationException.
                        Iterator<GifItem> itr = gifs.iterator();
                        while(itr.hasNext())
                        {
                            GifItem gifItem = itr.next();
                            if(gifItem.selected){
                                // Totals drop for each removed item, so the text below is current
                                // before the reload ends. For example, deleting checked items of
                                // 2048 and 1024 bytes lowers totalSize by 3072 and fileCount by 2.
                                totalSize-=Long.parseLong(gifItem.size);
                                --fileCount;
                                // The item leaves the list whether or not its files were removed;
                                // the reload started below shows what is really left on storage.
                                deleteFiles(gifItem.path,gifItem.thumbnailPath);
                                itr.remove();
                            }
                        }
                        adapter.notifyDataSetChanged();
                        StringBuilders.setCountText(new StringBuilder().append(getString(R.string.number)),fileCount,fileCountText);
                        StringBuilders.setFormattedText("%.2f",new Object[]{StringBuilders.divide(totalSize,1024.0,1024.0)},new StringBuilder().append(getString(R.string.size)).append(" "),
                                " MB",totalSizeText);
                        Toast.makeText(getActivity(), "Gif(s) deleted!", Toast.LENGTH_SHORT).show();
                        // Nothing is checked after the deletion, so the button returns to the same
                        // color the checkbox listener uses when no item is checked.
                        deleteSelectedButton.setColorNormal(getResources().getColor(com.karumi.dexter.R.color.material_blue_grey_800));
                        // The reload replaces gifs and the adapter with a fresh scan, and its
                        // totals replace the ones just computed.
                        new LoadGifsTask().execute(1);
                    }
                });
                dialog.show();
            }
        });//delete selected gif ends

        deleteAllButton = view.findViewById(R.id.btn_delete_all_sentVideo);
        deleteAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(requireContext());
                TextView messageText = (TextView) StringBuilders.findDialogView(0, StringBuilders.setUpDialog(dialog,1,false,R.layout.delete_box), dialog, R.id.tv_quit_learning);
                messageText.setText("Are you sure you want to delete all gif?");
                Button cancel = dialog. findViewById(R.id.btn_cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                Button okay = dialog. findViewById(R.id.btn_okay);
                okay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                        Iterator<GifItem> itr = gifs.iterator();
                        while(itr.hasNext())
                        {
                            GifItem gifItem = itr.next();
                            // Every item is deleted without checking selected, and the totals are
                            // set to zero after the loop instead of being lowered per item.
                            deleteFiles(gifItem.path,gifItem.thumbnailPath);
                            itr.remove();
                        }
                        adapter.notifyDataSetChanged();
                        fileCount = 0;
                        totalSize = 0;
                        StringBuilders.setCountText(new StringBuilder().append(getString(R.string.number)),fileCount,fileCountText);
                        StringBuilders.setFormattedText("%.2f",new Object[]{StringBuilders.divide(totalSize,1024.0,1024.0)},new StringBuilder().append(getString(R.string.size)).append(" "),
                                " MB",totalSizeText);
                        Toast.makeText(getActivity(), "All gifs deleted!", Toast.LENGTH_SHORT).show();
                        // As after a selected delete, the list is rebuilt from storage, so any
                        // file whose deletion failed shows up again.
                        new LoadGifsTask().execute(1);
                    }
                });
                dialog.show();
            }
        });// delete all gif ends
        return view;
    }
    /**
     * Keeps a grid cell's child views in the cell's tag, so recycled cells skip findViewById.
     */
    public static class GifRowHolder {
        public CheckBox checkBox;
        public ImageView thumbnail;
    }

    public class GifAdapter extends ArrayAdapter<GifItem> {
        public LayoutInflater inflater;

        public GifAdapter(Context context, List<GifItem> objects) {
            // The layout resource is 0 because getView below inflates row_gif_properties itself
            // and never calls ArrayAdapter's own inflation.
            super(context, 0, objects);
            inflater = LayoutInflater.from(SentGifsFragment.this.getActivity());

        }

        public View getView(final int position, View convertView, ViewGroup container) {
            final GifRowHolder holder;
            // convertView is null for a new cell; otherwise the grid passes back a recycled cell
            // whose holder is in its tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.row_gif_properties, container, false);
                holder = new GifRowHolder();
                holder.thumbnail = convertView. findViewById(R.id.imageView_video_row);
                holder.checkBox = convertView.findViewById(R.id.checkbox_video_row);
                convertView.setTag(holder);
            } else {
                holder = (GifRowHolder)convertView.getTag();
            }

            // The listener is replaced on every bind because a recycled cell is reused for other
            // positions, and the final position it captures must match the item now shown. It
            // writes into the fragment's gifs, which is the list this adapter was built on.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((CheckBox) v).isChecked()) {
                        gifs.get(position).selected = true;
                    } else {
                        gifs.get(position).selected = false;
                    }
                    // All checked items are counted, not only this one, so the button takes the
                    // delete color while at least one item in the whole list is checked.
                    int checkedItems=0;
                    for(int i=0; i<gifs.size(); ++i){
                        if(gifs.get(i).selected)
                            ++checkedItems;
                    }
                    if(checkedItems>=1)
                        deleteSelectedButton.setColorNormal(getResources().getColor(R.color.fab_delete_selected));
                    else
                        deleteSelectedButton.setColorNormal(getResources().getColor(com.karumi.dexter.R.color.material_blue_grey_800));
                }
            });
            // setChecked does not fire an OnClickListener, so restoring a recycled cell's state
            // leaves selected unchanged.
            holder.checkBox.setChecked(gifs.get(position).selected);

            // For Q-branch items thumbnailPath is empty, so no thumbnail file stands behind this
            // URI.
            Uri uri = Uri.fromFile(
                    new File(gifs.get(position).thumbnailPath)
            );

            RequestCreator requestCreator = Picasso.get().
                    load(uri);
                // Each cell is a square a third of the screen wide; for example, 1080 px gives 360
                // x 360. centerCrop needs this resize to fill the square without distortion, and
                // the white placeholder shows until the image arrives.
                requestCreator.resize(
                        screenWidth/3,
                        screenWidth/3
                );
                requestCreator.placeholder(R.drawable.white);
                requestCreator.centerCrop();

            requestCreator.into(holder.thumbnail, null);

            return convertView;
        }
    }
}
