package com.elmevik.pik.movieplayer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.elmevik.pik.movieplayer.R;
import com.elmevik.pik.movieplayer.Utils.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.api.ApiService;
import app.movies.core.main.handler.ChannelResultHandler;
import app.network.retrofit.client.RetrofitClient;
import app.video.loader.VideoListCallback;
import contentserver.ContentServer;

/**
 * Tests here share static state in Constant and FileProvider's root cache; start() resets both
 * before each test so nothing carries over.
 */
@RunWith(RobolectricTestRunner.class)
public class TvAndShortVideosTest {
    @Before
    public void start() throws Exception {
        ContentServer.start();
        Constant.instance = null;
        Constant.pendingVideos.clear();
        Constant.feedVideos.clear();
        // Also runs as @After; calling it here too empties the cache even for the first test in
        // the process.
        forgetSharedRoots();
    }

    /** FileProvider keeps the storage roots of the first test that shares a file; each test has its own. */
    @After
    public void forgetSharedRoots() throws Exception {
        // Reads a private static field by name, so getDeclaredField throws NoSuchFieldException if
        // FileProvider renames it.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Polls at most 100 times, each 30 ms of real sleep plus 50 ms of main-looper time: about 3 s
     * for background threads and 5 s for the looper before the assertion fails.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    static PTVActivitychannellist open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PTVActivitychannellist.class).putExtra("type", type);
        return Robolectric.buildActivity(PTVActivitychannellist.class, intent).setup().get();
    }

    @Test
    public void eachTypeShowsItsCategoryInAThreeColumnGrid() throws Exception {
        // First user and channel count for types 0 to 3, paired by index.
        String[] first = {"Bhakti Sagar", "Movies Gold", "Music Hits", "Sports One"};
        int[] count = {3, 4, 3, 3};
        for (int type = 0; type < 4; type++) {
            PTVActivitychannellist activity = open(type);
            // Progress going away marks the load as finished.
            await(() -> activity.progressLayout.getVisibility() == View.GONE);
            assertEquals(3, ((GridLayoutManager) activity.channelList.getLayoutManager()).getSpanCount());
            assertEquals(count[type], activity.channelAdapter.getItemCount());
            assertEquals(first[type], Constant.pendingVideos.get(0).getUser());
        }
    }

    @Test
    public void refusedRequestHidesProgressAndVpnSendsNone() throws Exception {
        PTVActivitychannellist activity = open(3);
        await(() -> activity.progressLayout.getVisibility() == View.GONE);
        // Shown again by hand, so the next wait proves that the refused request hides it.
        activity.progressLayout.setVisibility(View.VISIBLE);
        Constant.callback = new ChannelResultHandler(activity);
        // A wrong bearer token gets the request refused; the callback must still hide progress and
        // keep the 3 videos from the first load.
        RetrofitClient.getInstance().create(ApiService.class).fetchWithAuth(Constant.channelsports(), "Bearer wrong").enqueue(new VideoListCallback());
        await(() -> activity.progressLayout.getVisibility() == View.GONE);
        assertEquals(3, Constant.pendingVideos.size());

        Constant.pendingVideos.clear();
        // With a VPN reported active, opening the list must not fetch: progress ends hidden and no
        // videos arrive.
        Constant.instance = new Constant() {
            @Override
            public boolean isVpnActive() {
                return true;
            }
        };
        PTVActivitychannellist blocked = open(2);
        // With no success to wait for, a fixed half second gives any stray request time to land
        // before the checks.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, blocked.progressLayout.getVisibility());
        assertTrue(Constant.pendingVideos.isEmpty());
        // start() clears this too, so a failed assertion above doesn't carry the override into the
        // next test.
        Constant.instance = null;
    }

    @Test
    public void gridShowsTheFeedAndATapOpensThePlayerThere() throws Exception {
        PTVActivityShortVideoList list = Robolectric.buildActivity(PTVActivityShortVideoList.class).setup().get();
        // Position 2 being laid out implies the feed has loaded.
        await(() -> list.videoList.findViewHolderForAdapterPosition(2) != null);
        assertEquals(View.GONE, list.progressLayout.getVisibility());
        assertEquals(4, list.videoAdapter.getItemCount());
        list.videoList.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(PTVActivityVideoPlayer.class.getName(), started.getComponent().getClassName());
        // The player gets the tapped index, not a URL, and looks it up in Constant.feedVideos.
        assertEquals(2, started.getIntExtra("position", -1));
    }

    @Test
    public void playerPlaysPagesPausesSavesAndShares() throws Exception {
        // As on a device, the public Movies folder lies under the external storage the provider shares.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The player reads Constant.feedVideos, so the feed is loaded first: 4 entries.
        Constant.loadShortVideos(null);
        await(() -> Constant.feedVideos.size() == 4);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PTVActivityVideoPlayer.class).putExtra("position", 2);
        ActivityController<PTVActivityVideoPlayer> screen = Robolectric.buildActivity(PTVActivityVideoPlayer.class, intent).setup();
        PTVActivityVideoPlayer player = screen.get();
        await(() -> player.videoView != null && shadowOf(player.videoView).getCurrentVideoState() == ShadowVideoView.START);
        // Index 2 is zero-based, so the third clip plays.
        assertTrue(shadowOf(player.videoView).getVideoURIString().endsWith("/clip3.mp4"));

        player.recyclerView.smoothScrollToPosition(3);
        // Reaching the last page, 3, loads the next page of the feed: 4 entries become 8.
        await(() -> player.currentPosition == 3 && Constant.feedVideos.size() == 8);
        assertTrue(shadowOf(player.videoView).getVideoURIString().endsWith("/clip4.mp4"));
        // A 10 px scroll leaves the pager between pages when the pause comes; child 0 is the page
        // still on screen.
        player.recyclerView.scrollBy(0, 10);
        screen.pause();
        assertEquals("a pause mid-swipe pauses the page on screen", ShadowVideoView.PAUSE,
                shadowOf((VideoView) player.recyclerView.getChildAt(0).findViewById(R.id.video_view)).getCurrentVideoState());
        screen.resume();
        // Scrolling back makes child 0 the playing page again before its play button is tapped.
        player.recyclerView.scrollBy(0, -10);

        player.recyclerView.getChildAt(0).findViewById(R.id.img_play).performClick();
        assertEquals(ShadowVideoView.PAUSE, shadowOf(player.videoView).getCurrentVideoState());

        player.downloadButton.performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Video save at:"));
        // The saved file must hold all 24 bytes the server sends.
        assertEquals(24, player.videoFile.length());
        ShadowToast.reset();
        // A URL the server lacks must give the failure toast, not the save message.
        player.startDownload("http://127.0.0.1:8765/tv/media/gone.mp4", 0, "", "");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("a failed download is not reported as saved", "Download failed", ShadowToast.getTextOfLatestToast());

        player.whatsappButton.performClick();
        await(() -> ShadowToast.getTextOfLatestToast().equals("Please Install Whatsapp"));

        // With the package installed, sharing takes the branch that starts an intent.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        while (shadowOf(player).getNextStartedActivity() != null) ;
        player.facebookButton.performClick();
        await(() -> shadowOf(player).peekNextStartedActivity() != null);
        // The started intent carries the share as EXTRA_INTENT, as a chooser does.
        Intent share = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.facebook.katana", share.getPackage());
        // Sharing uses the saved file, so it must still exist afterwards.
        assertTrue(new File(player.videoFile.getPath()).exists());
    }
}
