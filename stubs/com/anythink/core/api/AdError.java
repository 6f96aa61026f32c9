/*
 * Stand-in for the AnyThink ad SDK, which is not served here. No ad is ever filled: every load
 * reports its failure through the listener the app set, on the main thread.
 */
package com.anythink.core.api;

public class AdError {
    public final String code;
    public final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public static AdError noFill() {
        return new AdError("4001", "no ad fill");
    }

    public String getFullErrorInfo() {
        return code + ": " + desc;
    }
}
