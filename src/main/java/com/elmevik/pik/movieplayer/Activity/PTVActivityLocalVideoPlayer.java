package com.elmevik.pik.movieplayer.Activity;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.daldelin.quickdownloader2020.AdManager.ActivityAppBase;
import com.elmevik.pik.movieplayer.R;

/**
 * Plays the local video file whose path the list passes as "url".
 */
public class PTVActivityLocalVideoPlayer extends ActivityAppBase {

    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_video_player);
        videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("url"));
        videoView.start();
    }
}
