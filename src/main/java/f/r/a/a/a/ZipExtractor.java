package f.r.a.a.a;

import com.elmevik.pik.movieplayer.Activity.PTVActivitySplashScreen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Worker-thread step of the first launch: copies the archive that ships in the app's assets to
 * <filesDir>/<zipfile()>.zip, where the splash extracts it from.
 */
public class ZipExtractor implements Runnable {
    public final PTVActivitySplashScreen activity;

    public ZipExtractor(PTVActivitySplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String name = activity.zipfile() + ".zip";
        try (InputStream in = activity.getAssets().open(name);
             OutputStream out = new FileOutputStream(new File(activity.getFilesDir(), name))) {
            // Copies in 8 KB chunks. read returns -1 at the end of the asset.
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // If the copy fails, extractZipFile is skipped.
            return;
        }
        // By this point try-with-resources has closed the output, so the copied file is complete
        // on disk.
        activity.extractZipFile();
    }
}
