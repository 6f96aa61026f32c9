package app.ads;

import android.util.Log;

import com.daldelin.quickdownloader2020.AdManager.GoogleAds;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Google interstitial callback: on dismiss or a failed show it notifies the caller, then preloads the next ad.
 */
public class InterstitialDismissCallback extends FullScreenContentCallback {
    public final GoogleAds.InterstitialLoadCallback owner;

    public InterstitialDismissCallback(GoogleAds.InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The callback is cleared after use so a later dismiss cannot call it again.
        if (owner.googleAds.interstitialCallback != null) {
            owner.googleAds.interstitialCallback.onAdFinished();
            owner.googleAds.interstitialCallback = null;
        }
        owner.googleAds.loadInterstitial(owner.activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("ADSTATUS", "Ad Failed");
        // Status 3 marks a failed show; the waiting caller goes on and the next ad is loaded.
        owner.googleAds.adStatus = 3;
        owner.googleAds.finishInterstitial();
        owner.googleAds.loadInterstitial(owner.activity);
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
