/*
 * Main menu: most cards show an interstitial through InterstitialAdManager and open their target
 * screen from its close callback. The cleaner card takes a longer path. On Q and later it needs a
 * tree URI for WhatsApp's media folder, saved in the "Permission" preferences under "path_all". If
 * none is saved, requestWhatsAppFolderAccess opens the system folder picker with request code
 * 1000. onActivityResult then stores the granted URI and calls openWhatsAppCleaner. That method
 * lists the folder into AudioStorage and, after the ad, opens the cleaner or its guide.
 */
package com.lanlaza.fontstyle.fancytextstyle.StartModel;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;

import com.daldelin.quickdownloader2020.AdManager.GoogleAds;
import com.daldelin.quickdownloader2020.activity.MainActivity;
import com.lanlaza.fontstyle.fancytextstyle.ChatStyle.ChatStyleActivity;
import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.OpenChatActivity;
import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTCleanerModel.WTCleanerActivity;
import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTCleanerModel.WTCleanerGuideActivity;
import com.lanlaza.fontstyle.fancytextstyle.VideoStatus.ActivityVideoStatusCategory;
import com.elmevik.pik.movieplayer.R;

import app.ads.InterstitialAdManager;

import app.storage.AudioStorage;

public class HomeDashboardActivity extends AppCompatActivity {
    public LinearLayout nativeAdLayout;
    /**
     * Asks the user, through the system folder picker, for access to WhatsApp's media folder; the
     * pick comes back to onActivityResult with code 1000.
     */
    public void requestWhatsAppFolderAccess() {
        // Below Q no folder grant is requested and the cleaner opens directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            openWhatsAppCleaner();
            return;
        }
        boolean isInstalled;
        PackageManager packageManager = getPackageManager();
        // getPackageInfo throws NameNotFoundException when the package is absent; that exception
        // is how this check learns the app isn't installed.
        try {
            packageManager.getPackageInfo("com.whatsapp", 0);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        if (!isInstalled) {
            Toast.makeText(HomeDashboardActivity.this, "Please install app", Toast.LENGTH_SHORT).show();
        } else {
            StorageManager storageManager = (StorageManager) getSystemService(STORAGE_SERVICE);
            Intent intent = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Starts from the primary volume's own open-tree intent. Its initial URI names the
                // volume root. Swapping "/root/" for "/document/" and appending "%3A" plus the
                // URL-encoded relative path makes it name the media folder. For example,
                // ".../root/primary" becomes
                // ".../document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia".
                StorageVolume volume = storageManager.getPrimaryStorageVolume();
                intent = volume.createOpenDocumentTreeIntent();
                String initialUri = intent.getParcelableExtra("android.provider.extra.INITIAL_URI").toString();
                initialUri = initialUri.replace("/root/", "/document/");
                initialUri += "%3A" + "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia";
                intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(initialUri));
            } else {
                intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3A" + "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia");
                intent.putExtra("android.provider.extra.INITIAL_URI", uri);
            }
            // Asks for read, write, persistable and prefix grants on the chosen tree; the
            // persistable grant is what lets onActivityResult keep access across restarts.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
            startActivityForResult(intent, 1000);
        }
    }

    /**
     * Checks installation again and, on Q and later, refreshes AudioStorage.folders from the saved
     * tree. After the interstitial closes, it opens either the cleaner or its guide.
     */
    public void openWhatsAppCleaner() {
        boolean isInstalled;
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo("com.whatsapp", 0);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        if (!isInstalled) {
            Toast.makeText(HomeDashboardActivity.this, "Please install app", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Can set folders to null when the saved folder fails the checks in
            // getSavedMediaFiles.
            AudioStorage.getInstance().folders = getSavedMediaFiles();
            if (AudioStorage.getInstance().folders != null) {
                Log.e("size", AudioStorage.getInstance().folders.length + "");
            }
        }
        InterstitialAdManager.getInstance().showAd(HomeDashboardActivity.this, new InterstitialAdManager.AdCloseCallback() {
            @Override
            public void onFinished() {
                // cleanerSetupDone is read when the ad closes, not when the cleaner was requested.
                if (AudioStorage.getInstance().cleanerSetupDone) {
                    startActivity(new Intent(HomeDashboardActivity.this, WTCleanerActivity.class));
                } else {
                    Intent intent = new Intent(HomeDashboardActivity.this, WTCleanerGuideActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Resolves the tree URI saved under "path_all". It returns the tree's direct children only
     * when the tree still exists as a directory this app can read and write; otherwise it returns
     * null.
     */
    public DocumentFile[] getSavedMediaFiles() {
        SharedPreferences prefs = getSharedPreferences("Permission", MODE_PRIVATE);
        String path = prefs.getString("path_all", "");
        DocumentFile documentFile = DocumentFile.fromTreeUri(getApplicationContext(), Uri.parse(path));
        if (documentFile.exists() && documentFile.isDirectory() && documentFile.canRead() && documentFile.canWrite()) {
            return documentFile.listFiles();
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick for code 1000 is handled; a cancelled picker saves nothing, so
        // the next cleaner click asks again.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            SharedPreferences.Editor editor = getSharedPreferences("Permission", Context.MODE_PRIVATE).edit();
            ContentResolver resolver = getContentResolver();
            // Taking the persistable read grant keeps the saved URI usable after the app restarts.
            resolver.takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
            editor.putString("path_all", data.getData().toString());
            // commit writes synchronously, so getSavedMediaFiles on the next line already sees the
            // new path.
            editor.commit();
            AudioStorage.getInstance().folders = getSavedMediaFiles();
            // Continues the click that started the request, now that a path is saved.
            openWhatsAppCleaner();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_dashboard);
        nativeAdLayout = findViewById(R.id.Llnative);
        // The banner goes into the container held in nativeAdLayout.
        GoogleAds.getInstance().loadBanner(this, nativeAdLayout);

        // The result of this request (code 123) is not handled in this class; the cleaner click
        // checks the permission again itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
        }

        findViewById(R.id.whatscan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target screen opens only from the ad's close callback, so it always follows
                // the interstitial.
                InterstitialAdManager.getInstance().showAd(HomeDashboardActivity.this, new InterstitialAdManager.AdCloseCallback() {
                    @Override
                    public void onFinished() {
                        startActivity(new Intent(HomeDashboardActivity.this, OpenChatActivity.class));
                    }
                });
            }
        });

        findViewById(R.id.cvClean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On M and later, a missing storage permission makes this click do nothing.
                // Otherwise a saved path opens the cleaner and an empty one starts the folder
                // request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int result = checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    boolean hasPermission = result == PackageManager.PERMISSION_GRANTED;
                    if (hasPermission) {
                        // Comparing to "" while ignoring case is just an emptiness test on the
                        // saved path.
                        if (!getSharedPreferences("Permission", MODE_PRIVATE).getString("path_all", "").equalsIgnoreCase("")) {
                            openWhatsAppCleaner();
                        } else {
                            requestWhatsAppFolderAccess();
                        }
                    }
                } else {
                    // Same choice as above, without the permission check on older versions.
                    if (!getSharedPreferences("Permission", MODE_PRIVATE).getString("path_all", "").equalsIgnoreCase("")) {
                        openWhatsAppCleaner();
                    } else {
                        requestWhatsAppFolderAccess();
                    }
                }
            }
        });

        findViewById(R.id.cvStatus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterstitialAdManager.getInstance().showAd(HomeDashboardActivity.this, new InterstitialAdManager.AdCloseCallback() {
                    @Override
                    public void onFinished() {
                        startActivity(new Intent(HomeDashboardActivity.this, ActivityVideoStatusCategory.class));
                    }
                });
            }
        });

        findViewById(R.id.cvDownloader).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterstitialAdManager.getInstance().showAd(HomeDashboardActivity.this, new InterstitialAdManager.AdCloseCallback() {
                    @Override
                    public void onFinished() {
                        startActivity(new Intent(HomeDashboardActivity.this, MainActivity.class));
                    }
                });
            }
        });

        findViewById(R.id.cvTextStyle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterstitialAdManager.getInstance().showAd(HomeDashboardActivity.this, new InterstitialAdManager.AdCloseCallback() {
                    @Override
                    public void onFinished() {
                        startActivity(new Intent(HomeDashboardActivity.this, ChatStyleActivity.class));
                    }
                });
            }
        });

        // This card and the next one both open the quiz after the ad.
        findViewById(R.id.cvgame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterstitialAdManager.getInstance().showAd(HomeDashboardActivity.this, new InterstitialAdManager.AdCloseCallback() {
                    @Override
                    public void onFinished() {
                        GoogleAds.getInstance().openQuiz(HomeDashboardActivity.this);
                    }
                });
            }
        });

        findViewById(R.id.cvgame1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterstitialAdManager.getInstance().showAd(HomeDashboardActivity.this, new InterstitialAdManager.AdCloseCallback() {
                    @Override
                    public void onFinished() {
                        GoogleAds.getInstance().openQuiz(HomeDashboardActivity.this);
                    }
                });
            }
        });
    }
}
