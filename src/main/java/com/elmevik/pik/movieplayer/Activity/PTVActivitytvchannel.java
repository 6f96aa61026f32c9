/*
 * Menu of TV channel categories. onclick is a public method taking a View, the form used for
 * layout click handlers; it checks the network, shows an interstitial and then opens the channel
 * list with a "type" extra chosen from the tapped card's id.
 */
package com.elmevik.pik.movieplayer.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.daldelin.quickdownloader2020.AdManager.GoogleAds;
import com.elmevik.pik.movieplayer.Admanager.NetworkChecker;
import com.elmevik.pik.movieplayer.R;

import app.ads.InterstitialAdManager;

public class PTVActivitytvchannel extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tvchannels);

        GoogleAds.getInstance().loadNativeAd(this, findViewById(R.id.Llnative));

        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * The view is final so the ad callback can read its id after the ad closes.
     */
    public void onclick(final View view) {

        // When offline, only the dialog is shown: no ad and no navigation.
        if (NetworkChecker.isNetworkConnected(this)) {
            InterstitialAdManager.getInstance().showAd(this, new InterstitialAdManager.AdCloseCallback() {
                @Override
                public void onFinished() {
                    Intent intent = new Intent(PTVActivitytvchannel.this, PTVActivitychannellist.class);
                    // Mapping: cvmovie gives 1, cvmusic 2, cvsports 3, and any other view 4, which
                    // the channel list treats as its devotional branch.
                    if (view.getId() == R.id.cvmovie) {
                        intent.putExtra("type", 1);
                    } else if (view.getId() == R.id.cvmusic) {
                        intent.putExtra("type", 2);
                    } else if (view.getId() == R.id.cvsports) {
                        intent.putExtra("type", 3);
                    } else {
                        intent.putExtra("type",4);
                    }
                    startActivity(intent);
                }
            });
        } else {
            NetworkChecker.showNoInternetDialog(this);
        }
    }
}
