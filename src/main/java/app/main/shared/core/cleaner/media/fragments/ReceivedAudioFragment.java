package app.main.shared.core.cleaner.media.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;

import com.elmevik.pik.movieplayer.R;

import java.io.File;
import java.util.ArrayList;

import app.gifs.received.SentAudioFragment;
import app.storage.AudioStorage;
import app.style.cleaner.AudioItem;
import app.util.StringBuilders;

/**
 * The received audio tab: the files right in the "WhatsApp Audio" folder (the sent ones are in its
 * "Sent" child), listed, counted and deleted as the sent tab does.
 */
public class ReceivedAudioFragment extends SentAudioFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sent_audio, container, false);
        totalSizeText = rootView.findViewById(R.id.sentAudio_TotalSize_tv);
        numFilesText = rootView.findViewById(R.id.sentAudio_NumFile_tv);
        emptyText = rootView.findViewById(R.id.tvError);
        listView = rootView.findViewById(R.id.listView_SentAudio);
        deleteSelectedButton = rootView.findViewById(R.id.btn_delete_selected_SentAudio);
        deleteAllButton = rootView.findViewById(R.id.btn_delete_all_SentAudio);
        // Starts empty, so the delete buttons see an empty list until the first load finishes.
        audioFiles = new ArrayList<>();
        new LoadReceivedTask().execute();
        deleteSelectedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDelete(true);
            }
        });
        deleteAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDelete(false);
            }
        });
        return rootView;
    }

    /** Deletes the selected files, or all of them, once the user confirms. */
    public void confirmDelete(final boolean selectedOnly) {
        // selected runs parallel to audioFiles by index. Both are replaced together in
        // onPostExecute, so their lengths match.
        final ArrayList<AudioItem> chosen = new ArrayList<>();
        for (int i = 0; i < audioFiles.size(); i++) {
            if (!selectedOnly || selected[i]) {
                chosen.add(audioFiles.get(i));
            }
        }
        // Nothing chosen, either nothing selected or no files at all: only a toast is shown and no
        // dialog opens.
        if (chosen.isEmpty()) {
            Toast.makeText(getActivity(), "First select some files to delete!", Toast.LENGTH_LONG).show();
            return;
        }
        final Dialog dialog = new Dialog(requireContext());
        ((TextView) StringBuilders.findDialogView(Color.TRANSPARENT, StringBuilders.setUpDialog(dialog, Window.FEATURE_NO_TITLE, false, R.layout.delete_box), dialog, R.id.tv_quit_learning)).setText("Are you sure you want to delete " + chosen.size() + " audios?");
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_okay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                for (AudioItem item : chosen) {
                    // From Android Q on, item.path holds a document URI string from the scanned
                    // folder. Below Q it holds a file path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        DocumentFile.fromSingleUri(getActivity(), Uri.parse(item.path)).delete();
                    } else {
                        new File(item.path).delete();
                    }
                }
                deleteSelectedButton.setColorNormal(getResources().getColor(com.karumi.dexter.R.color.material_blue_grey_800));
                // The count is the number of files chosen, not the number the deletes reported.
                Toast.makeText(getActivity(), chosen.size() + " file(s) deleted!", Toast.LENGTH_SHORT).show();
                // Reloads from storage, which also resets the selection to match the new list.
                new LoadReceivedTask().execute();
            }
        });
        dialog.show();
    }

    public class LoadReceivedTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog;
        /**
         * totals[0] is the file count and totals[1] the total size in bytes, as shown in
         * onPostExecute.
         */
        public long[] totals = {0, 0};
        /** Filled in the background and put in audioFiles in onPostExecute, on the UI thread. */
        public ArrayList<AudioItem> loaded = new ArrayList<>();

        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle("Please wait...");
            progressDialog.setMessage("Audio are being loaded!");
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            // On Q and later the folder is reached through the document folders held by
            // AudioStorage, matched by name ignoring case.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                DocumentFile[] folders = AudioStorage.getInstance().folders;
                for (int i = 0; folders != null && i < folders.length; i++) {
                    if (folders[i].getName().equalsIgnoreCase("WhatsApp Audio")) {
                        // Each matching folder replaces totals with that folder's result; it is
                        // not added to the previous one.
                        totals = scanFolder(getActivity(), folders[i].getUri(), loaded);
                    }
                }
            } else {
                for (File file : StringBuilders.listFiles(StringBuilders.buildPath(new StringBuilder(), "/WhatsApp/Media/WhatsApp Audio/"))) {
                    // Only plain files in the folder itself are counted. Directories, such as the
                    // "Sent" child, and the ".nomedia" marker are skipped.
                    if (file.isFile() && !file.getName().equalsIgnoreCase(".nomedia")) {
                        totals[0]++;
                        totals[1] += file.length();
                        // Date and size are stored as strings of lastModified and length.
                        loaded.add(new AudioItem(file.getName(), String.valueOf(file.lastModified()), String.valueOf(file.length()), file.getAbsolutePath()));
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Runs on the UI thread, so the views and audioFiles are only touched here.
            progressDialog.dismiss();
            audioFiles = loaded;
            // A fresh all-false array the size of the new list, so no earlier selection carries
            // over.
            selected = new boolean[audioFiles.size()];
            totalSizeText.setText(getString(R.string.size) + " " + AudioStorage.formatSize(totals[1], false));
            numFilesText.setText(getString(R.string.number) + totals[0]);
            adapter = new AudioListAdapter(getActivity(), audioFiles);
            listView.setAdapter(adapter);
            // The empty-state text shows exactly when no files were found.
            emptyText.setVisibility(audioFiles.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
