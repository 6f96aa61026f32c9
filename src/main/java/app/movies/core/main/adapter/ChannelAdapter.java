package app.movies.core.main.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elmevik.pik.movieplayer.Model.videoinfo;
import com.elmevik.pik.movieplayer.R;

import java.util.ArrayList;

/**
 * Grid of videos (thumbnail and title); a tap hands the video to the listener.
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelHolder> {
    public Activity activity;
    public ChannelListener listener;
    public ArrayList<videoinfo> channels;

    /**
     * The listener receives the videoinfo itself, not its position.
     */
    public ChannelAdapter(Activity activity, ChannelListener listener, ArrayList<videoinfo> channels) {
        this.activity = activity;
        this.listener = listener;
        this.channels = channels;
    }

    public interface ChannelListener {
        void clickChannel(videoinfo channel);
    }

    public class ChannelHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView title;

        public ChannelHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.img_thumb);
            title = itemView.findViewById(R.id.tv_title);
        }
    }

    @NonNull
    @Override
    public ChannelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChannelHolder(LayoutInflater.from(activity).inflate(R.layout.item_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelHolder holder, int position) {
        // Captured per bind, so the tap delivers the entry this row shows.
        final videoinfo channel = channels.get(position);
        Glide.with(activity).load(channel.getThumbnail()).into(holder.thumbnail);
        // The title text comes from getUser(), not from a title field.
        holder.title.setText(channel.getUser());
        // A new listener is set on every bind, replacing the one from the row's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.clickChannel(channel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }
}
