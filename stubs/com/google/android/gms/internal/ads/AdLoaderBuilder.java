/*
 * Stand-in for the internals of Google Mobile Ads that the app calls by name (see
 * com.google.android.gms.ads). No ad is ever filled: a load reports "no fill" to its listener.
 */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class AdLoaderBuilder {
    public final String adUnitId;
    public NativeAdLoadedListenerWrapper nativeAdLoadedListener;
    public NativeAdOptionsParcel nativeAdOptions;
    public AdListenerWrapper adListener;

    public AdLoaderBuilder(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdLoadedListener(NativeAdLoadedListenerWrapper listener) throws RemoteException {
        nativeAdLoadedListener = listener;
    }

    public void setNativeAdOptions(NativeAdOptionsParcel options) throws RemoteException {
        nativeAdOptions = options;
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        adListener = listener;
    }

    public AdLoaderProxy build() throws RemoteException {
        return new AdLoaderProxy(adListener);
    }
}
