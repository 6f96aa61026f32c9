/*
 * Calls the player's startDownload for the current video with 1 and an empty package and label, so
 * no target app is named, unlike the app-specific listeners.
 */
package video.player;

import android.view.View;

import com.lanlaza.fontstyle.fancytextstyle.VideoStatus.ActivityReelVideoPlayer;

public class ShareClickListener implements View.OnClickListener {
    public final ActivityReelVideoPlayer player;

    public ShareClickListener(ActivityReelVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        player.startDownload(player.videoItems.get(player.position).videoUrl,1,"","");
    }
}
