package com.daldelin.quickdownloader2020.AdManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmevik.pik.movieplayer.Activity.PTVActivityCategory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.ads.InterstitialAdManager;

@RunWith(RobolectricTestRunner.class)
public class AdSlotsTest {
    /** A screen of the app: every screen with ad slots extends ActivityAppBase. */
    public static class Screen extends ActivityAppBase {
    }

    private Screen screen;
    private LinearLayout container;

    @Before
    public void setUp() {
        // Clears both singletons so indexes and the ads flag start fresh in each test.
        InterstitialAdManager.instance = null;
        GoogleAds.instance = null;
        screen = Robolectric.buildActivity(Screen.class).setup().get();
        container = new LinearLayout(screen);
    }

    private String shownText() {
        // The fallback banner is the container's only child, and its second child holds the text.
        View banner = container.getChildAt(0);
        return ((TextView) ((LinearLayout) banner).getChildAt(1)).getText().toString();
    }

    @Test
    public void unfilledNativeSlotEndsWithTheLocalBannerThatOpensTheQuiz() {
        GoogleAds.getInstance().loadNativeAd(screen, container);
        // Runs the queued load and failure callbacks, so the fallbacks chain through to the local
        // banner.
        ShadowLooper.idleMainLooper();
        assertEquals(1, container.getChildCount());
        assertEquals("Play Quiz & Win", shownText());
        assertEquals("native ids: first load and its retry", 2, GoogleAds.getInstance().nativeIndex);
        assertEquals(1, GoogleAds.getInstance().bannerIndex);

        // The click goes to the container, not to the banner inside it.
        container.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(GoogleAds.QUIZ_PAGE, opened.getDataString());
    }

    @Test
    public void bannersAlternateAndRotateTheirIds() {
        screen.loadAnythinkBanner(screen, container);
        // Idled before the second load so the two loads don't overlap.
        ShadowLooper.idleMainLooper();
        screen.loadAnythinkBanner(screen, container);
        ShadowLooper.idleMainLooper();
        assertEquals("the AnyThink placement moved on", 1, InterstitialAdManager.getInstance().bannerPlacementIndex);
        assertEquals("both fell back to the Google banner", 2, GoogleAds.getInstance().bannerIndex);
        assertEquals(1, container.getChildCount());
        assertEquals("Play Quiz & Win", shownText());
    }

    @Test
    public void slotsAreHiddenWithAdsOff() {
        InterstitialAdManager.getInstance().adsEnabled = false;
        GoogleAds.getInstance().loadNativeAd(screen, container);
        // With ads off, the slot is hidden without any load.
        assertEquals(View.GONE, container.getVisibility());
        LinearLayout banner = new LinearLayout(screen);
        screen.loadGoogleBanner(screen, banner);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void quizAndGamePagesOpen() {
        GoogleAds.getInstance().openQuiz(screen);
        assertEquals(GoogleAds.QUIZ_PAGE, shadowOf(screen).getNextStartedActivity().getDataString());
        GoogleAds.getInstance().openGame(screen);
        assertEquals(PTVActivityCategory.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
