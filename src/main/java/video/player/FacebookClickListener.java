/*
 * Sends the current video through the player's startDownload with 1 and a target app package and
 * label. The other app-specific listeners make the same call with their own targets.
 */
package video.player;

import android.view.View;

import com.lanlaza.fontstyle.fancytextstyle.VideoStatus.ActivityReelVideoPlayer;

public class FacebookClickListener implements View.OnClickListener {
    public final ActivityReelVideoPlayer player;

    public FacebookClickListener(ActivityReelVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        player.startDownload(player.videoItems.get(player.position).videoUrl,1,"com.facebook.katana", "Facebook");
    }
}
