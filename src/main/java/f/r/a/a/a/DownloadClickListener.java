package f.r.a.a.a;

import android.view.View;

import com.elmevik.pik.movieplayer.Activity.PTVActivityVideoPlayer;

/**
 * Saves the video on screen (action 0).
 */
public class DownloadClickListener implements View.OnClickListener {
    public final PTVActivityVideoPlayer player;

    public DownloadClickListener(PTVActivityVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        player.startDownload(player.videoInfos.get(player.currentPosition).videourl, 0, "", "");
    }
}
