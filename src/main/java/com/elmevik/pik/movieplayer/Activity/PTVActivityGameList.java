/*
 * Lists the games of one category in a single-column RecyclerView. The "type" extra decides which
 * native method from native-lib supplies the category's JSON array. Each element becomes a
 * ModelSlider with link, logo, name and orientation, collected in games. After parsing,
 * populateList shuffles games, hands them to GameAdapter, sets the "title" extra as the heading,
 * scrolls back to the top and wires the back button. A JSON failure stops parsing and skips
 * populateList entirely.
 */
package com.elmevik.pik.movieplayer.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldelin.quickdownloader2020.AdManager.ActivityAppBase;
import com.elmevik.pik.movieplayer.Model.ModelSlider;
import com.elmevik.pik.movieplayer.R;

import app.movie.player.main.adapter.GameAdapter;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PTVActivityGameList extends ActivityAppBase {

    static {
        // Runs once, when the class initializes and before any native method below can be called.
        // A missing library fails with UnsatisfiedLinkError at that point.
        System.loadLibrary("native-lib");
    }
    public RecyclerView gamesRecyclerView;
    /**
     * Filled once in onCreate, then shuffled in place by populateList; GameAdapter receives this
     * same list object.
     */
    public ArrayList<ModelSlider> games = new ArrayList<>();

    /**
     * Each native method returns the text of a JSON array that onCreate parses; the content comes
     * from the native library, not from Java.
     */
    public native String Action();
    public native String Arcade();
    public native String Board();
    public native String Casual();
    public native String Puzzle();
    public native String Slots();
    public native String Racing();
    public native String Sports();
    public native String Simulation();
    public native String Popular();
    public native String GirlsGame();
    public native String New();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamelist);

        LinearLayout nativeAdlayout = findViewById(R.id.banner);
        loadNativeAd(this, nativeAdlayout);
        try {

            // The "type" extra must be present. If it is null, equals throws NullPointerException,
            // which the JSONException catch below does not cover.
            if (getIntent().getStringExtra("type").equals("Action")) {
                // For an element {"link":"a","icon":"b","name":"c","landscape":"1"}, the game gets
                // link a, logo b, name c and orientation 1. A missing key throws JSONException and
                // abandons the rest of the list.
                JSONArray jsonArray = new JSONArray(Action());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject gameJson = jsonArray.getJSONObject(i);
                    ModelSlider game = new ModelSlider();
                    game.setLink(gameJson.getString("link"));
                    game.setLogo(gameJson.getString("icon"));
                    game.setName(gameJson.getString("name"));
                    // parseInt accepts only integer text: "0" gives 0, while a non-numeric value
                    // throws NumberFormatException, which the catch below does not handle.
                    game.setOrientation(Integer.parseInt(gameJson.getString("landscape")));
                    games.add(game);
                }
            } else if (getIntent().getStringExtra("type").equals("Arcade")) {
                // This branch and each one after it through Slots repeat the Action parsing; only
                // the native method called differs.
                JSONArray jsonArray = new JSONArray(Arcade());

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject gameJson = jsonArray.getJSONObject(i);
                    ModelSlider game = new ModelSlider();
                    game.setLink(gameJson.getString("link"));
                    game.setLogo(gameJson.getString("icon"));
                    game.setName(gameJson.getString("name"));
                    game.setOrientation(Integer.parseInt(gameJson.getString("landscape")));
                    games.add(game);
                }
            } else if (getIntent().getStringExtra("type").equals("Board")) {
                JSONArray jsonArray = new JSONArray(Board());

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject gameJson = jsonArray.getJSONObject(i);
                    ModelSlider game = new ModelSlider();
                    game.setLink(gameJson.getString("link"));
                    game.setLogo(gameJson.getString("icon"));
                    game.setName(gameJson.getString("name"));
                    game.setOrientation(Integer.parseInt(gameJson.getString("landscape")));
                    games.add(game);
                }
            } else if (getIntent().getStringExtra("type").equals("Casual")) {
                JSONArray jsonArray = new JSONArray(Casual());

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject gameJson = jsonArray.getJSONObject(i);
                    ModelSlider game = new ModelSlider();
                    game.setLink(gameJson.getString("link"));
                    game.setLogo(gameJson.getString("icon"));
                    game.setName(gameJson.getString("name"));
                    game.setOrientation(Integer.parseInt(gameJson.getString("landscape")));
                    games.add(game);
                }
            } else if (getIntent().getStringExtra("type").equals("Puzzle")) {
                JSONArray jsonArray = new JSONArray(Puzzle());

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject gameJson = jsonArray.getJSONObject(i);
                    ModelSlider game = new ModelSlider();
                    game.setLink(gameJson.getString("link"));
                    game.setLogo(gameJson.getString("icon"));
                    game.setName(gameJson.getString("name"));
                    game.setOrientation(Integer.parseInt(gameJson.getString("landscape")));
                    games.add(game);
                }
            } else if (getIntent().getStringExtra("type").equals("Racing")) {
                JSONArray jsonArray = new JSONArray(Racing());

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject gameJson = jsonArray.getJSONObject(i);
                    ModelSlider game = new ModelSlider();
                    game.setLink(gameJson.getString("link"));
                    game.setLogo(gameJson.getString("icon"));
                    game.setName(gameJson.getString("name"));
                    game.setOrientation(Integer.parseInt(gameJson.getString("landscape")));
                    games.add(game);
                }
            } else if (getIntent().getStringExtra("type").equals("Simulation")) {
                JSONArray jsonArray = new JSONArray(Simulation());

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject gameJson = jsonArray.getJSONObject(i);
                    ModelSlider game = new ModelSlider();
                    game.setLink(gameJson.getString("link"));
                    game.setLogo(gameJson.getString("icon"));
                    game.setName(gameJson.getString("name"));
                    game.setOrientation(Integer.parseInt(gameJson.getString("landscape")));
                    games.add(game);
                }
            } else if (getIntent().getStringExtra("type").equals("popular")) {
                JSONArray jsonArray = new JSONArray(Popular());

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject gameJson = jsonArray.getJSONObject(i);
                    ModelSlider game = new ModelSlider();
                    game.setLink(gameJson.getString("link"));
                    game.setLogo(gameJson.getString("icon"));
                    game.setName(gameJson.getString("name"));
                    game.setOrientation(Integer.parseInt(gameJson.getString("landscape")));
                    games.add(game);
                }
            } else if (getIntent().getStringExtra("type").equals("New")) {
                JSONArray jsonArray = new JSONArray(New());

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject gameJson = jsonArray.getJSONObject(i);
                    ModelSlider game = new ModelSlider();
                    game.setLink(gameJson.getString("link"));
                    game.setLogo(gameJson.getString("icon"));
                    game.setName(gameJson.getString("name"));
                    game.setOrientation(Integer.parseInt(gameJson.getString("landscape")));
                    games.add(game);
                }
            } else if (getIntent().getStringExtra("type").equals("Sports")) {
                JSONArray jsonArray = new JSONArray(Sports());

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject gameJson = jsonArray.getJSONObject(i);
                    ModelSlider game = new ModelSlider();
                    game.setLink(gameJson.getString("link"));
                    game.setLogo(gameJson.getString("icon"));
                    game.setName(gameJson.getString("name"));
                    game.setOrientation(Integer.parseInt(gameJson.getString("landscape")));
                    games.add(game);
                }
            } else if (getIntent().getStringExtra("type").equals("Slots")) {
                JSONArray jsonArray = new JSONArray(Slots());

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject gameJson = jsonArray.getJSONObject(i);
                    ModelSlider game = new ModelSlider();
                    game.setLink(gameJson.getString("link"));
                    game.setLogo(gameJson.getString("icon"));
                    game.setName(gameJson.getString("name"));
                    game.setOrientation(Integer.parseInt(gameJson.getString("landscape")));
                    games.add(game);
                }
            } else {
                JSONArray jsonArray = new JSONArray(GirlsGame());

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject gameJson = jsonArray.getJSONObject(i);
                    ModelSlider game = new ModelSlider();
                    game.setLink(gameJson.getString("url"));
                    game.setLogo(gameJson.getString("image"));
                    game.setName(gameJson.getString("name"));
                    game.setOrientation(1);
                    games.add(game);
                }
            }
            // Reached only when every element parsed, so one bad element leaves the screen with no
            // adapter, no title and no back handler.
            populateList();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void populateList() {
        gamesRecyclerView = findViewById(R.id.recyclerviewPopular);
        final TextView title = findViewById(R.id.title);
        // Gives a new random order on every creation of the screen, including when a configuration
        // change recreates it and the arrays are parsed again.
        Collections.shuffle(games);
        // A span count of 1 makes the grid a single column.
        gamesRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        GameAdapter gameAdapter = new GameAdapter(PTVActivityGameList.this, games);
        gamesRecyclerView.setAdapter(gameAdapter);
        title.setText(getIntent().getStringExtra("title"));

        final NestedScrollView nestedScrollView = findViewById(R.id.nestedscroll);
        // Scrolls the NestedScrollView back to 0,0 after 500 ms, using the looper of the thread
        // running onCreate. Any scroll movement from layout before that moment is undone.
        new Handler().postDelayed(
                () -> nestedScrollView.scrollTo(0, 0)
                , 500);

        // Wired only here, so the back image stays inert if parsing failed.
        findViewById(R.id.imgback).setOnClickListener(view -> onBackPressed());
    }

}
