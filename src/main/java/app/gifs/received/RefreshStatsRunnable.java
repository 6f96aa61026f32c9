/*
 * Redraws the fragment's count and size labels from its fileCount and totalSize fields.
 * LoadGifsTask posts it with runOnUiThread after the file-path scan, because those fields are
 * written on the background thread and views may only be changed on the UI thread.
 */
package app.gifs.received;

import android.widget.TextView;

import com.elmevik.pik.movieplayer.R;

import app.util.StringBuilders;

public class RefreshStatsRunnable implements Runnable {
    public final ReceivedGifsFragment fragment;

    public RefreshStatsRunnable(ReceivedGifsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        TextView countView = this.fragment.fileCountText;
        StringBuilders.setCountText(new StringBuilder().append(this.fragment.getString(R.string.number)), this.fragment.fileCount, countView);
        TextView sizeView = this.fragment.totalSizeText;
        StringBuilder sizeLabel = new StringBuilder().append(this.fragment.getString(R.string.size)).append(" ");
        // The size text is the label, the value formatted with "%.2f", then " MB".
        StringBuilders.setFormattedText("%.2f", new Object[]{StringBuilders.divide(this.fragment.totalSize, 1024.0, 1024.0)}, sizeLabel, " MB", sizeView);
    }
}
