package f.r.a.a.a;

import android.media.MediaPlayer;
import android.view.View;

import com.elmevik.pik.movieplayer.Activity.PTVActivityVideoPlayer;

/**
 * Keeps the MediaPlayer in slot 0, loops the video and reveals it over the thumbnail.
 */
public class VideoInfoListener implements MediaPlayer.OnInfoListener {
    public final PTVActivityVideoPlayer player;
    public final MediaPlayer[] players;

    public VideoInfoListener(PTVActivityVideoPlayer player, MediaPlayer[] players) {
        this.player = player;
        this.players = players;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // Stores the player in slot 0 so the caller's array can reach it after this callback.
        players[0] = mediaPlayer;
        mediaPlayer.setLooping(true);
        player.thumbView.animate().alpha(0f).setDuration(200).start();
        player.progressBar.setVisibility(View.GONE);
        // Runs on every info event, so these steps repeat. Returning false reports the event as
        // not handled.
        return false;
    }
}
