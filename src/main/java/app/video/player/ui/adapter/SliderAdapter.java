package app.video.player.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.elmevik.pik.movieplayer.Activity.PTVActivityGameDetails;
import com.elmevik.pik.movieplayer.Model.ModelSlider;
import com.elmevik.pik.movieplayer.R;

import java.util.ArrayList;

/**
 * Pages of the games home's slider: each featured game's banner and name; a tap opens its details.
 */
public class SliderAdapter extends PagerAdapter {
    public Activity activity;
    public ArrayList<ModelSlider> sliders;

    public SliderAdapter(Activity activity, ArrayList<ModelSlider> sliders, boolean isInfinite) {
        this.activity = activity;
        this.sliders = sliders;
    }

    @Override
    public int getCount() {
        return sliders.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final ModelSlider game = sliders.get(position);
        // Inflated unattached and added to the container below, once it is filled in.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_movie, container, false);
        ((TextView) view.findViewById(R.id.tvname)).setText(game.getName());
        Glide.with(activity).load(game.getBanner()).into((ImageView) view.findViewById(R.id.imgthumb));
        // The game is captured per page, so each page opens its own details. "islan" carries the
        // orientation.
        view.setOnClickListener(v -> activity.startActivity(new Intent(activity, PTVActivityGameDetails.class)
                .putExtra("name", game.getName())
                .putExtra("logo", game.getLogo())
                .putExtra("url", game.getLink())
                .putExtra("islan", game.getOrientation())));
        // The pager does not add the page itself. The returned view is also the key it passes
        // back.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page's key is its own view, so the two match by identity.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
