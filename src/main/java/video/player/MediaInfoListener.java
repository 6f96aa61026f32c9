/*
 * Runs when the media player reports info. It stores that player in the shared one-slot array so
 * the array's holder can reach it, turns on looping, fades the thumbnail out over 200 ms and hides
 * the player's progress layout.
 */
package video.player;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.lanlaza.fontstyle.fancytextstyle.VideoStatus.ActivityReelVideoPlayer;

public class MediaInfoListener implements MediaPlayer.OnInfoListener {
    public final MediaPlayer[] players;
    public final ImageView thumbnail;
    public final ActivityReelVideoPlayer player;

    public MediaInfoListener(ActivityReelVideoPlayer player, MediaPlayer[] players, ImageView thumbnail) {
        this.players = players;
        this.thumbnail = thumbnail;
        this.player = player;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        players[0] = mediaPlayer;
        mediaPlayer.setLooping(true);
        thumbnail.animate().alpha(0f).setDuration(200).start();
        // A failure to hide progressLayout is printed and ignored. Returning false leaves the info
        // event marked as not handled.
        try {
            player.progressLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
