/*
 * Shows a grid of image thumbnails from a "Sent" folder, with the total size, the file count, a
 * checkbox per item, and buttons that delete the checked items or all of them. Below API 29,
 * loadImages lists the folder with java.io.File on the calling thread. On API 29 and above it runs
 * LoadImagesTask, which walks the AudioStorage document trees and publishes its result in
 * onPostExecute. imageUris and selected are parallel by index and are shared with the adapter and
 * the thumbnail listeners. Every delete path deletes first, then calls loadImages, resets selected
 * and rebinds the adapter.
 */
package app.gifs.received;

import androidx.fragment.app.Fragment;
import androidx.documentfile.provider.DocumentFile;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.elmevik.pik.movieplayer.R;

import app.storage.AudioStorage;
import app.util.StringBuilders;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class SentImagesFragment extends Fragment {
    public ArrayList<Uri> imageUris = new ArrayList<>();
    public BaseAdapter adapter;
    public int screenWidth;
    public int halfScreenHeight;
    public boolean[] selected;
    public GridView gridView;

    public FloatingActionButton deleteSelectedButton;
    public FloatingActionButton deleteAllButton;

    public TextView errorText;
    public TextView totalSizeText;
    public TextView numFilesText;


    /**
     * Counts the entries directly under the tree document uri that pass the check below, skipping
     * ".nomedia", and sums their sizes. Each counted uri is also appended to uris. Returns
     * {count, totalSize}. The result stays {0, 0} if the query returns null or anything throws,
     * but uris added before a failure stay in the list.
     */
    public final long[] getFolderStats(Context context, Uri uri, ArrayList<Uri> uris) {
        Cursor cursor = null;
        long totalSize = 0;
        int fileCount = 0;
        // Both values stay zero until the cursor has been fully walked, so a failure part way
        // through returns {0, 0} rather than partial counts.
        long[] output = {fileCount, totalSize};
        try {
            ContentResolver contentResolver = context.getContentResolver();

            // Requires a tree-based document uri, because both the document id and the children
            // uri are taken from it.
            Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri,
                    DocumentsContract.getDocumentId(uri));

            cursor = contentResolver.query(childrenUri, new String[]{
                    DocumentsContract.Document.COLUMN_DOCUMENT_ID
            }, null, null, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    final String documentID = cursor.getString(0);
                    final Uri documentUri = DocumentsContract
                            .buildDocumentUriUsingTree(childrenUri, documentID);
                    DocumentFile document = DocumentFile.fromSingleUri(context, documentUri);

                    // Directories are skipped and not descended into, so only files directly under
                    // uri are counted. For example, a.jpg of 100 bytes, b.jpg of 250 bytes, a
                    // .nomedia file and one subfolder give {2, 350} and add two uris.
                    if (!document.isFile())
                        continue;
                    else {
                        if ( document.getName().equalsIgnoreCase(".nomedia")) {
                            continue;
                        } else {
                            // The size is in bytes, as reported by the document provider.
                            long length = document.length();

                            totalSize += length;
                            fileCount++;
                            // uris keeps the cursor's order, which the grid positions and
                            // selected indexes follow.
                            uris.add(document.getUri());
                        }
                    }
                }
                output[0] = fileCount;
                output[1] = totalSize;
            }
        } catch (Exception e) {

            // Errors are only printed, so the caller sees the same {0, 0} result as for an empty
            // folder.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return output;
    }

    /**
     * On API 29 and above, finds the "WhatsApp Images" folder among the AudioStorage folders, then
     * its "Sent" child. It fills loaded and stats off the main thread and hands loaded to imageUris
     * and updates the views in onPostExecute.
     */
    public class LoadImagesTask extends AsyncTask<Integer, Void, Void> {
        /**
         * Holds {count, totalSize} of the matched folder. It stays null when no images folder
         * matched, so onPostExecute then leaves the size texts unchanged.
         */
        public long[] stats;
        // Stays null when no "WhatsApp Images" folder was found; imageUris is then kept.
        public ArrayList<Uri> loaded;
        /**
         * Shown in onPreExecute and dismissed in onPostExecute, both of which run on the main
         * thread.
         */
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle("Please wait...");
            progressDialog.setMessage("Images are being loaded!");
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Integer... params) {
            // Below API 29 this defers to loadImages(); on API 29+ without folders, nothing loads.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AudioStorage.getInstance().folders != null) {

                String folderName = "Sent";

                // Folders are scanned in array order, and the break below stops the scan at the
                // first folder whose name matches.
                for (int i = 0; i < AudioStorage.getInstance().folders.length; i++) {
                    if (AudioStorage.getInstance().folders[i].getName().equalsIgnoreCase("WhatsApp Images")) {

                        Uri treeUri = AudioStorage.getInstance().folders[i].getUri();

                        // The children query below is built from the uri that
                        // StringBuilders.getDocumentUri returns for this folder.
                        Uri documentUri = StringBuilders.getDocumentUri(AudioStorage.getInstance().folders[i], treeUri);
                        Context context = getActivity();

                        // A new list so that a reload does not append to the previous one.
                        loaded = new ArrayList<>();
                        // Stays {0, 0} when no child's name matches folderName.
                        long[] sentStats = {0, 0};
                        Cursor cursor = null;
                        ContentResolver contentResolver = context.getContentResolver();

                        Uri sourceChildrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(documentUri,
                                DocumentsContract.getDocumentId(documentUri));

                        long[] output = {0, 0};
                        try {
                            cursor = contentResolver.query(sourceChildrenUri, new String[]{
                                    DocumentsContract.Document.COLUMN_DOCUMENT_ID
                            }, null, null, null);

                            // Each child of the images folder is checked by its display name, and
                            // children with other names are ignored.
                            while (cursor.moveToNext()) {
                                final String documentID = cursor.getString(0);
                                final Uri childUri = DocumentsContract
                                        .buildDocumentUriUsingTree(documentUri, documentID);
                                // The name match ignores case. Each match calls getFolderStats,
                                // which also appends its files to loaded.
                                if (DocumentFile.fromSingleUri(context, childUri).getName().equalsIgnoreCase(folderName)) {
                                    sentStats = getFolderStats(context, childUri, loaded);
                                }
                            }
                            // Only the last matching folder's stats are reported.
                            output[0] = sentStats[0];
                            output[1] = sentStats[1];
                        } catch (Exception e) {
                            Log.w("dsd", "Failed query: " + e);
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                        // Set even when the query failed, in which case the size texts show zero.
                        stats = output;

                        break;
                    }
                }
            } else if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                loadImages();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            if (loaded != null)
                imageUris = loaded;
            // A fresh all-false array sized to the new list, so checkbox positions match imageUris
            // again.
            selected = new boolean[imageUris.size()];
            // A new adapter, set on the grid, makes it rebuild every row from imageUris.
            adapter = new ImageAdapter(getActivity());
            gridView.setAdapter(adapter);

            // stats is still null on API 29 and above when no folder matched. Below API 29,
            // loadImages has already written the counts.
            if (stats != null && stats.length > 0) {
                totalSizeText.setText(getString(R.string.size) + " " + AudioStorage.formatSize(stats[1], false));
                numFilesText.setText(getString(R.string.number) + stats[0] + " ");
            }

            // errorText is shown only when the list ended up empty.
            if (imageUris.size() > 0)
                errorText.setVisibility(View.GONE);
            else
                errorText.setVisibility(View.VISIBLE);

        }
    }


    public void loadImages() {
        String path;
        // On API 29 and above this returns at once, and imageUris, the counts and the grid change
        // later in the task's onPostExecute.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            LoadImagesTask task = new LoadImagesTask();
            task.execute();
        } else {
            // A fixed path under the external storage root, read with java.io.File on this branch.
            path = String.valueOf(Environment.getExternalStorageDirectory()) + "/WhatsApp/Media/WhatsApp Images/Sent";
            File directoryForWhatsappImages = new File(path);
            if (!directoryForWhatsappImages.exists()) {
                // Creates the folder when it is absent, so the listing below runs on an existing
                // directory.
                directoryForWhatsappImages.mkdirs();
            }
            File files[];
            files = directoryForWhatsappImages.listFiles();      //creating array of images
            // Replaces the list rather than clearing it, so a reload never appends to the old
            // entries.
            imageUris = new ArrayList<Uri>();
            long size = 0, imageCount = 0;
            // Only plain files other than ".nomedia" are counted; subfolders are skipped, as in
            // getFolderStats.
            for (int i = 0; i < files.length; i++) {
                //files
                if (files[i].isFile()) {
                    if (!files[i].getName().equalsIgnoreCase(".nomedia")) {
                        imageCount++;
                        imageUris.add(Uri.fromFile(files[i]));
                        // Sizes are summed in bytes, which formatSize takes, as in the API 29+
                        // branch.
                        size += files[i].length();
                    }
                }
            }
            // The texts are set right away here because this branch runs synchronously.
            totalSizeText.setText(getString(R.string.size) + " " + AudioStorage.formatSize(size, false));
            numFilesText.setText(getString(R.string.number) + imageCount + " ");
            if (imageUris.size() > 0)
                errorText.setVisibility(View.GONE);
            else
                errorText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Getting screen dimensions.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // screenWidth sets the thumbnail edge to a third of the screen width, and both values size
        // the preview dialog in ThumbClickListener.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        // Integer division, so a height of 1921 px gives 960.
        halfScreenHeight = displayMetrics.heightPixels / 2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sent_image, container, false);
        // These three views must be found before loadImages runs, because below API 29 it writes
        // to them directly.
        totalSizeText = rootView.findViewById(R.id.sent_TotalSize_tv);
        numFilesText = rootView.findViewById(R.id.sent_NumFile_tv);
        errorText = rootView.findViewById(R.id.tvError);

        // On API 29 and above imageUris is still the empty initial list here, so the grid starts
        // empty until the task finishes.
        loadImages();
        selected = new boolean[imageUris.size()];
        // gridView is assigned before onCreateView returns, and onPostExecute cannot run on the
        // main thread before that, so the task always finds it set.
        gridView = rootView.findViewById(R.id.gridview_sentImages);
        adapter = new ImageAdapter(getActivity());
        gridView.setAdapter(adapter);

        deleteSelectedButton = rootView.findViewById(R.id.btn_delete_selected_sentImages);
        deleteSelectedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selected[i] marks imageUris.get(i). The uris are copied out here because
                // loadImages replaces the list after the deletion.
                ArrayList<Uri> imagesToDelete = new ArrayList<>();
                for (int i = 0; i < selected.length; i++) {
                    if (selected[i]) {
                        imagesToDelete.add(imageUris.get(i));
                    }
                }

                // When nothing is checked, only a hint is shown and no dialog opens.
                if (imagesToDelete.size() <= 0) {
                    Toast.makeText(getActivity(), "First select some files to delete!", Toast.LENGTH_LONG).show();
                    return;
                }

                // Counted before the deletion, because the list is rebuilt afterwards.
                final String count = String.valueOf(imagesToDelete.size());
                final Dialog dialog = new Dialog(requireContext());
                ((TextView) StringBuilders.findDialogView(0,
                        StringBuilders.setUpDialog(dialog, 1, false, R.layout.delete_box),
                        dialog, R.id.tv_quit_learning)).setText("Are you sure you want to delete this image?");
                // btn_cancel only dismisses; btn_okay performs the deletion.
                Button cancelButton = dialog.findViewById(R.id.btn_cancel);
                Button okayButton = dialog.findViewById(R.id.btn_okay);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                okayButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                        // Deletes every copied uri, using the same API-level split as
                        // ConfirmDeleteListener.
                        for (int k = 0; k < imagesToDelete.size(); k++) {
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                DocumentFile.fromSingleUri(getActivity(),
                                        imagesToDelete.get(k)).delete();
                            } else {
                                File file = new File(imagesToDelete.get(k).getPath());
                                file.delete();
                            }
                        }
                        loadImages();
                        // Clears every check, because the old indexes would no longer match the
                        // rebuilt list.
                        selected = new boolean[(imageUris.size())];
                        gridView.invalidateViews();
                        adapter.notifyDataSetChanged();
                        gridView.setAdapter(adapter);
                        // Resets the button to the colour the checkbox listener uses when nothing
                        // is selected.
                        deleteSelectedButton.setColorNormal(getResources().getColor(com.karumi.dexter.R.color.material_blue_grey_800));
                        Toast.makeText(getActivity(), count + " file(s) deleted!", Toast.LENGTH_SHORT).show();
                    }
                });
                dialog.show();
            }
        });

        deleteAllButton = rootView.findViewById(R.id.btn_delete_all_sentImages);
        deleteAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured before the deletion for the toast text.
                final int imgNum = imageUris.size();
                // With no images, the button does nothing and shows no message.
                if (imgNum > 0) {
                    final Dialog dialog = new Dialog(requireContext());
                    ((TextView) StringBuilders.findDialogView(0,
                            StringBuilders.setUpDialog(dialog, 1, false, R.layout.delete_box),
                            dialog, R.id.tv_quit_learning)).setText("Are you sure you want to delete this images?");
                    Button cancelButton = dialog.findViewById(R.id.btn_cancel);
                    Button okayButton = dialog.findViewById(R.id.btn_okay);
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    okayButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                            // Iterates the current imageUris, and each pass calls next exactly
                            // once in either branch.
                            Iterator<Uri> iterator = imageUris.iterator();
                            while (iterator.hasNext()) {
                                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    DocumentFile.fromSingleUri(getActivity(),
                                            iterator.next()).delete();
                                } else {
                                    File file = new File(iterator.next().getPath());
                                    file.delete();
                                }
                            }
                            loadImages();
                            // The same reset as after a delete of the selected items.
                            selected = new boolean[(imageUris.size())];

                            gridView.invalidateViews();
                            adapter.notifyDataSetChanged();
                            gridView.setAdapter(adapter);
                            Toast.makeText(getActivity(), imgNum + " images deleted!", Toast.LENGTH_SHORT).show();
                        }
                    });
                    dialog.show();
                }
            }
        });

        return rootView;
    }

    /**
     * Binds imageUris to grid rows by position. Rows read imageUris and selected directly; getItem
     * and getItemId return null and 0.
     */
    public class ImageAdapter extends BaseAdapter {
        public LayoutInflater inflater;
        // Owning fragment, reached by the thumbnail listeners.
        final SentImagesFragment fragment = SentImagesFragment.this;

        public ImageAdapter(Context context) {
            inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return imageUris.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            final View view;
            // Reuses convertView and its ViewHolder tag, and inflates a new row only when the grid
            // has none to reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.galleryitem, null);
                holder.thumbView = view.findViewById(R.id.thumbImage);
                holder.checkBox = view.findViewById(R.id.itemCheckBox);
                view.setTag(holder); // Assigning holder to view.
            } else {
                holder = (ViewHolder) convertView.getTag();
                view = convertView; // Do not recreate the view.
            }
            // The position is stored as the view id, so the click listener can read which row it
            // belongs to.
            holder.checkBox.setId(position);
            holder.thumbView.setId(position);

            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    int selectedCount = 0;
                    CheckBox checkbox = (CheckBox) v;
                    int id = checkbox.getId();
                    // Toggles selected[id] and forces the checkbox to match. For example, with
                    // selected {false, true, false}, a tap on row 0 gives {true, true, false}, a
                    // count of 2 and the highlight colour.
                    if (selected[id]) {
                        checkbox.setChecked(false);
                        selected[id] = false;
                    } else {
                        checkbox.setChecked(true);
                        selected[id] = true;
                    }
                    // Counts every checked row on each tap to choose the delete button's colour.
                    for (boolean aSelected : selected) {
                        if (aSelected) {
                            selectedCount++;
                        }
                    }
                    if (selectedCount >= 1) {
                        deleteSelectedButton.setColorNormal(getResources().getColor(R.color.fab_delete_selected));
                    } else {
                        deleteSelectedButton.setColorNormal(getResources().getColor(com.karumi.dexter.R.color.material_blue_grey_800));
                    }
                }
            });

            // Thumbnail sized to a third of the screen width.
            RequestCreator request = Picasso.get().load(imageUris.get(position));
            // On a 1080 px wide screen this gives a 360 by 360 image, center-cropped below.
            request.resize(screenWidth / 3, screenWidth / 3);
            request.placeholder(R.drawable.white);
            request.centerCrop();
            request.into(holder.thumbView, null);

            // Restores the check state from selected, since a recycled view would otherwise keep
            // the state of its old row.
            holder.checkBox.setChecked(selected[position]);

            // The listener keeps this adapter and the position, so the delete dialogs reach the
            // fragment and the right uri.
            holder.thumbView.setOnClickListener(new ThumbClickListener(ImageAdapter.this, position));

            return view;
        }
    }


    /**
     * Caches a row's views in its tag, so recycled rows skip findViewById.
     */
    public class ViewHolder {
        public ImageView thumbView;
        public AppCompatCheckBox checkBox;
    }

}
