/*
 * Stand-in for the AnyThink ad SDK, which is not served here. No ad is ever filled: every load
 * reports its failure through the listener the app set, on the main thread.
 */
package com.anythink.core.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public class ATSDK {
    public static boolean initialized;

    public static void setPersonalizedAdStatus(int status) {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void integrationChecking(Context context) {
    }

    public static void init(Context context, String appId, String appKey) {
        initialized = true;
    }

    public static void deniedUploadDeviceInfo(String... keys) {
    }

    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.deviceInfo(Build.MODEL));
    }

    /** Runs on the main thread, as the SDK's callbacks do. */
    public static void report(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
