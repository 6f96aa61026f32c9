/*
 * Stand-in for the AnyThink ad SDK, which is not served here. No ad is ever filled: every load
 * reports its failure through the listener the app set, on the main thread.
 */
package com.anythink.core.api;

public interface DeviceInfoCallback {
    void deviceInfo(String info);
}
