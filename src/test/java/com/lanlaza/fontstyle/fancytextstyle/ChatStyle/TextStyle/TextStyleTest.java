package com.lanlaza.fontstyle.fancytextstyle.ChatStyle.TextStyle;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elmevik.pik.movieplayer.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowScaleGestureDetector;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextStyleTest {
    /**
     * Runs AsyncTasks inline on the calling thread, then idles the main looper, so the screen is
     * fully loaded on return.
     */
    public static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Starts the screen with its load task held in held; load(held) lets it finish. */
    public static <T extends android.app.Activity> T startLoading(Class<T> type, Intent intent, List<Runnable> held) {
        // Tasks are collected instead of run, so input can reach the screen while it is still
        // loading.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void load(List<Runnable> held) {
        // Runs the held tasks on this thread, then idles the looper to deliver their results.
        held.forEach(Runnable::run);
        // Emptied so the same list can hold the next screen's tasks.
        held.clear();
        ShadowLooper.idleMainLooper();
    }

    public static String row(RecyclerView list, int i) {
        // Reads the laid-out child, not the adapter, so only rows on screen can be read.
        return ((TextView) list.getChildAt(i).findViewById(R.id.txtItemTextId)).getText().toString();
    }

    @Test
    public void typedTextShowsInEveryStyleAndRowsCopyShareAndOpenDetails() {
        StylishTextActivity activity = start(StylishTextActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.textRecyclerId);
        activity.searchView.setQuery("ab c!", false);
        ShadowLooper.idleMainLooper();
        // '!' has no form in these styles and shows as a blank; letters and spaces keep their
        // places.
        assertEquals("𝐚𝐛 𝐜 ", row(list, 0));
        assertEquals("𝓪𝓫 𝓬 ", row(list, 3));
        // An empty query brings back the sample word in every row.
        activity.searchView.setQuery("", false);
        ShadowLooper.idleMainLooper();
        assertEquals("𝓟𝓻𝓮𝓿𝓲𝓮𝔀", row(list, 3));

        activity.searchView.setQuery("Hi 5", false);
        ShadowLooper.idleMainLooper();
        list.getChildAt(1).findViewById(R.id.img_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy and share must both use exactly the text that row 1 shows.
        assertEquals(row(list, 1), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copy to Clipboard..", ShadowToast.getTextOfLatestToast());
        list.getChildAt(1).findViewById(R.id.img_share).performClick();
        Intent share = Shadows.shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(row(list, 1), share.getStringExtra(Intent.EXTRA_TEXT));

        list.getChildAt(2).performClick();
        Intent details = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(TextDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(2, details.getIntExtra("position", -1));
        // Spaces are dropped from the text sent to details ('Hi 5' → 'Hi5'); size is the count of
        // text styles, 8.
        assertEquals("Hi5", details.getStringExtra("text"));
        assertEquals(8, details.getIntExtra("size", 0));
    }

    @Test
    public void detailsPageFromTheChosenStyleAndStepWithNextAndPrevious() {
        // Position 5 of 8 styles leaves 8 − 5 = 3 pages, the first in the chosen style.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextDetailsActivity.class)
                .putExtra("position", 5).putExtra("text", "Hi").putExtra("size", 8);
        TextDetailsActivity activity = start(TextDetailsActivity.class, intent);
        ViewPager pager = activity.findViewById(R.id.vp_text);
        assertEquals(3, pager.getAdapter().getCount());
        View page = activity.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("𝕳𝖎", ((TextView) page.findViewById(R.id.tvStyle)).getText().toString());
        // Two taps forward from page 0 reach the last page, 2; previous goes back to 1.
        activity.findViewById(R.id.img_next).performClick();
        activity.findViewById(R.id.img_next).performClick();
        assertEquals(2, pager.getCurrentItem());
        activity.findViewById(R.id.img_previous).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void queryAndTapsBeforeTheStylesLoadTakeEffectOrWait() {
        List<Runnable> held = new ArrayList<>();
        StylishTextActivity activity = startLoading(StylishTextActivity.class, null, held);
        activity.searchView.setQuery("ab", false);
        load(held);
        assertEquals("𝐚𝐛", row(activity.findViewById(R.id.textRecyclerId), 0));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextDetailsActivity.class)
                .putExtra("position", 5).putExtra("text", "Hi").putExtra("size", 8);
        TextDetailsActivity details = startLoading(TextDetailsActivity.class, intent, held);
        // Taps before the pages exist must not fail; once loaded, the pager still has its 3 pages.
        details.findViewById(R.id.img_next).performClick();
        details.findViewById(R.id.img_previous).performClick();
        load(held);
        assertEquals(3, ((ViewPager) details.findViewById(R.id.vp_text)).getAdapter().getCount());
    }

    @Test
    public void pinchScalesTheTextBetweenOneAndTwoTimes() {
        TabView view = new TabView(RuntimeEnvironment.getApplication(), null);
        float base = view.getTextSize();
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);
        view.onTouchEvent(down);
        ShadowScaleGestureDetector detector = Shadow.extract(view.scaleDetector);
        // The view passes its touch events on to its scale detector.
        assertEquals(down, detector.getOnTouchEventMotionEvent());
        // Factors accumulate and the size is clamped to 1–2× the base: 1.5; then 1.5 × 1.6 = 2.4,
        // clamped to 2; then 2 × 0.1 = 0.2, clamped to 1.
        float[] factors = {1.5f, 1.6f, 0.1f};
        float[] sizes = {1.5f, 2f, 1f};
        for (int i = 0; i < factors.length; i++) {
            detector.setScaleFactor(factors[i]);
            detector.getListener().onScale(view.scaleDetector);
            assertEquals(base * sizes[i], view.getTextSize(), 0.01f);
        }
    }
}
