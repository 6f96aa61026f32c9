package app.gifs.received;

import android.widget.TextView;

import app.util.StringBuilders;

import com.elmevik.pik.movieplayer.R;

public class TaskStatsUpdater implements Runnable {
    public final ReceivedVideoFragment.LoadVideosTask task;

    public TaskStatsUpdater(ReceivedVideoFragment.LoadVideosTask loadVideosTask) {
        this.task = loadVideosTask;
    }

    @Override
    public void run() {
        // Same label update as StatsUpdater, reached through the task's owning fragment; size
        // 1,572,864 bytes shows as "1.50 MB".
        TextView numFilesNumber = task.outer.numFilesText;
        StringBuilder number = new StringBuilder().append(task.outer.getString(R.string.number));

        StringBuilders.setCountText(number, task.outer.videoCount, numFilesNumber);

        TextView totalSizeTv = task.outer.totalSizeText;
        StringBuilder size = new StringBuilder().append(task.outer.getString(R.string.size)).append(" ");

        StringBuilders.setFormattedText("%.2f",
                new Object[]{StringBuilders.divide(task.outer.totalSize, 1024.0, 1024.0)}, size, " MB", totalSizeTv);
    }
}
