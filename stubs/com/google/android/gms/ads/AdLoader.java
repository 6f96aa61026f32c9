/*
 * Stand-in for Google Mobile Ads, which is not served here. No ad is ever filled: every load
 * reports "no fill" through the listener or callback the app set, on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.AdLoaderProxy;
import com.google.android.gms.internal.ads.AdRequestData;
import com.google.android.gms.internal.ads.AdRequestParcelFactory;

public class AdLoader {
    public final AdLoaderProxy loader;

    public AdLoader(Context context, AdLoaderProxy loader, AdRequestParcelFactory factory) {
        this.loader = loader;
    }

    public void loadAd(AdRequestData request) {
        loader.load(request);
    }
}
