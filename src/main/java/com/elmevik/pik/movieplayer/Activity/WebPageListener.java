/*
 * Hides the game board's progress overlay in response to AdvancedWebView events. On a reported
 * page error it hides the overlay at once; after a page finishes it hides it ten seconds later
 * through a HideLoaderTask posted on a Handler. The remaining callbacks do nothing.
 */
package com.elmevik.pik.movieplayer.Activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import im.delight.android.webview.AdvancedWebView;

public class WebPageListener implements AdvancedWebView.Listener {
    public final RelativeLayout progressLayout;

    public WebPageListener(PTVActivityGameBoard ptvActivityGameBoard, RelativeLayout progressLayout) {
        this.progressLayout = progressLayout;
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(String url) {
        // Each finished page posts its own task, so several finishes queue several hides; hiding
        // an already hidden layout changes nothing.
        new Handler().postDelayed(new HideLoaderTask(this), 10000);
    }

    @Override
    public void onPageError(final int errorCode, final String description, final String failingUrl) {
        // Errors hide the overlay immediately instead of waiting out the ten-second delay.
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {
    }
}
