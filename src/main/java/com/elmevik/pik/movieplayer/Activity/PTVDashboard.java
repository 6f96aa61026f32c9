/*
 * Main menu of the app. onCreate loads a native ad, shows the module section with a one-time
 * agreement dialog only for module type 1, and requests storage permissions. onclick checks the
 * network, shows an interstitial and, once it is done, starts the screen that matches the tapped
 * view's id. Back presses open an exit dialog instead of closing at once. activeDialog holds
 * whichever dialog was created last, the exit one or the agreement one.
 */
package com.elmevik.pik.movieplayer.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.daldelin.quickdownloader2020.AdManager.GoogleAds;
import com.lanlaza.fontstyle.fancytextstyle.StartModel.HomeDashboardActivity;
import com.lanlaza.fontstyle.fancytextstyle.VideoStatus.ActivityVideoStatusCategory;
import com.elmevik.pik.movieplayer.Activity.AppTour.PTVActivityLanguage;
import com.elmevik.pik.movieplayer.Admanager.NetworkChecker;
import com.elmevik.pik.movieplayer.R;
import com.elmevik.pik.movieplayer.Utils.Constant;

import app.ads.InterstitialAdManager;
import app.movies.core.main.handler.AgreeClickListener;
import app.movie.player.main.dialog.BackClickListener;
import app.movie.player.main.dialog.StayClickListener;

public class PTVDashboard extends AppCompatActivity {
    /**
     * super.onBackPressed is not called, so back never closes the screen directly; the dialog's
     * StayClickListener and BackClickListener handle the choice. Each press builds a new dialog
     * and overwrites activeDialog.
     */
    @Override
    public void onBackPressed() {
        try {

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            // Inflated with a null parent, so the root layout parameters of the popup are not
            // applied; the dialog sizes it.
            View dialogView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_exitdialog, null);

            Button btnstay, btnback;
            btnstay = dialogView.findViewById(R.id.btnstay);
            btnback = dialogView.findViewById(R.id.btnback);

            btnstay.setOnClickListener(new StayClickListener(PTVDashboard.this));

            btnback.setOnClickListener(new BackClickListener(PTVDashboard.this));
            dialogBuilder.setView(dialogView);

            activeDialog = dialogBuilder.create();
            // Neither an outside touch nor the back key closes it, so only the listeners on its
            // two buttons can act on it.
            activeDialog.setCanceledOnTouchOutside(false);
            activeDialog.setCancelable(false);
            // A transparent window background lets the popup layout's own background show.
            activeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            activeDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        GoogleAds.getInstance().loadNativeAd(this, findViewById(R.id.Llnative));

        // The module section and the agreement dialog appear only when the version check's module
        // type is 1; otherwise the section is hidden and no agreement is asked.
        if (GoogleAds.getInstance().moduleType == 1) {

            findViewById(R.id.LlModule).setVisibility(View.VISIBLE);

            // Show the agreement dialog while "isagreement" is not set
            preferences = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
            if (!preferences.getBoolean("isagreement", false)) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(PTVDashboard.this);
                View dialogView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_agreement, null);
                Button btnAgree, btnExit;
                LinearLayout firstDisclaimer, secondDisclaimer;
                btnAgree = dialogView.findViewById(R.id.btnAgree);
                btnExit = dialogView.findViewById(R.id.btnExit);
                firstDisclaimer = dialogView.findViewById(R.id.Lldesclaimer1);
                secondDisclaimer = dialogView.findViewById(R.id.Lldesclaimer2);

                btnAgree.setOnClickListener(new AgreeClickListener(PTVDashboard.this, firstDisclaimer, secondDisclaimer, btnAgree));

                // Exit on the agreement dialog uses the same listener as the back button of the
                // exit dialog.
                btnExit.setOnClickListener(new BackClickListener(PTVDashboard.this));

                dialogBuilder.setView(dialogView);

                activeDialog = dialogBuilder.create();
                activeDialog.setCanceledOnTouchOutside(false);
                activeDialog.setCancelable(false);
                activeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                activeDialog.show();

            }

        } else {
            findViewById(R.id.LlModule).setVisibility(View.GONE);
        }

        // Runs on every onCreate, whatever the module type.
        Constant.requestStoragePermissions(this);

    }


    /**
     * Set in onCreate only for module type 1 and again in onclick for the movie card; otherwise
     * still null.
     */
    public SharedPreferences preferences;

    public AlertDialog activeDialog;

    /**
     * Offline taps show only the no-internet dialog; online taps first go through the interstitial
     * and dispatch once it is done.
     */
    public void onclick(final View view) {

        if (NetworkChecker.isNetworkConnected(this)) {

            InterstitialAdManager.getInstance().showAd(this, new InterstitialAdManager.AdCloseCallback() {
                @Override
                public void onFinished() {

                    // Stays null for any id not matched below and for the local-video card while
                    // storage permission is missing.
                    Intent intent = null;
                    if (view.getId() == R.id.cvgame) {

                        intent = new Intent(PTVDashboard.this, PTVMainActivity.class);

                    } else if (view.getId() == R.id.cvcricket) {

                        intent = new Intent(PTVDashboard.this, PTVActivityMatchFunction.class);

                    } else if (view.getId() == R.id.cvdownloader) {

                        intent = new Intent(PTVDashboard.this, HomeDashboardActivity.class);

                    } else if (view.getId() == R.id.cvtvchannel) {

                        intent = new Intent(PTVDashboard.this, PTVActivitytvchannel.class);

                    } else if (view.getId() == R.id.cvreel) {

                        intent = new Intent(PTVDashboard.this, PTVActivityShortVideoList.class);

                    } else if (view.getId() == R.id.cvVideoStatus) {

                        intent = new Intent(PTVDashboard.this, ActivityVideoStatusCategory.class);

                    } else if (view.getId() == R.id.cvwebseries) {

                        intent = new Intent(PTVDashboard.this, PTVActivityElmevik.class);
                        intent.putExtra("title", "Web Series List");

                    } else if (view.getId() == R.id.cvmovie) {

                        preferences = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);

                        // The flag defaults to false, so until it is set, the movie card opens the
                        // language screen instead of the home screen.
                        if (preferences.getBoolean("istourdone", false)) {
                            intent = new Intent(PTVDashboard.this, PTVActivityHome.class);
                        } else {
                            intent = new Intent(PTVDashboard.this, PTVActivityLanguage.class);
                        }

                    } else if (view.getId() == R.id.cvlocalvideo) {

                        // Runtime permission checks exist only from Android M (API 23); below it
                        // the permission is granted at install, so the folder list opens directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                // This asks for the permission again but does not navigate; the
                                // card must be tapped again after the permission is granted.
                                Constant.requestStoragePermissions(PTVDashboard.this);
                            } else {
                                intent = new Intent(PTVDashboard.this, PTVActivityLocalFolderList.class);
                            }
                        } else {
                            intent = new Intent(PTVDashboard.this, PTVActivityLocalFolderList.class);
                        }

                    } else if (view.getId() == R.id.Llpolicy) {

                        intent = new Intent(PTVDashboard.this, PTVActivityPrivacypPolicy.class);


                    } else if (view.getId() == R.id.cvqreka) {

                        // Opens the page in a Chrome custom tab
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setToolbarColor(ContextCompat.getColor(PTVDashboard.this, R.color.purple_500));
                        CustomTabsIntent customTabsIntent = builder.build();
                        // Pinning the package makes the tab open in Chrome rather than in another
                        // browser.
                        customTabsIntent.intent.setPackage("com.android.chrome");
                        customTabsIntent.launchUrl(PTVDashboard.this, Uri.parse("https://play44.qureka.com"));
                        // Returns early because the tab has already been launched and there is no
                        // intent to start.
                        return;
                    }

                    // No intent is set when the storage permission is still missing
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            });
        } else {
            NetworkChecker.showNoInternetDialog(this);
        }

    }
}
