/*
 * Second tour step: lists the genre names from Constant in a two-column grid of toggleable rows,
 * then leads to the actor step. The item listener and the Next handler share the genres list and
 * the selectedCount field. When Next is tapped with selectedCount at zero, it shows a toast.
 * Otherwise it shows an interstitial, and on its finish callback it opens PTVActivityActor titled
 * "Select Your Actor" and finishes. The screen title comes from the "title" extra set by
 * PTVActivityLanguage.
 */
package com.elmevik.pik.movieplayer.Activity.AppTour;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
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

public class PTVActivityDataCategory extends ActivityAppBase {

    /**
     * Keeps this screen for the anonymous callbacks below, where this would mean the inner object.
     */
    public Activity activity;
    @BindView(R.id.RvVideoList)
    public RecyclerView RvVideoList;
    public ArrayList<language> genres = new ArrayList<>();
    public LanguageAdapter adapter;
    public LanguageAdapter.ItemSelectListener itemSelectListener;
    public GridLayoutManager layoutManager;
    public int selectedCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lan);
        // Binding has to run after setContentView so RvVideoList can be found. The generated
        // binding throws if it is missing.
        ButterKnife.bind(this);
        activity = this;
        itemSelectListener = new LanguageAdapter.ItemSelectListener() {
            @Override
            public void onItemClick(int position) {
                // Each tap reverses the row's isselected flag and moves selectedCount one step in
                // the matching branch.
                if (genres.get(position).isselected) {
                    genres.get(position).setIsselected(false);
                    selectedCount++;
                } else {
                    genres.get(position).setIsselected(true);
                    selectedCount--;
                }
                // Redraws all rows. The adapter field is resolved at click time and is assigned
                // below before any row can be tapped.
                adapter.notifyDataSetChanged();
            }
        };

        layoutManager = new GridLayoutManager(this, 2);
        RvVideoList.setLayoutManager(layoutManager);
        RvVideoList.setHasFixedSize(true);

        // Adds one unselected row per Constant genres entry, in array order. This list field has
        // the same name as the array it copies.
        for(int i=0;i< Constant.getInstance().genres.length;i++) {
            language genre = new language();
            genre.setName(Constant.getInstance().genres[i]);
            genre.setIsselected(false);
            genres.add(genre);
        }

        adapter = new LanguageAdapter(this, itemSelectListener, genres, 2);
        RvVideoList.setAdapter(adapter);

        LinearLayout linearLayout = findViewById(R.id.banner);
        loadAnythinkBanner(this, linearLayout);

        TextView tvtitle = findViewById(R.id.tvtitle);
        // If the caller passed no "title" extra, null is set and the TextView shows empty text.
        tvtitle.setText(getIntent().getStringExtra("title"));

        findViewById(R.id.tvnext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedCount == 0) {
                    Toast.makeText(PTVActivityDataCategory.this, "Please select atlist 1 Item", Toast.LENGTH_SHORT).show();
                } else {
                    // Navigation waits for the ad's onFinished callback rather than happening
                    // right after the tap.
                    InterstitialAdManager.getInstance().showAd(activity, new InterstitialAdManager.AdCloseCallback() {
                        @Override
                        public void onFinished() {
                            activity.startActivity(new Intent(activity, PTVActivityActor.class).putExtra("title", "Select Your Actor"));
                            // Finishing drops this step from the back stack, so Back from the
                            // actor screen does not come here.
                            activity.finish();
                        }
                    });
                }
            }
        });
    }
}
