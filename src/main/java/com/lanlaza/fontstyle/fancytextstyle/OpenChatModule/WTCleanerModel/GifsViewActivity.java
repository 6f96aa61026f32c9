/*
 * Builds a two-page screen: the first tab holds a ReceivedGifsFragment and the second a
 * SentGifsFragment, under a toolbar with a custom title view and an up arrow. onCreate styles the
 * tab strip and title, attaches a GifsPagerAdapter to the ViewPager, and binds the strip to the
 * pager only after that. onDestroy asks WTCleanerActivity to refresh its data once the screen goes
 * away.
 */
package com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTCleanerModel;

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

import app.gifs.received.ReceivedGifsFragment;
import app.gifs.received.SentGifsFragment;

public class GifsViewActivity extends ActivityAppBase {

    public GifsPagerAdapter pagerAdapter;
    /**
     * Kept as a field and read only inside onCreate, where every styling call is made before the
     * pager is bound.
     */
    public PagerSlidingTabStrip tabs;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_gifs_view);
        LinearLayout llBanner = findViewById(R.id.llBanner);
        loadAnythinkBanner(GifsViewActivity.this, llBanner);
        this.tabs = findViewById(R.id.tabs);
        this.viewPager = findViewById(R.id.pager);
        this.tabs.setShouldExpand(true);
        this.tabs.setTextColor(getResources().getColor(R.color.white));
        this.tabs.setIndicatorColor(getResources().getColor(R.color.white));
        this.tabs.setTextSize(30);
        this.tabs.setTypeface(ResourcesCompat.getFont(this, R.font.nunito_semi_bold), 0);
        this.tabs.setAllCaps(false);
        setSupportActionBar(findViewById(R.id.toolbar));
        TextView tvTitle = new TextView(this);
        tvTitle.setText(getString(R.string.gifs));
        // A bare number in TextView.setTextSize is read as sp, so the title follows the user's
        // font scale.
        tvTitle.setTextSize(22.0f);
        tvTitle.setPadding(15, 0, 0, 0);
        tvTitle.setTypeface(ResourcesCompat.getFont(this, R.font.nunito_semi_bold));
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        // Replacing all display flags with only the custom-view flag hides the default title; the
        // up arrow is enabled again on the lines after.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(tvTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // All three width bands set the same indicator height of 4, so the result is the same on
        // every screen width.
        if (screenWidth <= 480) {
            this.tabs.setIndicatorHeight(4);
        }
        if (screenWidth > 480 && screenWidth <= 800) {
            this.tabs.setIndicatorHeight(4);
        }
        if (screenWidth > 800) {
            this.tabs.setIndicatorHeight(4);
        }
        this.tabs.setElevation(20.0f);
        this.pagerAdapter = new GifsPagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        // A 4 dp margin converted into pixels for the current density.
        this.viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, getResources().getDisplayMetrics()));
        // Must come after setAdapter, since the strip takes its tab count and titles from the
        // pager's adapter when bound.
        this.tabs.setViewPager(this.viewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base class teardown, so the refresh happens each time this screen is
        // destroyed.
        WTCleanerActivity.refreshData();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Tapping the platform's home (up) button finishes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public class GifsPagerAdapter extends FragmentPagerAdapter {
        /**
         * Filled at construction from the enclosing activity's strings; its two entries set
         * getCount and label the tabs in order.
         */
        public final String[] titles  =  { getString(R.string.rec) ,getString(R.string.sent) };

        public GifsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles[position];
        }

        @Override
        public int getCount() {
            return this.titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives the received page and any other position the sent page;
            // FragmentPagerAdapter calls this only when it holds no fragment for that position
            // yet.
            if (position == 0) {
                return new ReceivedGifsFragment();
            } else {
                return new SentGifsFragment();
            }
        }
    }
}
