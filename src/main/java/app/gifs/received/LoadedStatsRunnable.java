/*
 * Puts the results of a document-tree scan into the fragment's two labels. It writes the file
 * count from stats[0], and the byte total from stats[1] after formatting it with
 * AudioStorage.formatSize. onPostExecute posts it to the UI thread, and only when the task's stats
 * array exists.
 */
package app.gifs.received;

import com.elmevik.pik.movieplayer.R;

import app.storage.AudioStorage;

public class LoadedStatsRunnable implements Runnable {
    public final ReceivedGifsFragment.LoadGifsTask task;

    public LoadedStatsRunnable(ReceivedGifsFragment.LoadGifsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        String numberLabel = this.task.fragment.getString(R.string.number);
        long fileCount = this.task.stats[0];
        this.task.fragment.fileCountText.setText(numberLabel + fileCount);
        this.task.fragment.totalSizeText.setText(this.task.fragment.getString(R.string.size) + " " + AudioStorage.formatSize(this.task.stats[1], false));
    }
}
