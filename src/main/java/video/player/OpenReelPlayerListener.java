package video.player;

import android.content.Intent;

import app.ads.InterstitialAdManager;
import com.lanlaza.fontstyle.fancytextstyle.VideoStatus.ActivityReelVideoPlayer;
import com.lanlaza.fontstyle.fancytextstyle.VideoStatus.ActivityVideoStatusList.VideoFilterState;

/**
 * Opens the reel player after the interstitial closes, passing the list's category, tab, language
 * and page plus the tapped position.
 */
public class OpenReelPlayerListener implements InterstitialAdManager.AdCloseCallback {
    public final int position;
    public final VideoFilterState parent;

    public OpenReelPlayerListener(VideoFilterState parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onFinished() {
        // Both the activity context and the startActivity call are taken from parent.outer.
        Intent intent = new Intent(parent.outer.activity, ActivityReelVideoPlayer.class);
        intent.putExtra("Cat",parent.outer.category);
        intent.putExtra("Cat_tab",parent.outer.categoryTab);
        intent.putExtra("Lang",parent.outer.language);
        intent.putExtra("page",parent.outer.page);
        intent.putExtra("position",position);
        parent.outer.startActivity(intent);
    }
}
