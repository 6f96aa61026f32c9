package f.r.a.a.a;

import com.elmevik.pik.movieplayer.Activity.PTVActivityVideoPlayer;
import com.elmevik.pik.movieplayer.Utils.Constant;

/**
 * Shows the feed page that Constant.loadShortVideos appended to the player's list.
 */
public class ShortVideoCallback implements Constant.CompletionCallback {
    public final PTVActivityVideoPlayer player;

    public ShortVideoCallback(PTVActivityVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onComplete() {
        // Redraws every row, because the range that was appended is not known here.
        player.adapter.notifyDataSetChanged();
    }
}
