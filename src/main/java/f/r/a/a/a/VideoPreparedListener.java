package f.r.a.a.a;

import android.media.MediaPlayer;
import android.view.View;

import com.elmevik.pik.movieplayer.Activity.PTVActivityVideoPlayer;

/**
 * Hides the progress bar once the video is ready.
 */
public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final PTVActivityVideoPlayer player;

    public VideoPreparedListener(PTVActivityVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // VideoInfoListener hides the same bar too, so either callback may come first.
        player.progressBar.setVisibility(View.GONE);
    }
}
