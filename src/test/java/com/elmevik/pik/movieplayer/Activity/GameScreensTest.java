package com.elmevik.pik.movieplayer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elmevik.pik.movieplayer.R;

import contentserver.ContentServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameScreensTest {
    /**
     * Game pages, logos and HTML are served by the content server started below.
     */
    static final String GAMES = "http://127.0.0.1:8765/games/";
    static final String PAGE = GAMES + "tap-race.html";

    @BeforeClass
    public static void serveGames() throws Exception {
        ContentServer.start();
    }

    /** Glide is one per process: a fresh one for each test's application. */
    @Before
    public void resetGlide() {
        Glide.tearDown();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent next(Activity activity, Class<?> expected) {
        // Idles first so launches posted after the ad gate have happened before the started
        // activity is read.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void categoryTileOpensItsListAfterTheAdGate() {
        PTVActivityCategory activity = start(PTVActivityCategory.class, new Intent());
        activity.findViewById(R.id.LlRacing).performClick();
        Intent list = next(activity, PTVActivityGameList.class);
        assertEquals("Racing", list.getStringExtra("type"));
        assertEquals("Racing Game", list.getStringExtra("title"));
    }

    @Test
    public void gameListShowsTheTypesGamesOnceAndOpensDetails() {
        PTVActivityGameList activity = start(PTVActivityGameList.class,
                new Intent().putExtra("type", "Action").putExtra("title", "Action Game"));
        assertEquals("Action Game", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerviewPopular);
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvtitle)).getText().toString());
        }
        // Sorted so the check doesn't depend on the order of rows on screen.
        names.sort(null);
        assertEquals(Arrays.asList("Star Shooter", "Tap Race"), names);

        View row = list.getChildAt(0);
        String name = ((TextView) row.findViewById(R.id.tvtitle)).getText().toString();
        // Assets are named by slug: "Tap Race" gives tap-race.png and tap-race.html.
        String slug = GAMES + name.toLowerCase().replace(' ', '-');
        row.performClick();
        Intent details = next(activity, PTVActivityGameDetails.class);
        assertEquals(name, details.getStringExtra("name"));
        assertEquals(slug + ".png", details.getStringExtra("logo"));
        assertEquals(slug + ".html", details.getStringExtra("url"));
        assertEquals(1, details.getIntExtra("islan", 0));
    }

    @Test
    public void detailsShowTheGameAndPlayOpensItInLandscape() throws Exception {
        PTVActivityGameDetails activity = start(PTVActivityGameDetails.class, new Intent()
                .putExtra("name", "Tap Race").putExtra("logo", GAMES + "tap-race.png")
                .putExtra("url", PAGE).putExtra("islan", 1));
        assertEquals("Tap Race", ((TextView) activity.findViewById(R.id.tvtitle)).getText().toString());
        ImageView logo = activity.findViewById(R.id.imggamelogo);
        // Polls for up to 20 s (400 × 50 ms), because Glide loads off the main thread and posts
        // the image back.
        for (int i = 0; i < 400 && logo.getDrawable() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull("the logo is fetched from the content server", logo.getDrawable());

        activity.findViewById(R.id.imgplay).performClick();
        Intent play = next(activity, PTVActivityGameBoard.class);
        assertEquals(PAGE, play.getStringExtra("url"));
        PTVActivityGameBoard board = start(PTVActivityGameBoard.class, play);
        // The play intent from the details screen opens the board in landscape. A bare url intent,
        // in the next test, gives portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, board.getRequestedOrientation());
        // The board shows no native ad slot.
        assertEquals(View.GONE, board.findViewById(R.id.Llnative).getVisibility());
    }

    @Test
    public void gameBoardWalksHistoryThenAsksBeforeLeaving() {
        PTVActivityGameBoard board = start(PTVActivityGameBoard.class, new Intent().putExtra("url", PAGE));
        ShadowWebView web = shadowOf(board.webView);
        assertEquals(PAGE, web.getLastLoadedUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, board.getRequestedOrientation());
        assertNull("full screen, no title bar", board.getSupportActionBar());

        View loader = board.findViewById(R.id.Llprogress);
        web.getWebViewClient().onPageFinished(board.webView, PAGE);
        // Advances the looper's clock to just before the delayed hide runs.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, loader.getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("hidden 10 s after the page finished", View.GONE, loader.getVisibility());
        loader.setVisibility(View.VISIBLE);
        // The error path hides the loader without waiting for the delay.
        web.getWebViewClient().onReceivedError(board.webView, -2, "host lookup", PAGE);
        assertEquals("hidden at once when the page fails", View.GONE, loader.getVisibility());

        // Two history entries, so one back press can step back a page.
        web.pushEntryToHistory(PAGE);
        web.pushEntryToHistory(GAMES + "block-drop.html");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(board.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("back walks the page history first", PAGE, board.webView.getUrl());
        // No exit dialog appears while the web view can still go back.
        assertNull(ShadowDialog.getLatestDialog());

        // History is now at the first page, so back asks before leaving.
        board.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnstay).performClick();
        assertFalse(dialog.isShowing());
        assertFalse("Stay keeps the game", board.isFinishing());

        board.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnback).performClick();
        assertFalse(dialog.isShowing());
        assertTrue("Back leaves the game", board.isFinishing());
    }

    @Test
    public void privacyPageShowsThePolicy() {
        PTVActivityPrivacypPolicy activity = start(PTVActivityPrivacypPolicy.class, new Intent());
        TextView policy = activity.findViewById(R.id.tvpolicy);
        assertTrue(policy.isShown());
        assertEquals(activity.getString(R.string.privacy_policy_text), policy.getText().toString());
        activity.findViewById(R.id.imgback).performClick();
        assertTrue(activity.isFinishing());
    }
}
