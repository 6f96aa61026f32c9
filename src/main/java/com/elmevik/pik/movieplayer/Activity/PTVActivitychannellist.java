/*
 * Lists the TV channels of one category in a three-column grid. The adapter is bound to the static
 * Constant.pendingVideos list, and a Retrofit request, enqueued with a VideoListCallback, fetches
 * the channels; results reach this screen through the ChannelResultHandler placed in
 * Constant.callback. The "type" extra picks the category id, and when a VPN is active no request
 * is made at all. onDestroy clears the static handler only if it still belongs to this instance.
 */
package com.elmevik.pik.movieplayer.Activity;

import android.app.Activity;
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
import app.api.ApiService;
import app.video.loader.VideoListCallback;
import app.movies.core.main.handler.ChannelResultHandler;
import app.network.retrofit.client.RetrofitClient;

public class PTVActivitychannellist extends ActivityAppBase {

    /**
     * Always this screen itself, set at the start of onCreate.
     */
    public Activity activity;
    public RecyclerView channelList;
    public LinearLayout progressLayout;
    public ChannelAdapter.ChannelListener channelListener;
    public ChannelAdapter channelAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        loadNativeAd(this, findViewById(R.id.banner));

        activity = this;

        progressLayout = findViewById(R.id.progress);
        channelList = findViewById(R.id.RvVideoList);
        channelListener = new ChannelAdapter.ChannelListener() {
            @Override
            public void clickChannel(videoinfo channel) {}
        };
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        channelList.setLayoutManager(layoutManager);
        // The grid shows the shared static pendingVideos list, not a list of its own, so it
        // displays whatever that list holds.
        channelAdapter = new ChannelAdapter(activity, channelListener, Constant.pendingVideos);
        channelList.setAdapter(channelAdapter);

        // The spinner is shown until the result handler hides it, or, when the request is
        // skipped below, at once.
        progressLayout.setVisibility(View.VISIBLE);

        ChannelResultHandler resultHandler = new ChannelResultHandler(PTVActivitychannellist.this);
        // A missing extra gives 0, which falls to the last branch: types 0, 4 or any other value
        // load the devotional category.
        int type=getIntent().getIntExtra("type",0);
        // The handler is published through a static field so VideoListCallback, which gets no
        // reference, can deliver results to this screen.
        Constant.callback=resultHandler;

        // With a VPN active the request is skipped, the spinner is hidden and the grid keeps
        // whatever pendingVideos already holds.
        if (!Constant.getInstance().isVpnActive()) {
            String channelId;

            // The "type" extra selects which channel category is loaded
            if (type == 1) {
                channelId = Constant.channelmovie();
            } else if (type == 2) {
                channelId = Constant.channelmusic();
            } else if (type == 3) {
                channelId = Constant.channelsports();
            } else {
                channelId = Constant.channeldevotional();
            }

            // enqueue runs the call off the main thread and delivers the response to
            // VideoListCallback on the main thread.
            RetrofitClient.getInstance().create(ApiService.class).fetchWithAuth(channelId, Constant.token()).enqueue(new VideoListCallback());
        } else {
            progressLayout.setVisibility(View.GONE);
        }



        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The instanceof test guards the cast, and the identity test leaves in place a handler that a
     * newer instance has installed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static handler goes with the screen, unless a later load has replaced it.
        if (Constant.callback instanceof ChannelResultHandler && ((ChannelResultHandler) Constant.callback).activity == this)
            Constant.callback = null;
    }
}
