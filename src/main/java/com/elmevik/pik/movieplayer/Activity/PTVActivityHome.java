package com.elmevik.pik.movieplayer.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldelin.quickdownloader2020.AdManager.ActivityAppBase;
import com.elmevik.pik.movieplayer.Model.ModelMovie;
import com.elmevik.pik.movieplayer.Model.Movie;
import com.elmevik.pik.movieplayer.R;
import com.elmevik.pik.movieplayer.Utils.Constant;

import app.ads.InterstitialAdManager;
import f.r.a.a.b.MovieListAdapter;

import java.util.List;

/**
 * The movie home the tour ends on: one row of films for each category of the movie list the
 * splash filled. A film opens its details, with its category's films as the related list.
 */
public class PTVActivityHome extends ActivityAppBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        loadNativeAd(this, findViewById(R.id.banner));
        findViewById(R.id.imgback).setOnClickListener(v -> onBackPressed());

        LinearLayout categories = findViewById(R.id.llcategories);
        // One row per category, in list order. With no categories there are no rows.
        for (Movie category : Constant.getInstance().movies) {
            View row = getLayoutInflater().inflate(R.layout.item_home_category, categories, false);
            ((TextView) row.findViewById(R.id.tvcategory)).setText(category.getName());
            RecyclerView films = row.findViewById(R.id.RvVideoList);
            films.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // The lambda captures this row's category, so a tap opens with that category's films.
            films.setAdapter(new MovieListAdapter(this, position -> openDetails(category.getMovie(), position), category.getMovie()));
            categories.addView(row);
        }
    }

    public void openDetails(List<ModelMovie> films, int position) {
        // Stored before the ad, so it is in place when the details screen opens.
        Constant.getInstance().movieModels = films;
        // The film is taken before the ad, so the callback uses the one tapped.
        ModelMovie movie = films.get(position);
        InterstitialAdManager.getInstance().showAd(this, new InterstitialAdManager.AdCloseCallback() {
            @Override
            public void onFinished() {
                // The details open from the ad's close callback, so they follow the ad. "imghori"
                // carries getImage and "img" the landscape image.
                startActivity(new Intent(PTVActivityHome.this, PTVActivityVideoDetails.class)
                        .putExtra("title", movie.getName())
                        .putExtra("description", movie.getDescription())
                        .putExtra("videoid", movie.getVideo())
                        .putExtra("imghori", movie.getImage())
                        .putExtra("img", movie.getlandscape_image()));
            }
        });
    }
}
