package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.daldelin.quickdownloader2020.AdManager.GoogleAds;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.lanlaza.fontstyle.fancytextstyle.StartModel.VerifyNetworkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {
    private Activity activity;
    private InterstitialAdManager manager;
    private int finished;
    /**
     * Counts callback runs. Each showAd call is expected to run it exactly once.
     */
    private final InterstitialAdManager.AdCloseCallback callback = () -> finished++;

    @Before
    public void setUp() {
        // Clears both singletons so each test starts with fresh counters, flags and placement
        // index.
        InterstitialAdManager.instance = null;
        GoogleAds.instance = null;
        activity = Robolectric.buildActivity(VerifyNetworkActivity.class).setup().get();
        manager = InterstitialAdManager.getInstance();
    }

    @Test
    public void withAdsOffTheCallbackRunsAtOnce() {
        manager.adsEnabled = false;
        manager.showAd(activity, callback);
        assertEquals(1, finished);
    }

    @Test
    public void withNoFillTheCallbackRunsOnceAndTheCooldownGoesThroughGoogleAds() {
        manager.showAd(activity, callback);
        assertEquals("nothing loaded yet: the caller goes on", 1, finished);

        manager.loadAd(activity);
        manager.showAd(activity, callback);
        assertEquals("a load is in flight", 2, finished);
        // Runs the failed load's callback, which is posted to the main looper.
        ShadowLooper.idleMainLooper();
        assertTrue(manager.loadFailed);
        assertFalse("the failure starts the cooldown", manager.showAllowed);

        manager.showAd(activity, callback);
        ShadowLooper.idleMainLooper();
        assertEquals("the cooldown path runs it once", 3, finished);

        // Advances main-looper time by 30 seconds, which ends the cooldown.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(manager.showAllowed);
    }

    @Test
    public void aGoogleAdThatFailsToShowDuringTheCooldownStillLetsTheCallerGoOn() {
        GoogleAds google = GoogleAds.getInstance();
        FullScreenContentCallback[] shown = new FullScreenContentCallback[1];
        // Gives GoogleAds a loaded interstitial whose show fails at once, through the content
        // callback it captured.
        google.new InterstitialLoadCallback(activity).onAdLoaded(new InterstitialAd() {
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                shown[0] = callback;
            }

            @Override
            public void show(Activity activity) {
                shown[0].onAdFailedToShowFullScreenContent(new AdError(0, "cannot show"));
            }
        });
        // Forces the cooldown path, which shows the Google interstitial.
        manager.showAllowed = false;
        manager.showAd(activity, callback);
        assertEquals(1, finished);
        // The status values are the ones GoogleAds sets. The test checks them after the failed
        // show and again after the reload.
        assertEquals(3, google.adStatus);
        ShadowLooper.idleMainLooper();
        assertEquals("the next ad was asked for and did not fill", 2, google.adStatus);
    }

    @Test
    public void placementsRotateOneToFour() {
        // Five loads, so the fifth one wraps back to the first placement.
        String[] seen = new String[5];
        for (int i = 0; i < 5; i++) {
            manager.loadAd(activity);
            seen[i] = manager.interstitialAd.placementId;
        }
        assertEquals("interstitial-1", seen[0]);
        assertEquals("interstitial-2", seen[1]);
        assertEquals("interstitial-3", seen[2]);
        assertEquals("interstitial-4", seen[3]);
        assertEquals("interstitial-1", seen[4]);
    }
}
