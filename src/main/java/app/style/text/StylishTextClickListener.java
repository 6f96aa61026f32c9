/*
 * Handles a tap on a style row by opening the details screen. It stores the tapped position in the
 * activity's selectedPosition, then calls navigate with TextDetailsActivity and 1.
 */
package app.style.text;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlaza.fontstyle.fancytextstyle.ChatStyle.TextStyle.StylishTextActivity;
import com.lanlaza.fontstyle.fancytextstyle.ChatStyle.TextStyle.TextDetailsActivity;

public final class StylishTextClickListener implements RecyclerItemClickHelper.OnItemClickListener {
    public final StylishTextActivity.LoadStylesTask task;

    @Override
    public final void onItemClick(RecyclerView recyclerView, int position, View view) {
        StylishTextActivity activity = task.activity;
        // The position is set before navigate is called, so it is already in place when navigate
        // runs.
        activity.selectedPosition = position;
        activity.navigate(TextDetailsActivity.class, 1);
    }

    public StylishTextClickListener(StylishTextActivity.LoadStylesTask task) {
        this.task = task;
    }
}
