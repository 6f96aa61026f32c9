package f.r.a.a.b;

import android.app.Activity;

import com.elmevik.pik.movieplayer.Model.Elmevik;
import com.elmevik.pik.movieplayer.Model.ModelMovie;

import app.movies.core.main.adapter.ElmevikAdapter;

import java.util.List;

/**
 * The series a search found, shown as the web-series grid shows them.
 */
public class SearchAdapter extends ElmevikAdapter {

    public SearchAdapter(Activity activity, SearchItemListener listener, List<Elmevik> results) {
        // The method reference forwards each tapped series' episodes and title to the listener.
        super(activity, listener::onItemClick, results);
    }

    /**
     * Receives the tapped series' episodes and its title.
     */
    public interface SearchItemListener {
        void onItemClick(List<ModelMovie> episodes, String title);
    }
}
