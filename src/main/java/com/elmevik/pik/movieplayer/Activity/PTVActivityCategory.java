/*
 * Shows the game categories with banner and native ad slots, and opens the game list for the
 * tapped category. A tap first goes to InterstitialAdManager.showAd. Only inside its close
 * callback is an Intent built, whose "type" and "title" extras name the category.
 * PTVActivityGameList reads those two extras to choose its data source and its heading.
 */
package com.elmevik.pik.movieplayer.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.daldelin.quickdownloader2020.AdManager.ActivityAppBase;
import com.daldelin.quickdownloader2020.AdManager.GoogleAds;
import com.elmevik.pik.movieplayer.R;

import app.ads.InterstitialAdManager;

public class PTVActivityCategory extends ActivityAppBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamecategory);

        loadAnythinkBanner(this,
                findViewById(R.id.banner));
        LinearLayout nativeAdlayout = findViewById(R.id.Llnative);
        GoogleAds.getInstance().loadNativeAd(this, nativeAdlayout);

        findViewById(R.id.imgback).setOnClickListener(view -> onBackPressed());
    }

    /**
     * Receives the tapped category view; the view is final so the ad callback can read its id
     * after the interstitial closes.
     */
    public void onclick(final View view) {
        InterstitialAdManager.getInstance().showAd(this,
                new InterstitialAdManager.AdCloseCallback() {
                    @Override
                    public void onFinished() {
                        Intent intent = new Intent(PTVActivityCategory.this, PTVActivityGameList.class);
                        // Each row id maps to a fixed pair of extras; for example, R.id.LlCasino
                        // gives type "Casino" and title "Casino Game".
                        if (view.getId() == R.id.LlAction) {
                            intent.putExtra("type", "Action");
                            intent.putExtra("title", "Action Game");
                        } else if (view.getId() == R.id.LlArcade) {
                            intent.putExtra("type", "Arcade");
                            intent.putExtra("title", "Arcade Game");
                        } else if (view.getId() == R.id.Llboard) {
                            intent.putExtra("type", "Board");
                            intent.putExtra("title", "Board Game");
                        } else if (view.getId() == R.id.LlCasino) {
                            intent.putExtra("type", "Casino");
                            intent.putExtra("title", "Casino Game");
                        } else if (view.getId() == R.id.LlPuzzle) {
                            intent.putExtra("type", "Puzzle");
                            intent.putExtra("title", "Puzzle Game");
                        } else if (view.getId() == R.id.LlRacing) {
                            intent.putExtra("type", "Racing");
                            intent.putExtra("title", "Racing Game");
                        } else if (view.getId() == R.id.LlCard) {
                            intent.putExtra("type", "Card");
                            intent.putExtra("title", "Card Game");
                        } else if (view.getId() == R.id.Llslot) {
                            intent.putExtra("type", "Slots");
                            intent.putExtra("title", "Slots Game");
                        } else if (view.getId() == R.id.LlGirl) {
                            intent.putExtra("type", "Girl");
                            intent.putExtra("title", "Girls Special Game");
                        } else {
                            intent.putExtra("type", "Sports");
                            intent.putExtra("title", "Sports Game");
                        }

                        // startActivity is reached only from onFinished, so the list opens only
                        // when the ad manager calls this callback.
                        startActivity(intent);
                    }
                });


    }
}
