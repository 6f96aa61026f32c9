/*
 * Runnable that writes a SentAudioFragment's file count and total size into its two text views,
 * using the fragment's fields, so it must run on the UI thread after those fields are filled.
 */
package app.gifs.received;

import android.widget.TextView;

import com.elmevik.pik.movieplayer.R;

public class AudioStatsUpdater implements Runnable {
    public final SentAudioFragment fragment;

    public AudioStatsUpdater(SentAudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        TextView sizeView = this.fragment.totalSizeText;
        StringBuilder sb = new StringBuilder();
        sb.append(this.fragment.getString(R.string.size));
        // Kilobytes to megabytes with two decimals: 2560 KB gives 2.5, shown as "2.50" in the
        // default locale's format.
        sb.append(String.format("%.2f", this.fragment.totalSizeKb / 1024.0d));
        sb.append(" MB");
        sizeView.setText(sb.toString());
        this.fragment.numFilesText.setText(this.fragment.getString(R.string.number) + this.fragment.fileCount);
    }
}
