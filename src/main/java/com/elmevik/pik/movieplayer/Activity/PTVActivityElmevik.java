/*
 * Shows a web-series catalogue: a horizontal row of categories, a two-column grid of the series in
 * the chosen category, and a looping slider of featured items. Categories are parsed once from a
 * local JSON database into the shared Constant topMovies list, and later visits reuse that list
 * while it is non-empty. setupLists wires both lists and fills the grid with category 0 through
 * showCategory, which works only on static state so it can be called without an instance. Tapping
 * a series stores its episodes in Constant movieModels, shows an interstitial, and then opens the
 * episode list with the series title.
 */
package com.elmevik.pik.movieplayer.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldelin.quickdownloader2020.AdManager.ActivityAppBase;
import com.asksira.loopingviewpager.LoopingViewPager;
import com.google.gson.Gson;
import com.elmevik.pik.movieplayer.Admanager.NetworkChecker;
import com.elmevik.pik.movieplayer.Model.ModelMovie;
import com.elmevik.pik.movieplayer.Model.Movie;
import com.elmevik.pik.movieplayer.Model.Elmevik;
import com.elmevik.pik.movieplayer.R;
import com.elmevik.pik.movieplayer.Utils.Constant;

import app.ads.InterstitialAdManager;
import app.movies.core.main.adapter.CategoryAdapter;
import app.movies.core.main.adapter.SliderAdapter;
import app.movies.core.main.adapter.ElmevikAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PTVActivityElmevik extends ActivityAppBase {

    /**
     * Static so the static showCategory can reach it; it is null until setupLists runs and again
     * once its screen is destroyed, and a call then throws inside showCategory's try and is only
     * logged.
     */
    public static ElmevikAdapter elmevikAdapter;
    /**
     * Static backing list handed to the adapter itself; showCategory refills this same instance in
     * place rather than replacing it, so the adapter keeps seeing current contents, and the
     * contents outlive any one screen.
     */
    public static List<Elmevik> elmevikList = new ArrayList<>();
    public RecyclerView rvElmevik;
    public ElmevikAdapter.ElmevikClickListener elmevikListener;

    // Replaces the shown web series with those of the category at the given position.
    public static void showCategory(int pos) {

        try {
            elmevikList.clear();
            // Categories come from the shared topMovies list; position 0 is the first category
            // parsed from the "elmevik" JSON array.
            elmevikList.addAll(Constant.getInstance().topMovies.get(pos).getElmevik());
            elmevikAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Must run after setContentView, because it looks up views of that layout. If topMovies is
     * empty, showCategory(0) fails on get(0), and its own catch logs the error, leaving the grid
     * empty.
     */
    public void setupLists() {
        try {

            RecyclerView categoryList = findViewById(R.id.rvcategory);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            categoryList.setLayoutManager(linearLayoutManager);
            categoryList.setAdapter(new CategoryAdapter(this, Constant.getInstance().topMovies));

            rvElmevik = findViewById(R.id.rvAllElmeVikList);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            rvElmevik.setLayoutManager(layoutManager);

            elmevikListener = new ElmevikAdapter.ElmevikClickListener() {
                @Override
                public void onElmevikClick(List<ModelMovie> rvList, String title) {

                    // Stored before the ad so the episode screen can read it in its onCreate; the
                    // list reference is assigned, so both screens point at the same list.
                    Constant.getInstance().movieModels = rvList;

                    // The next screen is started only from onFinished, so navigation waits until
                    // the ad manager reports the ad as done.
                    InterstitialAdManager.getInstance().showAd(PTVActivityElmevik.this, new InterstitialAdManager.AdCloseCallback() {
                                @Override
                                public void onFinished() {
                                    startActivity(new Intent(PTVActivityElmevik.this, PTVActivityElmevikVideoList.class).putExtra("title", title));
                                }
                            }
                    );
                }
            };
            // The adapter wraps elmevikList itself, which is why clear, addAll and then
            // notifyDataSetChanged in showCategory are enough to redraw the grid.
            elmevikAdapter = new ElmevikAdapter(this, elmevikListener, elmevikList);
            rvElmevik.setAdapter(elmevikAdapter);

            showCategory(0);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elmevik);

        loadAnythinkBanner(this, findViewById(R.id.banner));

        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        findViewById(R.id.imgsearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(PTVActivityElmevik.this, PTVActivityWebSearch.class));
            }
        });

        // A non-empty cache from an earlier visit skips parsing entirely.
        if (Constant.getInstance().topMovies.size() > 0) {
            setupLists();
            findViewById(R.id.progress).setVisibility(View.GONE);
        } else {
            try {
                // Parsing below runs synchronously on the main thread, so the spinner is hidden
                // before it starts rather than after.
                findViewById(R.id.progress).setVisibility(View.GONE);

                // Cleared so the loop starts from an empty list even though the size check found
                // nothing.
                Constant.getInstance().topMovies.clear();

                // Any failure here, or text that is not a JSON object with an "elmevik" array,
                // lands in the catch and leaves topMovies empty.
                String json = NetworkChecker.getInstance().loadMovieDatabase(this);

                JSONObject mainObject = new JSONObject(json);
                JSONArray jsonArray = mainObject.getJSONArray("elmevik");

                // Each array element becomes one category; a malformed element aborts the loop,
                // drops the entries parsed so far (so a later visit parses again) and skips
                // setupLists.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    // Each element is turned back into text and mapped by Gson onto a Movie, whose
                    // getElmevik later supplies the series of that category.
                    Movie category = new Gson().fromJson(jsonObject.toString(), Movie.class);
                    Constant.getInstance().topMovies.add(category);

                }

                setupLists();
            } catch (Exception e) {
                e.printStackTrace();
                Constant.getInstance().topMovies.clear();
            }


        }

        try {
            LoopingViewPager sliderPager = findViewById(R.id.viewpagerSlider);

            // With clipping off and 50 pixels of padding on each side, parts of the neighbouring
            // pages stay visible beside the centred one.
            sliderPager.setClipToPadding(false);
            sliderPager.setPadding(50, 0, 50, 0);

            // Uses the second entry (index 1) of featuredMovies; with fewer than two entries the
            // exception is swallowed and the slider is left without an adapter.
            SliderAdapter adapter = new SliderAdapter(this, Constant.getInstance().featuredMovies.get(1).getMovie(), true);
            sliderPager.setAdapter(adapter);


        } catch (Exception e) {
        }

    }

    /**
     * The identity check stops an older instance from clearing the adapter that a newer instance
     * of this screen has already set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static adapter goes with the screen it was made for.
        if (elmevikAdapter != null && elmevikAdapter.activity == this) elmevikAdapter = null;
    }
}
