/*
 * Hands the current video to the player's startDownload with 1 and a target app package and label,
 * as the other app-specific share listeners do.
 */
package video.player;

import android.view.View;

import com.lanlaza.fontstyle.fancytextstyle.VideoStatus.ActivityReelVideoPlayer;

public class WhatsappClickListener implements View.OnClickListener {
    public final ActivityReelVideoPlayer player;

    public WhatsappClickListener(ActivityReelVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        player.startDownload(player.videoItems.get(player.position).videoUrl,1,"com.whatsapp", "Whatsapp");
    }
}
