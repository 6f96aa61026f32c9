package f.r.a.a.a;

import android.view.View;
import android.widget.ImageView;

import com.elmevik.pik.movieplayer.Activity.PTVActivityVideoPlayer;

/**
 * Toggles playback of the page on screen; the play icon shows while paused.
 */
public class PlayClickListener implements View.OnClickListener {
    public final PTVActivityVideoPlayer player;
    public final ImageView playIcon;

    public PlayClickListener(PTVActivityVideoPlayer player, ImageView playIcon) {
        this.player = player;
        this.playIcon = playIcon;
    }

    @Override
    public void onClick(View view) {
        // The icon fades in when playback pauses and fades out when it resumes, so it is visible
        // only while paused.
        if (player.videoView.isPlaying()) {
            playIcon.animate().alpha(1f).start();
            player.videoView.pause();
        } else {
            playIcon.animate().alpha(0f).start();
            player.videoView.start();
        }
    }
}
