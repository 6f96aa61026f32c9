package com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTCleanerModel;

import android.os.Bundle;
import android.view.MenuItem;


import com.daldelin.quickdownloader2020.AdManager.ActivityAppBase;
import com.elmevik.pik.movieplayer.R;

import app.gifs.received.ReceivedVideoFragment;
import app.gifs.received.SentImagesFragment;

/**
 * Screen of the kinds that have one list: sent images, or received videos.
 */
public class MediaViewActivity extends ActivityAppBase {

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_media_view);
        setSupportActionBar(findViewById(R.id.toolbar));
        String title = getIntent().getStringExtra("title");
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (state == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, getString(R.string.img).equals(title)
                    ? new SentImagesFragment() : new ReceivedVideoFragment()).commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WTCleanerActivity.refreshData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
