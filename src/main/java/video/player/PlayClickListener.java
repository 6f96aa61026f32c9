package video.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.lanlaza.fontstyle.fancytextstyle.VideoStatus.ActivityReelVideoPlayer;

public class PlayClickListener implements View.OnClickListener {
    public final VideoView videoView;
    public final ImageView playIcon;

    public PlayClickListener(ActivityReelVideoPlayer player, VideoView videoView, ImageView playIcon) {
        this.videoView = videoView;
        this.playIcon = playIcon;
    }

    /**
     * Toggles playback. The play icon is opaque while paused and transparent while playing. The
     * player argument is not kept.
     */
    @Override
    public void onClick(View view) {
        if (videoView.isPlaying()) {
            playIcon.animate().alpha(1f).start();
            videoView.pause();
        } else {
            playIcon.animate().alpha(0f).start();
            videoView.start();
        }
    }
}
