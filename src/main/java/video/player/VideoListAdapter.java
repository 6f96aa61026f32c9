package video.player;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elmevik.pik.movieplayer.R;

import java.util.ArrayList;

/**
 * Grid cells of the video statuses: thumbnail and title; a tap goes to the callback.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {
    public final Activity activity;
    public final AdCallback adCallback;
    /**
     * Held, not copied. Notify the adapter after changing it.
     */
    public final ArrayList<VideoItem> items;

    public VideoListAdapter(Activity activity, AdCallback adCallback, ArrayList<VideoItem> items) {
        this.activity = activity;
        this.adCallback = adCallback;
        this.items = items;
    }

    /** Told which video was tapped; it shows the interstitial before opening the video. */
    public interface AdCallback {
        /**
         * position indexes items.
         */
        void onItemClick(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_video_status, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(items.get(position).title);
        Glide.with(activity).load(items.get(position).videoThumb).into(holder.thumb);
        // The bound position is captured and passed on as it was, not read again at click time.
        holder.itemView.setOnClickListener(view -> adCallback.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumb;
        public final TextView title;

        public ViewHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.ivThumb);
            title = view.findViewById(R.id.tvVideoTitle);
        }
    }
}
