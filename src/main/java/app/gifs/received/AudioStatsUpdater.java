package app.gifs.received;

import android.widget.TextView;

import com.elmevik.pik.movieplayer.R;

/**
 * Shows the pre-Android 10 totals on the UI thread. The kilobyte total is converted to megabytes,
 * so 2048 KB is shown as "2.00 MB".
 */
public class AudioStatsUpdater implements Runnable {
    public final SentAudioFragment owner;

    public AudioStatsUpdater(SentAudioFragment framentSentMusic) {
        this.owner = framentSentMusic;
    }

    @Override // java.lang.Runnable
    public void run() {
        TextView textView = this.owner.totalSizeText;
        StringBuilder sb = new StringBuilder();
        sb.append(this.owner.getString(R.string.size));
        // The format uses the default locale, so the decimal separator can be a comma.
        sb.append(String.format("%.2f", Double.valueOf(((double) this.owner.totalSizeKb) / 1024.0d)));
        sb.append(" MB");
        textView.setText(sb.toString());
        this.owner.numFilesText.setText(this.owner.getString(R.string.number) + this.owner.fileCount);
    }
}
