/*
 * Lists every number style, each shown applied to a preview string that the user types into a
 * search field. onCreate starts NumberListLoadTask. It loads the number_style array in the
 * background, then on the main thread builds the adapter with the current query as preview text
 * and attaches it and an item click listener to the RecyclerView. onQueryTextChange keeps query
 * and the adapter's previewText in step and falls back to "12345" when the field is empty. Because
 * query is kept even while the adapter is null, typing done before the list loads still shows up
 * once it does.
 */
package com.lanlaza.fontstyle.fancytextstyle.ChatStyle.NumberStyle;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldelin.quickdownloader2020.AdManager.ActivityAppBase;
import com.elmevik.pik.movieplayer.Admanager.BackPressHandler;
import com.elmevik.pik.movieplayer.R;

import app.style.number.NumberItemClickListener;
import app.style.number.NumberStyleAdapter;
import app.style.text.RecyclerItemClickHelper;

public class NumberActivity extends ActivityAppBase implements SearchView.OnQueryTextListener {
    /**
     * Null until onPostExecute creates it, which is why onQueryTextChange checks it.
     */
    public NumberStyleAdapter styleAdapter;
    /**
     * Same fallback that onQueryTextChange uses when the field is cleared.
     */
    public String query = "12345";
    /**
     * Filled by the load task's background step and handed to the adapter right after.
     */
    public String[] styles;
    public SearchView searchView;
    public int itemCount;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        BackPressHandler.handle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_stylish);
        ((TextView) findViewById(R.id.tvTitle)).setText("Number Style");
        // The task's onPostExecute is posted to the main thread, so it runs after onCreate has
        // finished and the search view is set up.
        new NumberListLoadTask().execute(new Void[0]);
        searchView = findViewById(R.id.search_view);
        searchView.setQueryHint("Type your numbers here");
        // search_src_text is the AppCompat SearchView's inner EditText. Fetching it lets the hint
        // colour, text colour and keyboard type be set, which SearchView does not expose directly.
        EditText searchEditText = this.searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.grey));
        // The keyboard offers digits.
        searchEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        searchEditText.setTextColor(ContextCompat.getColor(this, R.color.white));
        searchView.setOnQueryTextListener(this);

        loadNativeAd(this, findViewById(R.id.LlSmallNative));
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NumberActivity.this.onBackPressed();
            }
        });
    }

    public class NumberListLoadTask extends AsyncTask<Void, Void, Void> {
        public final NumberActivity activity = NumberActivity.this;

        public NumberListLoadTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            styles = getResources().getStringArray(R.array.number_style);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Built here so that styles is already loaded from the number_style array.
            styleAdapter = new NumberStyleAdapter(NumberActivity.this, styles);
            // Example: if "42" was typed before the load finished, every row previews 42;
            // otherwise it previews 12345.
            styleAdapter.previewText = query;
            RecyclerView styleRecyclerView = findViewById(R.id.textRecyclerId);
            styleRecyclerView.setLayoutManager(new LinearLayoutManager(NumberActivity.this, LinearLayoutManager.VERTICAL, false));
            styleRecyclerView.setAdapter(styleAdapter);
            // The listener gets the task instance, whose activity field points back to this
            // screen.
            RecyclerItemClickHelper.getOrCreate(styleRecyclerView).itemClickListener = new NumberItemClickListener(this);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to SearchView's default handling; the list already follows
        // each change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Log.d("BHOLOHH", "onSearchConfirmed: " + newText);
        // Example: "" becomes "12345" and "7" stays "7".
        query = newText.equals("") ? "12345" : newText;
        // Before the list loads only query is set; onPostExecute hands it to the adapter.
        if (styleAdapter == null) return true;
        styleAdapter.previewText = "";
        // Same fallback as query, so an emptied field shows 12345 in every row.
        if (newText.length() == 0) {
            styleAdapter.previewText = "12345";
        } else {
            styleAdapter.previewText = newText;
        }
        // Every row shows the preview text, so all rows are rebound.
        styleAdapter.notifyDataSetChanged();
        return true;
    }
}
