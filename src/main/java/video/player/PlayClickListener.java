package video.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.lanlaza.fontstyle.fancytextstyle.VideoStatus.ActivityReelVideoPlayer;

public class PlayClickListener implements View.OnClickListener {
    public final VideoView videoView;
    public final ImageView thumbnail;

    public PlayClickListener(ActivityReelVideoPlayer player, VideoView videoView, ImageView thumbnail) {
        this.videoView = videoView;
        this.thumbnail = thumbnail;
    }

    /**
     * Toggles playback. The thumbnail is opaque while paused and transparent while playing. The
     * player argument is not kept.
     */
    @Override
    public void onClick(View view2) {
        if (videoView.isPlaying()) {
            thumbnail.animate().alpha(1f).start();
            videoView.pause();
        } else {
            thumbnail.animate().alpha(0f).start();
            videoView.start();
        }
    }
}
