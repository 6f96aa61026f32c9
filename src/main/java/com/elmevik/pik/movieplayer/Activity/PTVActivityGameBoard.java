/*
 * Full-screen activity that plays a web game, loading the "url" extra into an AdvancedWebView. The
 * "islan" extra picks either landscape with no ad or portrait with a native ad. WebPageListener
 * hides the loading overlay, and the lifecycle and result callbacks are forwarded to the web view.
 * Back first walks the web history. With no history left, the back key opens a non-cancelable exit
 * dialog whose buttons receive this activity, while onBackPressed defers to BackPressHandler.
 */
package com.elmevik.pik.movieplayer.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.daldelin.quickdownloader2020.AdManager.GoogleAds;
import com.elmevik.pik.movieplayer.Admanager.BackPressHandler;
import com.elmevik.pik.movieplayer.R;

import app.movie.player.main.dialog.StayClickListener;
import app.movie.player.main.dialog.BackClickListener;

import im.delight.android.webview.AdvancedWebView;

public class PTVActivityGameBoard extends AppCompatActivity {

    /**
     * Assigned in onCreate and used by every later callback, so those callbacks expect onCreate to
     * have run.
     */
    public AdvancedWebView webView;
    /**
     * Rebuilt on each back key press that finds no web history; the earlier dialog object is
     * replaced, not reused.
     */
    public AlertDialog exitDialog;
    public LinearLayout nativeAdLayout;

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history. BackPressHandler.handle is called only when there is
        // no page to go back to.
        boolean canExit = false;

        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            canExit = true;
        }
        if (canExit) {

            BackPressHandler.handle();

        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws; the
        // fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gameboard);

        nativeAdLayout = findViewById(R.id.Llnative);
        // Only the value 1 gives landscape and hides the ad slot. Any other value gives portrait
        // with a native ad, including a missing extra, which reads as 0.
        if (getIntent().getIntExtra("islan", 0) == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            nativeAdLayout.setVisibility(View.GONE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            GoogleAds.getInstance().loadNativeAd(this, nativeAdLayout);
        }


        RelativeLayout progressLayout = findViewById(R.id.Llprogress);
        webView = findViewById(R.id.webview);
        // File and content URLs may load, but pages from file URLs get no access to other file or
        // universal origins; DOM storage and JavaScript are on for the game pages.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);

        // The listener keeps only the progress overlay and hides it after the page finishes or
        // fails.
        webView.setListener(this, new WebPageListener(PTVActivityGameBoard.this, progressLayout));
        // HTTP subresources are not allowed on HTTPS pages.
        webView.setMixedContentAllowed(false);

        webView.loadUrl(getIntent().getStringExtra("url"));

    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();
        // The web view resumes after super and pauses before super, so it is active only while the
        // activity is.
        webView.onResume();
    }

    @SuppressLint("NewApi")
    @Override
    public void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so that results of activities started by the web view reach it.
        webView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key is handled here. Returning true reports it as
        // consumed, whether the page went back or the dialog opened.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {

                // Any exception while building or showing the dialog is printed and dropped; the
                // key still counts as consumed, so the press has no visible effect.
                try {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated with no parent; setView on the builder attaches it to the dialog.
                    View dialogLayout = inflater.inflate(R.layout.popup_exitdialog, null);

                    Button btnback = dialogLayout.findViewById(R.id.btnback);
                    Button btnstay = dialogLayout.findViewById(R.id.btnstay);


                    btnstay.setOnClickListener(new StayClickListener(PTVActivityGameBoard.this));
                    btnback.setOnClickListener(new BackClickListener(PTVActivityGameBoard.this));

                    builder.setView(dialogLayout);
                    exitDialog = builder.create();
                    // Neither an outside touch nor the back key closes the dialog, so only the
                    // button listeners or code holding exitDialog can dismiss it.
                    exitDialog.setCanceledOnTouchOutside(false);
                    exitDialog.setCancelable(false);
                    // A transparent window background means only the inflated layout is drawn.
                    exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    exitDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
        // Other keys and actions get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {

        // Failures while detaching the web view are ignored
        try {
            ((ViewGroup) webView.getParent()).removeView(webView);
        } catch (Exception e) {
        }
        try {
            webView.removeAllViews();
        } catch (Exception e) {
        }
        // Not guarded by a try; it runs before super.onDestroy.
        webView.destroy();
        super.onDestroy();


    }
}
