package modules.app.ads.manager;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldelin.quickdownloader2020.AdManager.ActivityAppBase;
import com.elmevik.pik.movieplayer.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Shows the native ad of the second (retry) load in the container, with its headline, body and
 * action; the fields a retried ad lacks stay hidden.
 */
public class RetryNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final ActivityAppBase appBase;
    public final Activity activity;
    public final LinearLayout layout;

    public RetryNativeAdLoadedListener(ActivityAppBase appBase, Activity activity, LinearLayout layout) {
        this.appBase = appBase;
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Inflated with no parent. addView below attaches it.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_small, null);
        // The small layout keeps its media view hidden for this ad.
        adView.findViewById(R.id.ad_media).setVisibility(View.GONE);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // Called after every asset view is registered and filled, so the ad view has them when the
        // ad is bound.
        adView.setNativeAd(nativeAd);
        // Clears the container first, so only this ad is shown in it.
        layout.removeAllViews();
        layout.addView(adView);
    }
}
