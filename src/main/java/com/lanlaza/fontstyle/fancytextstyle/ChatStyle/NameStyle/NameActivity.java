package com.lanlaza.fontstyle.fancytextstyle.ChatStyle.NameStyle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldelin.quickdownloader2020.AdManager.ActivityAppBase;
import com.elmevik.pik.movieplayer.R;

import app.style.text.RecyclerItemClickHelper;
import app.style.text.StylishTextAdapter;

/**
 * Lists every name style with the typed name as a preview. A tap opens NameDetailsActivity at
 * that style with the uppercase extras "POSITION", "TEXT" and "SIZE" it reads.
 */
public class NameActivity extends ActivityAppBase implements SearchView.OnQueryTextListener, RecyclerItemClickHelper.OnItemClickListener {
    public StylishTextAdapter styleAdapter;
    public String[] styles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_stylish);
        ((TextView) findViewById(R.id.tvTitle)).setText("Name Style");
        styles = getResources().getStringArray(R.array.name_style);
        styleAdapter = new StylishTextAdapter(this, styles);
        RecyclerView recyclerView = findViewById(R.id.textRecyclerId);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(styleAdapter);
        RecyclerItemClickHelper.getOrCreate(recyclerView).itemClickListener = this;
        SearchView searchView = findViewById(R.id.search_view);
        searchView.setQueryHint("Type your name here");
        searchView.setOnQueryTextListener(this);
        loadNativeAd(this, findViewById(R.id.LlSmallNative));
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NameActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View view) {
        Intent intent = new Intent(this, NameDetailsActivity.class);
        intent.putExtra("POSITION", position);
        intent.putExtra("TEXT", styleAdapter.previewText);
        intent.putExtra("SIZE", styles.length);
        startActivity(intent);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        styleAdapter.filter(newText);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return true;
    }
}
