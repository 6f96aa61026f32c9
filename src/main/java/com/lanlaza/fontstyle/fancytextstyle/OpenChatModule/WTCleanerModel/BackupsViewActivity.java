/*
 * Lists the files of one documents folder with their total size and count, and lets the user
 * delete one file by tapping its row, only the checked files, or all of them. FileScanTask gathers
 * a fresh list off the UI thread, through a stored document tree on Android 10 and above and
 * otherwise through a recursive file walk in scanFiles. On the UI thread it then swaps that list
 * into files, resets selectedFlags to the same length and rebuilds the adapter and labels. files,
 * selectedFlags and the list rows share one index, so each delete path clears the adapter and
 * starts a new scan rather than editing the list in place.
 */
package com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTCleanerModel;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.app.ActionBar;

import com.daldelin.quickdownloader2020.AdManager.ActivityAppBase;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.elmevik.pik.movieplayer.R;

import androidx.core.content.res.ResourcesCompat;
import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.StringBuilders;
import app.style.cleaner.AudioItem;
import app.storage.AudioStorage;

public class BackupsViewActivity extends ActivityAppBase {


    /**
     * One checkbox flag per entry of files at the same index; each finished scan replaces it with
     * an all-false array of the new length.
     */
    public boolean[] selectedFlags = new boolean[0];
    public FloatingActionButton deleteSelectedButton;
    public FloatingActionButton deleteAllButton;
    public TextView totalSizeText, numFilesText;
    public ListView listView;
    public FileListAdapter fileAdapter;
    /**
     * Each scan replaces this list; a path holds a document URI string when read through the
     * document tree and an absolute file path when read by scanFiles.
     */
    public ArrayList<AudioItem> files = new ArrayList<>();
    public TextView errorText;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_backups_view);
        setSupportActionBar(findViewById(R.id.toolbar));
        errorText = findViewById(R.id.tvError);


        LinearLayout llBanner = findViewById(R.id.llBanner);
        loadAnythinkBanner(BackupsViewActivity.this, llBanner);

        TextView tvTitle = new TextView(this);
        tvTitle.setText(getString(R.string.docs));
        tvTitle.setTextSize(22);
        tvTitle.setPadding(15, 0, 0, 0);
        tvTitle.setTypeface(ResourcesCompat.getFont(this, R.font.nunito_bold));
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(tvTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        totalSizeText = findViewById(R.id.backups_TotalSize_tv);
        numFilesText = findViewById(R.id.backups_NumFile_tv);
        this.files = new ArrayList<>();
        // The scan runs before the list and buttons are wired, so a quick tap finds selectedFlags
        // still empty.
        new FileScanTask().execute(new Void[0]);
        this.listView = findViewById(R.id.listView_backups);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                // position indexes files directly, since the adapter was built over that same
                // list.
                new AlertDialog.Builder(BackupsViewActivity.this).setTitle("Select Action!").setPositiveButton("Delete File", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On Android 10 and above the stored path is parsed as a URI and deleted
                        // through DocumentFile; below that it is deleted as a plain file path.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // The delete result is not read; the rescan below shows the folder as
                            // it now stands.
                            DocumentFile.fromSingleUri(getApplicationContext(), Uri.parse(BackupsViewActivity.this.files.get(position).path)).delete();
                        } else {
                            new File(BackupsViewActivity.this.files.get(position).path).delete();
                        }
                        // ArrayAdapter keeps the list it was given as its backing store, so
                        // clear() also empties files until the rescan hands over a new list.
                        fileAdapter.clear();
                        new FileScanTask().execute(new Void[0]);
                        Toast.makeText(BackupsViewActivity.this, "Document Details", Toast.LENGTH_SHORT).show();
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }

        });


        this.deleteSelectedButton = findViewById(R.id.btn_delete_selected_backups);
        this.deleteSelectedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ArrayList<Uri> fileList = new ArrayList<>();
                // Walks selectedFlags and takes files at the same index, so both need the same
                // length, which the scan's onPostExecute sets up.
                for (int i = 0; i < BackupsViewActivity.this.selectedFlags.length; i++) {
                    if (BackupsViewActivity.this.selectedFlags[i]) {
                        fileList.add(Uri.parse(BackupsViewActivity.this.files.get(i).path));
                    }
                }
                // With nothing checked, no dialog opens and the toast after this block asks the
                // user to select files first.
                if (fileList.size() > 0) {
                    // Captured once for both the title and the toast; with three boxes checked the
                    // title reads Delete 3 file(s)?
                    final String numFilesString = String.valueOf(fileList.size());
                    new AlertDialog.Builder(BackupsViewActivity.this).setTitle("Delete " + numFilesString + " file(s)?").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            for (int i = 0; i < fileList.size(); i++) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    DocumentFile.fromSingleUri(getApplicationContext(), fileList.get(i)).delete();
                                } else {
                                    // A Uri parsed from a plain path returns the same text from
                                    // toString(), so this deletes the absolute path stored by the
                                    // scan.
                                    new File(fileList.get(i).toString()).delete();
                                }
                            }
                            fileAdapter.clear();
                            new FileScanTask().execute(new Void[0]);
                            // The rescan clears every selection, so the button goes back to its
                            // nothing-selected colour.
                            deleteSelectedButton.setColorNormal(BackupsViewActivity.this.getResources().getColor(com.karumi.dexter.R.color.material_blue_grey_800));
                            Toast.makeText(BackupsViewActivity.this, numFilesString + " file(s) deleted!", Toast.LENGTH_SHORT).show();
                        }
                    }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                    // Ends the handler so the select-first toast below shows only when no box was
                    // checked.
                    return;
                }
                Toast.makeText(BackupsViewActivity.this, "First select some files to delete!", Toast.LENGTH_LONG).show();
            }
        });


        this.deleteAllButton = findViewById(R.id.btn_delete_all_backups);
        this.deleteAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read before deleting, so the dialog title and the final toast show the count
                // from when the button was pressed; with an empty list nothing happens.
                final int numFiles = BackupsViewActivity.this.files.size();
                if (numFiles > 0) {
                    new AlertDialog.Builder(BackupsViewActivity.this).setTitle("Delete all " + numFiles + " file(s)?").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Each branch calls it.next() once, so every pass handles exactly one
                            // entry of files.
                            Iterator<AudioItem> it = BackupsViewActivity.this.files.iterator();
                            while (it.hasNext()) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    DocumentFile.fromSingleUri(BackupsViewActivity.this, Uri.parse(it.next().path)).delete();
                                } else {
                                    new File(it.next().path).delete();
                                }
                            }
                            // Empties files through the shared backing list before the new scan
                            // replaces it.
                            BackupsViewActivity.this.fileAdapter.clear();
                            new FileScanTask().execute(new Void[0]);
                            Toast.makeText(BackupsViewActivity.this, numFiles + " file(s) deleted!", Toast.LENGTH_SHORT).show();
                        }
                    }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        });
    }


    /**
     * Walks path depth first, adding every regular file except any named .nomedia (ignoring case)
     * to the given list and recursing into each subfolder. Each entry keeps the name, lastModified
     * in milliseconds and length in bytes as decimal text, plus the absolute path. The files
     * parameter receives them, not the field of the same name.
     */
    public void scanFiles(String path, ArrayList<AudioItem> files) {
        for (File file : StringBuilders.listFiles(path)) {
            if (file.isFile()) {
                if (!file.getName().equalsIgnoreCase(".nomedia")) {
                    files.add(new AudioItem(file.getName(), String.valueOf(file.lastModified()), String.valueOf(file.length()), file.getAbsolutePath()));
                }
            } else if (file.isDirectory()) {
                scanFiles(file.getAbsolutePath(), files);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks WTCleanerActivity to refresh its data once this screen is destroyed.
        WTCleanerActivity.refreshData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills a new list in the background and then, on the UI thread, hands it over as files and
     * rebuilds the list, size and count views.
     */
    public class FileScanTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog;
        /**
         * A new task, and so a new list, is made for each scan; onPostExecute hands this list over
         * as files.
         */
        public ArrayList<AudioItem> found = new ArrayList<>();

        /**
         * Runs on the UI thread before doInBackground; the dialog stays up until onPostExecute
         * dismisses it.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(BackupsViewActivity.this);
            this.progressDialog.setTitle("Please wait...");
            this.progressDialog.setMessage("Images are being loaded!");
            this.progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // On Android 10+ the documents folder is read through the stored document trees
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) && (AudioStorage.getInstance().folders != null)) {
                // Only the first folder whose name matches, ignoring case, is read, and the method
                // returns right after it; with no match, found stays empty and the error text
                // appears.
                for (int i = 0; i < AudioStorage.getInstance().folders.length; i++) {
                    if (AudioStorage.getInstance().folders[i].getName().equalsIgnoreCase("WhatsApp Documents")) {
                        Uri docTreeUri = AudioStorage.getInstance().folders[i].getUri();
                        Uri docUri = StringBuilders.getDocumentUri(AudioStorage.getInstance().folders[i], docTreeUri);
                        found.clear();
                        ContentResolver resolver = BackupsViewActivity.this.getContentResolver();
                        // Lists only the direct children of that document, so subfolders are not
                        // descended into here, unlike scanFiles.
                        Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(docUri, DocumentsContract.getDocumentId(docUri));
                        // Only the document id is requested, which is why column 0 is read below.
                        String[] projection = {"document_id"};

                        Cursor cursor = null;
                        try {
                            cursor = resolver.query(childrenUri, projection, null, null, null);
                            int idColumn = 0;
                            while (cursor.moveToNext()) {
                                // Each child id is turned back into a document URI and wrapped to
                                // read its name, date and size; the URI string is stored as the
                                // path so the delete handlers can parse it again.
                                DocumentFile doc = DocumentFile.fromSingleUri(BackupsViewActivity.this, DocumentsContract.buildDocumentUriUsingTree(docUri, cursor.getString(idColumn)));
                                if (!doc.getName().equalsIgnoreCase(".nomedia")) {
                                    found.add(new AudioItem(doc.getName(), String.valueOf(doc.lastModified()), String.valueOf(doc.length()), doc.getUri().toString()));
                                }
                            }

                        } catch (Exception e) {
                            // If the query fails, whatever was collected before the failure stays
                            // in found, so the list may be partial.
                            Log.w("dsd", "Failed query: " + e);
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }

                        return null;

                    }
                }
                return null;
            } else {
                // Below Android 10, or when the folders array is null, the documents folder is
                // walked on the file system from the path this helper returns.
                String folderPath = StringBuilders.buildPath(new StringBuilder(), "/WhatsApp/Media/WhatsApp Documents/");
                scanFiles(folderPath, found);
            }

            BackupsViewActivity.this.selectedFlags = new boolean[BackupsViewActivity.this.files.size()];
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            this.progressDialog.dismiss();
            // The swap happens on the UI thread, and the fresh all-false flags array below matches
            // the new list length.
            BackupsViewActivity.this.files = found;
            BackupsViewActivity.this.selectedFlags = new boolean[BackupsViewActivity.this.files.size()];
            double totalSize = 0.0d;
            int numFiles = 0;
            Iterator<AudioItem> it = BackupsViewActivity.this.files.iterator();
            while (it.hasNext()) {
                // Each size is summed in KB. For example, 1536 bytes counts as 1.5 KB.
                totalSize += (double) Long.parseLong(it.next().size) / 1024;
                numFiles++;
            }
            StringBuilder sizeLabel = new StringBuilder().append(getString(R.string.size));
            // Dividing the KB total by 1024 gives MB, shown with two decimals; files of 1536 and
            // 1048576 bytes sum to 1025.5 KB, which shows as 1.00 MB.
            StringBuilders.setFormattedText("%.2f", new Object[]{Double.valueOf(totalSize / 1024.0d)}, sizeLabel, " MB", BackupsViewActivity.this.totalSizeText);
            BackupsViewActivity.this.numFilesText.setText(getString(R.string.number) + numFiles);
            // The adapter is built over files itself, which is what lets clear() in the delete
            // handlers empty that list.
            fileAdapter = new FileListAdapter(BackupsViewActivity.this, BackupsViewActivity.this.files);
            fileAdapter.notifyDataSetChanged();
            BackupsViewActivity.this.listView.invalidateViews();
            BackupsViewActivity.this.listView.setAdapter(fileAdapter);
            if (BackupsViewActivity.this.files.size() > 0) {
                // The error text shows only when the list is empty.
                BackupsViewActivity.this.errorText.setVisibility(View.GONE);
            } else {
                BackupsViewActivity.this.errorText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rows come from row_file_properties, inflated in getView, which is why the layout id passed
     * to ArrayAdapter is 0.
     */
    public class FileListAdapter extends ArrayAdapter<AudioItem> {
        public FileListAdapter(Context context, List<AudioItem> fileList) {
            super(context, 0, fileList);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View listItemView = convertView;
            if (listItemView == null) {
                listItemView = LayoutInflater.from(BackupsViewActivity.this).inflate(R.layout.row_file_properties, parent, false);
            }
            AppCompatCheckBox checkBox = listItemView.findViewById(R.id.checkBox);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    CheckBox box = (CheckBox) view;
                    // Toggles both the box and the flag for this row, then counts all flags: any
                    // checked row gives the button its delete colour, and none sets it back to the
                    // nothing-selected colour.
                    if (BackupsViewActivity.this.selectedFlags[position]) {
                        box.setChecked(false);
                        BackupsViewActivity.this.selectedFlags[position] = false;
                    } else {
                        box.setChecked(true);
                        BackupsViewActivity.this.selectedFlags[position] = true;
                    }
                    int selectedCount = 0;
                    for (boolean flag : BackupsViewActivity.this.selectedFlags) {
                        if (flag) {
                            selectedCount++;
                        }
                    }
                    if (selectedCount >= 1) {

                        deleteSelectedButton.setColorNormal(getResources().getColor(R.color.fab_delete_selected));
                        return;
                    }
                    deleteSelectedButton.setColorNormal(getResources().getColor(com.karumi.dexter.R.color.material_blue_grey_800));
                }
            });

            // Set after the listener is attached; setChecked does not fire an OnClickListener, and
            // it stops a recycled row from keeping another row's checked state.
            checkBox.setChecked(selectedFlags[position]);

            TextView nameTextView = listItemView.findViewById(R.id.row_file_name_tv);
            TextView sizeTextView = listItemView.findViewById(R.id.row_file_size_tv);
            TextView dateTextView = listItemView.findViewById(R.id.row_date_tv);
            ((ImageView) listItemView.findViewById(R.id.row_icon_imv)).setImageResource(R.drawable.file);
            AudioItem currentFile = getItem(position);
            nameTextView.setText(currentFile.name);
            // size holds the byte count as text, parsed back to a number for formatSize.
            sizeTextView.setText("Size: " + AudioStorage.formatSize(Long.parseLong(currentFile.size), false));
            // The date is the one stored by the scan, which also holds for document URI strings on
            // API 29 and above.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
            // Long.valueOf turns the stored millisecond text into a Number, which
            // DateFormat.format accepts as a time in milliseconds.
            dateTextView.setText(StringBuilders.newBuilder("Last Modified: ").append(dateFormat.format(Long.valueOf(currentFile.date))).toString());
            return listItemView;
        }
    }


}
