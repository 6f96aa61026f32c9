/*
 * Manages AnyThink interstitial ads through one shared instance, with the Google interstitial in
 * GoogleAds as a fallback. showAd stores the caller's callback and takes one path: finish at once
 * when ads are off, use Google during a cooldown, show a ready AnyThink ad after a two-second
 * loader, or start a load and use showFallback. loadAd rotates four placements and attaches a
 * listener whose close and load-failure handlers start a 30-second cooldown that CooldownReset
 * ends. The flags loading, loadFailed and showAllowed, and the single stored listener, are shared
 * between these calls and the ad callbacks.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.daldelin.quickdownloader2020.AdManager.GoogleAds;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.elmevik.pik.movieplayer.R;

public class InterstitialAdManager {

    /**
     * Shared instance, created on the first getInstance call and returned by every later one.
     */
    public static InterstitialAdManager instance;
    /**
     * The most recently created AnyThink interstitial; loadAd replaces it each time, so isAdReady
     * reflects the latest placement's load.
     */
    public ATInterstitial interstitialAd;
    public int loadAttempts = 0;
    /**
     * True from the start of loadAd until the load succeeds or fails; while true, showAd starts no
     * second load.
     */
    public boolean loading = false;
    /**
     * Set when the last load failed and cleared by a successful load; showFallback uses it to
     * choose the Google interstitial over finishing at once.
     */
    public boolean loadFailed = false;
    /**
     * Next placement to load, cycling 0 to 1 to 2 to 3 and back to 0, so loads run Interstitial1
     * through Interstitial4 in turn.
     */
    public int placementIndex = 0;
    /**
     * Static loader dialog shown just before a ready ad; each show creates a new one and replaces
     * this reference.
     */
    public static  AlertDialog loadingDialog=null;
    public boolean adsEnabled = true;
    /** Rotates the four banner placements (see ActivityAppBase.loadAnythinkBanner). */
    public int bannerPlacementIndex = 0;
    /** Set by the splash once the first load has been asked for. */
    public boolean initialized = false;

    public static InterstitialAdManager getInstance() {
        if (instance == null) instance = new InterstitialAdManager();
        return instance;
    }

    /**
     * False during the 30-second cooldown after an AnyThink close or load failure; while false,
     * showAd goes to the Google interstitial.
     */
    public boolean showAllowed = true;





    /**
     * Callback for the current showAd; each path calls it once and then sets it to null, so a
     * second showAd before the first finishes replaces it.
     */
    public AdCloseCallback listener;

    public void showAd(Activity activity, AdCloseCallback callback) {
        this.listener = callback;
        if (!getInstance().adsEnabled) {          // 🔥 ADS OFF STATE
            // Ads are off, so the caller continues at once with no ad.
            if (listener != null) {
                listener.onFinished();
                listener = null;
            }
            return;
        }


        // During cooldown the Google interstitial is tried, and its onAdFinished completes the
        // stored callback.
        if(!showAllowed){
            GoogleAds.getInstance().showInterstitial(activity, new GoogleAds.InterstitialCallback() {
                @Override
                public void onAdFinished() {
                    if (listener != null) {
                        listener.onFinished();
                        listener = null;
                    }
                }
            });
            return;
        }
        if (interstitialAd != null) {
            if (interstitialAd.isAdReady()) {



                // A ready ad first gets a transparent loader dialog; the ad itself is shown 2000
                // ms later.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogView = inflater.inflate(R.layout.adloader, null);
                builder.setView(dialogView);
                loadingDialog = builder.create();
                loadingDialog.setCanceledOnTouchOutside(false);
                // Neither outside taps nor back can dismiss the loader before the ad appears.
                loadingDialog.setCancelable(false);
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                loadingDialog.show();



                // Show the ad after the loader has been visible for 2 seconds
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Dismiss errors are caught and logged so the ad is still shown.
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The callback is not called here; it waits for onInterstitialAdClose.
                        interstitialAd.show(activity);
                    }
                }, 2000);



            } else {
                // Not ready yet: a load starts only if none is pending, and the fallback runs
                // either way so the caller is not kept waiting on this load.
                if (!loading) {
                    loadAd(activity);
                    loading = true;
                    showFallback(activity);
                } else {
                    showFallback(activity);
                }
            }
        } else {
            // No ad has been created yet, so only the fallback runs.
            showFallback(activity);
        }
    }

    /**
     * Example of the rotation: with placementIndex 2 it loads Interstitial3 and leaves the index
     * at 3; the next call loads Interstitial4 and wraps the index to 0.
     */
    public void loadAd(Activity activity) {
        loading = true;
        // Rotate through the four interstitial placements
        if (placementIndex == 0) {
            placementIndex = 1;
            interstitialAd = new ATInterstitial(activity, activity.getString(R.string.Interstitial1));
        } else if (placementIndex == 1) {
            placementIndex = 2;
            interstitialAd = new ATInterstitial(activity, activity.getString(R.string.Interstitial2));
        } else if (placementIndex == 2) {
            placementIndex = 3;
            interstitialAd = new ATInterstitial(activity, activity.getString(R.string.Interstitial3));
        } else {
            placementIndex = 0;
            interstitialAd = new ATInterstitial(activity, activity.getString(R.string.Interstitial4));
        }
        interstitialAd.setAdListener(new ATInterstitialExListener() {

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdLoaded() {
                // Clearing loading lets a later showAd start a new load once this ad is used.
                loading = false;
                loadFailed = false;
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {

            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {


                // The caller is finished first, then the next placement is preloaded if no load is
                // running.
                try {
                    if (listener != null) {
                        listener.onFinished();
                        listener = null;
                    }

                    if (!loading) {
                        loadAd(activity);
                    }
                    // A 30-second cooldown starts, during which showAd uses Google; CooldownReset
                    // then sets showAllowed back to true.
                    showAllowed = false;

                    // After 30 seconds, allow show again
                    new Handler().postDelayed(new CooldownReset(InterstitialAdManager.this), 30000); // 30 sec

                    loading = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // No retry happens here; the next load starts only from showAd or a close. Until
                // then showFallback also picks Google, because loadFailed is true.
                loading = false;
                loadFailed = true;

                showAllowed = false;

                // Even after fail, reset cooldown
                new Handler().postDelayed(new CooldownReset(InterstitialAdManager.this), 30000);


            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean success) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }
        });
        // Loading runs asynchronously; the result arrives through the listener above.
        interstitialAd.load();
    }

    /**
     * Told when the ad flow ends, whether or not an ad was shown.
     */
    public interface AdCloseCallback {
        void onFinished();
    }

    /**
     * After a failed load, shows the Google interstitial and finishes the callback when it ends;
     * otherwise, when an ad is still loading or none exists, finishes the callback at once.
     */
    public void showFallback(Activity activity) {
        if (loadFailed) {
            GoogleAds.getInstance().showInterstitial(activity, new GoogleAds.InterstitialCallback() {
                @Override
                public void onAdFinished() {
                    if (listener != null) {
                        listener.onFinished();
                        listener = null;
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onFinished();
                listener = null;
            }
        }
    }


    }
