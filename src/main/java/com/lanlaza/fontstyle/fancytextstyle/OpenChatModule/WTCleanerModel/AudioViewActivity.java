/*
 * Builds a two-page screen: the first tab holds a ReceivedAudioFragment and the second a
 * SentAudioFragment, under a toolbar with a custom title view and an up arrow. onCreate sets the
 * layout, loads a banner into llBanner through the inherited loader and styles the tab strip. It
 * then gives the ViewPager an AudioPagerAdapter and binds the strip to that pager last. Closing
 * the screen calls WTCleanerActivity.refreshData() from onDestroy.
 */
package com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTCleanerModel;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import com.daldelin.quickdownloader2020.AdManager.ActivityAppBase;
import com.astuetz.PagerSlidingTabStrip;
import com.elmevik.pik.movieplayer.R;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;

import app.main.shared.core.cleaner.media.fragments.ReceivedAudioFragment;
import app.gifs.received.SentAudioFragment;

public class AudioViewActivity extends ActivityAppBase {

    public ViewPager viewPager;
    public AudioPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_audio_view);
        LinearLayout llBanner = findViewById(R.id.llBanner);
        loadAnythinkBanner(AudioViewActivity.this, llBanner);
        PagerSlidingTabStrip tabs = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.pager);
        tabs.setShouldExpand(true);
        // This colour is replaced two lines below, so the indicator ends up in R.color.white.
        tabs.setIndicatorColor(Color.rgb(188, 56, 116));
        tabs.setTextColor(getResources().getColor(R.color.white));
        tabs.setIndicatorColor(getResources().getColor(R.color.white));
        tabs.setTextSize(30);
        tabs.setTypeface(ResourcesCompat.getFont(this, R.font.nunito_semi_bold), 0);
        tabs.setAllCaps(false);
        setSupportActionBar(findViewById(R.id.toolbar));
        TextView tvTitle = new TextView(this);
        tvTitle.setText(getString(R.string.aud));
        tvTitle.setTextSize(22);
        tvTitle.setPadding(15, 0, 0, 0);
        tvTitle.setTypeface(ResourcesCompat.getFont(this, R.font.nunito_bold));
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        // setDisplayOptions replaces every display flag with only the custom-view flag, which
        // hides the default title; the up arrow is switched back on separately below.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(tvTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

        // All three width bands set the same indicator height of 4, so the result does not depend
        // on screen width.
        if (screenWidth <= 480) {
            tabs.setIndicatorHeight(4);
        }

        if (screenWidth > 480 && screenWidth <= 800) {
            tabs.setIndicatorHeight(4);
        }

        if (screenWidth > 800) {
            tabs.setIndicatorHeight(4);
        }

        tabs.setElevation(20);
        pagerAdapter = new AudioPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // 4 dp converted to pixels for this display and truncated by the cast; at a density factor
        // of 2.0 that is 8 px between pages.
        viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                4, getResources().getDisplayMetrics()));
        // Must follow setAdapter, because the strip reads the page count and titles from the
        // pager's adapter when it is bound.
        tabs.setViewPager(viewPager);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        WTCleanerActivity.refreshData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The platform id for the toolbar's home (up) button, which closes this
        // screen.
        if (itemId == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    public class AudioPagerAdapter extends FragmentPagerAdapter {
        /**
         * Filled when the adapter is constructed, from the enclosing activity's resources; its
         * length of two sets getCount and its entries are the tab labels.
         */
        public final String[] titles = {getString(R.string.rec), getString(R.string.sent)};

        public AudioPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {

            // Position 0 gives the received page and every other position the sent page;
            // FragmentPagerAdapter calls this only when the fragment manager holds no fragment for
            // that position yet.
            if (position == 0) {
                return new ReceivedAudioFragment();
            } else {
                return new SentAudioFragment();
            }

        }
    }


}
