/*
 * Shows one movie's title, description and images from intent extras, a play button that opens
 * PTVBasicPlayerActivity, and a horizontal row of the movies held in Constant.movieModels. The
 * play button and each row item both show an interstitial first and act only in its close
 * callback. Picking a row item opens a new copy of this screen with that movie's extras and
 * finishes the current one, so the back stack does not grow with each pick.
 */
package com.elmevik.pik.movieplayer.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldelin.quickdownloader2020.AdManager.ActivityAppBase;
import com.elmevik.pik.movieplayer.Model.ModelMovie;
import com.elmevik.pik.movieplayer.R;
import com.elmevik.pik.movieplayer.Utils.Constant;

import app.ads.InterstitialAdManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import f.r.a.a.b.MovieListAdapter;

import java.util.ArrayList;
import java.util.List;

public class PTVActivityVideoDetails extends ActivityAppBase {

    public MovieListAdapter adapter;
    public List<ModelMovie> movies = new ArrayList();
    public MovieListAdapter.MovieClickListener adapterListener;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videodetails);
        loadNativeAd(PTVActivityVideoDetails.this, findViewById(R.id.banner));
        ImageView imgbanner = findViewById(R.id.imgbanner);
        ImageView imgportrait = findViewById(R.id.imgpotraight);
        ImageView imgplay = findViewById(R.id.imgplay);
        TextView tvtitle = findViewById(R.id.tvtitle);
        TextView tvdes = findViewById(R.id.tvdes);

        // Expects the extras "title", "description", "img", "imghori" and "videoid"; a missing
        // text extra just leaves its view empty.
        tvtitle.setText(getIntent().getStringExtra("title"));
        tvdes.setText(getIntent().getStringExtra("description"));
        Glide.with(PTVActivityVideoDetails.this).load(getIntent().getStringExtra("img")).apply(new RequestOptions().override(5, 5)).into(imgbanner);
        imgplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialAdManager.getInstance().showAd(PTVActivityVideoDetails.this, new InterstitialAdManager.AdCloseCallback() {
                    @Override
                    public void onFinished() {
                        // The "videoid" extra is passed on under the key "id".
                        startActivity(new Intent(PTVActivityVideoDetails.this, PTVBasicPlayerActivity.class).putExtra("id", getIntent().getStringExtra("videoid")));
                    }
                });

            }
        });
        try {
            // If "imghori" is empty the portrait view falls back to "img". If the extra is
            // missing, equals() throws on null and the catch does the same fallback.
            if (getIntent().getStringExtra("imghori").equals("")) {
                Glide.with(PTVActivityVideoDetails.this).load(getIntent().getStringExtra("img")).into(imgportrait);
            } else {
                Glide.with(PTVActivityVideoDetails.this).load(getIntent().getStringExtra("imghori")).into(imgportrait);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Glide.with(PTVActivityVideoDetails.this).load(getIntent().getStringExtra("img")).into(imgportrait);
        }
        // The entries are copied into this activity's own list, so a later change to the list in
        // Constant does not change the row shown here.
        movies.addAll(Constant.getInstance().movieModels);
        recyclerView = findViewById(R.id.RvVideoList);
        adapterListener = new MovieListAdapter.MovieClickListener() {
            @Override
            public void onItemClick(int position) {
                InterstitialAdManager.getInstance().showAd(PTVActivityVideoDetails.this, new InterstitialAdManager.AdCloseCallback() {
                    @Override
                    public void onFinished() {
                        // The item's getImage() goes in as "imghori" and getlandscape_image() as
                        // "img", which this screen then reads for the portrait and banner views
                        // respectively.
                        startActivity(new Intent(PTVActivityVideoDetails.this, PTVActivityVideoDetails.class)
                                .putExtra("title", movies.get(position).getName())
                                .putExtra("description", movies.get(position).getDescription())
                                .putExtra("videoid", movies.get(position).getVideo())
                                .putExtra("imghori", movies.get(position).getImage())
                                .putExtra("img", movies.get(position).getlandscape_image()));
                        // finish() comes after startActivity, so the new copy takes this screen's
                        // place instead of stacking on top of it.
                        finish();
                    }
                });

            }
        };
        // Horizontal and not reversed, so items run left to right in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(PTVActivityVideoDetails.this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new MovieListAdapter(PTVActivityVideoDetails.this, adapterListener, movies);
        recyclerView.setAdapter(adapter);
    }
}
