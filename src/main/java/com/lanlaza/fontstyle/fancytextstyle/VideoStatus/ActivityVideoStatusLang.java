/*
 * Shows a two-column grid of languages for the video feed, built from languageTable. Each row
 * pairs a display label, with the native script on a second line, with a plain value; "All" pairs
 * with an empty string. The whole table goes to LanguageAdapter with null as its third argument,
 * and languageList is not filled here. A native ad loads only when VpnChecker reports no VPN.
 */
package com.lanlaza.fontstyle.fancytextstyle.VideoStatus;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldelin.quickdownloader2020.AdManager.ActivityAppBase;
import com.elmevik.pik.movieplayer.R;

import net.valtavo.VpnChecker;
import video.player.LanguageAdapter;

import java.util.ArrayList;

public class ActivityVideoStatusLang extends ActivityAppBase {

    public RecyclerView languageRecycler;
    public TextView titleText;

    public LanguageAdapter adapter;
    ArrayList<VideoStatusLanguageModel> languageList = new ArrayList<>();
    /**
     * Column 0 is the label shown on screen and column 1 is the plain value; the first row pairs
     * "All" with an empty value.
     */
    public String[][] languageTable = {{"All", ""},
            {"Hindi\n(हिंदी)", "Hindi"},
            {"Punjabi\n(ਪੰਜਾਬੀ)", "Punjabi"},
            {"Marathi\n(मराठी)", "Marathi"},
            {"Gujarati\n(ગુજરાતી)", "Gujarati"},
            {"Tamil\n(தமிழ்)", "Tamil"},
            {"Telugu\n(తెలుగు)", "Telugu"},
            {"Kannada\n(ಕನ್ನಡ)", "Kannada"},
            {"Bhojpuri\n(भोजपुरी)", "Bhojpuri"},
            {"Haryanvi\n(हरयाणवी)", "Haryanvi"},
            {"Malayalam\n(മലയാളം)", "Malayalam"},
            {"Bangla\n(বাংলা)", "Bangla"},
            {"Odia\n(ଘୃଣା)", "Odia"},
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_status_list);

        languageRecycler = findViewById(R.id.RvVideoList);
        titleText = findViewById(R.id.tvTitle);

        titleText.setText("Video Status - Language");

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        languageRecycler.setLayoutManager(new GridLayoutManager(this, 2));

        if (!VpnChecker.getInstance().checkVpn(this)) {
            LinearLayout nativeAdContainer = findViewById(R.id.LlSmallNative);
            loadNativeAd(this, nativeAdContainer);
        }

        // The table is passed as is, so adding or reordering rows changes the grid directly.
        adapter = new LanguageAdapter(this, languageTable, null);
        languageRecycler.setAdapter(adapter);
    }
}
