package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.daldelin.quickdownloader2020.AdManager.GoogleAds;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;

/**
 * Renders the loaded native ad into the container. On load or render failure the container goes
 * to loadFallbackNative instead.
 */
public class NativeNetworkListener implements ATNativeNetworkListener {
    public final GoogleAds ads;
    public final ATNativeAdView adView;
    public final LinearLayout container;
    public final NativeAdHolder adHolder;
    public final Activity activity;

    public NativeNetworkListener(GoogleAds ads, ATNativeAdView adView, LinearLayout container, NativeAdHolder adHolder, Activity activity) {
        this.ads = ads;
        this.adView = adView;
        this.container = container;
        this.adHolder = adHolder;
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        ads.loadFallbackNative(activity, container);
    }

    @Override
    public void onNativeAdLoaded() {
        // The ad is read from ads.anythinkNative, not passed in with the callback.
        NativeAd ad = ads.anythinkNative.getNativeAd();
        if (ad != null) {
            if (adView != null) {
                // adView is cleared before being added so its old children don't accumulate.
                adView.removeAllViews();
                container.addView(adView);
            }
            // On a render error the unrendered view is taken out and the fallback ad is loaded.
            try {
                ad.renderAdView(adView, adHolder);
            } catch (Exception exception) {
                container.removeView(adView);
                ads.loadFallbackNative(activity, container);
                return;
            }
            adView.setVisibility(View.VISIBLE);
            ad.prepare(adView, adHolder.clickViews, null);
        }
    }
}
