/*
 * Plays one YouTube video full screen. onCreate hides the title bar and sets the full-screen flag
 * before inflating the layout, then starts player initialisation with Constant.apiKey and this
 * activity as the listener. On success the video named by the "id" extra is loaded unless the
 * player restored its own state, and playback and state listeners are attached; on failure a toast
 * is shown.
 */
package com.elmevik.pik.movieplayer.Activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.elmevik.pik.movieplayer.R;
import com.elmevik.pik.movieplayer.Utils.Constant;

public class PTVBasicPlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        if (youTubePlayer != null) {
            // wasRestored is true when the player restores earlier state, for example after a
            // configuration change, so calling loadVideo again would restart the video from the
            // beginning.
            if (!wasRestored) {
                // If the extra is missing, id is null.
                String id = getIntent().getStringExtra("id");
                youTubePlayer.loadVideo(id);
            }

            // Each callback here and in the state listener below is empty, so these events change
            // nothing; behaviour for them would go in these bodies.
            YouTubePlayer.PlaybackEventListener playbackEventListener = new YouTubePlayer.PlaybackEventListener() {
                @Override
                public void onPlaying() {
                }

                @Override
                public void onPaused() {
                }

                @Override
                public void onStopped() {
                }

                @Override
                public void onBuffering(boolean isBuffering) {
                }

                @Override
                public void onSeekTo(int newPositionMillis) {
                }
            };

            youTubePlayer.setPlaybackEventListener(playbackEventListener);
            YouTubePlayer.PlayerStateChangeListener playerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {
                @Override
                public void onLoading() {
                }

                @Override
                public void onLoaded(String videoId) {
                }

                @Override
                public void onAdStarted() {
                }

                @Override
                public void onVideoStarted() {
                }

                @Override
                public void onVideoEnded() {
                }

                @Override
                public void onError(YouTubePlayer.ErrorReason errorReason) {
                }
            };
            youTubePlayer.setPlayerStateChangeListener(playerStateChangeListener);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        Toast.makeText(this, "Failed to initialize.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws; this order
        // matters.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.activity_basic_player);
        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view);
        // Initialisation finishes asynchronously, and its result arrives in
        // onInitializationSuccess or onInitializationFailure.
        youTubePlayerView.initialize(Constant.apiKey, this);

    }
}
