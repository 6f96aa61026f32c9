/*
 * Shows a full-screen four-page tutorial built from fragments held in a TabPagerAdapter. The pages
 * advance only through the next button, because swiping is disabled. On the last page, index 3
 * (the PermissionFragment), the button stores the "isTutorial" flag in the "popupview"
 * preferences, opens RecoverMainViewActivity and finishes. The adapter here is the imported
 * app.chat.ui class, not the inner class of RecoverMainViewActivity.
 */
package com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTRecoverMode;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.github.vivchar.viewpagerindicator.ViewPagerIndicator;
import com.lanlaza.fontstyle.fancytextstyle.WtsHelpersModel.CustomViewPager;
import com.elmevik.pik.movieplayer.R;

import androidx.appcompat.app.AppCompatActivity;

import app.chat.ui.FirstFragment;
import app.chat.ui.TabPagerAdapter;
import app.chat.ui.PermissionFragment;
import app.chat.ui.SecondFragment;
import app.chat.ui.ThirdFragment;

public class GudieActivity extends AppCompatActivity {

    public CustomViewPager viewPager;
    public ViewPagerIndicator viewPagerIndicator;
    public ImageView nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the framework throws. The
        // fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.activity_tutorial);

        nextButton = findViewById(R.id.ivNext);
        viewPagerIndicator = findViewById(R.id.view_pager_indicator);

        viewPager = findViewById(R.id.view_pager);
        viewPager.setPagingEnabled(false);
        // fragments and titles are parallel lists, filled in pairs so that title i belongs to
        // fragment i. The four pairs give pages 0 to 3.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.fragments.add(new FirstFragment());
        pagerAdapter.titles.add("First");
        pagerAdapter.fragments.add(new SecondFragment());
        pagerAdapter.titles.add("Second");
        pagerAdapter.fragments.add(new ThirdFragment());
        pagerAdapter.titles.add("Third");
        pagerAdapter.fragments.add(new PermissionFragment());
        pagerAdapter.titles.add("Four");
        viewPager.setAdapter(pagerAdapter);
        viewPagerIndicator.setupWithViewPager(viewPager);
        viewPagerIndicator.addOnPageChangeListener(pageListener);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 3 is the index of the fourth fragment. Adding or removing pages means this
                // constant must change with them.
                if (viewPager.getCurrentItem() == 3) {
                    SharedPreferences prfTutorial = getSharedPreferences("popupview", MODE_PRIVATE);
                    SharedPreferences.Editor editPrfTutorial = prfTutorial.edit();
                    editPrfTutorial.putBoolean("isTutorial", true);
                    // commit is synchronous, so the flag is saved before RecoverMainViewActivity
                    // starts.
                    editPrfTutorial.commit();

                    Intent intent = new Intent(GudieActivity.this, RecoverMainViewActivity.class);
                    startActivity(intent);
                    finish();
                } else if (viewPager.getCurrentItem() == 1) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                } else {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
            }
        });
    }

    /**
     * Every callback is empty, so this listener does not change paging.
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


}
