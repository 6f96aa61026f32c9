package app.player;

import android.view.View;
import android.widget.VideoView;

import com.elmevik.pik.movieplayer.Activity.PTVActivityVideoPlayer;
import com.elmevik.pik.movieplayer.R;

import app.marker.Marker;

/**
 * Page listener of the short-video pager: stops the page that leaves the screen.
 */
public class VideoPageListener implements Marker {
    public final PTVActivityVideoPlayer activity;

    public VideoPageListener(PTVActivityVideoPlayer activity) {
        this.activity = activity;
    }

    /**
     * Called while the page that leaves is still a child: the top one (child 0) when moving
     * forward, which also shows the progress bar until the next video starts, else child 1.
     */
    public void selectedFromBottom(boolean isNext, int position) {
        if (isNext) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
        // The leaving page is child 0 going forward and child 1 going back. It is null when the
        // list holds no such child.
        View page = activity.recyclerView.getChildAt(isNext ? 0 : 1);
        if (page != null) {
            ((VideoView) page.findViewById(R.id.video_view)).stopPlayback();
            // The thumbnail fades back in and the play icon fades out, so the page shows its cover
            // if it returns.
            page.findViewById(R.id.img_thumb).animate().alpha(1f).start();
            page.findViewById(R.id.img_play).animate().alpha(0f).start();
        }
    }
}
