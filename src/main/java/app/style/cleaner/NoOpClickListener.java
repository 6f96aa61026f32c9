/*
 * This click listener ignores every click. Its constructor takes the activity but keeps no
 * reference to it.
 */
package app.style.cleaner;

import android.view.View;

import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTCleanerModel.WTCleanerActivity;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(WTCleanerActivity activity) {
    }

    @Override
    public void onClick(View view) {
        // No operation
    }
}
