package f.r.a.a.a;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.elmevik.pik.movieplayer.Activity.PTVActivityVideoPlayer;

/**
 * The saved file is handed to the media scanner; its result is not acted on.
 */
public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * The download task argument is not kept.
     */
    public ScanCompletedListener(PTVActivityVideoPlayer.DownloadTask downloadTask) {
    }

    /**
     * Neither the scanned path nor the URI is used.
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
