/*
 * Shows a finished LoadGifsTask's Q-branch totals: folderStats[0] after the number label, and
 * folderStats[1] after the size label, formatted by AudioStorage.formatSize. folderStats must be
 * non-null and hold at least two entries.
 */
package app.gifs.received;

import app.storage.AudioStorage;
import com.elmevik.pik.movieplayer.R;

public class ShowStatsRunnable implements Runnable {
    public final SentGifsFragment.LoadGifsTask loadTask;

    public ShowStatsRunnable(SentGifsFragment.LoadGifsTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void run() {
        String numberLabel = loadTask.fragment.getString(R.string.number);
        long fileCount = loadTask.folderStats[0];
        loadTask.fragment.fileCountText. setText(numberLabel + fileCount);
        String sizeLabel = loadTask.fragment.getString(R.string.size);
        loadTask.fragment.totalSizeText. setText(sizeLabel + " " + AudioStorage.formatSize(loadTask.folderStats[1], false));
    }
}
