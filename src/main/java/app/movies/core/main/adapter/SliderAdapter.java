package app.movies.core.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.elmevik.pik.movieplayer.Model.ModelMovie;
import com.elmevik.pik.movieplayer.R;

import java.util.List;

/**
 * Pages of featured films with their landscape image and name for the looping slider.
 */
public class SliderAdapter extends PagerAdapter {
    public Context context;
    public List<ModelMovie> movies;

    /**
     * isInfinite is not used; the page count is always the list size.
     */
    public SliderAdapter(Context context, List<ModelMovie> movies, boolean isInfinite) {
        this.context = context;
        this.movies = movies;
    }

    @Override
    public int getCount() {
        return movies.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Uses the item_movie layout, which must contain tvname and imgthumb.
        View view = LayoutInflater.from(context).inflate(R.layout.item_movie, container, false);
        ((TextView) view.findViewById(R.id.tvname)).setText(movies.get(position).getName());
        Glide.with(context).load(movies.get(position).getlandscape_image()).into((ImageView) view.findViewById(R.id.imgthumb));
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity check: instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
