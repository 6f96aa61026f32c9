package f.r.a.a.b;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elmevik.pik.movieplayer.Model.ModelMovie;
import com.elmevik.pik.movieplayer.R;

import java.util.List;

/**
 * A row of films with poster and name; a tap hands its position to the listener.
 */
public class MovieListAdapter extends RecyclerView.Adapter<MovieListAdapter.MovieHolder> {
    public Activity activity;
    public MovieClickListener listener;
    public List<ModelMovie> movies;

    /**
     * The list is held, not copied. After changing it, call a notify method.
     */
    public MovieListAdapter(Activity activity, MovieClickListener listener, List<ModelMovie> movies) {
        this.activity = activity;
        this.listener = listener;
        this.movies = movies;
    }

    /**
     * position is the tapped row's adapter position, read at click time.
     */
    public interface MovieClickListener {
        void onItemClick(int position);
    }

    public static class MovieHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;

        public MovieHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgthumb);
            name = itemView.findViewById(R.id.tvname);
        }
    }

    @NonNull
    @Override
    public MovieHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new MovieHolder(LayoutInflater.from(activity).inflate(R.layout.item_movie, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MovieHolder holder, int position) {
        holder.name.setText(movies.get(position).getName());
        Glide.with(activity).load(movies.get(position).getImage()).into(holder.image);
        // The position is read when the tap happens rather than captured at bind time, so rows
        // inserted or moved after binding still report where they are now.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }
}
