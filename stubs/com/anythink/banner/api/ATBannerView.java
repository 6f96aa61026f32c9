/*
 * Stand-in for the AnyThink ad SDK, which is not served here. No ad is ever filled: every load
 * reports its failure through the listener the app set, on the main thread.
 */
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {
    public String placementId;
    public ATBannerExListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerExListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) ATSDK.report(() -> listener.onBannerFailed(AdError.noFill()));
    }

    public void destroy() {
        listener = null;
    }
}
