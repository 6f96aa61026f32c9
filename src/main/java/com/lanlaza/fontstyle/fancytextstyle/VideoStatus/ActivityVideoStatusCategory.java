/*
 * Lists video categories in a two-column grid. The list lives in the static categoryList and
 * outlives each instance, so the server is asked only while it is empty. The request goes to the
 * address returned by the native VideoStatusCat, and VideoListCallback handles the reply. When
 * VpnChecker reports a VPN, neither the native ad nor the categories load. The language button
 * opens the language screen once an interstitial has finished.
 */
package com.lanlaza.fontstyle.fancytextstyle.VideoStatus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldelin.quickdownloader2020.AdManager.ActivityAppBase;
import com.loopj.android.http.AsyncHttpClient;
import com.lanlaza.fontstyle.fancytextstyle.OtherModel.Constant;
import com.elmevik.pik.movieplayer.R;

import app.ads.InterstitialAdManager;
import net.valtavo.VpnChecker;
import video.player.VideoCategoryAdapter;
import video.player.VideoListCallback;

import java.util.ArrayList;

public class ActivityVideoStatusCategory extends ActivityAppBase {

    public RecyclerView categoryRecycler;
    public TextView titleText;
    public ImageView languageButton;
    public VideoCategoryAdapter adapter;
    public Activity activity;
    /**
     * Static, so a filled list is handed straight to a new adapter on later visits instead of
     * being fetched again.
     */
    public static ArrayList<VideoStatusCategoryData> categoryList = new ArrayList<>();

    static {
        // Loads the library that backs VideoStatusCat when the class is first initialised, before
        // onCreate can call it.
        System.loadLibrary("native-lib");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_status_list);

        categoryRecycler = findViewById(R.id.RvVideoList);
        titleText = findViewById(R.id.tvTitle);
        languageButton = findViewById(R.id.ivLang);

        titleText.setText("Video Status - Category");
        activity = this;

        languageButton.setVisibility(View.VISIBLE);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        categoryRecycler.setLayoutManager(new GridLayoutManager(this, 2));

        if (!VpnChecker.getInstance().checkVpn(this)) {
            LinearLayout nativeAdContainer = findViewById(R.id.LlSmallNative);
            loadNativeAd(this, nativeAdContainer);
            // Only an empty list leads to a request; the dialog shown here is closed by whatever
            // handles the reply.
            if (categoryList.size() <= 0) {
                Constant.getInstance().showProgressDialog(activity);
                AsyncHttpClient client = new AsyncHttpClient();
                client.setResponseTimeout(50000);
                client.post(VideoStatusCat(),new VideoListCallback(this));
            } else {
                adapter = new VideoCategoryAdapter(activity, categoryList);
                categoryRecycler.setAdapter(adapter);
            }
        }

        languageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The language screen starts from onFinished, once the interstitial has run its
                // course.
                InterstitialAdManager.getInstance().showAd(activity, new InterstitialAdManager.AdCloseCallback() {
                    @Override
                    public void onFinished() {
                        startActivity(new Intent(activity, ActivityVideoStatusLang.class));
                    }
                });
            }
        });
    }

    /**
     * Implemented in native-lib; its string is used as the URL for the category request.
     */
    public native static String VideoStatusCat();
}
