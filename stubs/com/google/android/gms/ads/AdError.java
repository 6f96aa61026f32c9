/*
 * Stand-in for Google Mobile Ads, which is not served here. No ad is ever filled: every load
 * reports "no fill" through the listener or callback the app set, on the main thread.
 */
package com.google.android.gms.ads;

public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
