/*
 * Filters the Elmevik entries of every movie in Constant.topMovies by name as the user types, and
 * shows the matches in a three-column grid. Each text change rebuilds the result list from
 * scratch. An empty field therefore lists every entry, since every string contains the empty
 * string. Tapping a result stores that entry's movie list in Constant.movieModels, shows an
 * interstitial, and then opens PTVActivityElmevikVideoList with the title.
 */
package com.elmevik.pik.movieplayer.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldelin.quickdownloader2020.AdManager.ActivityAppBase;
import com.elmevik.pik.movieplayer.Model.ModelMovie;
import com.elmevik.pik.movieplayer.Model.Movie;
import com.elmevik.pik.movieplayer.Model.Elmevik;
import com.elmevik.pik.movieplayer.R;
import com.elmevik.pik.movieplayer.Utils.Constant;

import app.ads.InterstitialAdManager;
import f.r.a.a.b.SearchAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PTVActivityWebSearch extends ActivityAppBase {
    public RecyclerView resultsView;
    public SearchAdapter searchAdapter;
    /**
     * The same list object is given to SearchAdapter, so onTextChanged has to fill it in place
     * rather than replace it.
     */
    public List<Elmevik> results = new ArrayList();
    public SearchAdapter.SearchItemListener adapterListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        loadAnythinkBanner(PTVActivityWebSearch.this, findViewById(R.id.banner));
        resultsView = findViewById(R.id.RvVideoList);
        adapterListener = new SearchAdapter.SearchItemListener() {
            @Override
            public void onItemClick(List<ModelMovie> movies, String title) {
                // Set before the ad is shown, so the list is already in Constant when the next
                // screen starts.
                Constant.getInstance().movieModels = movies;
                InterstitialAdManager.getInstance().showAd(PTVActivityWebSearch.this, new InterstitialAdManager.AdCloseCallback() {
                    @Override
                    public void onFinished() {
                        startActivity(new Intent(PTVActivityWebSearch.this, PTVActivityElmevikVideoList.class)
                                .putExtra("title", title));
                    }
                });

                }
        };
        // Three columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(PTVActivityWebSearch.this, 3);
        resultsView.setLayoutManager(gridLayoutManager);
        searchAdapter = new SearchAdapter(PTVActivityWebSearch.this, adapterListener, results);
        resultsView.setAdapter(searchAdapter);
        EditText edtsearch = findViewById(R.id.edtsearch);
        edtsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Starting from an empty list on each keystroke keeps matches from earlier queries
                // from lingering.
                results.clear();
                // Both the query and each name are lowercased, so typing "Dark" matches a name
                // such as "the dark season".
                String query=charSequence.toString().toLowerCase();
                Iterator<Movie> movieIterator = Constant.getInstance().topMovies.iterator();

                // Walks every movie and every entry it holds; an entry held by two movies is added
                // twice.
                while (movieIterator.hasNext()) {
                    Movie movie = movieIterator.next();
                    Iterator<Elmevik> seriesIterator = movie.getElmevik().iterator();

                    while (seriesIterator.hasNext()) {
                        Elmevik season = seriesIterator.next();
                        if (season.getName().toLowerCase().contains(query) || season.getName().toLowerCase().contains(query)) {
                            results.add(season);
                        }
                    }
                }
                // tells the adapter's observers that the result list changed
                searchAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
