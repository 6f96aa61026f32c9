/*
 * Stand-in for the internals of Google Mobile Ads that the app calls by name (see
 * com.google.android.gms.ads). No ad is ever filled: a load reports "no fill" to its listener.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public class AdLoaderBuilderCreator {
    public final String adUnitId;

    public AdLoaderBuilderCreator(ClientApiBroker broker, Context context, String adUnitId, AdapterCreator adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public AdLoaderBuilder create(Context context, boolean useRemote) {
        return new AdLoaderBuilder(adUnitId);
    }
}
