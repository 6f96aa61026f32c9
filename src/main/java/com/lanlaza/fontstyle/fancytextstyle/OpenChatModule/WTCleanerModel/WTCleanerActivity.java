package com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTCleanerModel;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;

import com.daldelin.quickdownloader2020.AdManager.ActivityAppBase;
import com.elmevik.pik.movieplayer.R;

import java.io.File;

import app.storage.AudioStorage;
import app.style.cleaner.AudioClickListener;
import app.style.cleaner.DeleteAllClickListener;
import app.style.cleaner.DeleteVoiceNotesClickListener;
import app.style.cleaner.DocsClickListener;
import app.style.cleaner.GifClickListener;
import app.style.cleaner.ImageClickListener;
import app.style.cleaner.NoOpClickListener;
import app.style.cleaner.UpdateTotalsRunnable;
import app.style.cleaner.VideoClickListener;

/**
 * WhatsApp media cleaner: the count and size of each media kind and the overall total, read from
 * the granted media tree on Android 10 and later and from the WhatsApp folder before that. Each
 * kind opens its list; all media, or the voice notes, can be deleted from here.
 */
public class WTCleanerActivity extends ActivityAppBase {
    public static WTCleanerActivity instance;

    public String mediaPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media";
    public String docsPath = mediaPath + "/WhatsApp Documents";
    public String profilePath = mediaPath + "/WhatsApp Profile Photos";
    public String imagesPath = mediaPath + "/WhatsApp Images";
    public String secondImagesPath = imagesPath + "/Sent";
    public String videoPath = mediaPath + "/WhatsApp Video";
    public String audioPath = mediaPath + "/WhatsApp Audio";
    public String secondAudioPath = audioPath + "/Sent";
    public String voiceNotesPath = mediaPath + "/WhatsApp Voice Notes";
    public String gifsPath = mediaPath + "/WhatsApp Animated Gifs";

    public TextView totalFilesText, totalSizeText;
    public TextView imagesFilesText, imagesSizeText, videoFilesText, videoSizeText, audioFilesText, audioSizeText;
    public TextView voiceNotesFilesText, voiceNotesSizeText, docsFilesText, docsSizeText;
    public TextView gifsFilesText, gifsSizeText, stickersFilesText, stickersSizeText;
    public int fileCount;
    public long totalSize;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_wtcleaner);
        setSupportActionBar(findViewById(R.id.toolbar));
        loadAnythinkBanner(this, findViewById(R.id.llBanner));
        instance = this;
        totalFilesText = findViewById(R.id.tvTotalFiles);
        totalSizeText = findViewById(R.id.tvTotalSize);
        imagesFilesText = findViewById(R.id.tvImagesFiles);
        imagesSizeText = findViewById(R.id.tvImagesSize);
        videoFilesText = findViewById(R.id.tvVideoFiles);
        videoSizeText = findViewById(R.id.tvVideoSize);
        audioFilesText = findViewById(R.id.tvAudioFiles);
        audioSizeText = findViewById(R.id.tvAudioSize);
        voiceNotesFilesText = findViewById(R.id.tvVoiceFiles);
        voiceNotesSizeText = findViewById(R.id.tvVoiceSize);
        docsFilesText = findViewById(R.id.tvDocsFiles);
        docsSizeText = findViewById(R.id.tvDocsSize);
        gifsFilesText = findViewById(R.id.tvGifsFiles);
        gifsSizeText = findViewById(R.id.tvGifsSize);
        stickersFilesText = findViewById(R.id.tvStickersFiles);
        stickersSizeText = findViewById(R.id.tvStickersSize);
        findViewById(R.id.cvImages).setOnClickListener(new ImageClickListener(this));
        findViewById(R.id.cvVideo).setOnClickListener(new VideoClickListener(this));
        findViewById(R.id.cvAudio).setOnClickListener(new AudioClickListener(this));
        findViewById(R.id.cvDocs).setOnClickListener(new DocsClickListener(this));
        findViewById(R.id.cvGifs).setOnClickListener(new GifClickListener(this));
        findViewById(R.id.cvVoice).setOnClickListener(new NoOpClickListener(this));
        findViewById(R.id.cvStickers).setOnClickListener(new NoOpClickListener(this));
        findViewById(R.id.btnDeleteAll).setOnClickListener(new DeleteAllClickListener(this));
        findViewById(R.id.btnDeleteVoice).setOnClickListener(new DeleteVoiceNotesClickListener(this));
        new ScanTask().execute();
    }

    /** Recounts every kind after a list screen closes. */
    public static void refreshData() {
        if (instance != null) {
            instance.new ScanTask().execute();
        }
    }

    /** The kinds' folders: the granted tree's children on Android 10+, the media folder's before. */
    public DocumentFile[] mediaFolders() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return AudioStorage.getInstance().folders;
        }
        return DocumentFile.fromFile(new File(mediaPath)).listFiles();
    }

    /** Opens the list screen of a kind; title is the kind's name, paths its folders before Android 10. */
    public void showFiles(Activity activity, String title, String[] paths) {
        Class<?> screen = BackupsViewActivity.class;
        if (title.equals(getString(R.string.aud))) {
            screen = AudioViewActivity.class;
        } else if (title.equals(getString(R.string.gifs))) {
            screen = GifsViewActivity.class;
        } else if (!title.equals(getString(R.string.docs))) {
            screen = MediaViewActivity.class;
        }
        activity.startActivity(new Intent(activity, screen).putExtra("title", title).putExtra("paths", paths));
    }

    /** Deletes every file under the folder, keeping the folders themselves. */
    public void deleteFolder(String path) {
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteFolder(file.getAbsolutePath());
                } else {
                    file.delete();
                }
            }
        }
    }

    /** Deletes every file under a folder of the tree, keeping the folders themselves. */
    public void deleteDocuments(DocumentFile folder) {
        for (DocumentFile file : folder.listFiles()) {
            if (file.isDirectory()) {
                deleteDocuments(file);
            } else {
                file.delete();
            }
        }
    }

    /** On Android 10+ the kind's files ("voice notes" is "WhatsApp Voice Notes") go through the tree. */
    public void onCategoryDeleted(String kind) {
        DocumentFile[] folders = mediaFolders();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && folders != null) {
            for (DocumentFile folder : folders) {
                if (folder.getName().equalsIgnoreCase("WhatsApp " + kind)) {
                    deleteDocuments(folder);
                }
            }
        }
    }

    public void refreshTotals() {
        totalFilesText.setText(fileCount + " " + getString(R.string.files));
        totalSizeText.setText(AudioStorage.formatSize(totalSize, false));
    }

    public void refreshVideos() {
        new ScanTask().execute("WhatsApp Video");
    }

    public void refreshImages() {
        new ScanTask().execute("WhatsApp Images");
    }

    public void refreshAudio() {
        new ScanTask().execute("WhatsApp Audio");
    }

    public void refreshVoiceNotes() {
        new ScanTask().execute("WhatsApp Voice Notes");
    }

    public void refreshDocuments() {
        new ScanTask().execute("WhatsApp Documents");
    }

    public void refreshGifs() {
        new ScanTask().execute("WhatsApp Animated Gifs");
    }

    public void refreshStickers() {
        new ScanTask().execute("WhatsApp Stickers");
    }

    /**
     * Counts the files and bytes under every kind's folder into the overall total, and shows the
     * totals of the named kinds (of every kind when none is named).
     */
    public class ScanTask extends AsyncTask<String, Void, Void> {
        public final WTCleanerActivity activity = WTCleanerActivity.this;

        @Override
        public Void doInBackground(String... names) {
            DocumentFile[] folders = mediaFolders();
            fileCount = 0;
            totalSize = 0L;
            for (int i = 0; folders != null && i < folders.length; i++) {
                long[] sizes = new long[2];
                count(folders[i], sizes);
                fileCount += (int) sizes[0];
                totalSize += sizes[1];
                boolean shown = names.length == 0;
                for (String name : names) {
                    shown |= name.equalsIgnoreCase(folders[i].getName());
                }
                if (shown) {
                    runOnUiThread(new UpdateTotalsRunnable(this, folders, i, sizes));
                }
            }
            return null;
        }

        public void count(DocumentFile folder, long[] sizes) {
            for (DocumentFile file : folder.listFiles()) {
                if (file.isDirectory()) {
                    count(file, sizes);
                } else if (!file.getName().equalsIgnoreCase(".nomedia")) {
                    sizes[0]++;
                    sizes[1] += file.length();
                }
            }
        }

        @Override
        public void onPostExecute(Void result) {
            refreshTotals();
        }
    }

    /** Android 10+ path of "delete all": empties every kind's folder in the tree, then recounts. */
    public class DeleteAllTask extends AsyncTask<Integer, Void, Void> {
        @Override
        public Void doInBackground(Integer... params) {
            DocumentFile[] folders = mediaFolders();
            for (int i = 0; folders != null && i < folders.length; i++) {
                deleteDocuments(folders[i]);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            new ScanTask().execute();
            Toast.makeText(WTCleanerActivity.this, getString(R.string.warn1), Toast.LENGTH_SHORT).show();
        }
    }
}
