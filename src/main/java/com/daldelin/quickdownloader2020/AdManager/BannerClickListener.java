package com.daldelin.quickdownloader2020.AdManager;

import android.view.View;

/**
 * Click handler for the local fallback banner. It uses the activity held by the banner listener.
 */
public class BannerClickListener implements View.OnClickListener {
    public final BannerAdListener listener;

    public BannerClickListener(BannerAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        GoogleAds.getInstance().openLocalAd(listener.activity);
    }
}
