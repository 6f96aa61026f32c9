/*
 * Shows a two-page image guide that the user moves through only with the next button, because
 * swiping is turned off on the pager. Each tap moves forward one page. A tap on the last page
 * stores the "isDirectChat" flag in the "popupview" preferences, opens ActivityOpenapp and closes
 * the guide. The inner adapter builds one page for each entry of imageIds, so both the page count
 * and the last-page check depend on that array.
 */
package com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTDirectChatModel;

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

public class ActivityOpenAppGuid extends AppCompatActivity {

    public CustomViewPager viewPager;
    public ViewPagerIndicator viewPagerIndicator;
    public ImageView nextButton;
    /**
     * Drawables for the guide pages, in display order. The adapter's getCount returns this length,
     * so two entries give pages 0 and 1.
     */
    public int[] imageIds = new int[]{R.drawable.direct1, R.drawable.direct2};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatscan_how_to_use);

        nextButton = findViewById(R.id.ivNext);
        viewPager = findViewById(R.id.view_pager);
        viewPagerIndicator = findViewById(R.id.view_pager_indicator);

        // With paging off the pager ignores swipes, so the click handler below is the only way to
        // change pages.
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(new ImagePagerAdapter(this));
        viewPagerIndicator.setupWithViewPager(viewPager);
        viewPagerIndicator.addOnPageChangeListener(pageListener);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 1 is the last page only while imageIds has two entries. If pages are added
                // or removed, this constant must change with them, or the guide ends on the wrong
                // page.
                if (viewPager.getCurrentItem() == 1) {

                    SharedPreferences prfDirectChat = getSharedPreferences("popupview", MODE_PRIVATE);
                    SharedPreferences.Editor editPrfDirectChat = prfDirectChat.edit();
                    editPrfDirectChat.putBoolean("isDirectChat", true);
                    // commit writes to disk synchronously, so the flag is saved before the next
                    // screen starts.
                    editPrfDirectChat.commit();

                    Intent intent = new Intent(ActivityOpenAppGuid.this, ActivityOpenapp.class);
                    startActivity(intent);
                    // Finishing removes the guide from the back stack, so pressing back on the
                    // next screen does not return here.
                    finish();
                } else {
                    // On any earlier page the button moves forward one page, for example from 0 to
                    // 1.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
            }
        });
    }

    /**
     * Every callback is empty, so registering this listener has no effect on paging.
     */
    public final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public class ImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        public Context context;

        public ImagePagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return imageIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The row is inflated without attaching it and then added by hand. Returning that same
            // layout as the page key lets isViewFromObject match it by identity and lets
            // destroyItem remove exactly that view.
            ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.tutorial_lis_row, container, false);
            ImageView imageView = layout.findViewById(R.id.img);
            container.addView(layout);
            imageView.setImageResource(imageIds[position]);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
