package app.movies.core.main.handler;

import android.view.View;

import com.elmevik.pik.movieplayer.Activity.PTVActivitychannellist;
import com.elmevik.pik.movieplayer.Utils.Constant;

/**
 * Shows the channels the callback wrote to Constant.pendingVideos and hides the progress.
 */
public class ChannelResultHandler implements Constant.CompletionCallback {
    public final PTVActivitychannellist activity;

    public ChannelResultHandler(PTVActivitychannellist activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // Hides the progress whether or not any channel came back, then makes the adapter re-read
        // every row of the list.
        activity.progressLayout.setVisibility(View.GONE);
        activity.channelAdapter.notifyDataSetChanged();
    }
}
