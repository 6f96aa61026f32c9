package com.lanlaza.fontstyle.fancytextstyle.VideoStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmevik.pik.movieplayer.R;
import com.lanlaza.fontstyle.fancytextstyle.OtherModel.Constant;

import contentserver.ContentServer;

import net.valtavo.VpnChecker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import video.player.VideoItem;

@RunWith(RobolectricTestRunner.class)
public class VideoStatusTest {
    @Before
    public void setUp() throws Exception {
        ContentServer.start();
        ActivityVideoStatusCategory.categoryList.clear();
        Constant.selectedItemList.clear();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    static Intent tap(Activity activity, RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    static VideoView pageVideo(ActivityReelVideoPlayer reel) {
        return reel.recyclerView.getChildAt(0).findViewById(R.id.video_view);
    }

    static ActivityVideoStatusList openList(Intent intent) throws InterruptedException {
        ActivityVideoStatusList list = Robolectric.buildActivity(ActivityVideoStatusList.class, intent).setup().get();
        waitFor(() -> list.adapter != null);
        return list;
    }

    @Test
    public void withAVpnUpNoCategoriesAreRequested() throws Exception {
        // What the helper answers while a tun0 interface is up (it has started the block screen).
        VpnChecker.instance = new VpnChecker() {
            @Override
            public boolean checkVpn(Activity activity) {
                return true;
            }
        };
        try {
            ActivityVideoStatusCategory screen = Robolectric.buildActivity(ActivityVideoStatusCategory.class).setup().get();
            Thread.sleep(500);
            ShadowLooper.idleMainLooper();
            assertNull(screen.adapter);
            assertTrue(ActivityVideoStatusCategory.categoryList.isEmpty());
        } finally {
            VpnChecker.instance = null;
        }
    }

    @Test
    public void categoriesShowInTwoColumnsAreReusedAndOpenTheirList() throws Exception {
        ActivityVideoStatusCategory first = Robolectric.buildActivity(ActivityVideoStatusCategory.class).setup().get();
        waitFor(() -> first.adapter != null);
        ActivityVideoStatusCategory second = Robolectric.buildActivity(ActivityVideoStatusCategory.class).setup().get();
        assertEquals(3, second.adapter.getItemCount());
        assertEquals(2, ((GridLayoutManager) second.categoryRecycler.getLayoutManager()).getSpanCount());
        Intent next = tap(second, second.categoryRecycler, 1);
        assertEquals(ActivityVideoStatusList.class.getName(), next.getComponent().getClassName());
        assertEquals("Sad", next.getStringExtra("Cat"));
        assertEquals("sad", next.getStringExtra("Cat_tab"));
    }

    @Test
    public void pickedLanguageFiltersTheList() throws Exception {
        ActivityVideoStatusLang languages = Robolectric.buildActivity(ActivityVideoStatusLang.class).setup().get();
        assertEquals(13, languages.adapter.getItemCount());
        ActivityVideoStatusList list = openList(tap(languages, languages.languageRecycler, 2));
        assertEquals(2, Constant.itemList.size());
        for (VideoItem item : Constant.itemList) assertEquals("Punjabi", item.language);
    }

    @Test
    public void listPagesToTheEndAndAFailedPageHidesLoadMore() throws Exception {
        ActivityVideoStatusList list = openList(new Intent().putExtra("Cat", "Love").putExtra("Cat_tab", "love").putExtra("Lang", ""));
        assertFalse(Constant.getInstance().progressDialog.isShowing());
        waitFor(() -> {
            list.videoList.scrollToPosition(Constant.itemList.size() - 1);
            return !list.hasMore;
        });
        assertEquals(6, list.adapter.getItemCount());
        assertEquals(3, list.page);
        list.hasMore = true;
        list.page = -2;
        list.scrollListener.onScrolled(list.videoList, 0, 0);
        assertEquals(View.VISIBLE, list.loadMoreLayout.getVisibility());
        waitFor(() -> !list.hasMore);
        assertEquals(View.GONE, list.loadMoreLayout.getVisibility());
    }

    @Test
    public void reelOpensAtTappedVideoPlaysSavesAndShares() throws Exception {
        // As on a device, the public Movies folder lies in external storage (the FileProvider's root).
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getParentFile().toPath());
        ActivityVideoStatusCategory categories = Robolectric.buildActivity(ActivityVideoStatusCategory.class).setup().get();
        waitFor(() -> categories.adapter != null);
        ActivityVideoStatusList list = openList(tap(categories, categories.categoryRecycler, 0));
        ActivityReelVideoPlayer reel = Robolectric.buildActivity(ActivityReelVideoPlayer.class, tap(list, list.videoList, 1)).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((LinearLayoutManager) reel.recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
        View page = reel.recyclerView.getChildAt(0);
        assertTrue(((android.widget.VideoView) page.findViewById(R.id.video_view)).isPlaying());
        page.findViewById(R.id.img_play).performClick();
        assertFalse(((android.widget.VideoView) page.findViewById(R.id.video_view)).isPlaying());

        reel.downloadButton.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Video save at:"));
        assertTrue(reel.videoFile.getPath().contains("Movies") && reel.videoFile.length() > 0);
        // A video whose file has gone from the server is reported, not said to be saved.
        reel.videoItems.get(reel.position).videoUrl += ".gone";
        ShadowToast.reset();
        reel.downloadButton.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());

        reel.recyclerView.smoothScrollToPosition(2);
        waitFor(() -> reel.position == 2);
        assertTrue(((android.widget.VideoView) reel.recyclerView.getChildAt(0).findViewById(R.id.video_view)).isPlaying());

        reel.whatsappButton.performClick();
        waitFor(() -> "Please Install Whatsapp".equals(ShadowToast.getTextOfLatestToast()));
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(reel.getPackageManager()).installPackage(facebook);
        shadowOf(reel).clearNextStartedActivities();
        reel.facebookButton.performClick();
        waitFor(() -> shadowOf(reel).peekNextStartedActivity() != null);
        Intent shared = shadowOf(reel).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.facebook.katana", shared.getPackage());
    }

    @Test
    public void reelPausesItsPageAsksOnceAtTheEndAndLikedVideosOpenAlone() throws Exception {
        ActivityVideoStatusList list = openList(new Intent().putExtra("Cat", "Love").putExtra("Cat_tab", "love").putExtra("Lang", ""));
        ActivityController<ActivityReelVideoPlayer> controller = Robolectric.buildActivity(ActivityReelVideoPlayer.class, tap(list, list.videoList, 0)).setup();
        ActivityReelVideoPlayer reel = controller.get();
        for (int p = 1; p < 6; p++) {
            int target = p;
            reel.recyclerView.smoothScrollToPosition(target);
            waitFor(() -> reel.position == target);
            if (p == 1) {
                controller.pause();
                assertFalse(pageVideo(reel).isPlaying());
                controller.resume();
                assertTrue(pageVideo(reel).isPlaying());
            }
        }
        // The last video asks once for page 3, which is empty.
        waitFor(() -> !Constant.getInstance().progressDialog.isShowing());
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(3, reel.page);

        Constant.selectedItemList.add(reel.videoItems.get(2));
        reel.findViewById(R.id.btn_likevideo).performClick();
        ActivityReelVideoPlayer liked = Robolectric.buildActivity(ActivityReelVideoPlayer.class, shadowOf(reel).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, liked.adapter.getItemCount());
        assertFalse(Constant.getInstance().progressDialog.isShowing());
    }

    @Test
    public void aSwipeOnAnEmptyReelIsHarmless() throws Exception {
        // As when the reel is restored after its process was restarted: the shared list is empty.
        Constant.itemList.clear();
        ActivityReelVideoPlayer reel = Robolectric.buildActivity(ActivityReelVideoPlayer.class).setup().get();
        long t = SystemClock.uptimeMillis();
        reel.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        reel.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 100, 100, 0));
        reel.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 100, 100, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(0, reel.recyclerView.getChildCount());
    }
}
