/*
 * Refreshes the fragment's count and size labels from its videoCount and totalSize fields, using
 * the number and size string resources; the pre-Android 10 scan in LoadVideosTask posts it to the
 * UI thread once the list is filled.
 */
package app.gifs.received;

import android.widget.TextView;

import app.util.StringBuilders;

import com.elmevik.pik.movieplayer.R;

public class StatsUpdater implements Runnable {
    public final ReceivedVideoFragment fragment;

    public StatsUpdater(ReceivedVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        TextView countView = fragment.numFilesText;
        StringBuilder countLabel = new StringBuilder().append(fragment.getString(R.string.number));

        StringBuilders.setCountText(countLabel, fragment.videoCount, countView);

        TextView sizeView = fragment.totalSizeText;
        // A space separates the size label from the formatted figure, which is followed by " MB".
        StringBuilder sizeLabel = new StringBuilder().append(fragment.getString(R.string.size)).append(" ");

        StringBuilders.setFormattedText("%.2f",
                new Object[]{StringBuilders.divide(fragment.totalSize, 1024.0, 1024.0)}, sizeLabel, " MB", sizeView);
    }
}
