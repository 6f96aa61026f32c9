package app.style.number;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.style.text.RecyclerItemClickHelper;

import com.lanlaza.fontstyle.fancytextstyle.ChatStyle.NumberStyle.NumberActivity;
import com.lanlaza.fontstyle.fancytextstyle.ChatStyle.NumberStyle.NumberDetailsActivity;

/**
 * Opens NumberDetailsActivity at the tapped number style with the typed digits, using the
 * lowercase extras "position", "text" and "size" that it reads.
 */
public class NumberItemClickListener implements RecyclerItemClickHelper.OnItemClickListener {
    public final NumberActivity.NumberListLoadTask task;

    public NumberItemClickListener(NumberActivity.NumberListLoadTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View view) {
        NumberActivity activity = task.activity;
        Intent intent = new Intent(activity, NumberDetailsActivity.class);
        intent.putExtra("position", position);
        // query is read when the row is tapped, so the details get the digits typed by then.
        intent.putExtra("text", activity.query);
        intent.putExtra("size", activity.styles.length);
        activity.startActivity(intent);
    }
}
