/*
 * Stand-in for the internals of Google Mobile Ads that the app calls by name (see
 * com.google.android.gms.ads). No ad is ever filled: a load reports "no fill" to its listener.
 */
package com.google.android.gms.common;

public class Preconditions {
    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) throw new NullPointerException(String.valueOf(message));
        return reference;
    }
}
