/*
 * Shows one number text in a swipeable pager, one number style per page, starting at the chosen
 * style. onCreate reads the lower case extras "position", "text" and "size", sets the title, and
 * starts NumberDetailsLoadTask. That task loads the number_style array in the background, then on
 * the main thread assigns pager, attaches NumberStylePagerAdapter and sets the page gap. Each page
 * is a StyleFragment given the text and one style string. The next and previous buttons are no-ops
 * until pager is assigned.
 */
package com.lanlaza.fontstyle.fancytextstyle.ChatStyle.NumberStyle;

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

public class NumberDetailsActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    /**
     * Null until the load task's background step fills it.
     */
    public String[] styles;
    /**
     * Index in styles of the first page; page p shows styles[position + p].
     */
    public int position = 0;
    public String text;
    /**
     * The caller's style count. Pages read indexes up to size - 1, so size must stay within
     * styles.length.
     */
    public int size;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back, and toolbar Up through onSupportNavigateUp, go to BackPressHandler.handle;
        // super.onBackPressed is not called here.
        BackPressHandler.handle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_detail);
        TextView title = findViewById(R.id.tvTitle);
        Intent intent = getIntent();
        // These keys are lower case, unlike the upper case keys NameDetailsActivity reads. A
        // missing size defaults to 0 and gives no pages.
        this.position = intent.getIntExtra("position", 0);
        this.text = intent.getStringExtra("text");
        this.size = intent.getIntExtra("size", 0);
        title.setText(this.text);
        // onPostExecute is posted to the main thread, so it runs after onCreate has set up the
        // buttons below.
        new NumberDetailsLoadTask().execute(new Void[0]);
        nextButton = findViewById(R.id.img_next);
        previousButton = findViewById(R.id.img_previous);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager == null) return;
                // ViewPager clamps the target index, so next on the last page does nothing.
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager == null) return;
                // Likewise, previous on page 0 stays on page 0.
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NumberDetailsActivity.this.onBackPressed();
            }
        });
        // Fills the native_ad_container view with a native ad.
        GoogleAds.getInstance().loadNativeAd(this, findViewById(R.id.native_ad_container));
    }

    public class NumberDetailsLoadTask extends AsyncTask<Void, Void, Void> {
        public NumberDetailsLoadTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Loaded off the main thread. The adapter is created in onPostExecute after this, so
            // getItem never sees a null array.
            styles = getResources().getStringArray(R.array.number_style);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pager = findViewById(R.id.vp_name);
            NumberStylePagerAdapter pagerAdapter = new NumberStylePagerAdapter(getSupportFragmentManager());
            // setOnPageChangeListener replaces any single listener set before; the callbacks here
            // are empty.
            pager.setOnPageChangeListener(NumberDetailsActivity.this);
            pager.setAdapter(pagerAdapter);
            // The gap between pages is 20 pixels, not dp, so it looks narrower on denser screens.
            pager.setPageMargin(20);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    /**
     * Null until onPostExecute assigns it; the button handlers check for that.
     */
    public ViewPager pager;
    public ImageView nextButton;
    public ImageView previousButton;

    public class NumberStylePagerAdapter extends FragmentPagerAdapter {
        public NumberStylePagerAdapter(FragmentManager fm) {
            // Only the current page's fragment is resumed; the other pages held by the adapter
            // stay at the started state.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int page) {
            String text = NumberDetailsActivity.this.text;
            // Example: position 4 and page 1 read styles[5].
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
            // Example: size 12 and position 4 give 8 pages, styles[4] through styles[11].
            return size - position;
        }
    }
}
