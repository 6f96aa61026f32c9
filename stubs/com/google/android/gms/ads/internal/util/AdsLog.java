/*
 * Stand-in for the internals of Google Mobile Ads that the app calls by name (see
 * com.google.android.gms.ads). No ad is ever filled: a load reports "no fill" to its listener.
 */
package com.google.android.gms.ads.internal.util;

import android.util.Log;

public class AdsLog {
    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
