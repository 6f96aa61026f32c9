package com.elmevik.pik.movieplayer.Activity;

import static com.elmevik.pik.movieplayer.Activity.TvChannelsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import com.elmevik.pik.movieplayer.R;
import com.elmevik.pik.movieplayer.Utils.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class ShortVideosTest {
    @Before
    public void start() throws Exception {
        ContentServer.start();
        Constant.instance = null;
        Constant.feedVideos.clear();
    }

    /** FileProvider keeps the storage roots of the first test that shares a file; each test has its own. */
    @Before
    @After
    public void forgetSharedRoots() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void gridShowsTheFeedAndATapOpensThePlayerThere() throws Exception {
        PTVActivityShortVideoList list = Robolectric.buildActivity(PTVActivityShortVideoList.class).setup().get();
        await(() -> list.videoList.findViewHolderForAdapterPosition(2) != null);
        assertEquals(View.GONE, list.progressLayout.getVisibility());
        assertEquals(4, list.videoAdapter.getItemCount());
        list.videoList.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(PTVActivityVideoPlayer.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("position", -1));
    }

    @Test
    public void playerPlaysPagesPausesSavesAndShares() throws Exception {
        // As on a device, the public Movies folder lies under the external storage the provider shares.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Constant.loadShortVideos(null);
        await(() -> Constant.feedVideos.size() == 4);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PTVActivityVideoPlayer.class).putExtra("position", 2);
        PTVActivityVideoPlayer player = Robolectric.buildActivity(PTVActivityVideoPlayer.class, intent).setup().get();
        await(() -> player.videoView != null && shadowOf(player.videoView).getCurrentVideoState() == ShadowVideoView.START);
        assertTrue(shadowOf(player.videoView).getVideoURIString().endsWith("/clip3.mp4"));

        player.recyclerView.smoothScrollToPosition(3);
        await(() -> player.currentPosition == 3 && Constant.feedVideos.size() == 8);
        assertTrue(shadowOf(player.videoView).getVideoURIString().endsWith("/clip4.mp4"));
        assertEquals(8, Constant.feedVideos.size());

        player.recyclerView.getChildAt(0).findViewById(R.id.img_play).performClick();
        assertEquals(ShadowVideoView.PAUSE, shadowOf(player.videoView).getCurrentVideoState());

        player.downloadButton.performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Video save at:"));
        assertEquals(24, player.videoFile.length());

        player.whatsappButton.performClick();
        await(() -> ShadowToast.getTextOfLatestToast().equals("Please Install Whatsapp"));
        assertEquals("Please Install Whatsapp", ShadowToast.getTextOfLatestToast());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        while (shadowOf(player).getNextStartedActivity() != null) ;
        player.facebookButton.performClick();
        await(() -> shadowOf(player).peekNextStartedActivity() != null);
        Intent share = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.facebook.katana", share.getPackage());
        assertTrue(new File(player.videoFile.getPath()).exists());
    }
}
