package com.elmevik.pik.movieplayer.Activity;

import static com.elmevik.pik.movieplayer.Activity.TvAndShortVideosTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.elmevik.pik.movieplayer.Model.Video;
import com.elmevik.pik.movieplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalVideosTest {
    /** The device's media store: a table of video rows, queried as Android's provider is. */
    public static class MediaRows extends ContentProvider {
        /**
         * The database lives in memory only, and a new provider with an empty table is set up
         * before every test.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // SQLite throws on any column a query names that is missing here, so this set must
            // cover every column the list screen reads.
            db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _display_name, title, date_added, duration, resolution, _size, _data, mime_type)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The uri is ignored, so every content URI under the authority reads the one table.
            return db.query("video", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // insert returns the new row id, or -1 on failure, so the first row comes back as
            // EXTERNAL_CONTENT_URI/1.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("video", null, values)));
        }

        public String getType(Uri uri) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void fillMediaStore() {
        Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
        // Each row holds a name, date_added, a duration in ms and a _size in bytes; the numbers
        // give each key a different order. notes.txt never appears in the expected lists, although
        // its mime_type matches the others.
        Object[][] rows = {{"beach.mp4", 100, 65000, 3000}, {"alpha.mkv", 200, 3725000, 1000}, {"clip.avi", 300, 5000, 2048}, {"notes.txt", 400, 0, 10}};
        for (Object[] row : rows) {
            ContentValues values = new ContentValues();
            values.put("_display_name", (String) row[0]);
            values.put("title", (String) row[0]);
            values.put("date_added", (Integer) row[1]);
            values.put("duration", (Integer) row[2]);
            values.put("resolution", "640x360");
            values.put("_size", (Integer) row[3]);
            values.put("_data", "/sdcard/Movies/" + row[0]);
            values.put("mime_type", "video/mp4");
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    static String names(List<Video> videos) {
        List<String> names = new ArrayList<>();
        for (Video video : videos) names.add(video.getName());
        return String.join(",", names);
    }

    @Test
    public void listsVideosInTheChosenOrderSearchesAndPlays() throws Exception {
        PTVActivityLocalFolderList activity = Robolectric.buildActivity(PTVActivityLocalFolderList.class).setup().get();
        await(() -> activity.videoList.findViewHolderForAdapterPosition(0) != null);
        assertEquals("alpha.mkv,beach.mp4,clip.avi", names(activity.videoAdapter.videos));
        TextView[] row = {activity.videoList.getChildAt(0).findViewById(R.id.tvName),
                activity.videoList.getChildAt(0).findViewById(R.id.tvDuration), activity.videoList.getChildAt(0).findViewById(R.id.tvSize)};
        // 3725000 ms is 3725 s, shown as 1:02:05; 1000 bytes stays in bytes.
        assertEquals("alpha.mkv 1:02:05 1000 B", row[0].getText() + " " + row[1].getText() + " " + row[2].getText());

        // The index is the spinner position: name, date_added and _size, each ascending then
        // descending.
        String[] orders = {"alpha.mkv,beach.mp4,clip.avi", "clip.avi,beach.mp4,alpha.mkv", "beach.mp4,alpha.mkv,clip.avi",
                "clip.avi,alpha.mkv,beach.mp4", "alpha.mkv,clip.avi,beach.mp4", "beach.mp4,clip.avi,alpha.mkv"};
        Spinner sort = activity.findViewById(R.id.spSort);
        // Counting down makes every selection differ from the current one, so each one fires a
        // change. It also leaves mode 0 for the checks below.
        for (int mode = 5; mode >= 0; mode--) {
            String order = orders[mode];
            sort.setSelection(mode);
            await(() -> order.equals(names(activity.videoAdapter.videos)));
        }
        // Index 2 in name order is clip.avi: 2048 / 1024 = 2.0 KB.
        assertEquals("2.0 KB", activity.videoAdapter.videos.get(2).getSizeReadable());

        EditText search = activity.findViewById(R.id.etSearch);
        // The filter ignores case and applies without waiting.
        search.setText("BEA");
        assertEquals("beach.mp4", names(activity.videoAdapter.videos));
        search.setText("");
        assertEquals(3, activity.videoAdapter.getItemCount());

        await(() -> activity.videoList.findViewHolderForAdapterPosition(1) != null);
        // Position 1 in name order is beach.mp4, and its _data path must reach the player.
        activity.videoList.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent play = shadowOf(activity).getNextStartedActivity();
        PTVActivityLocalVideoPlayer player = Robolectric.buildActivity(PTVActivityLocalVideoPlayer.class, play).setup().get();
        assertEquals("/sdcard/Movies/beach.mp4", shadowOf(player.videoView).getVideoPath());
    }
}
