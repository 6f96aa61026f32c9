package f.r.a.a.a;

import android.view.View;

import com.elmevik.pik.movieplayer.Activity.PTVActivityVideoPlayer;

/**
 * Shares the video on screen with Instagram.
 */
public class InstagramClickListener implements View.OnClickListener {
    public final PTVActivityVideoPlayer player;

    public InstagramClickListener(PTVActivityVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        // Passes the current page's video URL, action 1, and Instagram's package and label to
        // startDownload. currentPosition must index videoInfos.
        player.startDownload(player.videoInfos.get(player.currentPosition).videourl, 1, "com.instagram.android", "Instagram");
    }
}
