/*
 * Stand-in for Google Mobile Ads, which is not served here. No ad is ever filled: every load
 * reports "no fill" through the listener or callback the app set, on the main thread.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
