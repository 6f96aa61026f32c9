package app.player;

import app.ads.InterstitialAdManager;

/**
 * Starts the page's video once the interstitial is over.
 */
public class InterstitialCallback implements InterstitialAdManager.AdCloseCallback {
    public final VideoPageListener listener;

    public InterstitialCallback(VideoPageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFinished() {
        // Setting the player up only here keeps the video from starting under the ad.
        listener.activity.initVideoPlayer();
    }
}
