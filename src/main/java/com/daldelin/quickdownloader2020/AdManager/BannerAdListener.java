package com.daldelin.quickdownloader2020.AdManager;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.elmevik.pik.movieplayer.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Swaps the banner container's content depending on whether the Google banner loads or fails.
 */
public class BannerAdListener extends AdListener {
    public final LinearLayout layout;
    public final AdView adView;
    public final Activity activity;

    public BannerAdListener(ActivityAppBase activityAppBase, LinearLayout layout, Activity activity, AdView adView) {
        this.layout = layout;
        this.activity = activity;
        this.adView = adView;

    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);

        // Show the local fallback banner instead
        layout.removeAllViews();
        View view = activity.getLayoutInflater()
                .inflate(R.layout.localad_banner, null);
        layout.addView(view);
        layout.setOnClickListener(new BannerClickListener(this));
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();

    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

        layout.removeAllViews();
        layout.addView(adView);

    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
