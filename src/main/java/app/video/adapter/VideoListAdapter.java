/*
 * Shows local videos in a RecyclerView, one row per entry, with name, size, optional duration and
 * a MediaStore thumbnail. The adapter displays the very list object the caller passed in and keeps
 * its own copy of the starting entries. filter uses that copy to rebuild the shown list in place
 * by name. Tapping a row first asks the interstitial ad manager to show an ad, and once its close
 * callback runs, opens the local player with that video's path.
 */
package app.video.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.InterstitialAdManager;

import com.elmevik.pik.movieplayer.Activity.PTVActivityLocalVideoPlayer;
import com.elmevik.pik.movieplayer.Model.Video;
import com.elmevik.pik.movieplayer.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    /**
     * This is the same instance the caller passed, so the clear and add calls in filter change the
     * caller's list too.
     */
    public List<Video> videos;
    /**
     * Snapshot taken at construction, so later changes to the caller's list do not reach it.
     * filter always searches this copy.
     */
    public List<Video> originalVideos = new ArrayList<>();

    public VideoListAdapter(Activity activity, List<Video> videos) {
        this.videos = videos;
        this.activity = activity;
        originalVideos.addAll(videos);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView thumbnail;
        public TextView nameView, durationView, sizeView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.ivImage);
            nameView = itemView.findViewById(R.id.tvName);
            durationView = itemView.findViewById(R.id.tvDuration);
            sizeView = itemView.findViewById(R.id.tvSize);
            container = itemView.findViewById(R.id.llMainView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType always returns 0, so only the row-layout case is ever used.
        switch (viewType) {
            case 0:
                return new VideoViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_video,parent,false));
            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 0:
                VideoViewHolder videoViewHolder = (VideoViewHolder)holder;
                Video video = videos.get(position);
                videoViewHolder.nameView.setText(video.getName());
                videoViewHolder.sizeView.setText(video.getSizeReadable());
                // The preference is read on every bind with a default of true, so a change shows
                // on the next rebind without recreating the adapter.
                boolean showDuration = activity.getSharedPreferences("duration", Context.MODE_PRIVATE).getBoolean("duration", true);
                if (showDuration) {
                    videoViewHolder.durationView.setVisibility(View.VISIBLE);
                    videoViewHolder.durationView.setText(video.getDuration());
                } else {
                    videoViewHolder.durationView.setVisibility(View.GONE);
                }
                long videoId = video.get_ID();

                // inSampleSize 1 decodes the MINI_KIND thumbnail at its stored size with no
                // further downscaling.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                // The thumbnail is looked up by the MediaStore row id stored in the video, not by
                // its path.
                Bitmap thumbnail = MediaStore.Video.Thumbnails.getThumbnail(
                        activity.getContentResolver(), videoId, MediaStore.Images.Thumbnails.MINI_KIND, options);

                videoViewHolder.thumbnail.setImageBitmap(thumbnail);
                // Captures the bound position. The video itself is read from the list only when
                // the ad closes.
                videoViewHolder.container.setOnClickListener(new ItemClickListener(this, position));
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public class ItemClickListener implements View.OnClickListener {
        public final VideoListAdapter adapter;
        public final int position;

        public ItemClickListener(VideoListAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;

        }

        @Override
        public void onClick(View v) {
            // Playback starts only after the ad flow finishes, through the nested close callback.
            InterstitialAdManager.getInstance().showAd(adapter.activity, new PlayConfirmListener(this));
        }

        public class PlayConfirmListener implements InterstitialAdManager.AdCloseCallback {
            public final ItemClickListener clickListener;

            public PlayConfirmListener(ItemClickListener clickListener) {
                this.clickListener = clickListener;
            }

            @Override
            public void onFinished() {
                Intent intent = new Intent(clickListener.adapter.activity, PTVActivityLocalVideoPlayer.class);
                // The player receives the file path under the "url" extra. The entry is read from
                // the list as it stands when the callback runs.
                intent.putExtra("url", clickListener.adapter.videos.get(clickListener.position).getPath());
                clickListener.adapter.activity.startActivity(intent);
            }
        }
    }

    /**
     * Both sides are lowercased with the default locale, so case is ignored: "cat" keeps "My
     * Cat.mp4" and drops "dog.avi". Empty text restores every original entry in its original
     * order.
     */
    public void filter(String text) {
        text = text.toLowerCase(Locale.getDefault());
        videos.clear();
        if (text.length() == 0) {
            videos.addAll(originalVideos);
        } else {
            for (Video video : originalVideos) {
                if (video.getName().toLowerCase(Locale.getDefault()).contains(text)) {
                    videos.add(video);
                }
            }
        }
        // The whole list may have changed, so every row is rebound.
        notifyDataSetChanged();
    }
}
