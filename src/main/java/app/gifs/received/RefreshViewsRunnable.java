package app.gifs.received;

import android.widget.TextView;

import com.helper.text.util.StringBuilders;
import com.elmevik.pik.movieplayer.R;

/**
 * Writes the count and the size in MB from fileCount and totalSize, which only the pre-Q path
 * fills.
 */
public class RefreshViewsRunnable implements Runnable {
    public final SentGifsFragment fragment;

    public RefreshViewsRunnable(SentGifsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        StringBuilders.appendAndSetText(new StringBuilder().append(fragment.M(R.string.number)),
                fragment.fileCount, fragment.numFileText);
        // The size is converted from bytes with two divisions by 1024; for example, 3,145,728
        // bytes shows as "3.00 MB".
        StringBuilders.formatAndSetText("%.2f",new Object[]{StringBuilders.divide(fragment.totalSize,1024.0,1024.0)},new StringBuilder().append(fragment.M(R.string.size)).append(" "),
                " MB",fragment.totalSizeText);
    }
}
