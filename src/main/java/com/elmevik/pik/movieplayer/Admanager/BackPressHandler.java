package com.elmevik.pik.movieplayer.Admanager;

import android.app.Activity;

/** Leaves the screen the user is on, as the platform's back key would. */
public class BackPressHandler {
    public static void handle() {
        Activity activity = MyApplication.currentActivity;
        if (activity != null) {
            activity.finish();
        }
    }
}
