/*
 * AdMob native ad listener that logs clicks and closes; when the native ad fails to load, it asks
 * ActivityAppBase to load an AnyThink banner into the same container.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

import com.daldelin.quickdownloader2020.AdManager.ActivityAppBase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class NativeAdListener extends AdListener {
    public final ActivityAppBase appBase;
    public final Activity activity;
    public final LinearLayout adContainer;

    public NativeAdListener(ActivityAppBase appBase, Activity activity, LinearLayout adContainer) {
        this.appBase = appBase;
        this.activity = activity;
        this.adContainer = adContainer;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Log.e("Admob Native", "native click : ");
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Log.e("Admob Native", "native closed : ");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // The activity and container given at construction are passed on, so the banner fills the
        // slot the native ad would have used.
        appBase.loadAnythinkBanner(activity, adContainer);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
