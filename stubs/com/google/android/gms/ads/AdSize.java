/*
 * Stand-in for Google Mobile Ads, which is not served here. No ad is ever filled: every load
 * reports "no fill" through the listener or callback the app set, on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored banner as wide as asked, with the standard banner height. */
    public static AdSize getAdaptiveSize(Context context, int width) {
        // Height is always 50 here, while the SDK's adaptive height varies with width.
        return new AdSize(width, 50);
    }
}
