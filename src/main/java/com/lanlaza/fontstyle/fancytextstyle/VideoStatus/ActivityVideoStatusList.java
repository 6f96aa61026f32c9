/*
 * Opens a video-status list for one category and language taken from the launching intent.
 * onCreate reads the extras, titles the screen and draws a random seed. Unless VpnChecker reports
 * a VPN, it then loads a native ad, shows a progress dialog and posts the first page request to
 * the endpoint from native-lib, with VideoListResponseHandler receiving the reply.
 * VideoFilterState is the adapter callback: a tapped item shows an interstitial, handing
 * OpenReelPlayerListener this screen's state and the position.
 */
package com.lanlaza.fontstyle.fancytextstyle.VideoStatus;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldelin.quickdownloader2020.AdManager.ActivityAppBase;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.lanlaza.fontstyle.fancytextstyle.OtherModel.Constant;
import com.elmevik.pik.movieplayer.R;

import net.valtavo.VpnChecker;

import app.ads.InterstitialAdManager;
import video.player.OpenReelPlayerListener;
import video.player.VideoListAdapter;
import video.player.VideoListResponseHandler;
import video.player.PageScrollListener;

import java.util.Random;

public class ActivityVideoStatusList extends ActivityAppBase {
    static {
        System.loadLibrary("native-lib");

    }
    /**
     * Supplies the URL that the first request is posted to; being static, it needs no instance.
     */
    public native static String VideoStatusApi();

    public VideoListAdapter.AdCallback adCallback;
    public LinearLayout loadMoreLayout;
    /**
     * Overwritten in onCreate before any request, so 123 is never sent.
     */
    public int seed = 123;
    /**
     * Replaced in onCreate by the "Lang" extra, which is null if absent.
     */
    public String language = "";
    public String category;
    public RecyclerView videoList;
    public VideoListAdapter adapter;
    public PageScrollListener scrollListener;
    /**
     * Starts at 1; the first request sends page 1 as a literal rather than from this field.
     */
    public int page = 1;
    public boolean hasMore = true;
    public String categoryTab;
    public TextView titleView;
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_status_list);
        loadMoreLayout = findViewById(R.id.llLoadMore);

        videoList = findViewById(R.id.RvVideoList);
        titleView = findViewById(R.id.tvTitle);
        activity = this;
        findViewById(R.id.ivBack).setOnClickListener(view -> onBackPressed());
        adCallback = new VideoFilterState();
        category = getIntent().getStringExtra("Cat");
        categoryTab = getIntent().getStringExtra("Cat_tab");
        language = getIntent().getStringExtra("Lang");
        titleView.setText(category + " Video Status");
        // nextInt(31999) yields 0 to 31998, so seed lies in 1 to 31999; for example, a draw of 0
        // becomes 1.
        seed = new Random().nextInt(31999) + 1;

        // When a VPN is reported, nothing further happens: no ad, no progress dialog, no request,
        // and the list stays empty.
        if (!VpnChecker.getInstance().checkVpn(this)) {
            loadNativeAd(this, findViewById(R.id.LlSmallNative));
            Constant.getInstance().showProgressDialog(this);
            AsyncHttpClient client = new AsyncHttpClient();
            // 50 * 1000 milliseconds gives a 50-second response timeout.
            client.setResponseTimeout(50 * 1000);
            RequestParams params = new RequestParams();
            // The request uses the "Cat_tab" extra while the title uses "Cat", so the two may
            // differ; the language key is sent spelled "langauge" as written.
            params.put("category", categoryTab);
            params.put("seed", seed);
            params.put("type", "Latest");
            params.put("langauge", language);
            params.put("page", 1);

            // The post is asynchronous, so onCreate returns before any reply; the handler receives
            // this activity to act on.
            client.post(VideoStatusApi(), params, new VideoListResponseHandler(ActivityVideoStatusList.this));
        }


    }

    /**
     * The list's current filter (category, language, page) as seen by a tapped video: the tap opens
     * the reel player on that filter after the interstitial.
     */
    public class VideoFilterState implements VideoListAdapter.AdCallback {
        /**
         * Reference to the outer activity, passed to showAd as the activity that shows the ad.
         */
        public final ActivityVideoStatusList screen = ActivityVideoStatusList.this;

        @Override
        public void onItemClick(int position) {
            // position is the tapped adapter position; showAd receives a listener built from this
            // state object and that position.
            InterstitialAdManager.getInstance().showAd(screen, new OpenReelPlayerListener(this, position));
        }
    }
}
