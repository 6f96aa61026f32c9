package app.chat.ui;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * OK of the storage permission dialog: asks again for read access, with request code 1.
 */
public class StoragePermissionListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public StoragePermissionListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The result arrives in the activity's onRequestPermissionsResult with request code 1, so
        // both must match.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
    }
}
