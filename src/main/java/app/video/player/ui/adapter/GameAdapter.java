package app.video.player.ui.adapter;

import android.app.Activity;

import com.elmevik.pik.movieplayer.Model.ModelSlider;
import com.elmevik.pik.movieplayer.Model.TopGame;

import java.util.ArrayList;

/**
 * The games home's list of new games: the game list's rows (logo and name; a tap opens the
 * game's details), filled from the home's TopGame entries in their order.
 */
public class GameAdapter extends app.movie.player.main.adapter.GameAdapter {

    public GameAdapter(Activity activity, ArrayList<TopGame> games) {
        super(activity, asGames(games));
    }

    /**
     * Static because it runs inside the super call, before this object exists. Only link, logo,
     * name and orientation are copied; other fields, such as the banner, stay unset.
     */
    public static ArrayList<ModelSlider> asGames(ArrayList<TopGame> games) {
        ArrayList<ModelSlider> rows = new ArrayList<>();
        for (TopGame game : games) {
            ModelSlider row = new ModelSlider();
            row.setLink(game.getLink());
            row.setLogo(game.getLogo());
            row.setName(game.getName());
            row.setOrientation(game.getOrientation());
            rows.add(row);
        }
        return rows;
    }
}
