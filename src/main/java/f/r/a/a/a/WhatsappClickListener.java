package f.r.a.a.a;

import android.view.View;

import com.elmevik.pik.movieplayer.Activity.PTVActivityVideoPlayer;

/**
 * Shares the video on screen with WhatsApp.
 */
public class WhatsappClickListener implements View.OnClickListener {
    public final PTVActivityVideoPlayer player;

    public WhatsappClickListener(PTVActivityVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        // Same call as the other share buttons, with WhatsApp's package and label. currentPosition
        // must index videoInfos.
        player.startDownload(player.videoInfos.get(player.currentPosition).videourl, 1, "com.whatsapp", "Whatsapp");
    }
}
