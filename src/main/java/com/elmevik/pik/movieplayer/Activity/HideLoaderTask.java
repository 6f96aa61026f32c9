/*
 * Posted by WebPageListener when a page finishes loading; when run, it hides that listener's
 * progress layout.
 */
package com.elmevik.pik.movieplayer.Activity;

import android.view.View;

public class HideLoaderTask implements Runnable {
    public final WebPageListener listener;

    public HideLoaderTask(WebPageListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.progressLayout.setVisibility(View.GONE);
    }
}
