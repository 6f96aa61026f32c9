/*
 * Stand-in for Google Mobile Ads, which is not served here. No ad is ever filled: every load
 * reports "no fill" through the listener or callback the app set, on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.AdRequestData;

public class AdView extends FrameLayout {
    public AdSize adSize;
    public String adUnitId;
    public AdListener adListener;
    public final Delegate delegate = new Delegate();

    public AdView(Context context) {
        super(context);
    }

    /**
     * This can be set again here, but the SDK throws once a size is set.
     */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Loads the banner; the listener set by the time the answer comes hears of it. */
    public class Delegate {
        public void loadAd(AdRequestData request) {
            LoadAdError.report(() -> {
                if (adListener != null) adListener.onAdFailedToLoad(LoadAdError.noFill());
            });
        }
    }
}
