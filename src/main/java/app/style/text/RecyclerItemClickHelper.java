/*
 * Routes item taps in a RecyclerView to a single OnItemClickListener. One helper is stored as the
 * view's tag. Its attach listener gives each newly attached child the shared click listener, which
 * reports the tapped child's adapter position.
 */
package app.style.text;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elmevik.pik.movieplayer.R;

public class RecyclerItemClickHelper {
    public final RecyclerView recyclerView;

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the adapter's
                // data is being updated, and that value is passed on unchanged.
                itemClickListener.onItemClick(recyclerView, recyclerView.getChildViewHolder(v).getAdapterPosition(), v);
            }
        }
    };


    public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    };
    /**
     * This must be set before rows attach. A child attached while it is null gets no click
     * listener and stays unclickable until it is attached again.
     */
    public OnItemClickListener itemClickListener;

     public RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {

        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Every time a new child view is attached, add the click listener to it
            if (itemClickListener != null) {
                view.setOnClickListener(clickListener);

            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // Nothing to do when a child view is detached
        }
    };

    public RecyclerItemClickHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setTag(R.id.recyclerView, this);
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    /**
     * Reuses the helper kept under the R.id.recyclerView tag, which the constructor stores.
     * Repeated calls on one RecyclerView therefore add no second attach listener.
     */
    public static RecyclerItemClickHelper getOrCreate(RecyclerView recyclerView) {
        RecyclerItemClickHelper helper = (RecyclerItemClickHelper) recyclerView.getTag(R.id.recyclerView);
        if (helper == null) {
            return new RecyclerItemClickHelper(recyclerView);
        }
        return helper;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, int position, View view);
    }
}
