/*
 * Shows a menu of chat style cards. A tap on a card first shows an interstitial ad, and only once
 * the ad closes does it open the matching style screen: name, number, stylish text or mirror.
 * onCreate must run first, because it sets the activity field that the click path uses as the ad
 * host and as the Intent context.
 */
package com.lanlaza.fontstyle.fancytextstyle.ChatStyle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.daldelin.quickdownloader2020.AdManager.ActivityAppBase;
import com.lanlaza.fontstyle.fancytextstyle.ChatStyle.MirrorStyle.MirrorTextActivity;
import com.lanlaza.fontstyle.fancytextstyle.ChatStyle.NameStyle.NameActivity;
import com.lanlaza.fontstyle.fancytextstyle.ChatStyle.NumberStyle.NumberActivity;
import com.lanlaza.fontstyle.fancytextstyle.ChatStyle.TextStyle.StylishTextActivity;
import com.elmevik.pik.movieplayer.R;

import app.ads.InterstitialAdManager;

public class ChatStyleActivity extends ActivityAppBase {

    /**
     * Set to this in onCreate and null before it; onClick passes it to the ad manager and to every
     * Intent it builds.
     */
    public Activity activity;

    public void onClick(final View view) {
        InterstitialAdManager.getInstance().showAd(activity, new InterstitialAdManager.AdCloseCallback() {
            @Override
            public void onFinished() {
                // The id is read inside the ad's close callback, so navigation waits for the ad to
                // finish. An id that matches none of the four cards closes the ad and opens
                // nothing.
                int id = view.getId();
                if (id == R.id.cvNameStyle) {
                    startActivity(new Intent(ChatStyleActivity.this.activity, NameActivity.class));
                } else if (id == R.id.cvNumberStyle) {
                    startActivity(new Intent(ChatStyleActivity.this.activity, NumberActivity.class));
                } else if (id == R.id.cvTextStyle) {
                    startActivity(new Intent(ChatStyleActivity.this.activity, StylishTextActivity.class));
                } else if (id == R.id.cvMirror) {
                    startActivity(new Intent(ChatStyleActivity.this.activity, MirrorTextActivity.class));
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_style);
        // Must be set before any card can be tapped, or the Intents would be built with a null
        // context.
        activity = this;
        loadNativeAd(this, findViewById(R.id.LlSmallNative));
        // The back arrow goes through onBackPressed, so it acts the same as the system back key.
        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatStyleActivity.this.onBackPressed();
            }
        });
    }
}
