/*
 * Shows a swipeable pager with one page per text style, starting at the index sent by the caller.
 * Each page is a StyleFragment that receives the passed text and one style string. onCreate reads
 * the position, text and size extras, starts LoadStylesTask, and wires the next and previous
 * buttons. The task reloads the style array and only then attaches the pager adapter, so viewPager
 * is null until it finishes. Page i maps to style position + i.
 */
package com.lanlaza.fontstyle.fancytextstyle.ChatStyle.TextStyle;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daldelin.quickdownloader2020.AdManager.GoogleAds;
import com.elmevik.pik.movieplayer.Admanager.BackPressHandler;
import com.elmevik.pik.movieplayer.R;

import app.styles.core.base.ui.textstyle.StyleFragment;

public class TextDetailsActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    public ImageView nextButton,previousButton;
    public int position = 0;
    public String[] styles;
    public String text;
    public ViewPager viewPager;
    /**
     * Style count sent by the caller; together with position it sets how many pages exist.
     */
    public int size;

    public class StylesPagerAdapter extends FragmentPagerAdapter {
        public StylesPagerAdapter(FragmentManager fragmentManager) {
            // Only the current fragment is resumed.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            // With size 50 and position 10 this gives 40 pages, and the last page (39) maps to
            // style 49, the final entry, as long as size equals the array length.
            return TextDetailsActivity.this.size - TextDetailsActivity.this.position;
        }

        @Override
        public Fragment getItem(int page) {
            String text = TextDetailsActivity.this.text;
            // Page index is offset by position, so a page maps to style position plus page.
            String style = TextDetailsActivity.this.styles[TextDetailsActivity.this.position + page];
            StyleFragment styleFragment = new StyleFragment();
            Bundle bundle = new Bundle();
            // Each fragment gets its own Bundle under the keys text and style, so it can be
            // rebuilt from its arguments alone.
            bundle.putString("text", text);
            bundle.putString("style", style);
            styleFragment.setArguments(bundle);
            return styleFragment;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        BackPressHandler.handle();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_textstylish_details);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    onBackPressed();
            }
        });

        TextView title = findViewById(R.id.tvTitle);
        Intent intent = getIntent();
        // Missing extras default to 0, and size 0 with position 0 gives a pager with no pages.
        this.position = intent.getIntExtra("position", 0);
        this.text = intent.getStringExtra("text");
        this.size = intent.getIntExtra("size", 0);
        new LoadStylesTask().execute(new Void[0]);
        // setSelected(true) lets the title scroll if the layout uses marquee ellipsizing for long
        // text.
        title.setText(this.text);
        title.setSelected(true);

        nextButton = findViewById(R.id.img_next);
        previousButton = findViewById(R.id.img_previous);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until onPostExecute assigns viewPager, pressing next or previous does nothing.
                if (viewPager == null) return;
                // ViewPager clamps the target to a valid page, so pressing next on the last page,
                // or previous on the first, leaves the pager where it is.
                viewPager.setCurrentItem(viewPager.getCurrentItem()+1,true);
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager == null) return;
                viewPager.setCurrentItem(viewPager.getCurrentItem()-1,true);
            }
        });
        GoogleAds.getInstance().loadNativeAd(TextDetailsActivity.this,findViewById(R.id.native_ad_container));
    }

    /**
     * The activity registers itself as a page listener in onPostExecute, but none of the three
     * callbacks acts on page changes.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public class LoadStylesTask extends AsyncTask<Void, Void, Void> {
        LoadStylesTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // This must be the same array the caller counted, or position and size would point at
            // different styles.
            styles = getResources().getStringArray(R.array.text_styles);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            viewPager = findViewById(R.id.vp_text);
            // The adapter is created only after styles is assigned, because getItem indexes into
            // that array.
            StylesPagerAdapter stylesPagerAdapter = new StylesPagerAdapter(getSupportFragmentManager());
            viewPager.addOnPageChangeListener(TextDetailsActivity.this);
            TextDetailsActivity.this.viewPager.setAdapter(stylesPagerAdapter);
            // Puts a 20-pixel gap between neighbouring pages while swiping.
            TextDetailsActivity.this.viewPager.setPageMargin(20);
        }
    }
}
