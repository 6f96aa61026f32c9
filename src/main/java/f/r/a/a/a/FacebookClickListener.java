package f.r.a.a.a;

import android.view.View;

import com.elmevik.pik.movieplayer.Activity.PTVActivityVideoPlayer;

/**
 * Shares the video on screen with Facebook.
 */
public class FacebookClickListener implements View.OnClickListener {
    public final PTVActivityVideoPlayer player;

    public FacebookClickListener(PTVActivityVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        player.startDownload(player.videoInfos.get(player.currentPosition).videourl, 1, "com.facebook.katana", "Facebook");
    }
}
