/*
 * Stand-in for the YouTube Android Player API (not served here): a plain host view. initialize
 * succeeds for any non-empty key (an empty one fails with INVALID_API_KEY); its player shows the
 * id of the video it is given and reports loading, loaded and started to the listeners set on it.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final TextView screen;

    /**
     * Any context works here, while the real view throws unless its context is a
     * YouTubeBaseActivity.
     */
    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screen = new TextView(context);
        addView(screen);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        post(() -> {
            if (developerKey == null || developerKey.isEmpty()) {
                listener.onInitializationFailure(this, YouTubeInitializationResult.INVALID_API_KEY);
            } else {
                listener.onInitializationSuccess(this, new Player(), false);
            }
        });
    }

    private class Player implements YouTubePlayer {
        private PlaybackEventListener playback;
        private PlayerStateChangeListener state;

        @Override
        public void loadVideo(String videoId) {
            screen.setText(videoId);
            post(() -> {
                if (state != null) state.onLoading();
                if (videoId == null || videoId.isEmpty()) {
                    if (state != null) state.onError(ErrorReason.NOT_PLAYABLE);
                    return;
                }
                if (state != null) {
                    state.onLoaded(videoId);
                    state.onVideoStarted();
                }
                if (playback != null) playback.onPlaying();
            });
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playback = listener;
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            state = listener;
        }
    }
}
