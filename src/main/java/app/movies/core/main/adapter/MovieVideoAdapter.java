package app.movies.core.main.adapter;

import android.app.Activity;
import android.content.Intent;

import com.elmevik.pik.movieplayer.Activity.PTVActivityVideoDetails;
import com.elmevik.pik.movieplayer.Model.ModelMovie;

import app.ads.InterstitialAdManager;
import f.r.a.a.b.MovieListAdapter;

import java.util.List;

/**
 * The episodes or films of a list screen; a tap goes to the listener, which by default opens the
 * film's details after the interstitial.
 */
public class MovieVideoAdapter extends MovieListAdapter {

    /**
     * The parent reports a tapped position; it is mapped to the movie here through the same list
     * the parent shows.
     */
    public MovieVideoAdapter(Activity activity, VideoClickListener listener, List<ModelMovie> videos) {
        super(activity, position -> listener.onVideoClick(activity, videos.get(position)), videos);
    }

    public interface VideoClickListener {
        /**
         * Details open only from the interstitial's close callback, so the ad always comes first.
         */
        default void onVideoClick(Activity activity, ModelMovie movie) {
            InterstitialAdManager.getInstance().showAd(activity, new InterstitialAdManager.AdCloseCallback() {
                @Override
                public void onFinished() {
                    // The same keys as the details screen's related list: "imghori" holds the
                    // poster and "img" the landscape image.
                    activity.startActivity(new Intent(activity, PTVActivityVideoDetails.class)
                            .putExtra("title", movie.getName())
                            .putExtra("description", movie.getDescription())
                            .putExtra("videoid", movie.getVideo())
                            .putExtra("imghori", movie.getImage())
                            .putExtra("img", movie.getlandscape_image()));
                }
            });
        }
    }
}
