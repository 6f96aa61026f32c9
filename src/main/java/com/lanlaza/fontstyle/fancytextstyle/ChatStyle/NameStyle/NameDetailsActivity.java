/*
 * Shows one text in a swipeable pager, one name style per page, starting at the style the caller
 * picked. onCreate reads the POSITION, TEXT and SIZE extras and starts NameStyleLoadTask. That
 * task loads the name_style string array in the background, then on the main thread assigns pager
 * and attaches the adapter. Each page is a StyleFragment that gets the text and one style string
 * as arguments. The next and previous buttons do nothing until the task has set pager.
 */
package com.lanlaza.fontstyle.fancytextstyle.ChatStyle.NameStyle;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.daldelin.quickdownloader2020.AdManager.GoogleAds;
import com.elmevik.pik.movieplayer.Admanager.BackPressHandler;
import com.elmevik.pik.movieplayer.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.styles.core.base.ui.textstyle.StyleFragment;

public class NameDetailsActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    /**
     * Null until NameStyleLoadTask's background step fills it.
     */
    public String[] styles;
    /**
     * Index in styles of the first page; page p shows styles[position + p].
     */
    public int position = 0;
    public String text;
    /**
     * The caller's style count. getItem reads indexes up to size - 1, so size must stay within
     * styles.length.
     */
    public int size;
    public ViewPager pager;
    public ImageView nextButton;
    public ImageView previousButton;

    public class NameStylePagerAdapter extends FragmentPagerAdapter {
        public NameStylePagerAdapter(FragmentManager fm) {
            // Only the visible page's fragment is resumed; neighbouring pages the adapter keeps
            // are held at the started state.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int page) {
            String text = NameDetailsActivity.this.text;
            // Example: position 3 and page 2 read styles[5].
            String style = styles[position + page];
            Fragment fragment = new StyleFragment();
            Bundle args = new Bundle();
            args.putString("text", text);
            args.putString("style", style);
            fragment.setArguments(args);
            return fragment;
        }

        // Pages run from the selected style to the end of the list
        @Override
        public int getCount() {
            // Example: size 10 and position 3 give 7 pages, styles[3] through styles[9]. A
            // position equal to size gives no pages.
            return size - position;
        }
    }

    public class NameStyleLoadTask extends AsyncTask<Void, Void, Void> {
        public NameStyleLoadTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Runs off the main thread. The adapter is only built in onPostExecute, after this
            // assignment, so getItem always finds styles filled.
            styles = getResources().getStringArray(R.array.name_style);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // pager is set here on the main thread; until then the button handlers return early.
            pager = findViewById(R.id.vp_name);
            NameStylePagerAdapter pagerAdapter = new NameStylePagerAdapter(getSupportFragmentManager());
            // The listener callbacks below are empty, so page changes trigger nothing on this
            // screen.
            pager.addOnPageChangeListener(NameDetailsActivity.this);
            pager.setAdapter(pagerAdapter);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back, and toolbar Up through onSupportNavigateUp, go to BackPressHandler.handle.
        // super.onBackPressed is not called here.
        BackPressHandler.handle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_detail);
        Intent intent = getIntent();
        TextView title = findViewById(R.id.tvTitle);
        // The keys are upper case. Missing ints default to 0, so a missing SIZE gives an empty
        // pager.
        position = intent.getIntExtra("POSITION", 0);
        text = intent.getStringExtra("TEXT");
        size = intent.getIntExtra("SIZE", 0);
        // onPostExecute is posted to the main thread, so it cannot run before onCreate returns and
        // all views below are set up.
        new NameStyleLoadTask().execute(new Void[0]);
        title.setText(this.text);
        nextButton = findViewById(R.id.img_next);
        previousButton = findViewById(R.id.img_previous);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager == null) return;
                // ViewPager clamps the target, so next on the last page, or previous on the first,
                // stays put.
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager == null) return;
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            }
        });

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NameDetailsActivity.this.onBackPressed();
            }
        });
        // Fills the native_ad_container view with a native ad.
        GoogleAds.getInstance().loadNativeAd(this, findViewById(R.id.native_ad_container));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
