/*
 * Does the same label refresh as StatsUpdater, but reaches the fragment through the task's
 * fragment field; the Android 10 branch of LoadVideosTask posts it to the UI thread after the
 * document scan, so it shows that scan's count and total.
 */
package app.gifs.received;

import android.widget.TextView;

import app.util.StringBuilders;

import com.elmevik.pik.movieplayer.R;

public class TaskStatsUpdater implements Runnable {
    /**
     * Only task.fragment is used here; the task serves as the route to the fragment's fields.
     */
    public final ReceivedVideoFragment.LoadVideosTask task;

    public TaskStatsUpdater(ReceivedVideoFragment.LoadVideosTask loadVideosTask) {
        this.task = loadVideosTask;
    }

    @Override
    public void run() {
        TextView countView = task.fragment.numFilesText;
        StringBuilder countLabel = new StringBuilder().append(task.fragment.getString(R.string.number));

        StringBuilders.setCountText(countLabel, task.fragment.videoCount, countView);

        TextView sizeView = task.fragment.totalSizeText;
        StringBuilder sizeLabel = new StringBuilder().append(task.fragment.getString(R.string.size)).append(" ");

        StringBuilders.setFormattedText("%.2f",
                new Object[]{StringBuilders.divide(task.fragment.totalSize, 1024.0, 1024.0)}, sizeLabel, " MB", sizeView);
    }
}
