package com.daldelin.quickdownloader2020.AdManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.elmevik.pik.movieplayer.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.InterstitialAdManager;
import app.ads.NativeAdListener;
import modules.app.ads.manager.RetryNativeAdLoadedListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.internal.util.AdsLog;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.common.Preconditions;
import com.google.android.gms.internal.ads.AdListenerWrapper;
import com.google.android.gms.internal.ads.AdLoaderBuilder;
import com.google.android.gms.internal.ads.AdLoaderBuilderCreator;
import com.google.android.gms.internal.ads.AdLoaderProxy;
import com.google.android.gms.internal.ads.AdRequestBuilder;
import com.google.android.gms.internal.ads.AdRequestData;
import com.google.android.gms.internal.ads.AdRequestParcelFactory;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.ClientApiBroker;
import com.google.android.gms.internal.ads.ClientSingletons;
import com.google.android.gms.internal.ads.EmptyAdLoaderStub;
import com.google.android.gms.internal.ads.NativeAdImpl;
import com.google.android.gms.internal.ads.NativeAdLoadedListenerWrapper;
import com.google.android.gms.internal.ads.NativeAdOptionsParcel;
import com.google.android.gms.internal.ads.VideoOptionsParcel;

/**
 * Base activity that loads native and banner ads. The unit ids come from the native library loaded
 * below.
 */
public abstract class ActivityAppBase extends AppCompatActivity {

    static {
        System.loadLibrary("native-lib");
    }

    public native String Native1();

    public native String Native2();

    public native String Native3();

    public native String Banner1();

    public native String Banner2();

    public native String Banner3();

    public ATBannerView bannerView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    public void loadNativeAd(final Activity activity, final LinearLayout layout) {

        // With ads turned off the container is hidden, so it takes up no layout space.
        if (!InterstitialAdManager.getInstance().adsEnabled) {
            layout.setVisibility(View.GONE);
            return;
        }

        // Rotate through the three native ad unit ids
        String unitId = "";
        // The shared nativeIndex cycles 0 to 1 to 2 and back to 0, so successive calls from any
        // activity move on to the next of the three ids.
        if (GoogleAds.getInstance().nativeIndex == 0) {
            GoogleAds.getInstance().nativeIndex = 1;
            unitId = Native1();
        } else if (GoogleAds.getInstance().nativeIndex == 1) {
            GoogleAds.getInstance().nativeIndex = 2;
            unitId = Native2();
        } else {
            GoogleAds.getInstance().nativeIndex = 0;
            unitId = Native3();
        }

        // Throws when activity is null, before any loader is built.
        Preconditions.checkNotNull(activity, "context cannot be null");
        ClientSingletons clientSingletons = ClientSingletons.instance;
        ClientApiBroker clientApiBroker = clientSingletons.clientApiBroker;
        AdapterCreator adapterCreator = new AdapterCreator();
        AdLoaderBuilder adLoaderBuilder = new AdLoaderBuilderCreator(clientApiBroker, activity, unitId, adapterCreator).create(activity, false);

        NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener = new NativeAd.OnNativeAdLoadedListener() {
            public void onNativeAdLoaded(NativeAd nativeAd) {
                try {
                    // The layout is inflated without a parent, so it is attached only after all
                    // fields are filled in.
                    NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                            .inflate(R.layout.native_small, null);

                    ImageView imageView = adView.findViewById(R.id.ad_image);
                    adView.setImageView(imageView);
                    MediaView mediaView = adView.findViewById(R.id.ad_media);
                    mediaView.setVisibility(View.GONE);

                    // Reads only the first image; an ad without images is shown without one.
                    if (((NativeAdImpl) nativeAd).images.isEmpty()) imageView.setVisibility(View.GONE);
                    else imageView.setImageDrawable(((NativeAdImpl) nativeAd).images.get(0).getDrawable());

                    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                    adView.setBodyView(adView.findViewById(R.id.ad_body));
                    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                    adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                    adView.setPriceView(adView.findViewById(R.id.ad_price));
                    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                    adView.setStoreView(adView.findViewById(R.id.ad_store));
                    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

                    ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                    ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                    ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

                    if (((NativeAdImpl) nativeAd).icon == null) {
                        adView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) adView.getIconView()).setImageDrawable(
                                ((NativeAdImpl) nativeAd).icon.drawable);
                        adView.getIconView().setVisibility(View.VISIBLE);
                    }
                    // Price, store, rating and advertiser use INVISIBLE rather than GONE, so the
                    // template keeps its spacing when a field is missing.
                    if (nativeAd.getPrice() == null) {
                        adView.getPriceView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getPriceView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
                    }
                    if (nativeAd.getStore() == null) {
                        adView.getStoreView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getStoreView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
                    }
                    if (nativeAd.getStarRating() == null) {
                        adView.getStarRatingView().setVisibility(View.INVISIBLE);
                    } else {
                        ((RatingBar) adView.getStarRatingView())
                                .setRating(nativeAd.getStarRating().floatValue());
                        adView.getStarRatingView().setVisibility(View.VISIBLE);
                    }
                    if (nativeAd.getAdvertiser() == null) {
                        adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    } else {
                        ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                        adView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }

                    // The views are registered before the ad is bound to the view.
                    adView.setNativeAd(nativeAd);


                    // Replaces any earlier content, so each successful load leaves exactly one ad
                    // view in the container.
                    layout.removeAllViews();
                    layout.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        try {
            adLoaderBuilder.setNativeAdLoadedListener(new NativeAdLoadedListenerWrapper(nativeAdLoadedListener));
        } catch (RemoteException e) {
            AdsLog.warn("Failed to add google native ad listener", e);
        }

        VideoOptions videoOptions = new VideoOptions(new VideoOptions.Builder());
        try {
            // The option values are passed positionally in the order NativeAdOptionsParcel's
            // constructor expects.
            adLoaderBuilder.setNativeAdOptions(new NativeAdOptionsParcel(4, false, -1, false, 1, new VideoOptionsParcel(videoOptions), false, 0));
        } catch (RemoteException e) {
            AdsLog.warn("Failed to specify native ad options", e);
        }


        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                // Retry once with the next native ad unit id
                String unitId = "";
                if (GoogleAds.getInstance().nativeIndex == 0) {
                    GoogleAds.getInstance().nativeIndex = 1;
                    unitId = Native1();
                } else if (GoogleAds.getInstance().nativeIndex == 1) {
                    GoogleAds.getInstance().nativeIndex = 2;
                    unitId = Native2();
                } else {
                    GoogleAds.getInstance().nativeIndex = 0;
                    unitId = Native3();
                }

                Preconditions.checkNotNull(activity, "context cannot be null");
                ClientSingletons clientSingletons = ClientSingletons.instance;
                ClientApiBroker clientApiBroker = clientSingletons.clientApiBroker;
                AdapterCreator adapterCreator = new AdapterCreator();
                AdLoaderBuilder adLoaderBuilder = new AdLoaderBuilderCreator(clientApiBroker, activity, unitId, adapterCreator).create(activity, false);

                RetryNativeAdLoadedListener nativeAdLoadedListener = new RetryNativeAdLoadedListener(ActivityAppBase.this, activity, layout);

                try {
                    adLoaderBuilder.setNativeAdLoadedListener(new NativeAdLoadedListenerWrapper(nativeAdLoadedListener));
                } catch (RemoteException e) {
                    AdsLog.warn("Failed to add google native ad listener", e);
                }

                VideoOptions videoOptions = new VideoOptions(new VideoOptions.Builder());
                try {
                    adLoaderBuilder.setNativeAdOptions(new NativeAdOptionsParcel(4, false, -1, false, 1, new VideoOptionsParcel(videoOptions), false, 0));
                } catch (RemoteException e) {
                    AdsLog.warn("Failed to specify native ad options", e);
                }


                NativeAdListener adListener = new NativeAdListener(ActivityAppBase.this, activity, layout);
                try {
                    adLoaderBuilder.setAdListener(new AdListenerWrapper(adListener));
                } catch (RemoteException e) {
                    AdsLog.warn("Failed to set AdListener.", e);
                }

                AdLoader adLoader;
                try {
                    adLoader = new AdLoader(activity, adLoaderBuilder.build(), AdRequestParcelFactory.instance);
                } catch (RemoteException e) {
                    AdsLog.error("Failed to build AdLoader.", e);
                    EmptyAdLoaderStub emptyStub = new EmptyAdLoaderStub();
                    adLoader = new AdLoader(activity, new AdLoaderProxy(emptyStub), AdRequestParcelFactory.instance);
                }
                AdRequestBuilder requestBuilder = new AdRequestBuilder();
                requestBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
                AdRequestData requestData = new AdRequestData(requestBuilder);
                adLoader.loadAd(requestData);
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
            public void onAdClicked() {
                super.onAdClicked();
                Log.e("Admob Native","native click : ");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.e("Admob Native","native closed : ");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        };
        try {
            adLoaderBuilder.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e) {
            AdsLog.warn("Failed to set AdListener.", e);
        }

        AdLoader adLoader;
        try {
            // If build throws, the loader falls back to an empty stub, so loadAd can still be
            // called without a null check.
            adLoader = new AdLoader(activity, adLoaderBuilder.build(), AdRequestParcelFactory.instance);
        } catch (RemoteException e) {
            AdsLog.error("Failed to build AdLoader.", e);
            EmptyAdLoaderStub emptyStub = new EmptyAdLoaderStub();
            adLoader = new AdLoader(activity, new AdLoaderProxy(emptyStub), AdRequestParcelFactory.instance);
        }
        AdRequestBuilder requestBuilder = new AdRequestBuilder();
        requestBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequestData requestData = new AdRequestData(requestBuilder);
        adLoader.loadAd(requestData);

    }

    public void loadGoogleBanner(final Activity activity, final LinearLayout layout) {
        if (!InterstitialAdManager.getInstance().adsEnabled) {
            layout.setVisibility(View.GONE);
            return;
        }

        final AdView adView = new AdView(activity);

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width to dp for the adaptive size, e.g. 1080 px at density 3.0 gives
        // 360.
        int adWidth = (int) (widthPixels / density);

        AdSize adSize = AdSize.getAdaptiveSize(activity, adWidth);

        adView.setAdSize(adSize);

        // bannerIndex rotates through the three banner ids the same way nativeIndex does.
        if (GoogleAds.getInstance().bannerIndex == 0) {
            GoogleAds.getInstance().bannerIndex = 1;
            adView.setAdUnitId(Banner1());
        } else if (GoogleAds.getInstance().bannerIndex == 1) {
            GoogleAds.getInstance().bannerIndex = 2;
            adView.setAdUnitId(Banner2());
        } else {
            GoogleAds.getInstance().bannerIndex = 0;
            adView.setAdUnitId(Banner3());
        }


        final AdRequestBuilder requestBuilder = new AdRequestBuilder();
        requestBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        final AdRequestData requestData = new AdRequestData(requestBuilder);

        // The listener is attached after loading has started, so callbacks that fire before that
        // line are missed.
        adView.delegate.loadAd(requestData);

        adView.setAdListener(new BannerAdListener(this, layout, activity, adView));
    }

    public void loadAnythinkBanner(final Activity activity, final LinearLayout layout) {
        // Unlike the other loaders, this returns without hiding the layout when ads are disabled.
        if (!InterstitialAdManager.getInstance().adsEnabled) {
            return;
        }

        // Alternate between the Google banner and the AnyThink banner
        if (!GoogleAds.getInstance().lastBannerWasGoogle) {
            GoogleAds.getInstance().lastBannerWasGoogle = true;
            loadGoogleBanner(activity, layout);
            return;
        } else {
            GoogleAds.getInstance().lastBannerWasGoogle = false;
            bannerView = new ATBannerView(this);
            // bannerPlacementIndex cycles through four placements, 0 to 3 and then back to 0.
            if (InterstitialAdManager.getInstance().bannerPlacementIndex == 0) {
                InterstitialAdManager.getInstance().bannerPlacementIndex = 1;
                bannerView.setPlacementId(activity.getString(R.string.banner1));
            } else if (InterstitialAdManager.getInstance().bannerPlacementIndex == 1) {
                InterstitialAdManager.getInstance().bannerPlacementIndex = 2;
                bannerView.setPlacementId(activity.getString(R.string.banner2));
            } else if (InterstitialAdManager.getInstance().bannerPlacementIndex == 2) {
                InterstitialAdManager.getInstance().bannerPlacementIndex = 3;
                bannerView.setPlacementId(activity.getString(R.string.banner3));
            } else {
                InterstitialAdManager.getInstance().bannerPlacementIndex = 0;
                bannerView.setPlacementId(activity.getString(R.string.banner4));
            }
            // The AnyThink view is added without clearing the layout first, so it sits alongside
            // any existing children.
            layout.addView(bannerView);

            bannerView.setBannerAdListener(new ATBannerExListener() {
                @Override
                public void onDeeplinkCallback(boolean isRefresh, ATAdInfo atAdInfo, boolean success) {

                }

                @Override
                public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

                }

                @Override
                public void onBannerClicked(ATAdInfo atAdInfo) {

                }

                @Override
                public void onBannerShow(ATAdInfo atAdInfo) {

                }

                @Override
                public void onBannerClose(ATAdInfo atAdInfo) {

                }

                @Override
                public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

                }

                @Override
                public void onBannerAutoRefreshFail(AdError adError) {

                }

                @Override
                public void onBannerLoaded() {

                }

                @Override
                public void onBannerFailed(AdError adError) {
                    loadGoogleBanner(activity, layout);
                }
            });
            bannerView.loadAd();
            return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerView != null) {
            bannerView.destroy();
        }
    }
}
