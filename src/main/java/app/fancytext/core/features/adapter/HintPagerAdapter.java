package app.fancytext.core.features.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.elmevik.pik.movieplayer.R;

/**
 * One page per hint image, in the order given.
 */
public class HintPagerAdapter extends PagerAdapter {
    public final Context context;
    public final int[] images;

    public HintPagerAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check: instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the page is added by hand on the next lines.
        View layout = LayoutInflater.from(context).inflate(R.layout.tutorial_lis_row, container, false);
        ((ImageView) layout.findViewById(R.id.img)).setImageResource(images[position]);
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view instantiateItem added, keeping the pager's children in step with
        // its pages.
        container.removeView((View) object);
    }
}
