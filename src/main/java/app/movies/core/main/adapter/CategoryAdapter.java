package app.movies.core.main.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elmevik.pik.movieplayer.Activity.PTVActivityElmevik;
import com.elmevik.pik.movieplayer.Model.Movie;
import com.elmevik.pik.movieplayer.R;

import java.util.List;

/**
 * The web-series categories in a row; a tap shows that category's series in the grid.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {
    public Activity activity;
    public List<Movie> categories;

    public CategoryAdapter(Activity activity, List<Movie> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    public static class CategoryHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public CategoryHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvcategory);
        }
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryHolder(LayoutInflater.from(activity).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
        holder.name.setText(categories.get(position).getName());
        // The position is read at tap time from the holder, not captured at bind, so it follows
        // later moves in the list.
        holder.itemView.setOnClickListener(v -> PTVActivityElmevik.showCategory(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
