/*
 * Stand-in for the internals of Google Mobile Ads that the app calls by name (see
 * com.google.android.gms.ads). No ad is ever filled: a load reports "no fill" to its listener.
 */
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

/** A filled native ad with its images; the stand-in never fills one. */
public abstract class NativeAdImpl extends NativeAd {
    public List<NativeAd.Image> images;
    public Icon icon;

    public static class Icon {
        public Drawable drawable;
    }
}
