/*
 * Receives the end of a media scan and takes no action. The download task passed to the
 * constructor is not stored.
 */
package video.player;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.lanlaza.fontstyle.fancytextstyle.VideoStatus.ActivityReelVideoPlayer;

public class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {
    public MediaScanCallback(ActivityReelVideoPlayer.VideoDownloadTask videoDownloadTask) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
