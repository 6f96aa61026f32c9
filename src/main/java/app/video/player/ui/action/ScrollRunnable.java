package app.video.player.ui.action;

import android.app.Activity;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * Brings the games home back to its top once the game list has laid out: a list inside a
 * scroll view takes the focus and scrolls the page down to itself.
 */
public class ScrollRunnable implements Runnable {
    public final Activity activity;
    public final NestedScrollView scrollView;

    public ScrollRunnable(Activity activity, NestedScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        // Must run after the list's layout; done earlier, the list's focus would scroll the page
        // back down.
        scrollView.fullScroll(View.FOCUS_UP);
    }
}
