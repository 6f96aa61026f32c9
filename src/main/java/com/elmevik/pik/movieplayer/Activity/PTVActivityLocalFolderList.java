package com.elmevik.pik.movieplayer.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldelin.quickdownloader2020.AdManager.ActivityAppBase;
import com.elmevik.pik.movieplayer.R;

import app.video.adapter.VideoListAdapter;
import app.video.loader.VideoLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The phone's videos from the media store, in the chosen sort order, filtered by the search text.
 */
public class PTVActivityLocalFolderList extends ActivityAppBase {

    public RecyclerView videoList;
    public VideoListAdapter videoAdapter;
    public EditText searchText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_folder_list);
        loadNativeAd(this, findViewById(R.id.banner));

        videoList = findViewById(R.id.rvVideos);
        videoList.setLayoutManager(new LinearLayoutManager(this));
        searchText = findViewById(R.id.etSearch);
        showVideos(0);

        // The position is the VideoLoader sort mode: name, date, size, each ascending then descending.
        Spinner sortOrder = findViewById(R.id.spSort);
        sortOrder.setAdapter(ArrayAdapter.createFromResource(this, R.array.tv_sort_orders, android.R.layout.simple_spinner_dropdown_item));
        sortOrder.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showVideos(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                videoAdapter.filter(s.toString());
            }
        });
    }

    public void showVideos(int sortMode) {
        videoAdapter = new VideoListAdapter(this, new VideoLoader(this).loadVideos(sortMode));
        videoList.setAdapter(videoAdapter);
        videoAdapter.filter(searchText.getText().toString());
    }

    /** For example 1600000000000 gives "13 Sep 2020". */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(millis));
    }

    /** Milliseconds as "m:ss", or "h:mm:ss" from an hour; an unknown duration shows as "0:00". */
    public static String formatDuration(String millis) {
        long seconds = millis == null ? 0 : Long.parseLong(millis) / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** Bytes in units of 1000 (si) or 1024, for example 1536 gives "1.5 KB" with si false. */
    public static String formatSize(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        return String.format(Locale.US, "%.1f %cB", bytes / Math.pow(unit, exp), "KMGTPE".charAt(exp - 1));
    }
}
