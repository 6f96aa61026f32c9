/*
 * Lists every text style from a string-array resource and previews the text the user types into
 * the search field in each style. onCreate starts LoadStylesTask, which reads the array into
 * styles on a worker thread and then builds the adapter and list on the main thread.
 * onQueryTextChange keeps previewText current and forwards each query to the adapter's filter once
 * that adapter exists. navigate packs selectedPosition, previewText and the style count into the
 * intent that opens TextDetailsActivity.
 */
package com.lanlaza.fontstyle.fancytextstyle.ChatStyle.TextStyle;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldelin.quickdownloader2020.AdManager.ActivityAppBase;
import com.elmevik.pik.movieplayer.Admanager.BackPressHandler;
import com.elmevik.pik.movieplayer.R;

import app.style.text.RecyclerItemClickHelper;
import app.style.text.StylishTextAdapter;
import app.style.text.StylishTextClickListener;

public class StylishTextActivity extends ActivityAppBase implements SearchView.OnQueryTextListener {

    /**
     * Holds the text every style is applied to, and falls back to "Preview" whenever the query is
     * cleared.
     */
    public String previewText = "Preview";
    public String[] styles;
    public SearchView searchView;
    public StylishTextAdapter styleAdapter;
    /**
     * Sent as the position extra, which TextDetailsActivity uses as the style index of its first
     * page.
     */
    public int selectedPosition;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Opens the detail pager when action is 1, or starts the given activity class when action is
     * 2; any other value does nothing.
     */
    public void navigate(Class activityClass, int action) {
        if (action == 1) {
            // Spaces are stripped before sending, so "my text" arrives as "mytext", and the
            // stripped value also stays in previewText for later previews.
            this.previewText = this.previewText.replace(" ", "");
            Intent intent = new Intent(this, TextDetailsActivity.class);
            intent.putExtra("position", this.selectedPosition);
            intent.putExtra("text", this.previewText);
            // Reads styles.length, so styles must already have been loaded by LoadStylesTask; with
            // 50 styles and selectedPosition 10, the detail pager shows 40 pages.
            intent.putExtra("size", this.styles.length);
            startActivity(intent);
        } else if (action == 2) {
            startActivity(new Intent(this, activityClass));
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // An empty query restores the default preview text, but the adapter still receives the
        // empty string for filtering.
        if (newText.equals("")) {
            this.previewText = "Preview";
        } else {
            this.previewText = newText;
        }
        // Returning false leaves SearchView free to run its default handling of the change.
        if (this.styleAdapter == null) return false;
        this.styleAdapter.filter(newText);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning true marks a submission as handled, so SearchView performs no default submit
        // action.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back handling is handed to BackPressHandler, and super is not called, so the framework's
        // default finish does not run here.
        BackPressHandler.handle();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_text_stylish);
        // Styles load asynchronously, so styleAdapter stays null until onPostExecute runs; a query
        // typed before then only sets previewText, which onPostExecute hands to the adapter.
        new LoadStylesTask().execute(new Void[0]);
        this.searchView = findViewById(R.id.search_view);
        this.searchView.setQueryHint("Type your text here");
        EditText editText = this.searchView.findViewById(R.id.search_src_text);
        editText.setHintTextColor(ContextCompat.getColor(this, R.color.grey));
        editText.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.searchView.setOnQueryTextListener(this);
       findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        loadNativeAd(this, findViewById(R.id.LlSmallNative));
    }

    public class LoadStylesTask extends AsyncTask<Void, Void, Void> {
        public final StylishTextActivity activity = StylishTextActivity.this;

        LoadStylesTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Runs off the main thread and only reads the resource array into styles; the adapter
            // needs the main thread, so it is built in onPostExecute.
            styles = getResources().getStringArray(R.array.text_styles);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            styleAdapter = new StylishTextAdapter(StylishTextActivity.this, styles);
            // Copying previewText here makes any text typed while loading appear as soon as the
            // list shows.
            styleAdapter.previewText = previewText;
            RecyclerView recyclerView = findViewById(R.id.textRecyclerId);
            // The list scrolls vertically and is not reversed, so the styles keep the resource
            // array's order.
            recyclerView.setLayoutManager(new LinearLayoutManager(StylishTextActivity.this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(StylishTextActivity.this.styleAdapter);
            // The click listener receives this task instance rather than the activity.
            RecyclerItemClickHelper.getOrCreate(recyclerView).itemClickListener = new StylishTextClickListener(this);
        }
    }
}
