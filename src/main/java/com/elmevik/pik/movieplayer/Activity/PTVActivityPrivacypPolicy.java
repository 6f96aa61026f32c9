package com.elmevik.pik.movieplayer.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elmevik.pik.movieplayer.R;

/**
 * Shows the app's privacy policy.
 */
public class PTVActivityPrivacypPolicy extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        findViewById(R.id.imgback).setOnClickListener(view -> onBackPressed());
    }
}
