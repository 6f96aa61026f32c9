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
    public int size;

    /**
     * Shows only the styles from the chosen position to the end; page 0 is the style that was
     * tapped.
     */
    public class StylesPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public StylesPagerAdapter(FragmentManager fragmentManager) {
            // Passing 1 selects the behaviour where only the current fragment is resumed.
            super(fragmentManager, 1);
        }

        @Override
        public int getCount() {
            // With size 20 and position 5 there are 15 pages; position is assumed no greater than
            // size.
            return TextDetailsActivity.this.size - TextDetailsActivity.this.position;
        }

        @Override
        public Fragment getItem(int i) {
            String text = TextDetailsActivity.this.text;
            // Page index is offset by position, so page i maps to style position plus i.
            String str = TextDetailsActivity.this.styles[TextDetailsActivity.this.position + i];
            StyleFragment styleFragment = new StyleFragment();
            Bundle bundle = new Bundle();
            bundle.putString("text", text);
            bundle.putString("style", str);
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
        setContentView((int) R.layout.activity_textstylish_details);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    onBackPressed();
            }
        });

        TextView textView2 = (TextView) findViewById(R.id.tvTitle);
        Intent intent = getIntent();
        this.position = intent.getIntExtra("position", 0);
        this.text = intent.getStringExtra("text");
        // Defaults of 0 for size and position give an empty pager when the extras are missing.
        this.size = intent.getIntExtra("size", 0);
        // The pager is only attached once styles finish loading, so viewPager stays null until
        // then.
        new LoadStylesTask().execute(new Void[0]);
        textView2.setText(this.text);
        textView2.setSelected(true);

        nextButton = (ImageView)findViewById(R.id.img_next);
        previousButton=(ImageView)findViewById(R.id.img_previous);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until onPostExecute assigns viewPager, pressing next or previous does nothing.
                if (viewPager == null) return;
                viewPager.setCurrentItem(viewPager.getCurrentItem()+1,true);
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewPager clamps out-of-range items, so pressing previous on the first page
                // stays put.
                if (viewPager == null) return;
                viewPager.setCurrentItem(viewPager.getCurrentItem()-1,true);
            }
        });
        GoogleAds.getInstance().loadNativeAd(TextDetailsActivity.this,findViewById(R.id.native_ad_container));
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    public class LoadStylesTask extends AsyncTask<Void, Void, Void> {
        LoadStylesTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            TextDetailsActivity textDetailsActivity = TextDetailsActivity.this;
            textDetailsActivity.styles = textDetailsActivity.getResources().getStringArray(R.array.text_styles);
            return null;
        }

        @Override
        public void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            // The pager is found and wired here, on the main thread, after styles has been filled.
            viewPager = (ViewPager) findViewById(R.id.vp_text);
            StylesPagerAdapter stylesPagerAdapter = new StylesPagerAdapter(getSupportFragmentManager());
            viewPager.addOnPageChangeListener(TextDetailsActivity.this);
            TextDetailsActivity.this.viewPager.setAdapter(stylesPagerAdapter);
            TextDetailsActivity.this.viewPager.setPageMargin(20);
        }
    }
}
