/*
 * Shows the episodes of one web series in a two-column grid, headed by the "title" extra. The
 * episodes come from Constant movieModels, which the launching screen must set before starting
 * this one; onCreate copies its elements into this screen's own videoList, so later changes to
 * that shared list are not seen by this grid.
 */
package com.elmevik.pik.movieplayer.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldelin.quickdownloader2020.AdManager.ActivityAppBase;
import com.elmevik.pik.movieplayer.Model.ModelMovie;
import com.elmevik.pik.movieplayer.R;
import com.elmevik.pik.movieplayer.Utils.Constant;

import app.movies.core.main.adapter.MovieVideoAdapter;

import java.util.ArrayList;
import java.util.List;

public class PTVActivityElmevikVideoList extends ActivityAppBase {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movievideolist);

        // Requires movieModels to be non-null; addAll on a null collection throws.
        videoList.addAll(Constant.getInstance().movieModels);

        rvVideoList = findViewById(R.id.RvVideoList);
        TextView title = findViewById(R.id.title);
        title.setText(getIntent().getStringExtra("title"));

        // The listener declares no overrides of its own.
        videoListener = new MovieVideoAdapter.VideoClickListener() {
        };
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvVideoList.setLayoutManager(layoutManager);
        videoAdapter = new MovieVideoAdapter(this, videoListener, videoList);
        rvVideoList.setAdapter(videoAdapter);



        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The search icon is removed from this screen's toolbar.
        findViewById(R.id.imgsearch).setVisibility(View.GONE);


        loadNativeAd(this, findViewById(R.id.banner));

    }

    /**
     * Owned by this instance and filled once in onCreate; the adapter is built on this list.
     */
    public List<ModelMovie> videoList = new ArrayList<>();
    public MovieVideoAdapter.VideoClickListener videoListener;
    public MovieVideoAdapter videoAdapter;
    public RecyclerView rvVideoList;
}
