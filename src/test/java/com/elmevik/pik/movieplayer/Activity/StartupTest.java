package com.elmevik.pik.movieplayer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.core.api.ATSDK;
import com.daldelin.quickdownloader2020.AdManager.GoogleAds;
import com.elmevik.pik.movieplayer.Admanager.NetworkChecker;
import com.elmevik.pik.movieplayer.R;
import com.elmevik.pik.movieplayer.Utils.Constant;
import com.lanlaza.fontstyle.fancytextstyle.StartModel.HomeDashboardActivity;
import com.lanlaza.fontstyle.fancytextstyle.VideoStatus.ActivityVideoStatusCategory;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipInputStream;

import app.ads.InterstitialAdManager;
import app.startup.VersionCheckHandler;
import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private Context app;

    @BeforeClass
    public static void serve() throws Exception {
        // Started once for the whole class.
        ContentServer.start();
    }

    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        // The singletons are cleared so that moduleType and adsEnabled set by one test don't carry
        // into the next.
        InterstitialAdManager.instance = null;
        GoogleAds.instance = null;
        Constant.getInstance().movies.clear();
        Constant.getInstance().topMovies.clear();
    }

    static void waitFor(BooleanSupplier done) {
        // Polls up to 400 × 25 ms = 10 s and runs the main looper between tries, so results posted
        // from background threads get delivered. It fails if the condition is still false.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            LockSupport.parkNanos(25_000_000L);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    static Intent next(Activity activity) {
        // Consumes the next started intent and returns null when there is none.
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    static void opens(Activity activity, Class<?> screen) {
        Intent intent = next(activity);
        // A null intent throws here, so a screen that never opened fails the test.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void firstRunExtractsTheArchiveAndOpensTheDashboardAfterTheCountdown() throws Exception {
        PTVActivitySplashScreen first = Robolectric.buildActivity(PTVActivitySplashScreen.class).setup().get();
        assertTrue("the ad SDK stand-ins are started", ATSDK.initialized);
        // The extraction runs beside onCreate: when it ends after the movie list was read, the
        // splash starts again and reads the list from the archive then.
        Intent[] restart = new Intent[1];
        // Stops on whichever comes first. A lambda can't assign a local, hence the one-slot array.
        // Once restart[0] is set, next() is not called again, because each call consumes an
        // intent.
        waitFor(() -> GoogleAds.getInstance().moduleType == 1 || restart[0] != null || (restart[0] = next(first)) != null);
        PTVActivitySplashScreen splash = first;
        if (restart[0] != null) {
            assertEquals(PTVActivitySplashScreen.class.getName(), restart[0].getComponent().getClassName());
            splash = Robolectric.buildActivity(PTVActivitySplashScreen.class, restart[0]).setup().get();
            waitFor(() -> GoogleAds.getInstance().moduleType == 1);
        }
        assertTrue(new File(app.getFilesDir(), "appdata/MovieDB.json").isFile());
        assertFalse("the movie list comes from the archive", Constant.getInstance().movies.isEmpty());
        // Nothing at 4 s and the dashboard by 5 s pins the countdown between the two.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull("the countdown is still running", next(splash));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        opens(splash, PTVDashboard.class);

        // A launch that extracted would write appdata.zip again, so its absence after a fixed 200
        // ms wait shows the step was skipped.
        new File(app.getFilesDir(), "appdata.zip").delete();
        Robolectric.buildActivity(PTVActivitySplashScreen.class).setup();
        LockSupport.parkNanos(200_000_000L);
        assertFalse("later launches skip the extraction", new File(app.getFilesDir(), "appdata.zip").exists());
    }

    @Test
    public void aFailedExtractionIsDoneAgainOnTheNextLaunch() throws Exception {
        byte[] archive;
        long length;
        try (InputStream in = app.getAssets().open("appdata.zip")) {
            archive = in.readAllBytes();
        }
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(archive))) {
            // The uncompressed size of the first entry, or 0 if there is none; the re-extracted
            // file must reach exactly this size.
            length = zip.getNextEntry() == null ? 0 : zip.transferTo(OutputStream.nullOutputStream());
        }
        // Changes one byte a third of the way in, so reading the archive fails partway.
        archive[archive.length / 3] ^= 0x55;
        Files.write(new File(app.getFilesDir(), "appdata.zip").toPath(), archive);
        // get() without setup runs no lifecycle, so only the extraction runs, on the corrupted
        // copy.
        Robolectric.buildActivity(PTVActivitySplashScreen.class).get().extractZipFile();

        Robolectric.buildActivity(PTVActivitySplashScreen.class).setup();
        File movies = new File(app.getFilesDir(), "appdata/MovieDB.json");
        // A full-length file shows the next launch extracted again instead of keeping the failed
        // result.
        waitFor(() -> movies.length() == length);
    }

    @Test
    public void versionCheckAnswersDecideTheWayToTheDashboard() throws Exception {
        PTVActivitySplashScreen splash = Robolectric.buildActivity(PTVActivitySplashScreen.class).setup().get();
        ShadowLooper.idleMainLooper();
        while (shadowOf(splash).getNextStartedActivity() != null) ;
        VersionCheckHandler handler = new VersionCheckHandler(NetworkChecker.getInstance(), splash);

        // The version fields arrive as strings.
        handler.onSuccess(200, null, new JSONObject("{\"data\":{\"version_code\":\"8\",\"module_type\":\"0\"}}"));
        assertFalse("version 8 turns ads off", InterstitialAdManager.getInstance().adsEnabled);
        assertEquals(0, GoogleAds.getInstance().moduleType);
        opens(splash, PTVDashboard.class);

        // A failed check sets moduleType to 1 and opens the dashboard only after 5 s, not at once.
        handler.onFailure(500, null, "down", new Exception("down"));
        assertEquals(1, GoogleAds.getInstance().moduleType);
        assertNull(next(splash));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        opens(splash, PTVDashboard.class);
    }

    @Test
    public void withoutANetworkTheDialogsOkClosesTheApp() {
        // No active network makes the splash show the offline dialog.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PTVActivitySplashScreen splash = Robolectric.buildActivity(PTVActivitySplashScreen.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void dashboardAsksForAgreementOnceAndItsCardsOpenTheirSections() {
        GoogleAds.getInstance().moduleType = 1;
        PTVDashboard dashboard = Robolectric.buildActivity(PTVDashboard.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        // The first Agree reveals the second part of the disclaimer; only the second Agree closes
        // the dialog.
        agreement.findViewById(R.id.btnAgree).performClick();
        assertEquals(View.VISIBLE, agreement.findViewById(R.id.Lldesclaimer2).getVisibility());
        agreement.findViewById(R.id.btnAgree).performClick();
        assertFalse(agreement.isShowing());
        Robolectric.buildActivity(PTVDashboard.class).setup();
        // A second dashboard shows no new dialog, so the latest one is still the first.
        assertEquals("agreed once, not asked again", agreement, ShadowDialog.getLatestDialog());
        while (next(dashboard) != null) ;

        // Matched to screens by index. cvmovie opens the language step while the tour isn't done.
        int[] cards = {R.id.cvgame, R.id.cvcricket, R.id.cvdownloader, R.id.cvtvchannel, R.id.cvreel,
                R.id.cvVideoStatus, R.id.cvwebseries, R.id.cvmovie, R.id.Llpolicy};
        Class<?>[] screens = {PTVMainActivity.class, PTVActivityMatchFunction.class, HomeDashboardActivity.class,
                PTVActivitytvchannel.class, PTVActivityShortVideoList.class, ActivityVideoStatusCategory.class,
                PTVActivityElmevik.class, com.elmevik.pik.movieplayer.Activity.AppTour.PTVActivityLanguage.class,
                PTVActivityPrivacypPolicy.class};
        for (int i = 0; i < cards.length; i++) {
            dashboard.findViewById(cards[i]).performClick();
            opens(dashboard, screens[i]);
        }
        // commit() writes at once, so the click below already sees the tour as done.
        app.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit().putBoolean("istourdone", true).commit();
        dashboard.findViewById(R.id.cvmovie).performClick();
        opens(dashboard, PTVActivityHome.class);

        dashboard.findViewById(R.id.cvlocalvideo).performClick();
        // Permission is checked on every click, and nothing opens until it is granted.
        assertNull("without storage permission the list does not open", next(dashboard));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dashboard.findViewById(R.id.cvlocalvideo).performClick();
        opens(dashboard, PTVActivityLocalFolderList.class);

        dashboard.findViewById(R.id.cvqreka).performClick();
        assertEquals(GoogleAds.QUIZ_PAGE, next(dashboard).getDataString());
    }

    @Test
    public void dashboardBackAsksBeforeLeavingAndExitLeavesTheAgreement() {
        GoogleAds.getInstance().moduleType = 1;
        PTVDashboard dashboard = Robolectric.buildActivity(PTVDashboard.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnExit).performClick();
        assertTrue("Exit on the agreement leaves", dashboard.isFinishing());

        dashboard = Robolectric.buildActivity(PTVDashboard.class).setup().get();
        // The agreement is dismissed so that back reaches the exit dialog.
        ShadowDialog.getLatestDialog().dismiss();
        dashboard.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // Stay only closes the dialog.
        exit.findViewById(R.id.btnstay).performClick();
        assertFalse(exit.isShowing());
        assertFalse(dashboard.isFinishing());
        dashboard.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnback).performClick();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void gamesHomeShowsSliderAndGamesAndItsTilesOpenTheirScreens() {
        PTVMainActivity home = Robolectric.buildActivity(PTVMainActivity.class).setup().get();
        assertEquals(2, home.sliderPager.getAdapter().getCount());
        // The slider advances every 3 s and wraps after the last of its two pages.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, home.sliderPager.getCurrentItem());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("the slider loops back to the first", 0, home.sliderPager.getCurrentItem());
        RecyclerView games = home.findViewById(R.id.recyclerviewNew);
        assertEquals(3, games.getAdapter().getItemCount());

        home.findViewById(R.id.LlRacing).performClick();
        Intent list = next(home);
        assertEquals(PTVActivityGameList.class.getName(), list.getComponent().getClassName());
        assertEquals("Racing", list.getStringExtra("type"));
        home.findViewById(R.id.LlCategory).performClick();
        opens(home, PTVActivityCategory.class);
        home.findViewById(R.id.Llpolicy).performClick();
        opens(home, PTVActivityPrivacypPolicy.class);
        home.findViewById(R.id.LlMoreGame).performClick();
        assertEquals(Intent.ACTION_VIEW, next(home).getAction());
        home.findViewById(R.id.LlShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, next(home).getAction());
    }

    @Test
    public void webSeriesShowsCategoriesAndSeriesAndOpensEpisodesAndSearch() throws Exception {
        File folder = new File(app.getFilesDir(), "appdata");
        // Writes MovieDB.json where extraction would put it, so this screen reads the list without
        // the splash.
        folder.mkdirs();
        try (InputStream in = app.getAssets().open("appdata.zip"); ZipInputStream zip = new ZipInputStream(in);
             FileOutputStream out = new FileOutputStream(new File(folder, "MovieDB.json"))) {
            zip.getNextEntry();
            zip.transferTo(out);
        }
        PTVActivityElmevik grid = Robolectric.buildActivity(PTVActivityElmevik.class).setup().get();
        RecyclerView categories = grid.findViewById(R.id.rvcategory);
        RecyclerView series = grid.findViewById(R.id.rvAllElmeVikList);
        assertEquals(2, categories.getAdapter().getItemCount());
        int first = series.getAdapter().getItemCount();
        categories.getChildAt(1).performClick();
        // Clicking the second category shows exactly that category's series from topMovies.
        assertEquals(Constant.getInstance().topMovies.get(1).getElmevik().size(), series.getAdapter().getItemCount());
        assertTrue(first > 0);

        series.getChildAt(0).performClick();
        opens(grid, PTVActivityElmevikVideoList.class);
        grid.findViewById(R.id.imgsearch).performClick();
        opens(grid, PTVActivityWebSearch.class);
    }

    @Test
    public void tvChannelCardsOpenTheListOfTheirType() {
        PTVActivitytvchannel channels = Robolectric.buildActivity(PTVActivitytvchannel.class).setup().get();
        int[] cards = {R.id.cvmovie, R.id.cvmusic, R.id.cvsports, R.id.cvdevotional};
        for (int i = 0; i < cards.length; i++) {
            channels.findViewById(cards[i]).performClick();
            Intent list = next(channels);
            assertEquals(PTVActivitychannellist.class.getName(), list.getComponent().getClassName());
            // Card i sends type i + 1: movie 1, music 2, sports 3, devotional 4.
            assertEquals(i + 1, list.getIntExtra("type", 0));
        }
    }
}
