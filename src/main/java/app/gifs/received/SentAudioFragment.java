/*
 * Lists the files of an audio "Sent" folder with a checkbox per row, opens a tapped file in an
 * audio viewer, and deletes checked files or all files after a confirm dialog. On Android 10 and
 * later the files are read through a document tree held by AudioStorage and each item's path is a
 * document URI string; below that they are read from a fixed external-storage path and each path
 * is a file path. Each load runs in LoadAudioTask: the background step builds a new list and
 * totals, and onPostExecute swaps the list into audioFiles, makes a selected array of the same
 * length and builds a fresh adapter. Checkbox clicks write into selected, and the delete-selected
 * handler reads it by the same index as audioFiles, so both must come from the same load. Each
 * confirmed delete clears the list and starts a new load.
 */
package app.gifs.received;

import androidx.fragment.app.Fragment;
import androidx.documentfile.provider.DocumentFile;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.FileProvider;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.elmevik.pik.movieplayer.R;

import app.style.cleaner.AudioItem;
import app.storage.AudioStorage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SentAudioFragment extends Fragment {

    public ListView listView;
    public TextView totalSizeText, numFilesText;

    public TextView emptyText;

    /**
     * The list is shared by the adapter and the click handlers. Every reload fills a new list in
     * the background and puts it here in onPostExecute, so each index is only meaningful until the
     * next load.
     */
    public ArrayList<AudioItem> audioFiles;

    /**
     * Set only by the pre-Android-10 load path and shown by AudioStatsUpdater; totalSizeKb sums
     * each file's size in whole kilobytes.
     */
    public int fileCount;
    public int totalSizeKb;


    public FloatingActionButton deleteSelectedButton, deleteAllButton;

    public AudioListAdapter adapter;
    /**
     * One flag per row of audioFiles, replaced by an all-false array on every load, set by the row
     * checkboxes and read by the delete-selected handler.
     */
    public boolean[] selected;

    public SentAudioFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fragment_sent_audio, viewGroup, false);

        this.totalSizeText = rootView.findViewById(R.id.sentAudio_TotalSize_tv);
        this.numFilesText = rootView.findViewById(R.id.sentAudio_NumFile_tv);

        this.emptyText = rootView.findViewById(R.id.tvError);

        this.audioFiles = new ArrayList<>();

        // onPreExecute runs at once on this thread, but onPostExecute is posted to the main thread
        // after this method returns, so listView and the buttons are assigned before it uses them.
        new LoadAudioTask().execute();

        this.listView = rootView.findViewById(R.id.listView_SentAudio);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Uri fileUri;

                // On Android 10 and later the path is already a content URI string from
                // scanFolder; below that it is a file path, which FileProvider turns into a
                // content URI under the package's ".provider" authority.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    fileUri = Uri.parse(audioFiles.get(position).path);
                } else {
                    fileUri = FileProvider.getUriForFile(requireContext(), getActivity().getPackageName() + ".provider", new File(audioFiles.get(position).path));
                }

                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setDataAndType(fileUri, "audio/*");
                startActivity(intent);
            }
        });

        this.deleteSelectedButton = rootView.findViewById(R.id.btn_delete_selected_SentAudio);
        this.deleteSelectedButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final ArrayList<Uri> selectedUris = new ArrayList<>();
                // Index i names the same item in selected and audioFiles because onPostExecute
                // builds both from one load.
                for (int i = 0; i < selected.length; i++) {
                    if (selected[i]) {
                        selectedUris.add(Uri.parse(audioFiles.get(i).path));
                    }
                }
                // An empty list means no row is checked, so no dialog is shown.
                if (selectedUris.size() <= 0) {
                    Toast.makeText(getActivity(), "First select some files to delete!", Toast.LENGTH_LONG).show();
                    return;
                }
                // Counted here because the toast runs after audioFiles and the selection are
                // replaced.
                final String deletedCount = String.valueOf(selectedUris.size());
                final Dialog dialog = new Dialog(requireContext());
                // The no-title feature removes the dialog title bar. The transparent background lets the
                // delete_box layout draw its own frame.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.delete_box);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ((TextView) dialog.findViewById(R.id.tv_quit_learning)).setText("Are you sure you want to delete this audios?");
                dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.btn_okay).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // The dialog closes before the deletes, which run on the UI thread.
                        dialog.cancel();
                        for (int i = 0; i < selectedUris.size(); i++) {
                            // On Android 10 and later each URI is a document URI deleted through
                            // DocumentFile; below that Uri.parse kept the raw file path, so
                            // toString gives it back for File.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                DocumentFile.fromSingleUri(getActivity(), selectedUris.get(i)).delete();
                            } else {
                                new File(selectedUris.get(i).toString()).delete();
                            }
                        }
                        // Clearing the list and telling the adapter removes the old rows at once;
                        // the reload then installs a new list, selected array and adapter.
                        audioFiles.clear();
                        adapter.notifyDataSetChanged();
                        new LoadAudioTask().execute();
                        // Back to the default color, since the new load starts with nothing
                        // checked.
                        deleteSelectedButton.setColorNormal(getResources().getColor(com.karumi.dexter.R.color.material_blue_grey_800));
                        Toast.makeText(getActivity(), deletedCount + " file(s) deleted!", Toast.LENGTH_SHORT).show();
                    }
                });
                dialog.show();
            }
        });
        this.deleteAllButton = rootView.findViewById(R.id.btn_delete_all_SentAudio);
        this.deleteAllButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Taken before the list is cleared, for the toast; with no files the button does
                // nothing and shows no message.
                final int size = audioFiles.size();
                if (size > 0) {
                    final Dialog dialog = new Dialog(requireContext());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.delete_box);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    ((TextView) dialog.findViewById(R.id.tv_quit_learning)).setText("Are you sure you want to delete all audios?");
                    dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.findViewById(R.id.btn_okay).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            dialog.cancel();
                            // Walks the shown list; each path is a document URI string on Android
                            // 10 and later and a file path below that.
                            for (AudioItem audioItem : audioFiles) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    DocumentFile.fromSingleUri(getActivity(), Uri.parse(audioItem.path)).delete();
                                } else {
                                    new File(audioItem.path).delete();
                                }
                            }
                            audioFiles.clear();
                            adapter.notifyDataSetChanged();
                            new LoadAudioTask().execute();
                            Toast.makeText(getActivity(), size + " file(s) deleted!", Toast.LENGTH_SHORT).show();
                        }
                    });
                    dialog.show();
                }
            }
        });
        return rootView;
    }

    /**
     * Adds every file in the document-tree folder, except ".nomedia", to items. Returns
     * {count, total bytes}. If the query returns no cursor or throws an exception, the result
     * stays {0, 0}, though any items added before the failure remain in the list.
     */
    public final long[] scanFolder(Context context, Uri uri, List<AudioItem> items) {
        Cursor cursor = null;
        long[] result;
        long totalSize = 0;
        int count = 0;
        result = new long[]{0, 0};
        try {
            ContentResolver contentResolver = context.getContentResolver();
            // Builds the children URI of the folder within its tree; if getDocumentId or this call
            // throws, the catch below leaves the result at {0, 0}.
            Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri));
            // Only the document ID column is requested; each ID is turned back into a full
            // document URI below.
            cursor = contentResolver.query(childrenUri, new String[]{"document_id"}, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    DocumentFile document = DocumentFile.fromSingleUri(context, DocumentsContract.buildDocumentUriUsingTree(childrenUri, cursor.getString(0)));
                    // Subfolders and ".nomedia" files are skipped, so nested folders are not
                    // scanned.
                    if (document.isFile() && !document.getName().equalsIgnoreCase(".nomedia")) {
                        totalSize += document.length();
                        count++;
                        // Date and size are stored as decimal strings of milliseconds and bytes;
                        // the adapter parses them back with Long.parseLong.
                        items.add(new AudioItem(document.getName(), String.valueOf(document.lastModified()), String.valueOf(document.length()), document.getUri().toString()));
                    }
                }
                // Example: two files of 1000 and 2500 bytes give {2, 3500}.
                result[0] = count;
                result[1] = totalSize;
            }
            if (cursor != null) {
                cursor.close();
            }
            return result;
        } catch (Exception exception) {
            exception.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable throwable) {
            if (cursor != null) {
                cursor.close();
            }
            throw throwable;
        }
        return result;
    }

    /**
     * Loads the folder off the UI thread behind a progress dialog, then applies the new list,
     * totals and adapter on the UI thread.
     */
    public class LoadAudioTask extends AsyncTask<Void, Void, Void> {
        /**
         * Shown in onPreExecute and dismissed in onPostExecute.
         */
        public ProgressDialog progressDialog;

        /**
         * {count, bytes} from the Android 10 and later path; stays null on the file-path branch,
         * which shows its totals through AudioStatsUpdater instead.
         */
        public long[] totals;

        /**
         * The new list, filled in the background and put in audioFiles in onPostExecute, so the
         * shown list changes only on the UI thread. It stays null if no folder was scanned.
         */
        public ArrayList<AudioItem> loaded;

        public LoadAudioTask() {
        }

        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(getActivity());
            this.progressDialog.setTitle("Please wait...");
            this.progressDialog.setMessage("Audio are being loaded!");
            this.progressDialog.show();
        }

        public Void doInBackground(Void... params) {
            // Android 10+: the files are read through the granted document tree
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AudioStorage.getInstance().folders != null) {
                for (int i = 0; i < AudioStorage.getInstance().folders.length; i++) {
                    // Only the first granted folder whose name matches, ignoring case, is scanned;
                    // the break below ends the loop.
                    if (AudioStorage.getInstance().folders[i].getName().equalsIgnoreCase("WhatsApp Audio")) {
                        Context context = getActivity();
                        // The list is renewed inside the matching branch only. If no "WhatsApp
                        // Audio" folder is granted, any previous items stay in the list.
                        loaded = new ArrayList<>();
                        ContentResolver contentResolver = context.getContentResolver();
                        Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(AudioStorage.getInstance().folders[i].getUri(), DocumentsContract.getDocumentId(AudioStorage.getInstance().folders[i].getUri()));
                        long[] folderTotals = new long[]{0, 0};
                        long[] sentTotals = {0, 0};
                        Cursor cursor = null;
                        try {
                            try {
                                // A null cursor makes moveToNext throw, which the catch below
                                // logs, leaving the totals at {0, 0}.
                                cursor = contentResolver.query(childrenUri, new String[]{"document_id"}, null, null, null);

                                while (cursor.moveToNext()) {
                                    Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(AudioStorage.getInstance().folders[i].getUri(), cursor.getString(0));
                                    // Every child named "Sent", in any case, is scanned into
                                    // loaded; if several match, all their items are added but
                                    // sentTotals holds only the last scan's totals.
                                    if (DocumentFile.fromSingleUri(context, documentUri).getName().equalsIgnoreCase("Sent")) {
                                        sentTotals = scanFolder(context, documentUri, loaded);
                                    }
                                }

                                // Added once after the loop; with no "Sent" child both stay 0.
                                folderTotals[0] += sentTotals[0];
                                folderTotals[1] += sentTotals[1];
                            } catch (Exception e) {
                                Log.w("dsd","Failed query: " + e);
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
                        } catch (Throwable throwable) {
                            if (cursor != null) {
                                cursor.close();
                            }
                            throw throwable;
                        }
                        // Set even after a failed query, so the UI then shows zero files and a
                        // zero size.
                        this.totals = folderTotals;
                        break;
                    }
                }
            } else {
                // Reached below Android 10, and also on Android 10 and later when AudioStorage has
                // no folders.
                SentAudioFragment sentAudioFragment = SentAudioFragment.this;
                // mkdirs creates the folder when absent so listFiles has a folder to list;
                // listFiles can still return null, which the check below treats as empty.
                File file = new File(Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WhatsApp Audio/Sent");
                if (!file.exists()) {
                    file.mkdirs();
                }
                File[] files = file.listFiles();
                // The fragment's counters are reset here on the background thread, before counting
                // starts.
                sentAudioFragment.totalSizeKb = 0;
                sentAudioFragment.fileCount = 0;
                loaded = new ArrayList<>();
                if (files != null && files.length > 0) {
                    for (File child : files) {
                        if (child.isFile() && !child.getName().equalsIgnoreCase(".nomedia")) {
                            sentAudioFragment.fileCount++;
                            // Each file adds its size divided by 1024 and rounded down, so a
                            // 1500-byte file adds 1 and a file under 1024 bytes adds 0.
                            sentAudioFragment.totalSizeKb = (int) (sentAudioFragment.totalSizeKb + child.length() / 1024);
                            loaded.add(new AudioItem(child.getName(), String.valueOf(child.lastModified()), String.valueOf(child.length()), child.getAbsolutePath()));
                        }
                    }
                }
                // Shows count and size on the UI thread; onPostExecute skips its own totals here
                // because totals stays null.
                sentAudioFragment.getActivity().runOnUiThread(new AudioStatsUpdater(sentAudioFragment));
            }
            return null;
        }

        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            this.progressDialog.dismiss();

            // loaded is null when the Android 10 and later path found no matching folder; the
            // previous list is then kept.
            if (loaded != null) {
                audioFiles = loaded;
            }
            // Made with the new list, so its length matches audioFiles when the adapter is built.
            selected = new boolean[audioFiles.size()];

            long[] loadedTotals = this.totals;
            if (loadedTotals != null) {
                if (loadedTotals.length > 0) {
                    // totals[1] is in bytes on this path and is turned into text by
                    // AudioStorage.formatSize.
                    totalSizeText.setText(getString(R.string.size) + " " + AudioStorage.formatSize(this.totals[1], false));
                    numFilesText.setText(getString(R.string.number) + this.totals[0]);
                }
            }

            // A new adapter is built over the new list on every load, so row positions index into
            // the newly created selected array.
            adapter = new AudioListAdapter(getActivity(), audioFiles);
            adapter.notifyDataSetChanged();
            listView.invalidateViews();
            listView.setAdapter(adapter);

            // The empty-state text shows only when the new list has no items.
            if (audioFiles.size() > 0) {
                emptyText.setVisibility(View.GONE);
            } else {
                emptyText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Binds AudioItem rows, storing each checkbox state in the fragment's selected array by row
     * position.
     */
    public class AudioListAdapter extends ArrayAdapter<AudioItem> {
        public AudioListAdapter(Context context, List<AudioItem> list) {
            super(context, 0, list);
        }

        public View getView(final int position, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.row_file_properties, viewGroup, false);
            }
            final CheckBox checkBox = (AppCompatCheckBox) view.findViewById(R.id.checkBox);
            // A new listener is set on every bind and captures this row's position, replacing the
            // one left from any earlier row of a recycled view.
            checkBox.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Flips both the checkbox and the stored flag for this position.
                    if (selected[position]) {
                        ((CheckBox) view).setChecked(false);
                        selected[position] = false;
                    } else {
                        ((CheckBox) view).setChecked(true);
                        selected[position] = true;
                    }
                    // Counts every flag after each click, so the delete button takes its highlight
                    // color while at least one row is checked and returns to the default when none
                    // are.
                    int i = 0;
                    int checkedCount = 0;
                    while (true) {
                        boolean[] flags = selected;
                        if (i >= flags.length) {
                            break;
                        }
                        if (flags[i]) {
                            checkedCount++;
                        }
                        i++;
                    }
                    if (checkedCount >= 1) {
                        deleteSelectedButton.setColorNormal(getResources().getColor(R.color.fab_delete_selected));
                    } else {
                        deleteSelectedButton.setColorNormal(getResources().getColor(com.karumi.dexter.R.color.material_blue_grey_800));
                    }
                }
            });
            // Set after the listener; setChecked does not fire click listeners, so binding a
            // recycled row leaves selected unchanged.
            checkBox.setChecked(selected[position]);
            TextView sizeText = view.findViewById(R.id.row_file_size_tv);
            TextView dateText = view.findViewById(R.id.row_date_tv);
            ImageView iconView = view.findViewById(R.id.row_icon_imv);
            AudioItem audioItem = getItem(position);
            ((TextView) view.findViewById(R.id.row_file_name_tv)).setText(audioItem.name);
            // The size was stored as a byte count string, so it is parsed back before formatting.
            sizeText.setText("Size: " + AudioStorage.formatSize(Long.parseLong(audioItem.size), false));
            iconView.setImageResource(R.drawable.audio_row64);
            // The stored modified time, as the path is a document URI string on Android 10 and
            // later.
            dateText.setText(new SimpleDateFormat("MM-dd-yyyy").format(Long.parseLong(audioItem.date)));
            return view;
        }
    }
}
