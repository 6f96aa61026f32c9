/*
 * Main screen for saved deleted messages: a single "TEXT" tab that hosts TextListFragment. On
 * create it asks for camera and storage permissions, shows a rationale dialog when the system says
 * one is due, and deletes files older than three days from a cache folder on external storage. On
 * every start it checks whether this package is an enabled notification listener. If it is not, it
 * shows a dialog that opens the listener settings. Permission results with code 1 come back to
 * onRequestPermissionsResult, which asks for read storage again after a rationale.
 */
package com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTRecoverMode;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.daldelin.quickdownloader2020.AdManager.ActivityAppBase;
import com.google.android.material.tabs.TabLayout;
import com.elmevik.pik.movieplayer.R;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.chat.ui.DismissDialogListener;
import app.chat.ui.StoragePermissionListener;
import app.chat.ui.TextListFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class RecoverMainViewActivity extends ActivityAppBase {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * This matches the literal 1 passed to every requestPermissions call here and the case below,
     * so all of this screen's requests end up on one handling path.
     */
    private int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // Only the first entry of grantResults is checked. For the combined request from
                // onCreate, that is the first permission that was missing, for example CAMERA when
                // the camera was not granted. An empty array, such as from an interrupted request,
                // counts as a denial.
                if ((grantResults.length <= 0)
                        || (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {

                    // The dialog appears only when the system reports a rationale is due. After
                    // "don't ask again" this returns false and nothing is shown.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(RecoverMainViewActivity.this,
                            Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(RecoverMainViewActivity.this)
                                .setTitle("Permission Needed");
                        // The dialog cannot be cancelled, so the user must choose OK or cancel.
                        builder.setCancelable(false);
                        builder.setMessage("This permission is needed to show WhatsApp gbwatmashapWhatsStatus and Deleted Files");
                        builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // OK asks again only for READ_EXTERNAL_STORAGE with the same code,
                                // so that answer also comes back to this method.
                                ActivityCompat.requestPermissions(RecoverMainViewActivity.this,
                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);

                            }
                        });
                        builder.setNegativeButton("cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        });
                        builder.create().show();

                        // The toast appears at the same time as the dialog, not after it.
                        Toast.makeText(RecoverMainViewActivity.this, "You must grant permission", Toast.LENGTH_SHORT)
                                .show();

                    }
                }
                // Any other request code falls through and does nothing.
                return;
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recover_main_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Delete Messages");
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        setSupportActionBar(toolbar);

        int writePermission = ContextCompat.checkSelfPermission(RecoverMainViewActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraPermission = ContextCompat.checkSelfPermission(RecoverMainViewActivity.this, android.Manifest.permission.CAMERA);
        int readPermission = ContextCompat.checkSelfPermission(RecoverMainViewActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE);

        // Only missing permissions are collected. For example, with the camera granted and both
        // storage permissions denied, the list holds READ and then WRITE.
        ArrayList<String> permissionList = new ArrayList<>();
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(android.Manifest.permission.CAMERA);
        }
        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // No request is made when all three are granted. Code 1 sends the answer to
        // onRequestPermissionsResult.
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(RecoverMainViewActivity.this, permissionList.toArray(new String[permissionList.size()]), 1);
        }


        // This runs straight after the request above, without waiting for its answer, so it sees
        // the permissions as they were before. For each storage permission still denied, it shows
        // either the rationale dialog or a read-storage request. With both denied, this happens
        // twice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] storagePermissions = {
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE

            };


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (int i = 0; i < storagePermissions.length; i++) {
                    if (ContextCompat.checkSelfPermission(RecoverMainViewActivity.this, storagePermissions[i]) != PackageManager.PERMISSION_GRANTED) {

                        // The rationale check always asks about READ_EXTERNAL_STORAGE, whichever
                        // entry of the array is being looked at.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            AlertDialog.Builder builder2 = new AlertDialog.Builder(this)
                                    .setTitle("Permission Needed");
                            builder2.setCancelable(false);
                            builder2.setMessage("This permission is needed to show WhatsApp gbwatmashapWhatsStatus and Deleted Files");
                            builder2.setPositiveButton("OK",
                            new StoragePermissionListener(RecoverMainViewActivity.this));
                            builder2.setNegativeButton("cancel",
                            new DismissDialogListener(RecoverMainViewActivity.this));
                            builder2.create().show();

                        } else {
                            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                        }

                    }
                }
            }
        }


        viewPager = findViewById(R.id.viewpager);
        // Uses the inner TabPagerAdapter below, with one fragment and its matching title.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.fragments.add(new TextListFragment());
        pagerAdapter.titles.add("TEXT");
        viewPager.setAdapter(pagerAdapter);


        tabLayout = findViewById(R.id.tabs);
        // Tab labels come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // remove cached files older than three days
        try {

            String destPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            File dir = new File(destPath + "/WhatsApp Deleted Messages/.cached Files");

            // listFiles returns null when the folder is missing. The loop then throws, and the
            // catch below only logs it, so a missing folder just skips the cleanup.
            File[] files = dir.listFiles();
            for (File file : files) {
                if (file.exists()) {
                    // The cutoff is recomputed for each file as now minus three days. For example,
                    // at noon on day 10 the cutoff is noon on day 7: a file changed at 11:00 on
                    // day 7 is deleted, and one changed at 13:00 is kept.
                    Calendar cutoff = Calendar.getInstance();
                    cutoff.add(Calendar.DAY_OF_YEAR, -3);
                    Date lastModDate = new Date(file.lastModified());
                    Log.d("ala" + lastModDate, "lo");
                    if (lastModDate.before(cutoff.getTime())) {
                        // The result of delete is ignored. A file that fails to delete is tried
                        // again the next time the screen is created.
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            Log.d("chua", "ya nhi" + e.toString());

        }


        // Every callback is empty, so this listener has no effect.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageScrollStateChanged(int state) {

            }
        });


        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The base class loads the banner into the llBanner container.
        loadAnythinkBanner(this,findViewById(R.id.llBanner));
    }

    @Override
    public void onStart() {
        super.onStart();

        // check if user has given notification access else propmpt
        // Package names of the enabled notification listeners, parsed from the secure setting.
        Set<String> enabledPackages = NotificationManagerCompat.getEnabledListenerPackages(this);
        boolean isEnabled = false;
        // The loop sets the flag as soon as any listed package equals this app's package name.
        for (String packageName : enabledPackages) {
            if (packageName.equals(getPackageName())) {
                isEnabled = true;
            }
        }

        // This runs on every start while access is off, so returning from settings without
        // enabling access shows the dialog again. The dialog cannot be cancelled and has only a
        // positive button.
        if (isEnabled == false) {
            AlertDialog.Builder builder = new AlertDialog.Builder(RecoverMainViewActivity.this);
            builder.setTitle("Allow Notification Access");

            builder.setCancelable(false);
            builder.setMessage("This app works only if you have 'Allowed Notification Access'.\n\nTo show deleted messages,This app reads your Notification and saves them. Please allow access..");
            builder.setPositiveButton("sure",
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // This action string is the value of
                    // Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS and opens the system list of
                    // notification listeners.
                    startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                }
            });
            builder.show();
        }
    }


    /**
     * A pager adapter over two parallel lists that callers fill in pairs. getCount follows
     * fragments, while getPageTitle reads titles at the same position, so a fragment added without
     * a title makes the title lookup throw IndexOutOfBoundsException.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
