/*
 * Vertical or horizontal paging for a RecyclerView of videos. A PagerSnapHelper makes scrolling
 * stop on one page at a time. The last scroll delta is kept so that detach events can tell the
 * scroll direction. Once scrolling goes idle with a single page on screen, the manager records the
 * page in the player activity and then either starts playback or shows an interstitial first.
 * onAttachedToWindow must run before any of this: it connects the snap helper and the child
 * listener to the view.
 */
package com.elmevik.pik.movieplayer.CustomView.viewpager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmevik.pik.movieplayer.Activity.PTVActivityVideoPlayer;

import app.ads.InterstitialAdManager;
import app.player.InterstitialCallback;
import app.player.VideoPageListener;

import androidx.recyclerview.widget.PagerSnapHelper;

public class ViewPagerLayoutManager extends LinearLayoutManager {
    public RecyclerView recyclerView;
    public PagerSnapHelper snapHelper = new PagerSnapHelper();
    public VideoPageListener onPageChangeListener;

    /**
     * Sign of the most recent scroll step; the detach listener uses it as the scroll direction.
     */
    public int scrollDelta;

    public ViewPagerLayoutManager(Context context, int orientation) {
        // Layout is never reversed.
        super(context, orientation, false);
    }

    @Override
    public int scrollVerticallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Recorded before the orientation check, so the delta is kept even when nothing is
        // scrolled.
        this.scrollDelta = dx;
        if (getOrientation() == HORIZONTAL) {
            return 0;
        }

        return super.scrollVerticallyBy(dx, recycler, state);
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.scrollDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {

        switch (state) {

            case RecyclerView.SCROLL_STATE_IDLE:
                View view = snapHelper.findSnapView(this);
                int position = getPosition(view);
                // A child count of 1 means the snap has settled on exactly one page and no
                // neighbour is still partly visible.
                if (this.onPageChangeListener != null && getChildCount() == 1) {
                    VideoPageListener listener = this.onPageChangeListener;
                    PTVActivityVideoPlayer player = listener.activity;
                    // currentPosition is updated first, so both the ad path and direct playback see
                    // the new page.
                    player.currentPosition = position;
                    // Every third page shows an interstitial ad instead of starting playback directly.
                    if (position % 3 == 0) {
                        // Pages 0, 3, 6 and so on go through the ad. InterstitialCallback gets the
                        // listener so that playback can follow once the ad is done. Pages 1, 2, 4
                        // and 5 play directly.
                        InterstitialAdManager.getInstance().showAd(listener.activity, new InterstitialCallback(listener));
                    } else {
                        player.initVideoPlayer();
                    }

                }

                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                getPosition(snapHelper.findSnapView(this));

                // Scrolling
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:

                getPosition(snapHelper.findSnapView(this));

        }

    }


    public RecyclerView.OnChildAttachStateChangeListener childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Starts playback when attaching leaves only one child laid out, for example when the
            // first page appears.
            if (onPageChangeListener != null && (getChildCount() == 1)) {
                onPageChangeListener.activity.initVideoPlayer();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // A delta of zero or more counts as scrolling forward and passes true. A negative
            // delta passes false. Each case hands over the position of the view that was detached.
            if (scrollDelta >= 0) {

                if (onPageChangeListener != null) {
                    int position = getPosition(view);
                    onPageChangeListener.selectedFromBottom(true,position);
                }

            }else {
                if (onPageChangeListener != null) {
                    int position = getPosition(view);
                    onPageChangeListener.selectedFromBottom(false,position);
                }


            }
        }
    };

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        // Paging only works once the snap helper is attached. The child listener is registered
        // after it, and the listener reads the view that is stored here.
        snapHelper.attachToRecyclerView(view);
        recyclerView = view;

        recyclerView.addOnChildAttachStateChangeListener(childAttachListener);
    }

}
