package com.elmevik.pik.movieplayer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmevik.pik.movieplayer.Activity.AppTour.PTVActivityActor;
import com.elmevik.pik.movieplayer.Activity.AppTour.PTVActivityActoress;
import com.elmevik.pik.movieplayer.Activity.AppTour.PTVActivityDataCategory;
import com.elmevik.pik.movieplayer.Activity.AppTour.PTVActivityLanguage;
import com.elmevik.pik.movieplayer.Model.Movie;
import com.elmevik.pik.movieplayer.R;
import com.elmevik.pik.movieplayer.Utils.Constant;
import com.google.gson.Gson;

import contentserver.ContentServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
public class MoviesTest {

    /** Fills the movie lists from the archive in the assets, as the splash and web-series screen do. */
    @Before
    public void loadMovieDatabase() throws Exception {
        ContentServer.start();
        Context app = RuntimeEnvironment.getApplication();
        ByteArrayOutputStream json = new ByteArrayOutputStream();
        // Only the first entry is read, and it must be MovieDB.json.
        try (ZipInputStream zip = new ZipInputStream(app.getAssets().open("appdata.zip"))) {
            ZipEntry entry = zip.getNextEntry();
            assertEquals("MovieDB.json", entry.getName());
            zip.transferTo(json);
        }
        JSONObject db = new JSONObject(json.toString("UTF-8"));
        // Cleared first so the lists hold this load only.
        Constant.getInstance().movies.clear();
        Constant.getInstance().topMovies.clear();
        // The "movie" array fills movies, and the "elmevik" array fills topMovies.
        JSONArray movie = db.getJSONArray("movie"), elmevik = db.getJSONArray("elmevik");
        for (int i = 0; i < movie.length(); i++)
            Constant.getInstance().movies.add(new Gson().fromJson(movie.getJSONObject(i).toString(), Movie.class));
        for (int i = 0; i < elmevik.length(); i++)
            Constant.getInstance().topMovies.add(new Gson().fromJson(elmevik.getJSONObject(i).toString(), Movie.class));
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setClass replaces any component the intent carries, so an intent captured from one
        // screen can be replayed on the named class.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** Clicks a list's item and returns the screen it opens after the interstitial gate. */
    static Intent click(Activity activity, RecyclerView list, int position) {
        // The list is only laid out once it is measured and laid out here by hand. An unlaid
        // position has no view holder, and the click below would throw.
        list.measure(0, 0);
        list.layout(0, 0, 2000, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs what the click posted; the returned intent is null when nothing was started.
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** Clicks a button and returns the screen it opens. */
    static Intent next(Activity activity, int button) {
        activity.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tourTakesAChoiceAtEachStepThenOpensTheMovieHome() {
        Intent intent = new Intent();
        Class<?>[] steps = {PTVActivityLanguage.class, PTVActivityDataCategory.class, PTVActivityActor.class, PTVActivityActoress.class, PTVActivityHome.class};
        // There are four steps, and steps[i + 1] is the screen each must open, ending on the movie
        // home.
        for (int i = 0; i < 4; i++) {
            Activity step = start((Class<? extends Activity>) steps[i], intent);
            // Without a selection, next opens nothing and shows a warning.
            assertEquals(null, next(step, R.id.tvnext));
            assertEquals("Please select atlist 1 Item", ShadowToast.getTextOfLatestToast());
            // Picking an item only selects it and opens no screen.
            assertEquals(null, click(step, step.findViewById(R.id.RvVideoList), 0));
            // The intent each step starts is the one the following step is built from.
            intent = next(step, R.id.tvnext);
            assertEquals(steps[i + 1].getName(), intent.getComponent().getClassName());
        }
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).getBoolean("istourdone", false));
    }

    @Test
    public void movieHomeShowsCategoriesAndAFilmOpensItsDetails() {
        PTVActivityHome home = start(PTVActivityHome.class, new Intent());
        ViewGroup rows = home.findViewById(R.id.llcategories);
        assertEquals(2, rows.getChildCount());
        assertEquals("Comedy", ((TextView) rows.getChildAt(1).findViewById(R.id.tvcategory)).getText().toString());
        // Position 1 of the Comedy row.
        Intent details = click(home, rows.getChildAt(1).findViewById(R.id.RvVideoList), 1);
        assertEquals(PTVActivityVideoDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("Uncle's Shop", details.getStringExtra("title"));
        assertEquals("uncles-shop", details.getStringExtra("videoid"));
    }

    @Test
    public void searchFindsASeriesWhoseEpisodeListOpensAnEpisodesDetails() {
        PTVActivityWebSearch search = start(PTVActivityWebSearch.class, new Intent());
        // An upper-case query still matches "River House", and nothing else.
        search.<EditText>findViewById(R.id.edtsearch).setText("RIVER");
        RecyclerView results = search.findViewById(R.id.RvVideoList);
        assertEquals(1, results.getAdapter().getItemCount());
        Intent list = click(search, results, 0);
        assertEquals("River House", list.getStringExtra("title"));
        PTVActivityElmevikVideoList episodes = start(PTVActivityElmevikVideoList.class, list);
        assertEquals("River House", episodes.<TextView>findViewById(R.id.title).getText().toString());
        assertEquals(2, episodes.rvVideoList.getAdapter().getItemCount());
        // There are two episodes, and position 1 is Episode 2.
        Intent details = click(episodes, episodes.rvVideoList, 1);
        assertEquals("River House - Episode 2", details.getStringExtra("title"));
        assertEquals("http://127.0.0.1:8765/movies/poster_blue.png", details.getStringExtra("imghori"));
    }

    @Test
    public void detailsShowTheFilmPlayItAndOpenARelatedFilm() {
        // The related list reads movieModels, so it must be set before the screen starts.
        Constant.getInstance().movieModels = Constant.getInstance().movies.get(0).getMovie();
        PTVActivityVideoDetails details = start(PTVActivityVideoDetails.class, new Intent()
                .putExtra("title", "Desert Run").putExtra("description", "A race").putExtra("videoid", "desert-run"));
        assertEquals("Desert Run", details.<TextView>findViewById(R.id.tvtitle).getText().toString());
        assertEquals("A race", details.<TextView>findViewById(R.id.tvdes).getText().toString());
        Intent player = next(details, R.id.imgplay);
        assertEquals(PTVBasicPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("desert-run", player.getStringExtra("id"));
        Intent related = click(details, details.recyclerView, 2);
        assertEquals("Green Line", related.getStringExtra("title"));
        // Opening a related film finishes this details screen.
        assertTrue(details.isFinishing());
    }

    @Test
    public void playerLoadsTheVideoOrReportsAFailedStart() {
        PTVBasicPlayerActivity player = start(PTVBasicPlayerActivity.class, new Intent().putExtra("id", "desert-run"));
        ShadowLooper.idleMainLooper();
        FrameLayout view = player.findViewById(R.id.youtube_player_view);
        assertEquals("desert-run", ((TextView) view.getChildAt(0)).getText().toString());
        // apiKey is static, so it is restored in finally even when the assertion fails; otherwise
        // later tests would start with it cleared.
        String key = Constant.apiKey;
        Constant.apiKey = "";
        try {
            start(PTVBasicPlayerActivity.class, new Intent().putExtra("id", "desert-run"));
            ShadowLooper.idleMainLooper();
            assertEquals("Failed to initialize.", ShadowToast.getTextOfLatestToast());
        } finally {
            Constant.apiKey = key;
        }
    }
}
