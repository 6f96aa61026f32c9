package com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTScanModel;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.elmevik.pik.movieplayer.R;

import ui.feedback.ToastRunnable;

/**
 * Opens WhatsApp Web inside the app as a desktop browser would, so its QR code can be scanned from
 * the phone's WhatsApp.
 */
public class WtsScanActivity extends AppCompatActivity {
    public static final String WEB_URL = "https://web.whatsapp.com/";
    public static final String DESKTOP_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36";
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wts_scan);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUserAgentString(DESKTOP_AGENT);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                runOnUiThread(new ToastRunnable(WtsScanActivity.this, "Scan the QR code from WhatsApp on your phone"));
            }
        });
        webView.loadUrl(WEB_URL);
    }
}
