/*
 * Shows tutorial images in a pager, one image per page, and sends the user on to WtsScanActivity
 * when the next button is tapped. onCreate builds the views, gives the pager an adapter that reads
 * tutorialImages from the enclosing activity, and links the indicator to the pager. Tapping next
 * stores a true isScan flag in the popupview preferences, then opens the scan screen and closes
 * this one.
 */
package com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTScanModel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.github.vivchar.viewpagerindicator.ViewPagerIndicator;
import com.lanlaza.fontstyle.fancytextstyle.WtsHelpersModel.CustomViewPager;
import com.elmevik.pik.movieplayer.R;

import androidx.appcompat.app.AppCompatActivity;

public class WtsScanGuideActivity extends AppCompatActivity {
    /**
     * Each entry is a drawable resource shown on its own page, and the array length is the page
     * count, so this single entry gives exactly one page.
     */
    public int[] tutorialImages = {R.drawable.tutorial1};
    public ViewPagerIndicator viewPagerIndicator;
    public CustomViewPager viewPager;
    public ImageView nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatscan_how_to_use);
        viewPager = findViewById(R.id.view_pager);
        viewPagerIndicator = findViewById(R.id.view_pager_indicator);
        nextButton = findViewById(R.id.ivNext);
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(new TutorialPagerAdapter(this));
        viewPagerIndicator.setupWithViewPager(this.viewPager);
        // the indicator hands page changes on to this listener
        this.viewPagerIndicator.addOnPageChangeListener(this.pageChangeListener);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = getSharedPreferences("popupview", MODE_PRIVATE).edit();
                editor.putBoolean("isScan", true);
                // commit writes synchronously, so the flag is already saved when the scan screen
                // starts and this activity finishes.
                editor.commit();
                Intent intent = new Intent(WtsScanGuideActivity.this, WtsScanActivity.class);
                startActivity(intent);
                // Finishing removes the guide from the back stack, so pressing back on the scan
                // screen does not return here.
                finish();
            }
        });
    }

    /**
     * All three callbacks are empty, so attaching this listener changes nothing when pages move.
     */
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
        }
    };

    public class TutorialPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        public Context context;

        public TutorialPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return WtsScanGuideActivity.this.tutorialImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its own root view, since instantiateItem returns the inflated layout itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflating with attachToRoot false and then calling addView adds the page to the
            // container once.
            ViewGroup layout = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.tutorial_lis_row, container, false);
            ImageView image = layout.findViewById(R.id.img);
            container.addView(layout);
            // The pager asks only for positions 0 to getCount() minus one, and getCount reads this
            // same array, so the index stays in bounds.
            image.setImageResource(WtsScanGuideActivity.this.tutorialImages[position]);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object here is the layout that instantiateItem added, so this undoes exactly that addView.
            container.removeView((View) object);
        }
    }
}
