package ui.feedback;

import android.view.View;

/**
 * Attach where a view must take clicks but do nothing with them.
 */
public class NoOpClickListener implements View.OnClickListener{
    @Override
    public final void onClick(View view)
    {
        // Just Consume The Click Event
    }
}
