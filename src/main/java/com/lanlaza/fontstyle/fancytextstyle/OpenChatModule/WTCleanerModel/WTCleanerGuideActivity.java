package com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTCleanerModel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.elmevik.pik.movieplayer.R;

import app.storage.AudioStorage;

/**
 * How the cleaner works, shown until the user goes on; then the cleaner opens directly.
 */
public class WTCleanerGuideActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wtcleaner_guide);
        findViewById(R.id.ivNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioStorage.getInstance().cleanerSetupDone = true;
                startActivity(new Intent(WTCleanerGuideActivity.this, WTCleanerActivity.class));
                finish();
            }
        });
    }
}
