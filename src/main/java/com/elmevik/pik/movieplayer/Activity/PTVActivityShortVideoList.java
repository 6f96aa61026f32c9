package com.elmevik.pik.movieplayer.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldelin.quickdownloader2020.AdManager.ActivityAppBase;
import com.elmevik.pik.movieplayer.Model.videoinfo;
import com.elmevik.pik.movieplayer.R;
import com.elmevik.pik.movieplayer.Utils.Constant;

import app.movies.core.main.adapter.ChannelAdapter;

/**
 * Grid of the short-video feed (Constant.feedVideos); a tap opens the player at that video.
 */
public class PTVActivityShortVideoList extends ActivityAppBase {

    public RecyclerView videoList;
    public LinearLayout progressLayout;
    public ChannelAdapter videoAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        loadNativeAd(this, findViewById(R.id.banner));

        progressLayout = findViewById(R.id.progress);
        videoList = findViewById(R.id.RvVideoList);
        videoList.setLayoutManager(new GridLayoutManager(this, 3));
        videoAdapter = new ChannelAdapter(this, new ChannelAdapter.ChannelListener() {
            @Override
            public void clickChannel(videoinfo video) {
                Intent intent = new Intent(PTVActivityShortVideoList.this, PTVActivityVideoPlayer.class);
                intent.putExtra("position", Constant.feedVideos.indexOf(video));
                startActivity(intent);
            }
        }, Constant.feedVideos);
        videoList.setAdapter(videoAdapter);

        // The first feed page is fetched only once; the player loads the pages after it.
        if (Constant.feedVideos.isEmpty()) {
            progressLayout.setVisibility(View.VISIBLE);
            Constant.loadShortVideos(new Constant.CompletionCallback() {
                @Override
                public void onComplete() {
                    progressLayout.setVisibility(View.GONE);
                    videoAdapter.notifyDataSetChanged();
                }
            });
        }

        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
