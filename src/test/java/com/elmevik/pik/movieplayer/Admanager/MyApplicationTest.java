package com.elmevik.pik.movieplayer.Admanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.lanlaza.fontstyle.fancytextstyle.StartModel.VerifyNetworkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;

/**
 * Uses the real application object, so currentActivity and appOpenAdManager are the ones the app
 * uses.
 */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    private MyApplication app;
    private Activity activity;

    /** An app-open ad as the ad service would hand it over. */
    static class LoadedAd extends AppOpenAd {
        Activity shownOn;

        /**
         * Left empty: the tests only check which activity show() receives.
         */
        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        }

        @Override
        public void show(Activity activity) {
            shownOn = activity;
        }
    }

    @Before
    public void setUp() {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(VerifyNetworkActivity.class).setup().get();
    }

    @Test
    public void foregroundReachesTheAppOpenAdThroughTheLifecycleAdapter() {
        assertSame("currentActivity follows the started activity", activity, MyApplication.currentActivity);
        LoadedAd ad = new LoadedAd();
        app.appOpenAdManager.ad = ad;
        // A load time of now keeps the ad inside its expiry window.
        app.appOpenAdManager.loadTime = new Date().getTime();

        LifecycleOwner owner = () -> null;
        // A private registry drives the app's observer, so ON_START arrives exactly when the test
        // sends it.
        LifecycleRegistry lifecycle = new LifecycleRegistry(owner);
        lifecycle.addObserver(app);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);

        assertSame(activity, ad.shownOn);
        assertTrue(app.appOpenAdManager.isShowingAd);
    }

    @Test
    public void withoutAnAdTheListenerRunsAndALoadIsRequested() {
        int[] completed = {0};
        app.appOpenAdManager.ad = new LoadedAd();
        // Four hours back is 4 × 3,600,000 = 14,400,000 ms, past the ad's expiry.
        app.appOpenAdManager.loadTime = new Date().getTime() - 4 * 3600000L;
        assertFalse("four hours old is expired", app.appOpenAdManager.isAdAvailable());

        // An unavailable ad must still call the completion listener, exactly once, and start a new
        // load.
        app.appOpenAdManager.showAdIfAvailable(activity, () -> completed[0]++);
        assertEquals(1, completed[0]);
        assertTrue(app.appOpenAdManager.isLoading);
        // Running the main looper delivers the load's answer, which ends isLoading.
        ShadowLooper.idleMainLooper();
        assertFalse("the stand-in answered no fill", app.appOpenAdManager.isLoading);
    }

    @Test
    public void backLeavesTheCurrentScreen() {
        // No activity is passed; the handler reaches the started one by itself.
        BackPressHandler.handle();
        assertTrue(activity.isFinishing());
    }
}
