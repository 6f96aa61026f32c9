/*
 * Resets one page of the reel player's recyclerView when the page changes. It picks one of the
 * first two attached children, stops its video, fades its thumbnail back in and fades its play
 * icon out.
 */
package video.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.lanlaza.fontstyle.fancytextstyle.VideoStatus.ActivityReelVideoPlayer;
import com.elmevik.pik.movieplayer.R;

import java.util.Objects;

public class PageChangeListener implements PageChangeCallback {
    public final ActivityReelVideoPlayer player;

    public PageChangeListener(ActivityReelVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void resetPage(boolean isNext, int position) {
        int childIndex = 0;
        // isNext true picks child 0 and shows the progress layout, while false picks child 1. The
        // position argument is not used.
        if (isNext) {
            childIndex = 0;
            player.progressLayout.setVisibility(View.VISIBLE);
        } else {
            childIndex = 1;
        }
        Objects.requireNonNull(player);
        // Stop playback on the child page and show its thumbnail again
        try {
            View page = player.recyclerView.getChildAt(childIndex);
            VideoView videoView = page.findViewById(R.id.video_view);
            ImageView thumbnail = page.findViewById(R.id.img_thumb);
            ImageView playIcon = page.findViewById(R.id.img_play);
            videoView.stopPlayback();
            thumbnail.animate().alpha(1f).start();
            playIcon.animate().alpha(0f).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
