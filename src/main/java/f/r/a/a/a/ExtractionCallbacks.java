package f.r.a.a.a;

import android.app.Activity;

import com.elmevik.pik.movieplayer.Activity.PTVActivitySplashScreen;
import com.elmevik.pik.movieplayer.Admanager.MyApplication;
import com.elmevik.pik.movieplayer.Utils.Constant;

/**
 * UI-thread steps after the first launch's extraction.
 */
public class ExtractionCallbacks {
    /**
     * The splash read the movie list before the archive was out; it runs again now, as a later
     * launch would, so the list and what follows it (the version check) go on from the archive.
     */
    public static final Runnable onFinished = () -> {
        Activity activity = MyApplication.currentActivity;
        if (activity instanceof PTVActivitySplashScreen && Constant.getInstance().movies.isEmpty()) {
            activity.recreate();
        }
    };
}
