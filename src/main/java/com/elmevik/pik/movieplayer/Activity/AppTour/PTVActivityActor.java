/*
 * Shows the male actor names from Constant as a two-column list and lets the user toggle rows,
 * then moves on to the actress step. ButterKnife fills RvVideoList through
 * PTVActivityActor_ViewBinding. The item listener and the Next handler share the actors list and
 * the selectedCount field. Next shows a toast while selectedCount is zero. Otherwise it shows an
 * interstitial and, once that finishes, opens PTVActivityActoress titled "Select Your Actress" and
 * finishes this screen.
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

public class PTVActivityActor extends ActivityAppBase {

    /**
     * Keeps this screen so the anonymous listeners, where this means the inner object, can show
     * toasts, start the next screen and finish this one.
     */
    public Activity activity;
    @BindView(R.id.RvVideoList)
    public RecyclerView RvVideoList;
    public ArrayList<language> actors = new ArrayList<>();
    public LanguageAdapter adapter;
    public LanguageAdapter.ItemSelectListener itemSelectListener;
    public GridLayoutManager layoutManager;
    public int selectedCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lan);
        // Must come after setContentView, because the binding looks RvVideoList up in the inflated
        // layout and throws if the id is absent.
        ButterKnife.bind(this);
        activity = this;
        itemSelectListener = new LanguageAdapter.ItemSelectListener() {
            @Override
            public void onItemClick(int position) {
                // Each tap reverses the row's isselected flag and moves selectedCount one step in
                // the matching branch.
                if (actors.get(position).isselected) {
                    actors.get(position).setIsselected(false);
                    selectedCount++;
                } else {
                    actors.get(position).setIsselected(true);
                    selectedCount--;
                }
                // Redraws every row so the new flag shows. The adapter field is read at click
                // time, and it is assigned below before any row exists to be clicked.
                adapter.notifyDataSetChanged();
            }
        };

        layoutManager = new GridLayoutManager(this, 2);
        RvVideoList.setLayoutManager(layoutManager);
        RvVideoList.setHasFixedSize(true);

        // Adds one unselected row per maleActors entry, in array order. An empty array gives an
        // empty grid.
        for(int i=0;i< Constant.getInstance().maleActors.length;i++) {
            language actor = new language();
            actor.setName(Constant.getInstance().maleActors[i]);
            actor.setIsselected(false);
            actors.add(actor);
        }

        // The rows are built before this point, so the adapter receives the full list together
        // with the listener that edits it.
        adapter = new LanguageAdapter(PTVActivityActor.this, itemSelectListener, actors, 2);
        RvVideoList.setAdapter(adapter);

        LinearLayout linearLayout = findViewById(R.id.banner);
        loadNativeAd(this, linearLayout);


        TextView tvtitle = findViewById(R.id.tvtitle);
        // The title comes from the caller's "title" extra. If the extra is missing, getStringExtra
        // returns null and the TextView shows empty text.
        tvtitle.setText(getIntent().getStringExtra("title"));

        findViewById(R.id.tvnext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedCount == 0) {
                    Toast.makeText(PTVActivityActor.this, "Please select atlist 1 Item", Toast.LENGTH_SHORT).show();
                } else {
                    // The next screen is opened from the ad's onFinished callback, so navigation
                    // waits for InterstitialAdManager to report that it is done.
                    InterstitialAdManager.getInstance().showAd(activity, new InterstitialAdManager.AdCloseCallback() {
                        @Override
                        public void onFinished() {
                            activity.startActivity(new Intent(activity, PTVActivityActoress.class).putExtra("title", "Select Your Actress"));
                            // Finishing removes this step from the back stack, so Back from the
                            // actress screen does not come here.
                            activity.finish();
                        }
                    });
                }
            }
        });
    }
}
