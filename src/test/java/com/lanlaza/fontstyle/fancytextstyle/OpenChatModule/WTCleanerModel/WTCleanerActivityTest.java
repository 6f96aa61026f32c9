package com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTCleanerModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.documentfile.provider.DocumentFile;

import com.android.externalstorage.ExternalStorageProvider;
import com.elmevik.pik.movieplayer.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;

import app.storage.AudioStorage;

/** The cleaner over a WhatsApp media tree served by the stand-in documents provider. */
@RunWith(RobolectricTestRunner.class)
public class WTCleanerActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    public File media;

    /**
     * Writes size zero bytes; the totals asserted in these tests are sums of these sizes.
     */
    public static void write(File dir, String name, int size) throws Exception {
        dir.mkdirs();
        Files.write(new File(dir, name).toPath(), new byte[size]);
    }

    @Before
    public void setUp() throws Exception {
        media = grantMediaTree(tmp.getRoot());
    }

    /** Builds a small WhatsApp media tree under root, serves it and grants it as the hub does. */
    public static File grantMediaTree(File root) throws Exception {
        // The document ids below name this same path as "primary:" plus the path under root.
        File media = new File(root, "Android/media/com.whatsapp/WhatsApp/Media");
        write(new File(media, "WhatsApp Images"), "a.jpg", 1000);
        write(new File(media, "WhatsApp Images/Sent"), "b.jpg", 500);
        // The images total still counts 2, so .nomedia is not counted as a file.
        write(new File(media, "WhatsApp Images"), ".nomedia", 0);
        write(new File(media, "WhatsApp Audio"), "r.mp3", 300);
        write(new File(media, "WhatsApp Audio/Sent"), "s.mp3", 200);
        // Voice notes sit one folder deeper than the other kinds.
        write(new File(media, "WhatsApp Voice Notes/202401"), "n.opus", 40);
        write(new File(media, "WhatsApp Documents"), "d.pdf", 60);
        // The provider serves document ids from this root, so the root is set before the provider
        // is registered.
        ExternalStorageProvider.root = root;
        Robolectric.setupContentProvider(ExternalStorageProvider.class, ExternalStorageProvider.AUTHORITY);
        // AsyncTasks run inline on the calling thread, so scans finish before the next statement.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // As the hub does with the saved grant of WhatsApp's media folder.
        Uri tree = DocumentsContract.buildTreeDocumentUri(ExternalStorageProvider.AUTHORITY, "primary:Android/media/com.whatsapp/WhatsApp/Media");
        // Holds the tree's top-level folders as they are now; folders created later are missing
        // until this runs again.
        AudioStorage.getInstance().folders = DocumentFile.fromTreeUri(RuntimeEnvironment.getApplication(), tree).listFiles();
        return media;
    }

    /**
     * Taps okay on the latest dialog, the app's own layout with btn_okay, then runs what the tap
     * posted.
     */
    public static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_okay).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsTotalsOfEachKindAndDeletesVoiceNotes() {
        WTCleanerActivity activity = Robolectric.buildActivity(WTCleanerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // a.jpg 1000 B + b.jpg 500 B = 1500 B, about 1.46 KiB, shown as 1.5.
        assertEquals("Total Files: 2", activity.imagesFilesText.getText().toString());
        assertEquals("Total Size: 1.5 KiB", activity.imagesSizeText.getText().toString());
        assertEquals("Total Files: 2", activity.audioFilesText.getText().toString());
        assertEquals("Total Files: 1", activity.voiceNotesFilesText.getText().toString());
        // a, b, r, s, n and d make 6 files; 2100 B in all is about 2.05 KiB, shown as 2.1.
        assertEquals("6 files", activity.totalFilesText.getText().toString());
        assertEquals("2.1 KiB", activity.totalSizeText.getText().toString());

        activity.findViewById(R.id.btnDeleteVoice).performClick();
        confirm();
        assertFalse(new File(media, "WhatsApp Voice Notes/202401/n.opus").exists());
        assertEquals("Total Files: 0", activity.voiceNotesFilesText.getText().toString());
        // Removing n.opus takes the count from 6 to 5.
        assertEquals("5 files", activity.totalFilesText.getText().toString());

        activity.findViewById(R.id.cvAudio).performClick();
        assertEquals(AudioViewActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteAllEmptiesEveryKind() {
        WTCleanerActivity activity = Robolectric.buildActivity(WTCleanerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btnDeleteAll).performClick();
        confirm();
        assertEquals("0 files", activity.totalFilesText.getText().toString());
        assertFalse(new File(media, "WhatsApp Audio/Sent/s.mp3").exists());
        // Deleting all removes files but keeps their folders.
        assertTrue(new File(media, "WhatsApp Audio/Sent").isDirectory());
    }
}
