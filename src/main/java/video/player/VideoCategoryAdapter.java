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
import com.lanlaza.fontstyle.fancytextstyle.VideoStatus.VideoStatusCategoryData;

import java.util.ArrayList;

/**
 * Grid cells of the video status categories: image and name; a tap opens that category's list.
 */
public class VideoCategoryAdapter extends RecyclerView.Adapter<VideoCategoryAdapter.ViewHolder> {
    public final Activity activity;
    /**
     * Held, not copied. Notify the adapter after changing it.
     */
    public final ArrayList<VideoStatusCategoryData> categories;

    public VideoCategoryAdapter(Activity activity, ArrayList<VideoStatusCategoryData> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_video_status_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(categories.get(position).getCat_name());
        Glide.with(activity).load(categories.get(position).getCat_image()).into(holder.image);
        // Each cell gets its own listener, which carries this adapter and the bound position.
        holder.itemView.setOnClickListener(new CategoryClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.ivCategory);
            name = view.findViewById(R.id.tvCategory);
        }
    }
}
