/*
 * First tour step: shows each language name with its icon from Constant in a two-column grid of
 * toggleable rows. The item listener and the Next handler share the languages list and the
 * selectedCount field. Next shows a toast while selectedCount is zero. Otherwise it shows an
 * interstitial and then opens PTVActivityDataCategory titled "Select Your Category", finishing
 * itself. Unlike the later steps, this screen sets no title from its intent, and it loads a native
 * ad into the banner container.
 */
package com.elmevik.pik.movieplayer.Activity.AppTour;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldelin.quickdownloader2020.AdManager.ActivityAppBase;
import com.elmevik.pik.movieplayer.Model.language;
import com.elmevik.pik.movieplayer.R;
import com.elmevik.pik.movieplayer.Utils.Constant;

import app.ads.InterstitialAdManager;
import app.video.player.ui.adapter.LanguageAdapter;

import java.util.ArrayList;

public class PTVActivityLanguage extends ActivityAppBase {

    /**
     * Keeps this screen for the anonymous callbacks, where this would refer to the inner object.
     */
    public Activity activity;
    @BindView(R.id.RvVideoList)
    public RecyclerView RvVideoList;
    public ArrayList<language> languages = new ArrayList<>();
    public LanguageAdapter adapter;
    public LanguageAdapter.ItemSelectListener itemSelectListener;
    public GridLayoutManager layoutManager;
    public int selectedCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lan);
        // Must run after setContentView, because the generated binding resolves RvVideoList from
        // the inflated layout.
        ButterKnife.bind(this);
        activity = this;
        itemSelectListener = new LanguageAdapter.ItemSelectListener() {
            @Override
            public void onItemClick(int position) {
                // Each tap reverses the row's isselected flag and moves selectedCount one step in
                // the matching branch.
                if (languages.get(position).isselected) {
                    languages.get(position).setIsselected(false);
                    selectedCount++;
                } else {
                    languages.get(position).setIsselected(true);
                    selectedCount--;
                }
                // Redraws every row. The adapter field is read at click time and is assigned below
                // before rows can be tapped.
                adapter.notifyDataSetChanged();
            }
        };

        layoutManager = new GridLayoutManager(this, 2);
        RvVideoList.setLayoutManager(layoutManager);
        RvVideoList.setHasFixedSize(true);

        // Pairs entries by index: languageIcons must have at least as many entries as languages.
        // For example, 5 names with 4 icons throws ArrayIndexOutOfBoundsException at i = 4.
        for(int i=0;i< Constant.getInstance().languages.length;i++) {
            language language = new language();
            language.setImg(Constant.getInstance().languageIcons[i]);
            language.setName(Constant.getInstance().languages[i]);
            language.setIsselected(false);
            languages.add(language);
        }

        // Only this step sets an image on each row and passes 1 here, where the other tour steps
        // pass 2.
        adapter = new LanguageAdapter(this, itemSelectListener, languages, 1);
        RvVideoList.setAdapter(adapter);

        LinearLayout linearLayout = findViewById(R.id.banner);
        loadNativeAd(this, linearLayout);

        findViewById(R.id.tvnext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedCount == 0) {
                    Toast.makeText(PTVActivityLanguage.this, "Please select atlist 1 Item", Toast.LENGTH_SHORT).show();
                } else {
                    InterstitialAdManager.getInstance().showAd(activity, new InterstitialAdManager.AdCloseCallback() {
                        @Override
                        public void onFinished() {
                            activity.startActivity(new Intent(activity, PTVActivityDataCategory.class).putExtra("title", "Select Your Category"));
                            // Finishing removes this step, so Back from the category screen leaves
                            // the tour instead of coming here.
                            activity.finish();
                        }
                    });
                }
            }
        });
    }
}
