package app.gifs.received;

import android.widget.TextView;

import com.elmevik.pik.movieplayer.R;

import app.util.StringBuilders;

public class RefreshStatsRunnable implements Runnable {
    public final ReceivedGifsFragment fragment;

    public RefreshStatsRunnable(ReceivedGifsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Updates the count and size labels from the fragment's fields; it must run on the UI thread
     * because it sets TextViews.
     */
    @Override
    public void run() {
        TextView textView = this.fragment.fileCountText;
        StringBuilders.setCountText(new StringBuilder().append(this.fragment.getString(R.string.number)), this.fragment.fileCount, textView);
        TextView textView2 = this.fragment.totalSizeText;
        StringBuilder append = new StringBuilder().append(this.fragment.getString(R.string.size)).append(" ");
        String str = "%.2f";
        Object[] objArr = new Object[1];
        // Shown in MB with two decimals, e.g. 1,572,864 bytes gives 1.50.
        objArr[0] = Double.valueOf(StringBuilders.divide(this.fragment.totalSize, 1024.0, 1024.0));
        StringBuilders.setFormattedText(str, objArr, append, " MB", textView2);
    }
}
