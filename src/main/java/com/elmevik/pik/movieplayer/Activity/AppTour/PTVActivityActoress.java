/*
 * Last tour step: lists the female actor names from Constant in a two-column grid and lets the
 * user toggle rows. The item listener and the Next handler share the actresses list and the
 * selectedCount field. While selectedCount is zero, Next only shows a toast. Otherwise it stores
 * istourdone=true in the MY_PREFS_NAME preferences, shows an interstitial, and then opens
 * PTVActivityHome and finishes. The title comes from the "title" extra set by PTVActivityActor.
 */
package com.elmevik.pik.movieplayer.Activity.AppTour;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.elmevik.pik.movieplayer.Activity.PTVActivityHome;
import com.elmevik.pik.movieplayer.Model.language;
import com.elmevik.pik.movieplayer.R;
import com.elmevik.pik.movieplayer.Utils.Constant;

import app.ads.InterstitialAdManager;
import app.video.player.ui.adapter.LanguageAdapter;

import java.util.ArrayList;

public class PTVActivityActoress extends ActivityAppBase {

    /**
     * Keeps this screen so the anonymous callbacks, where this means the inner object, can use it
     * as a Context and finish it.
     */
    public Activity activity;
    @BindView(R.id.RvVideoList)
    public RecyclerView RvVideoList;
    public ArrayList<language> actresses = new ArrayList<>();
    public LanguageAdapter adapter;
    public LanguageAdapter.ItemSelectListener itemSelectListener;
    public GridLayoutManager layoutManager;
    public int selectedCount = 0;
    /**
     * Opened in onCreate and written only by the Next handler.
     */
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lan);
        // Must follow setContentView, since the generated binding finds RvVideoList in the
        // inflated view tree.
        ButterKnife.bind(this);
        activity = this;
        preferences = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        itemSelectListener = new LanguageAdapter.ItemSelectListener() {
            @Override
            public void onItemClick(int position) {
                // Each tap reverses the row's isselected flag and moves selectedCount one step in
                // the matching branch.
                if (actresses.get(position).isselected) {
                    actresses.get(position).setIsselected(false);
                    selectedCount++;
                } else {
                    actresses.get(position).setIsselected(true);
                    selectedCount--;
                }
                // A full refresh redraws every row. The adapter field is read at click time and is
                // set below before the grid can be tapped.
                adapter.notifyDataSetChanged();
            }
        };

        layoutManager = new GridLayoutManager(activity, 2);
        RvVideoList.setLayoutManager(layoutManager);
        RvVideoList.setHasFixedSize(true);

        // Adds one unselected row per femaleActors entry, in array order. An empty array leaves
        // the grid empty.
        for(int i=0;i< Constant.getInstance().femaleActors.length;i++) {
            language actress = new language();
            actress.setName(Constant.getInstance().femaleActors[i]);
            actress.setIsselected(false);
            actresses.add(actress);
        }

        adapter = new LanguageAdapter(this, itemSelectListener, actresses, 2);
        RvVideoList.setAdapter(adapter);

        LinearLayout linearLayout = findViewById(R.id.banner);
        loadAnythinkBanner(this, linearLayout);

        TextView tvtitle = findViewById(R.id.tvtitle);
        // A missing "title" extra yields null, and the TextView then shows nothing.
        tvtitle.setText(getIntent().getStringExtra("title"));

        findViewById(R.id.tvnext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedCount == 0) {
                    Toast.makeText(activity, "Please select atlist 1 Item", Toast.LENGTH_SHORT).show();
                } else {
                    // The flag is written before the ad is requested. apply updates the in-memory
                    // preferences at once and writes to disk in the background, so the write does
                    // not wait on the ad callback.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("istourdone", true);
                    editor.apply();

                    InterstitialAdManager.getInstance().showAd(activity, new InterstitialAdManager.AdCloseCallback() {
                        @Override
                        public void onFinished() {
                            // Home is opened with no extras. Each earlier step finished itself
                            // when it advanced, so reaching Home this way leaves no tour screen
                            // behind it.
                            activity.startActivity(new Intent(activity, PTVActivityHome.class));
                            activity.finish();
                        }
                    });
                }
            }
        });
    }
}
