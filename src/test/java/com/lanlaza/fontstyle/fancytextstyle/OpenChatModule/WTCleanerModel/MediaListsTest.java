package com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTCleanerModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.externalstorage.ExternalStorageProvider;
import com.elmevik.pik.movieplayer.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.gifs.received.ReceivedGifsFragment;
import app.gifs.received.ReceivedVideoFragment;
import app.gifs.received.SentAudioFragment;
import app.gifs.received.SentImagesFragment;
import app.gifs.received.SentGifsFragment;
import app.main.shared.core.cleaner.media.fragments.ReceivedAudioFragment;
import app.storage.AudioStorage;

/** The kinds' list screens over the served media tree. */
@RunWith(RobolectricTestRunner.class)
public class MediaListsTest {
    /**
     * Each test gets its own root, which grantMediaTree fills and serves.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    public File media;

    @Before
    public void setUp() throws Exception {
        media = WTCleanerActivityTest.grantMediaTree(tmp.getRoot());
    }

    /**
     * Builds the row view straight from the adapter, so rows can be read without the list being
     * laid out.
     */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Opens a kind's list screen from its card on the cleaner. */
    public static <T extends Activity> ActivityController<T> open(WTCleanerActivity cleaner, int card, Class<T> screen) {
        // The screen is built from the intent the card actually started, so anything the cleaner
        // put on that intent reaches it.
        cleaner.findViewById(card).performClick();
        return Robolectric.buildActivity(screen, Shadows.shadowOf(cleaner).getNextStartedActivity()).setup();
    }

    @Test
    public void audioTabsListAndDeleteTheSelectedFile() {
        WTCleanerActivity cleaner = Robolectric.buildActivity(WTCleanerActivity.class).setup().get();
        ActivityController<AudioViewActivity> screen = open(cleaner, R.id.cvAudio, AudioViewActivity.class);
        AudioViewActivity activity = screen.get();
        // Idles the main looper so work the screen posted finishes before the fragments are read.
        ShadowLooper.idleMainLooper();
        // Received is fragment 0 and sent is fragment 1.
        ReceivedAudioFragment received = (ReceivedAudioFragment) activity.getSupportFragmentManager().getFragments().get(0);
        SentAudioFragment sent = (SentAudioFragment) activity.getSupportFragmentManager().getFragments().get(1);
        assertEquals("Number of files: 1", received.numFilesText.getText().toString());
        assertEquals("s.mp3", ((TextView) row(sent.listView, 0).findViewById(R.id.row_file_name_tv)).getText().toString());
        // The expected date uses the same pattern and the default time zone as the row, rather
        // than a fixed string.
        assertEquals(new SimpleDateFormat("MM-dd-yyyy").format(new File(media, "WhatsApp Audio/Sent/s.mp3").lastModified()),
                ((TextView) row(sent.listView, 0).findViewById(R.id.row_date_tv)).getText().toString());
        View row = row(received.listView, 0);
        assertEquals("r.mp3", ((TextView) row.findViewById(R.id.row_file_name_tv)).getText().toString());
        // 300 is the size grantMediaTree gave r.mp3.
        assertEquals("Size: 300 B", ((TextView) row.findViewById(R.id.row_file_size_tv)).getText().toString());

        // Checking a row switches the delete button to its selected colour.
        row.findViewById(R.id.checkBox).performClick();
        assertEquals(activity.getResources().getColor(R.color.fab_delete_selected), received.deleteSelectedButton.getColorNormal());
        received.deleteSelectedButton.performClick();
        WTCleanerActivityTest.confirm();
        assertFalse(new File(media, "WhatsApp Audio/r.mp3").exists());
        // Only the checked file goes; the Sent subfolder's file stays.
        assertTrue(new File(media, "WhatsApp Audio/Sent/s.mp3").exists());
        assertEquals(View.VISIBLE, received.emptyText.getVisibility());
        // Closing the screen brings back the cleaner, whose audio total drops from 2 to 1.
        screen.pause().stop().destroy();
        assertEquals("Total Files: 1", cleaner.audioFilesText.getText().toString());
    }

    @Test
    public void gifTabsListAndDeleteAllReceived() throws Exception {
        WTCleanerActivityTest.write(new File(media, "WhatsApp Animated Gifs"), "g.mp4", 70);
        WTCleanerActivityTest.write(new File(media, "WhatsApp Animated Gifs/Sent"), "h.mp4", 80);
        // folders holds the top-level entries listed at grant time, so a new top-level folder such
        // as this one appears only after granting again.
        setUp();
        // Android creates the manifest's providers at start; Robolectric only when first asked for.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.elmevik.pik.movieplayer.com.squareup.picasso");
        GifsViewActivity activity = Robolectric.buildActivity(GifsViewActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ReceivedGifsFragment received = (ReceivedGifsFragment) activity.getSupportFragmentManager().getFragments().get(0);
        SentGifsFragment sent = (SentGifsFragment) activity.getSupportFragmentManager().getFragments().get(1);
        assertEquals("Number of files: 1", received.fileCountText.getText().toString());
        assertEquals(1, sent.gridView.getAdapter().getCount());

        // Delete-all on the received tab leaves the Sent subfolder alone.
        received.deleteAllButton.performClick();
        WTCleanerActivityTest.confirm();
        assertFalse(new File(media, "WhatsApp Animated Gifs/g.mp4").exists());
        assertTrue(new File(media, "WhatsApp Animated Gifs/Sent/h.mp4").exists());
        assertEquals(View.VISIBLE, received.errorText.getVisibility());
    }

    @Test
    public void imagesScreenListsTheSentImagesAndAReceivedVideoOpensItsDocument() throws Exception {
        WTCleanerActivityTest.write(new File(media, "WhatsApp Video"), "v.mp4", 90);
        // "WhatsApp Video" is a new top-level folder, so the tree is listed again.
        setUp();
        Robolectric.setupContentProvider(PicassoProvider.class, "com.elmevik.pik.movieplayer.com.squareup.picasso");
        WTCleanerActivity cleaner = Robolectric.buildActivity(WTCleanerActivity.class).setup().get();
        MediaViewActivity activity = open(cleaner, R.id.cvImages, MediaViewActivity.class).get();
        ShadowLooper.idleMainLooper();
        SentImagesFragment images = (SentImagesFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(1, images.gridView.getAdapter().getCount());
        // The trailing space is part of this screen's text.
        assertEquals("Number of files: 1 ", images.numFilesText.getText().toString());

        // The hub's saved grant of the media folder.
        Uri tree = DocumentsContract.buildTreeDocumentUri(ExternalStorageProvider.AUTHORITY, "primary:Android/media/com.whatsapp/WhatsApp/Media");
        // The video click builds its document URI under this saved tree.
        cleaner.getSharedPreferences("Permission", 0).edit().putString("path_all", tree.toString()).commit();
        MediaViewActivity videos = open(cleaner, R.id.cvVideo, MediaViewActivity.class).get();
        ShadowLooper.idleMainLooper();
        ReceivedVideoFragment received = (ReceivedVideoFragment) videos.getSupportFragmentManager().getFragments().get(0);
        // The view made again, as on coming back to the screen, counts the folder afresh.
        videos.getSupportFragmentManager().beginTransaction().detach(received).commitNow();
        videos.getSupportFragmentManager().beginTransaction().attach(received).commitNow();
        ShadowLooper.idleMainLooper();
        assertEquals("Number of files: 1", received.numFilesText.getText().toString());
        // Position 0 is v.mp4, the only video.
        received.gridView.performItemClick(null, 0, 0);
        Intent view = Shadows.shadowOf(videos).getNextStartedActivity();
        assertEquals("video/*", view.getType());
        // The document id is the tree's id followed by the file's path inside it.
        assertEquals(DocumentsContract.buildDocumentUriUsingTree(tree, "primary:Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video/v.mp4"), view.getData());
    }

    @Test
    public void withoutGrantedFoldersTheGifsAreReadFromStorageAndNoImagesAreShown() throws Exception {
        // A file whose frames cannot be decoded, in the older Sent GIF folder.
        WTCleanerActivityTest.write(new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WhatsApp Animated Gifs/Sent"), "h.mp4", 80);
        // The thumbnail of h.mp4 is expected here as h.mp4.jpeg.
        new File(Environment.getExternalStorageDirectory(), "WhatsApp/WFC/Temp").mkdirs();
        // With no granted folders, the screens read paths on external storage instead.
        AudioStorage.getInstance().folders = null;
        Robolectric.setupContentProvider(PicassoProvider.class, "com.elmevik.pik.movieplayer.com.squareup.picasso");
        GifsViewActivity gifs = Robolectric.buildActivity(GifsViewActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        SentGifsFragment sent = (SentGifsFragment) gifs.getSupportFragmentManager().getFragments().get(1);
        assertEquals(1, sent.gridView.getAdapter().getCount());
        // A thumbnail is still written even though the file's frames can't be decoded.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "WhatsApp/WFC/Temp/h.mp4.jpeg").length() > 0);

        WTCleanerActivity cleaner = Robolectric.buildActivity(WTCleanerActivity.class).setup().get();
        // This is set after the cleaner is built, so the images screen opens with no folders
        // whatever the cleaner did.
        AudioStorage.getInstance().folders = null;
        MediaViewActivity activity = open(cleaner, R.id.cvImages, MediaViewActivity.class).get();
        ShadowLooper.idleMainLooper();
        SentImagesFragment images = (SentImagesFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Unlike the GIF screen, the images screen lists nothing without granted folders.
        assertEquals(0, images.gridView.getAdapter().getCount());
        assertEquals(View.VISIBLE, images.errorText.getVisibility());
    }

    @Test
    public void documentsShowWhileLoadingAndDeleteFromTheirRow() throws Exception {
        // The date is parsed and later shown with the same pattern and zone, so the row reads back
        // 03-15-2024.
        new File(media, "WhatsApp Documents/d.pdf").setLastModified(new SimpleDateFormat("MM-dd-yyyy").parse("03-15-2024").getTime());
        WTCleanerActivity cleaner = Robolectric.buildActivity(WTCleanerActivity.class).setup().get();
        ActivityController<BackupsViewActivity> screen = open(cleaner, R.id.cvDocs, BackupsViewActivity.class);
        BackupsViewActivity activity = screen.get();
        // Tasks run inline (see grantMediaTree), so loading has already finished and the dialog is
        // dismissed by now.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please wait...", Shadows.shadowOf(loading).getTitle().toString());
        assertFalse(loading.isShowing());
        assertEquals("d.pdf", ((TextView) row(activity.listView, 0).findViewById(R.id.row_file_name_tv)).getText().toString());
        assertEquals("Last Modified: 03-15-2024", ((TextView) row(activity.listView, 0).findViewById(R.id.row_date_tv)).getText().toString());
        assertEquals(View.GONE, activity.errorText.getVisibility());

        // Deleting from a row asks through a platform AlertDialog, not the btn_okay dialog that
        // confirm() taps.
        activity.listView.performItemClick(row(activity.listView, 0), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(new File(media, "WhatsApp Documents/d.pdf").exists());
        assertEquals(View.VISIBLE, activity.errorText.getVisibility());
        screen.pause().stop().destroy();
        // After the screen closes, the cleaner shows no documents left.
        assertEquals("Total Files: 0", cleaner.docsFilesText.getText().toString());
    }

    @Test
    public void documentsRescanFillsTheListOnlyWhenDone() throws Exception {
        // "WhatsApp Documents" is already a listed top-level folder, so no new grant is needed for
        // e.pdf.
        WTCleanerActivityTest.write(new File(media, "WhatsApp Documents"), "e.pdf", 70);
        List<Runnable> scans = new ArrayList<>();
        // Scans are queued instead of run, so the test decides when each one runs.
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        BackupsViewActivity activity = Robolectric.buildActivity(BackupsViewActivity.class).setup().get();
        // Before any scan has run, nothing can be selected.
        activity.deleteSelectedButton.performClick();
        assertEquals("First select some files to delete!", ShadowToast.getTextOfLatestToast());
        // Runs the first scan; its result is handed over only when the main looper idles.
        scans.remove(0).run();
        ShadowLooper.idleMainLooper();
        assertEquals(2, activity.listView.getCount());

        // Which file comes first depends on listing order, so the test records the name instead of
        // assuming it.
        String deleted = ((TextView) row(activity.listView, 0).findViewById(R.id.row_file_name_tv)).getText().toString();
        activity.listView.performItemClick(row(activity.listView, 0), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The delete queued a rescan; it runs here, but its result stays undelivered until the
        // next idle.
        scans.remove(0).run();
        // While the rescan has not handed its list over, the list view and its adapter agree.
        assertEquals(activity.listView.getAdapter().getCount(), activity.listView.getCount());
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.listView.getCount());
        // The remaining row is whichever file was not deleted.
        assertEquals(deleted.equals("d.pdf") ? "e.pdf" : "d.pdf", ((TextView) row(activity.listView, 0).findViewById(R.id.row_file_name_tv)).getText().toString());
    }
}
