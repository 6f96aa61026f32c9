package com.daldelin.quickdownloader2020.AdManager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.browser.customtabs.CustomTabsIntent;

import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.elmevik.pik.movieplayer.Activity.PTVActivityCategory;
import com.elmevik.pik.movieplayer.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import app.ads.InterstitialAdManager;
import app.ads.InterstitialDismissCallback;
import app.ads.NativeAdHolder;
import app.ads.NativeNetworkListener;

/**
 * Shared ad state and the Google interstitial, AnyThink native and local fallback ads that the
 * screens show. Interstitial callbacks always run once, whether or not an ad was shown.
 */
public class GoogleAds {
    /** The quiz page that the dashboard's quiz card also opens. */
    public static final String QUIZ_PAGE = "https://play44.qureka.com";

    public static GoogleAds instance;

    public static GoogleAds getInstance() {
        if (instance == null) instance = new GoogleAds();
        return instance;
    }

    // Rotation counters of the native and banner unit ids (see ActivityAppBase).
    public int nativeIndex = 0;
    public int bannerIndex = 0;
    public boolean lastBannerWasGoogle = false;
    /** Module type sent by the version check; 1 when the check fails. */
    public int moduleType = 0;
    /** 0 not loaded, 1 loaded, 2 failed to load, 3 failed to show. */
    public int adStatus = 0;

    /**
     * One request object, reused for every interstitial load.
     */
    public AdRequest adRequest = new AdRequest(new AdRequest.Builder());
    public InterstitialAd interstitialAd;
    public InterstitialCallback interstitialCallback;
    public ATNative anythinkNative;

    public interface InterstitialCallback {
        void onAdFinished();
    }

    /** Starts loading the ads that are shown later. */
    public void loadAds(Activity activity) {
        loadInterstitial(activity);
    }

    public void loadInterstitial(Activity activity) {
        // Each load reports into the fields below. A failure only sets the status, and no retry
        // follows here.
        InterstitialAd.load(activity, activity.getString(R.string.google_interstitial), adRequest, new InterstitialLoadCallback(activity));
    }

    public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        public final GoogleAds googleAds = GoogleAds.this;
        public final Activity activity;

        public InterstitialLoadCallback(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            interstitialAd = ad;
            adStatus = 1;
            // The content callback is attached as soon as the ad loads, before it can be shown.
            ad.setFullScreenContentCallback(new InterstitialDismissCallback(this));
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // Cleared so that a show falls through to Unity or to no ad.
            interstitialAd = null;
            adStatus = 2;
        }
    }

    /** Unity's ad is the second choice; its end hands control back to the waiting caller. */
    public class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {
        }

        @Override
        public void onUnityAdsStart(String placementId) {
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            // A finished Unity ad and a failed one both resume the caller.
            finishInterstitial();
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            finishInterstitial();
        }
    }

    public void showInterstitial(Activity activity) {
        showInterstitial(activity, null);
    }

    /** Shows the Google interstitial, else Unity's, else none; the callback runs once after. */
    public void showInterstitial(Activity activity, InterstitialCallback callback) {
        // Stored before any branch, so finishInterstitial finds it whether it runs now or when the
        // ad ends. Only one show may be pending, because a second call replaces the callback.
        interstitialCallback = callback;
        if (!InterstitialAdManager.getInstance().adsEnabled) {
            finishInterstitial();
        } else if (interstitialAd != null) {
            // Cleared before showing, so a loaded ad is shown at most once and the next show needs
            // a new load.
            InterstitialAd ad = interstitialAd;
            interstitialAd = null;
            ad.show(activity);
        } else if (UnityAds.isReady(activity.getString(R.string.unity_interstitial))) {
            UnityAds.show(activity, activity.getString(R.string.unity_interstitial));
        } else {
            // The caller goes on at once, and the ad loaded now is for a later show.
            finishInterstitial();
            loadInterstitial(activity);
        }
    }

    public void finishInterstitial() {
        if (interstitialCallback != null) {
            // Cleared before the call, so a second finish does nothing and a callback that starts
            // a new show keeps its own callback.
            InterstitialCallback callback = interstitialCallback;
            interstitialCallback = null;
            callback.onAdFinished();
        }
    }

    /** An AnyThink native ad, else the Google native ad and banners, else the local banner. */
    public void loadNativeAd(Activity activity, LinearLayout container) {
        // With ads off, the slot is hidden and nothing is requested.
        if (!InterstitialAdManager.getInstance().adsEnabled) {
            container.setVisibility(View.GONE);
            return;
        }
        // The view and container go to the listener, which handles the result. The request object
        // stays in the field until the next call replaces it.
        ATNativeAdView adView = new ATNativeAdView(activity);
        anythinkNative = new ATNative(activity, activity.getString(R.string.native_placement),
                new NativeNetworkListener(this, adView, container, new NativeAdHolder(), activity));
        anythinkNative.makeAdRequest();
    }

    public void loadFallbackNative(Activity activity, LinearLayout container) {
        // Screens built on ActivityAppBase load their own native ad, and any other screen gets a
        // banner.
        if (activity instanceof ActivityAppBase) {
            ((ActivityAppBase) activity).loadNativeAd(activity, container);
        } else {
            loadBanner(activity, container);
        }
    }

    /** The Google banner where the screen can load one, else the local banner. */
    public void loadBanner(Activity activity, LinearLayout container) {
        if (!InterstitialAdManager.getInstance().adsEnabled) {
            container.setVisibility(View.GONE);
        } else if (activity instanceof ActivityAppBase) {
            ((ActivityAppBase) activity).loadGoogleBanner(activity, container);
        } else {
            // Emptied first, so repeated calls leave a single banner.
            container.removeAllViews();
            // Inflated with no parent, so the banner root's layout params are dropped.
            container.addView(activity.getLayoutInflater().inflate(R.layout.localad_banner, null));
            // The whole slot is the click area.
            container.setOnClickListener(view -> openLocalAd(activity));
        }
    }

    /** The local banner advertises the quiz page. */
    public void openLocalAd(Activity activity) {
        openQuiz(activity);
    }

    public void openQuiz(Activity activity) {
        new CustomTabsIntent.Builder().build().launchUrl(activity, Uri.parse(QUIZ_PAGE));
    }

    /** The game page is the app's games screen. */
    public void openGame(Activity activity) {
        activity.startActivity(new Intent(activity, PTVActivityCategory.class));
    }
}
