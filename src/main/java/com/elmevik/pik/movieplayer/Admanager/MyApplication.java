package com.elmevik.pik.movieplayer.Admanager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.webkit.WebView;

import com.anythink.core.api.ATSDK;
import com.elmevik.pik.movieplayer.R;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.startup.DeviceInfoListener;
import app.startup.NoOpCallback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Date;

/** Application class that initializes, loads and show ads when activities change states. */
public class MyApplication extends Application
    implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

  public AppOpenAdManager appOpenAdManager;
  /**
   * Set only in onActivityStarted while no ad is showing, so it keeps the last app activity rather
   * than the ad's own screen. It stays null until the first activity starts.
   */
  public static Activity currentActivity;

  @Override

  // Initialize the Mobile Ads SDK.
  public void onCreate() {
    super.onCreate();

    // Application.getProcessName and WebView.setDataDirectorySuffix exist only from API 28. From
    // then on, processes may not share one WebView data directory, so each process other than the
    // main one gets its own suffix.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      String processName = Application.getProcessName();
      String packageName = getPackageName();
      // The main process, whose name equals the package name, keeps the default directory.
      if (!packageName.equals(processName)) {
        WebView.setDataDirectorySuffix(processName);
      }
    }


    ATSDK.setPersonalizedAdStatus(1);//The user agrees to personalized advertising.
    //Open SDK's debug log printout
    ATSDK.setNetworkLogDebug(true);

    ATSDK.integrationChecking(getApplicationContext());
    //Start initializing the SDK
    ATSDK.init(getApplicationContext(), getString(R.string.appId), getString(R.string.appKey));
    ATSDK.deniedUploadDeviceInfo("screen","package_name","app_vc","app_vn","brand","gaid","language","mcc","mnc","model","orient","os_vc", "os_vn","timezone","ua","network_type","it_src");

    ATSDK.testModeDeviceInfo(this, new DeviceInfoListener(this));



    // Registered in onCreate so currentActivity is tracked from the first activity start onward.
    registerActivityLifecycleCallbacks(this);

    // Initialize the Google Mobile Ads SDK.
    OnInitializationCompleteListener onInitializationCompleteListener = new OnInitializationCompleteListener() {
      @Override
      public void onInitializationComplete(InitializationStatus initializationStatus) {}
    };
    MobileAds.initialize(this, onInitializationCompleteListener);
    // Register for process-wide lifecycle events.
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);



    // onActivityStarted and onMoveToForeground both dereference this field, so it must be assigned
    // before either callback is delivered.
    appOpenAdManager = new AppOpenAdManager();




  }


  /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onMoveToForeground() {
    // Show the ad (if available) when the app moves to foreground.
    appOpenAdManager.showAdIfAvailable(currentActivity, new NoOpCallback(appOpenAdManager));
  }

  /**
   * ActivityLifecycleCallback methods.
   */
  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

  /**
   * While an ad is on screen, the activity it starts is not recorded. The next show and reload
   * then target the app's own activity.
   */
  @Override
  public void onActivityStarted(Activity activity) {
    // Update currentActivity only when an ad is not showing.
    if (!appOpenAdManager.isShowingAd) {
      currentActivity = activity;
    }
  }

  @Override
  public void onActivityResumed(Activity activity) {}

  @Override
  public void onActivityStopped(Activity activity) {}

  @Override
  public void onActivityPaused(Activity activity) {}

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

  @Override
  public void onActivityDestroyed(Activity activity) {}

  /**
   * Interface definition for a callback to be invoked when an app open ad is complete.
   */
  public interface OnShowAdCompleteListener {
    void onShowAdComplete();
  }

  /**
   * Inner class that loads and shows app open ads.
   */
  public class AppOpenAdManager {


    /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad. */
    public long loadTime = 0;

    /**
     * Non-null only from a successful load until the ad is dismissed or fails to show.
     */
    public AppOpenAd ad = null;
    /**
     * Guards against overlapping requests. Both load callbacks clear it; if neither ran, no
     * further load would start.
     */
    public boolean isLoading = false;
    /**
     * Set just before the ad is shown and cleared on dismissal or show failure.
     */
    public boolean isShowingAd = false;


    public final boolean isAdAvailable() {
      // The check uses a strict less-than. An ad loaded at time t is usable until t + 14,400,000
      // ms and counts as expired at exactly four hours.
      return ad != null && (new Date().getTime() - loadTime < FOUR_HOURS_MILLIS);
    }


    /** Request an ad. */
    public final void loadAd(Context context) {
      // Do not load ad if there is an unused ad or one is already loading.
      if (isLoading || isAdAvailable()) {
        return;
      }

      // Set before the asynchronous request so that a second call made during loading returns
      // early.
      isLoading = true;
      AdRequest request = new AdRequest(new AdRequest.Builder());
      AppOpenAd.load(
              context, openads(), request,
              AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
              new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                  // Called when an app open ad has loaded.
                  isLoading = false;
                 AppOpenAdManager.this.ad = ad;
                  // Expiry is measured from load completion, not from the request.
                  loadTime = (new Date()).getTime();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                  // Called when an app open ad has failed to load.
                  isLoading = false;
                }
              });
    }

    // Four hours in milliseconds; older ads are treated as expired.
    private static final long FOUR_HOURS_MILLIS = 4 * DateUtils.HOUR_IN_MILLIS;
    /** Shows the ad if one isn't already showing. */
    public final void showAdIfAvailable(final Activity activity, final OnShowAdCompleteListener listener) {
      // If the app open ad is already showing, do not show the ad again.
      if (isShowingAd) {
        return;
      }

      // If the app open ad is not available yet, invoke the callback then load the ad.
      if (!isAdAvailable()) {
        // The listener still runs when nothing is shown, so the caller can continue. A load then
        // starts for the next foreground event.
        listener.onShowAdComplete();
        loadAd(activity);
        return;
      }

      ad.setFullScreenContentCallback(
              new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                  // Called when fullscreen content is dismissed.
                  // Set the reference to null so isAdAvailable() returns false.
                  AppOpenAdManager.this.ad = null;
                  isShowingAd = false;

                  listener.onShowAdComplete();
                  // The ad was cleared above, so loadAd's availability check does not return early
                  // and a fresh ad is requested.
                  loadAd(activity);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                  // Called when fullscreen content failed to show.
                  // Set the reference to null so isAdAvailable() returns false.
                  AppOpenAdManager.this.ad = null;
                  isShowingAd = false;

                  listener.onShowAdComplete();
                  loadAd(activity);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                  // Called when fullscreen content is shown.
                }
              });
      // Set before ad.show so that a foreground event arriving during display hits the first check
      // and returns.
      isShowingAd = true;

      ad.show(activity);
    }
  }

  /**
   * Its result is passed as the second argument of the load call. It needs native-lib to be
   * loaded.
   */
  public native String openads();

  static {
    // Runs when the class is initialized, before any native method can be called. If the library
    // is missing, class loading fails with UnsatisfiedLinkError.
    System.loadLibrary("native-lib");
  }
}
