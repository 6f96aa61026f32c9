package com.daldelin.quickdownloader2020.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.EditText;

import com.elmevik.pik.movieplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void downloadsTheLinkWhereThePlayersSaveVideos() throws Exception {
        ContentServer.start();
        // Runs AsyncTask work inline, so the download finishes before the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etLink)).setText("http://127.0.0.1:8765/videos/sample.mp4");
        activity.findViewById(R.id.btnDownload).performClick();
        // Delivers the task's result to the UI thread.
        ShadowLooper.idleMainLooper();

        String status = activity.statusText.getText().toString();
        assertTrue(status, status.startsWith("Video save at:"));
        // The status text ends with the saved file's path.
        File saved = new File(status.substring("Video save at:".length()));
        assertTrue(saved.getParentFile().equals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), activity.getString(R.string.app_name))));
        assertArrayEquals(Files.readAllBytes(new File("stubs/content/videos/sample.mp4").toPath()), Files.readAllBytes(saved.toPath()));
    }
}
