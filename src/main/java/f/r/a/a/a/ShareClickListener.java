package f.r.a.a.a;

import android.view.View;

import com.elmevik.pik.movieplayer.Activity.PTVActivityVideoPlayer;

/**
 * Shares the video on screen through the system chooser (action 1, no target app).
 */
public class ShareClickListener implements View.OnClickListener {
    public final PTVActivityVideoPlayer player;

    public ShareClickListener(PTVActivityVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        // Empty package and label mean no target app. Action 1 matches the other share buttons.
        player.startDownload(player.videoInfos.get(player.currentPosition).videourl, 1, "", "");
    }
}
