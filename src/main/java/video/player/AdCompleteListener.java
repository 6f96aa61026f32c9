/*
 * Restarts the given VideoView once an interstitial ad closes. The player passed to the
 * constructor is not kept, so only the video view is used.
 */
package video.player;

import android.widget.VideoView;

import app.ads.InterstitialAdManager;
import com.lanlaza.fontstyle.fancytextstyle.VideoStatus.ActivityReelVideoPlayer;

public class AdCompleteListener implements InterstitialAdManager.AdCloseCallback {
    public final VideoView videoView;

    public AdCompleteListener(ActivityReelVideoPlayer player, VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onFinished() {
        videoView.start();
    }
}
