/*
 * Writes the fragment's fileCount and totalSize into its two text views: the count after the
 * number label, and the size, passed to StringBuilders.divide with 1024.0 twice, shown with two
 * decimals and an " MB" suffix.
 */
package app.gifs.received;

import android.widget.TextView;

import app.util.StringBuilders;
import com.elmevik.pik.movieplayer.R;

public class RefreshViewsRunnable implements Runnable {
    public final SentGifsFragment fragment;

    public RefreshViewsRunnable(SentGifsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        StringBuilders.setCountText(new StringBuilder().append(fragment.getString(R.string.number)),
                fragment.fileCount, fragment.fileCountText);
        StringBuilders.setFormattedText("%.2f",new Object[]{StringBuilders.divide(fragment.totalSize,1024.0,1024.0)},new StringBuilder().append(fragment.getString(R.string.size)).append(" "),
                " MB",fragment.totalSizeText);
    }
}
