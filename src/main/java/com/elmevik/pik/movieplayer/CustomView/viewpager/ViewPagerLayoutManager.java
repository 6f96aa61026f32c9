package com.elmevik.pik.movieplayer.CustomView.viewpager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmevik.pik.movieplayer.Activity.PTVActivityVideoPlayer;

import app.ads.InterstitialAdManager;
import app.marker.Marker;
import app.player.InterstitialCallback;
import app.player.VideoPageListener;

import d.v.b.u;

public class ViewPagerLayoutManager extends LinearLayoutManager {
    public RecyclerView recyclerView;
    public u snapHelper = new u();
    public Marker onPageChangeListener;

    /**
     * The last dx passed to a scroll call. Its sign gives the direction reported in the detach
     * callback, with 0 counted as forward.
     */
    public int scrollDelta;

    public ViewPagerLayoutManager(Context context, int orientation) {
        // The context is not used, and layout is never reversed.
        super(orientation, false);
    }

    @Override
    public int N0(int dx, RecyclerView.t recycler, RecyclerView.y state) {
        this.scrollDelta = dx;
        // In horizontal orientation this method consumes no scroll and returns 0.
        if (this.r == HORIZONTAL) {
            return 0;
        }

        return z1(dx, recycler, state);
    }


    @Override
    public void u0(RecyclerView.t recycler, RecyclerView.y state) {
        super.u0(recycler, state);
    }

    @Override
    public int L0(int dx, RecyclerView.t recycler, RecyclerView.y state) {
        this.scrollDelta = dx;
        return super.L0(dx, recycler, state);
    }

    @Override
    public void B0(int state) {

        switch (state) {

            case RecyclerView.SCROLL_STATE_IDLE:
                View view = snapHelper.c(this);
                int position = R(view);
                if (this.onPageChangeListener != null && y() == 1) {
                    int Add = this.J() - 1;
                    VideoPageListener listener = (VideoPageListener) this.onPageChangeListener;
                    PTVActivityVideoPlayer player = listener.activity;
                    // currentPage is updated first, so both the ad path and direct playback see
                    // the new page.
                    player.currentPage = position;
                    // Every third page shows an interstitial ad instead of starting playback directly.
                    if (position % 3 == 0) {
                        InterstitialAdManager.getInstance().showAd(listener.activity, new InterstitialCallback(listener));
                    } else {
                        player.startPlayback();
                    }

                }

                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                R(snapHelper.c(this));

                // Scrolling
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:

                R(snapHelper.c(this));

        }

    }


    public RecyclerView.o_2 scrollListener = new RecyclerView.o_2() {
        @Override
        public void b(View view) {
            if (onPageChangeListener != null && (y() == 1)) {
                ((VideoPageListener) onPageChangeListener).activity.startPlayback();
            }
        }

        @Override
        public void a(View view) {
            // A zero delta is reported as forward (true).
            if (scrollDelta >= 0) {

                if (onPageChangeListener != null) {
                    int position = R(view);
                    ((VideoPageListener) onPageChangeListener).selectedFromBottom(true,position);
                }

            }else {
                if (onPageChangeListener != null) {
                    int position = R(view);
                    ((VideoPageListener) onPageChangeListener).selectedFromBottom(false,position);
                }


            }
        }
    };

    @Override
    public void f0(RecyclerView view) {
        // The snap helper is attached first. The view is then stored and given the child
        // attach/detach listener.
        snapHelper.a(view);
        recyclerView = view;

        recyclerView.h(scrollListener);
    }

}
