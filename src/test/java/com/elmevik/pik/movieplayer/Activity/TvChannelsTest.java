package com.elmevik.pik.movieplayer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elmevik.pik.movieplayer.Utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.api.ApiService;
import app.movies.core.main.handler.ChannelResultHandler;
import app.network.retrofit.client.RetrofitClient;
import app.video.loader.VideoListCallback;
import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class TvChannelsTest {
    @Before
    public void start() throws Exception {
        ContentServer.start();
        Constant.instance = null;
        Constant.pendingVideos.clear();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    static PTVActivitychannellist open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PTVActivitychannellist.class).putExtra("type", type);
        return Robolectric.buildActivity(PTVActivitychannellist.class, intent).setup().get();
    }

    @Test
    public void eachTypeShowsItsCategoryInAThreeColumnGrid() throws Exception {
        String[] first = {"Bhakti Sagar", "Movies Gold", "Music Hits", "Sports One"};
        int[] count = {3, 4, 3, 3};
        for (int type = 0; type < 4; type++) {
            PTVActivitychannellist activity = open(type);
            await(() -> activity.progressLayout.getVisibility() == View.GONE);
            assertEquals(View.GONE, activity.progressLayout.getVisibility());
            assertEquals(3, ((GridLayoutManager) activity.channelList.getLayoutManager()).getSpanCount());
            assertEquals(count[type], activity.channelAdapter.getItemCount());
            assertEquals(first[type], Constant.pendingVideos.get(0).getUser());
        }
    }

    @Test
    public void refusedRequestHidesProgressAndVpnSendsNone() throws Exception {
        PTVActivitychannellist activity = open(3);
        await(() -> activity.progressLayout.getVisibility() == View.GONE);
        activity.progressLayout.setVisibility(View.VISIBLE);
        Constant.callback = new ChannelResultHandler(activity);
        RetrofitClient.getInstance().create(ApiService.class).fetchWithAuth(Constant.channelsports(), "Bearer wrong").enqueue(new VideoListCallback());
        await(() -> activity.progressLayout.getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
        assertEquals(3, Constant.pendingVideos.size());

        Constant.pendingVideos.clear();
        Constant.instance = new Constant() {
            @Override
            public boolean isVpnActive() {
                return true;
            }
        };
        PTVActivitychannellist blocked = open(2);
        await(() -> false);
        assertEquals(View.VISIBLE, blocked.progressLayout.getVisibility());
        assertTrue(Constant.pendingVideos.isEmpty());
        Constant.instance = null;
    }
}
