/*
 * Opens the reel player once an interstitial ad closes. It passes the list screen's category,
 * category tab, language and page, plus the position of the tapped item.
 */
package video.player;

import android.content.Intent;

import app.ads.InterstitialAdManager;
import com.lanlaza.fontstyle.fancytextstyle.VideoStatus.ActivityReelVideoPlayer;
import com.lanlaza.fontstyle.fancytextstyle.VideoStatus.ActivityVideoStatusList.VideoFilterState;

public class OpenReelPlayerListener implements InterstitialAdManager.AdCloseCallback {
    public final int position;
    public final VideoFilterState filter;

    public OpenReelPlayerListener(VideoFilterState filter, int position) {
        this.filter = filter;
        this.position = position;
    }

    @Override
    public void onFinished() {
        // Both the activity context and the startActivity call are taken from filter.screen.
        Intent intent = new Intent(filter.screen.activity, ActivityReelVideoPlayer.class);
        intent.putExtra("Cat",filter.screen.category);
        intent.putExtra("Cat_tab",filter.screen.categoryTab);
        intent.putExtra("Lang",filter.screen.language);
        intent.putExtra("page",filter.screen.page);
        // position is fixed at construction. The other extras are read from filter.screen only
        // when the ad closes, so they reflect that screen's state at that moment.
        intent.putExtra("position",position);
        filter.screen.startActivity(intent);
    }
}
