package app.movies.core.main.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elmevik.pik.movieplayer.Model.Elmevik;
import com.elmevik.pik.movieplayer.Model.ModelMovie;
import com.elmevik.pik.movieplayer.R;

import f.r.a.a.b.MovieListAdapter;

import java.util.List;

/**
 * Web series with poster and name; a tap hands the series' episodes and name to the listener.
 */
public class ElmevikAdapter extends RecyclerView.Adapter<MovieListAdapter.MovieHolder> {
    public Activity activity;
    public ElmevikClickListener listener;
    public List<Elmevik> elmeviks;

    /**
     * Rows reuse MovieListAdapter's holder and the item_movie layout, so those view ids must stay
     * in that layout.
     */
    public ElmevikAdapter(Activity activity, ElmevikClickListener listener, List<Elmevik> elmeviks) {
        this.activity = activity;
        this.listener = listener;
        this.elmeviks = elmeviks;
    }

    public interface ElmevikClickListener {
        void onElmevikClick(List<ModelMovie> episodes, String title);
    }

    @NonNull
    @Override
    public MovieListAdapter.MovieHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MovieListAdapter.MovieHolder(LayoutInflater.from(activity).inflate(R.layout.item_movie, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MovieListAdapter.MovieHolder holder, int position) {
        // The item is read at bind time; a tap passes this series' episode list and name together.
        Elmevik elmevik = elmeviks.get(position);
        holder.name.setText(elmevik.getName());
        Glide.with(activity).load(elmevik.getImage()).into(holder.image);
        holder.itemView.setOnClickListener(v -> listener.onElmevikClick(elmevik.getEpisode(), elmevik.getName()));
    }

    @Override
    public int getItemCount() {
        return elmeviks.size();
    }
}
