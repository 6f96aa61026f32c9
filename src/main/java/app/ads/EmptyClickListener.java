/*
 * Dialog click listener whose onClick does nothing, whatever dialog or button it receives.
 */
package app.ads;

import android.content.DialogInterface;

import com.daldelin.quickdownloader2020.AdManager.GoogleAds;

public class EmptyClickListener implements DialogInterface.OnClickListener {
    public EmptyClickListener(GoogleAds googleAds) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
