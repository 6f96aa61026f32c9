/*
 * Shows three hint images in a swipeable pager locked to portrait, with a tab strip that follows
 * the current page, a back icon and a banner ad loaded by the base class. The back key and the
 * back icon both go to BackPressHandler.handle instead of the default finish.
 */
package com.lanlaza.fontstyle.fancytextstyle.StartModel;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.daldelin.quickdownloader2020.AdManager.ActivityAppBase;
import com.google.android.material.tabs.TabLayout;
import com.elmevik.pik.movieplayer.Admanager.BackPressHandler;
import com.elmevik.pik.movieplayer.R;

import app.fancytext.core.features.adapter.HintPagerAdapter;

public class HelpWtsAppLiteActivity extends ActivityAppBase {
    public ViewPager viewPager;
    public HintPagerAdapter pagerAdapter;
    /**
     * Passed as-is to HintPagerAdapter as the page images.
     */
    public int[] hintImages = {
            R.drawable.hint_img_1,
            R.drawable.hint_img_2,
            R.drawable.hint_img_3
    };


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this override does not finish the activity itself.
        BackPressHandler.handle();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_use);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        viewPager = findViewById(R.id.viewPager);
        pagerAdapter = new HintPagerAdapter(this, hintImages);
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // Passing true keeps the tabs in step with the pager if the adapter's data changes; the
        // tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager, true);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the icon through the same override so the icon and the back key act
                // alike.
                onBackPressed();
            }
        });

        loadAnythinkBanner(this, findViewById(R.id.llBanner));


    }

}
