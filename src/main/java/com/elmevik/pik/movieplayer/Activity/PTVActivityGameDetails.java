/*
 * Shows one game's name and logo, passed in as the extras "name" and "logo", beside a native ad.
 * Tapping the play image shows an interstitial first. Its close callback then starts
 * PTVActivityGameBoard, forwarding the "url" and "islan" extras unchanged.
 */
package com.elmevik.pik.movieplayer.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldelin.quickdownloader2020.AdManager.ActivityAppBase;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elmevik.pik.movieplayer.R;

import app.ads.InterstitialAdManager;

public class PTVActivityGameDetails extends ActivityAppBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        ImageView banner = findViewById(R.id.imgbanner);
        ImageView play = findViewById(R.id.imgplay);
        ImageView gameLogo = findViewById(R.id.imggamelogo);
        TextView gameTitle = findViewById(R.id.tvtitle);


        LinearLayout nativeAdlayout = findViewById(R.id.banner);
        loadNativeAd(this, nativeAdlayout);

        gameTitle.setText(getIntent().getStringExtra("name"));

        Glide.with(PTVActivityGameDetails.this).load(getIntent().getStringExtra("logo")).into(gameLogo);

        // The same logo is loaded shrunk to 5 by 5 pixels, so when the ImageView enlarges it only
        // coarse colour remains as a backdrop.
        Glide.with(PTVActivityGameDetails.this).load(getIntent().getStringExtra("logo")).apply(new RequestOptions().override(5, 5)).into(banner);

        play.setOnClickListener(view -> InterstitialAdManager.getInstance().showAd(PTVActivityGameDetails.this, new InterstitialAdManager.AdCloseCallback() {
            @Override
            public void onFinished() {
                // islan is read with default 0, so a missing extra reaches the board as 0, which
                // the board treats as portrait.
                startActivity(new Intent(PTVActivityGameDetails.this, PTVActivityGameBoard.class)
                        .putExtra("url", getIntent().getStringExtra("url"))
                        .putExtra("islan", getIntent().getIntExtra("islan", 0)));
            }
        }));
    }

}
