package com.elmevik.pik.movieplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.externalstorage.ExternalStorageProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import com.elmevik.pik.movieplayer.Activity.PTVDashboard;

import contentserver.ContentServer;

/**
 * The README's start command: starts the app from its launcher as Android would (the
 * application first, then the launcher activity and each activity it starts), with the stand-in
 * content server up, for the simulated seconds the splash needs, and prints the screen it reaches:
 * the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        ContentServer.start();
        // The host's external-storage documents provider (stand-in), over the emulated external storage.
        ExternalStorageProvider.root = Environment.getExternalStorageDirectory();
        // The root is set before registering, so the app's document queries under this authority
        // read the emulated storage.
        Robolectric.setupContentProvider(ExternalStorageProvider.class, ExternalStorageProvider.AUTHORITY);
        // Starts from the manifest's launcher entry instead of a fixed class, so a change of
        // launcher is followed.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // The splash's archive and version check run on threads of their own: real time passes
        // for them while the main looper's clock moves on a quarter second a step.
        for (int step = 0; step < 200 && !(screen instanceof PTVDashboard); step++) {
            // 200 steps give at most 200 × 50 ms = 10 s of real time and 200 × 250 ms = 50 s of
            // looper time before the final assertion fails.
            LockSupport.parkNanos(50_000_000L);
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            // A screen only records the intent it starts; the test builds the next screen itself
            // and stops at the dashboard.
            Intent next = shadowOf(screen).getNextStartedActivity();
            // Intents with no component can't be built as an activity and are skipped.
            if (next != null && next.getComponent() != null) {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
        }
        System.out.println("Screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
        assertEquals(PTVDashboard.class, screen.getClass());
    }

    /**
     * Depth-first walk printing non-empty text; a view that isn't VISIBLE is skipped along with
     * all its children.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
