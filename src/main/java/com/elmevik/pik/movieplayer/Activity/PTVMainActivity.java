/*
 * Game hub screen. It builds a paged slider and a shuffled vertical game list from JSON strings
 * returned by the two native methods, and routes taps on its menu views through onclick. The
 * slider and list are parsed in separate try blocks, so a JSONException in one still leaves the
 * other built. Every tap first checks connectivity. Share opens a chooser directly. Any other tap
 * waits for an interstitial to finish and then starts a screen chosen by the tapped view's id.
 */
package com.elmevik.pik.movieplayer.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldelin.quickdownloader2020.AdManager.GoogleAds;
import com.asksira.loopingviewpager.LoopingViewPager;
import com.elmevik.pik.movieplayer.Admanager.NetworkChecker;
import com.elmevik.pik.movieplayer.Model.ModelSlider;
import com.elmevik.pik.movieplayer.Model.TopGame;
import com.elmevik.pik.movieplayer.R;

import app.ads.InterstitialAdManager;
import app.movie.player.main.dialog.BackClickListener;
import app.video.player.ui.action.ScrollRunnable;
import app.video.player.ui.adapter.GameAdapter;
import app.video.player.ui.adapter.SliderAdapter;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PTVMainActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate before the slider JSON is parsed, so the adapter and padding are
     * applied to a found view.
     */
    public LoopingViewPager sliderPager;
    /**
     * Filled while parsing. If a JSONException stops the loop, the items added so far stay in the
     * list but no adapter is set.
     */
    public ArrayList<ModelSlider> sliders = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The native ad goes into the Llnative container inside the inflated activity_main layout,
        // so this must follow setContentView.
        GoogleAds.getInstance().loadNativeAd(this,findViewById(R.id.Llnative));

        sliderPager = findViewById(R.id.viewpagerGameSlider);
        findViewById(R.id.imgback).setOnClickListener(new BackClickListener(this));

        try {
            // The slider JSON must be an object whose "itemList" array holds link, icon, name,
            // landscape and banner strings. A missing key throws JSONException and skips the
            // adapter setup.
            JSONObject sliderJson = new JSONObject(SliderGame());
            JSONArray itemsJson = sliderJson.getJSONArray("itemList");
            for (int i = 0; i < itemsJson.length(); i++) {
                JSONObject itemJson = itemsJson.getJSONObject(i);
                ModelSlider slider = new ModelSlider();
                slider.setLink(itemJson.getString("link"));
                slider.setLogo(itemJson.getString("icon"));
                slider.setName(itemJson.getString("name"));
                // getString returns a JSON number in text form, so both 1 and "1" parse to 1. A
                // non-numeric value throws NumberFormatException, which the JSONException catch
                // does not handle.
                slider.setOrientation(Integer.parseInt(itemJson.getString("landscape")));
                slider.setBanner(itemJson.getString("banner"));
                sliders.add(slider);
            }
            // With clip-to-padding off, the 50-pixel side padding lets the neighbouring pages show
            // at the edges instead of being clipped.
            sliderPager.setClipToPadding(false);
            sliderPager.setPadding(50, 0, 50, 0);
            SliderAdapter sliderAdapter = new SliderAdapter(this, sliders, true);
            sliderPager.setAdapter(sliderAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            ArrayList<TopGame> games = new ArrayList<>();
            // The game JSON is a top-level array of objects with the same keys as the slider
            // items, minus "banner".
            JSONArray itemsJson = new JSONArray(NewGame());
            for (int i = 0; i < itemsJson.length(); i++) {
                JSONObject itemJson = itemsJson.getJSONObject(i);
                TopGame game = new TopGame();
                game.setLink(itemJson.getString("link"));
                game.setLogo(itemJson.getString("icon"));
                game.setName(itemJson.getString("name"));
                game.setOrientation(Integer.parseInt(itemJson.getString("landscape")));
                games.add(game);
            }
            // Shuffling happens once per onCreate, so the list order changes each time the screen
            // is created.
            Collections.shuffle(games);
            RecyclerView recyclerGames = findViewById(R.id.recyclerviewNew);
            recyclerGames.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            GameAdapter gameAdapter = new GameAdapter(PTVMainActivity.this, games);
            recyclerGames.setAdapter(gameAdapter);
            NestedScrollView nestedScrollView = findViewById(R.id.nestedscroll);
            // The handler is created on the main thread and runs ScrollRunnable on it about 500 ms
            // after the list adapter is set.
            new Handler().postDelayed(new ScrollRunnable(this ,nestedScrollView), 500);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Provided by the native-lib library. The parsers above expect it to return a JSON array
     * string.
     */
    public native String NewGame();

    /**
     * Provided by the native-lib library. The parser above expects a JSON object string with an
     * "itemList" array.
     */
    public native String SliderGame();

    static {
        // Runs when the class is initialised, so the native library is loaded before onCreate can
        // call either native method.
        System.loadLibrary("native-lib");
    }

    /**
     * Its public, View-taking signature fits a layout onClick handler. Without network it shows
     * the no-internet dialog and skips every branch.
     */
    public void onclick(View view) {
        if (NetworkChecker.isNetworkConnected(this)) {
            if (view.getId() == R.id.LlShare) {
                try {
                    // The share text is built from the package name, which fills both the subject
                    // and a store link. Any exception from the chooser is caught and ignored.
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, getPackageName());
                    share.putExtra(Intent.EXTRA_TEXT, "\nPlay 1000+ free Game \n\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
                    startActivity(Intent.createChooser(share, "choose one"));
                } catch (Exception e) {
                }
            } else {
                // For every id except LlShare, the destination is chosen only after the
                // interstitial reports it has finished, reading the captured view's id at that
                // time.
                InterstitialAdManager.getInstance().showAd(this, new InterstitialAdManager.AdCloseCallback() {
                    @Override
                    public void onFinished() {

                        // Starts as the game-list intent. Branches that set "type" and "title"
                        // configure it, while the policy, more-games and category branches replace
                        // it entirely.
                        Intent intent = new Intent(PTVMainActivity.this, PTVActivityGameList.class);

                        if (view.getId() == R.id.LlAction) {
                            intent.putExtra("type", "Action");
                            intent.putExtra("title", "Action Game");

                        } else if (view.getId() == R.id.LlArcade) {
                            intent.putExtra("type", "Arcade");
                            intent.putExtra("title", "Arcade Game");

                        } else if (view.getId() == R.id.LlPuzzle) {
                            intent.putExtra("type", "Puzzle");
                            intent.putExtra("title", "Puzzle Game");

                        } else if (view.getId() == R.id.LlRacing) {
                            intent.putExtra("type", "Racing");
                            intent.putExtra("title", "Racing Game");

                        } else if (view.getId() == R.id.LlHot) {
                            // The type value here is lower-case "popular", unlike the capitalised
                            // category names in the other branches.
                            intent.putExtra("type", "popular");
                            intent.putExtra("title", "Popular Game");

                        } else if (view.getId() == R.id.LlNew || view.getId() == R.id.tvnewlbl) {
                            intent.putExtra("type", "New");
                            intent.putExtra("title", "Latest Game");

                        } else if (view.getId() == R.id.LlCard) {
                            intent.putExtra("type", "Board");
                            intent.putExtra("title", "Board Game");

                        } else if (view.getId() == R.id.LlGirl) {
                            intent.putExtra("type", "Girl");
                            intent.putExtra("title", "Fashion Game");

                        } else if (view.getId() == R.id.Llpolicy) {
                            intent = new Intent(PTVMainActivity.this, PTVActivityPrivacypPolicy.class);
                        } else if (view.getId() == R.id.imgmoregame || view.getId() == R.id.LlMoreGame) {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));

                        } else if (view.getId() == R.id.LlCategory) {
                            intent = new Intent(PTVMainActivity.this, PTVActivityCategory.class);

                        } else {
                            intent.putExtra("type", "Sports");
                            intent.putExtra("title", "Sports Game");
                        }

                        startActivity(intent);

                    }

                });
            }
        } else {
            // Shown in place of the share chooser and the interstitial.
            NetworkChecker.showNoInternetDialog(this);
        }
    }
}
