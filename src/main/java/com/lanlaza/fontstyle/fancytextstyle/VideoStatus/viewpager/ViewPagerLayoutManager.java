/*
 * Turns a RecyclerView into a one-page-at-a-time pager for videos and reports page events to a
 * PageChangeCallback. onAttachedToWindow wires a PagerSnapHelper and a child attach listener to
 * the RecyclerView. Each scroll call records the last delta, and each detached child is reported
 * through resetPage with the direction taken from that delta's sign. When scrolling goes idle, or
 * when an attach leaves exactly one child, the PageChangeListener's player is told the page
 * changed.
 */
package com.lanlaza.fontstyle.fancytextstyle.VideoStatus.viewpager;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import video.player.PageChangeCallback;
import video.player.PageChangeListener;

/**
 * LinearLayoutManager that snaps one page at a time through PagerSnapHelper. Starting playback
 * casts listener to PageChangeListener, so any other PageChangeCallback fails there with
 * ClassCastException.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    /**
     * Installed on the RecyclerView in onAttachedToWindow; it does nothing until listener is set.
     */
    public RecyclerView.OnChildAttachStateChangeListener childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // A delta of zero or more reports true, otherwise false; for example, a scroll with dy
            // = 40 toward later items reports resetPage(true, position). The delta starts at 0, so
            // a detach before any scroll counts as forward.
            if (scrollDelta >= 0) {
                if (listener != null) {
                    listener.resetPage(true, getPosition(view));
                }
            } else {
                if (listener != null) {
                    listener.resetPage(false, getPosition(view));
                }
            }
        }

        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Once an attach leaves a single attached child, the current video starts playing.
            if (listener != null && getChildCount() == 1) {
                PageChangeListener callback = (PageChangeListener) listener;
                Log.e("ViewPagerActivity", "onInitComplete");
                callback.player.onVideoPageChanged();
            }

        }
    };

    /**
     * The dx or dy of the latest scroll call, kept so a later detach can tell the scroll
     * direction.
     */
    public int scrollDelta;


    public PagerSnapHelper snapHelper = new PagerSnapHelper();

    /**
     * Null-checked at every use, so events that arrive before it is set are dropped.
     */
    public PageChangeCallback listener;

    public RecyclerView recyclerView;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE: {
                // findSnapView returns null when there are no attached children, which gives
                // NO_POSITION here.
                View view = snapHelper.findSnapView(this);
                // No snap view while the list has no attached children.
                int position = view == null ? RecyclerView.NO_POSITION : getPosition(view);
                if (listener != null && getChildCount() == 1) {
                    PageChangeListener callback = (PageChangeListener) listener;
                    // onVideoPageChanged runs before position is stored, so during that call the
                    // player still holds the previous position.
                    callback.player.onVideoPageChanged();
                    callback.player.position = position;
                }
            }
            break;
            case RecyclerView.SCROLL_STATE_DRAGGING: {
                View view = snapHelper.findSnapView(this);
                int position = view == null ? RecyclerView.NO_POSITION : getPosition(view);
            }
            break;
            case RecyclerView.SCROLL_STATE_SETTLING: {
                View view = snapHelper.findSnapView(this);
                int position = view == null ? RecyclerView.NO_POSITION : getPosition(view);
            }
            break;
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Recorded before delegating, so the delta is kept even when super scrolls less or not at
        // all.
        scrollDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Recorded even in horizontal orientation, where this method scrolls nothing and returns
        // 0.
        scrollDelta = dy;
        return getOrientation() == HORIZONTAL ? 0 : super.scrollVerticallyBy(dy,
                recycler, state);
    }


    @Override
    public void onAttachedToWindow(RecyclerView view) {
        // The snap helper is bound here, so snapping starts only once the manager is attached to a
        // RecyclerView.
        snapHelper.attachToRecyclerView(view);
        this.recyclerView = view;
        // The child attach listener is registered on each attach to a window.
        view.addOnChildAttachStateChangeListener(childAttachListener);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }
}
