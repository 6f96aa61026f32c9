/*
 * Stand-in for the internals of Google Mobile Ads that the app calls by name (see
 * com.google.android.gms.ads). No ad is ever filled: a load reports "no fill" to its listener.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.LoadAdError;

/** The loader behind an AdLoader: it asks for an ad and tells its listener there is none. */
public class AdLoaderProxy {
    public final AdListenerWrapper listener;

    public AdLoaderProxy(AdListenerWrapper listener) {
        this.listener = listener;
    }

    public AdLoaderProxy(EmptyAdLoaderStub stub) {
        this((AdListenerWrapper) null);
    }

    public void load(AdRequestData request) {
        if (listener != null) LoadAdError.report(() -> listener.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
