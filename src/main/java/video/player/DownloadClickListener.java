/*
 * Starts a download of the video at the player's current position, passing 0 as the second
 * argument and an empty package and label, whereas the sharing listeners pass 1.
 */
package video.player;

import android.view.View;

import com.lanlaza.fontstyle.fancytextstyle.VideoStatus.ActivityReelVideoPlayer;

public class DownloadClickListener implements View.OnClickListener {
    public final ActivityReelVideoPlayer player;

    public DownloadClickListener(ActivityReelVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        player.startDownload(player.videoItems.get(player.position).videoUrl,0,"","");
    }
}
