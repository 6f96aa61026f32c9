/*
 * Hides the player's progress layout once the media is prepared, printing and ignoring any
 * exception raised while doing so. It does not start playback itself.
 */
package video.player;

import android.media.MediaPlayer;
import android.view.View;

import com.lanlaza.fontstyle.fancytextstyle.VideoStatus.ActivityReelVideoPlayer;

public class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ActivityReelVideoPlayer player;

    public MediaPreparedListener(ActivityReelVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        try {
            player.progressLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
