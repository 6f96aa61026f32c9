/*
 * Hub screen of cards, each opening a feature screen, mostly after an interstitial ad closes. For
 * the scan, direct-chat and recovery features, a boolean on the AudioStorage singleton chooses
 * between the feature screen and its guide screen. onResume reloads these flags from the
 * "popupview" preferences each time the screen returns, so a preference written by another screen
 * takes effect on the next tap. Direct chat first checks that a package is installed and otherwise
 * shows a toast. The screen also loads a native ad and requests storage write permission.
 */
package com.lanlaza.fontstyle.fancytextstyle.OpenChatModule;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.daldelin.quickdownloader2020.AdManager.GoogleAds;
import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTDirectChatModel.ActivityOpenAppGuid;
import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTDirectChatModel.ActivityOpenapp;
import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTRecoverMode.GudieActivity;
import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTRecoverMode.RecoverMainViewActivity;
import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTScanModel.WtsScanActivity;
import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTScanModel.WtsScanGuideActivity;
import com.lanlaza.fontstyle.fancytextstyle.StartModel.HelpWtsAppLiteActivity;
import com.lanlaza.fontstyle.fancytextstyle.StartModel.MessageWithNumberActivity;
import com.lanlaza.fontstyle.fancytextstyle.StartModel.OpenAppWithNumberActivity;
import com.elmevik.pik.movieplayer.Admanager.BackPressHandler;
import com.elmevik.pik.movieplayer.R;

import app.ads.InterstitialAdManager;
import app.storage.AudioStorage;

public class OpenChatActivity extends AppCompatActivity {
    /**
     * Passed to getPackageInfo to request no extra package details, because only whether the
     * package exists matters.
     */
    public static final int NO_FLAGS = 0;
    public CardView whatsScanCard, directChatCard, deleteMessageCard;


    /**
     * Back presses go to BackPressHandler instead of the default finish.
     */
    @Override
    public void onBackPressed() {
        BackPressHandler.handle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_chat);
        CardView cleanerCard=findViewById(R.id.whatscancleaner);
        whatsScanCard = findViewById(R.id.whatscan);
        directChatCard = findViewById(R.id.directchat);
        deleteMessageCard = findViewById(R.id.whatsdeletemessage);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permission requests exist only from API 23 on, hence the version check; the
            // request code is 123.
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
        }
        LinearLayout nativeAdLayout = findViewById(R.id.llNative);
        GoogleAds.getInstance().loadNativeAd(OpenChatActivity.this, nativeAdLayout);

        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.cvQuiz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quiz card only shows an interstitial and opens no screen afterwards.
                GoogleAds.getInstance().showInterstitial(OpenChatActivity.this);
            }
        });
        findViewById(R.id.cvPlayGame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoogleAds.getInstance().openGame(OpenChatActivity.this);
            }
        });

        whatsScanCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each feature opens only after the interstitial closes, so navigation happens
                // inside onFinished.
                InterstitialAdManager.getInstance().showAd(OpenChatActivity.this, new InterstitialAdManager.AdCloseCallback() {
                    @Override
                    public void onFinished() {
                        // isScan comes from the isScan preference read in onResume; while it is
                        // false, which is the default, the tap leads to the guide screen.
                        if (AudioStorage.getInstance().isScan) {
                            Intent intent = new Intent(OpenChatActivity.this, WtsScanActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(OpenChatActivity.this, WtsScanGuideActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            }
        });
        directChatCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isAppInstalled;
                PackageManager packageManager = OpenChatActivity.this.getPackageManager();
                try {
                    // getPackageInfo throws NameNotFoundException when the package is absent, and
                    // that exception alone decides the installed flag.
                    packageManager.getPackageInfo("com.whatsapp", NO_FLAGS);
                    isAppInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                    isAppInstalled = false;
                }
                if (isAppInstalled) {
                    InterstitialAdManager.getInstance().showAd(OpenChatActivity.this, new InterstitialAdManager.AdCloseCallback() {
                        @Override
                        public void onFinished() {
                            if (AudioStorage.getInstance().isDirectChat) {
                                Intent intent = new Intent(OpenChatActivity.this, ActivityOpenapp.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(OpenChatActivity.this, ActivityOpenAppGuid.class);
                                startActivity(intent);
                            }
                        }
                    });

                } else {
                    // When the package is missing, no ad is shown and the user only sees the
                    // toast.
                    Toast.makeText(OpenChatActivity.this, "Please install app", Toast.LENGTH_SHORT).show();
                }
            }
        });
        deleteMessageCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialAdManager.getInstance().showAd(OpenChatActivity.this, new InterstitialAdManager.AdCloseCallback() {
                    @Override
                    public void onFinished() {
                        // Unlike the other two features, this branch rereads isTutorial from
                        // preferences at tap time instead of relying on the value loaded in
                        // onResume.
                        SharedPreferences sharedPreferences = getSharedPreferences("popupview", MODE_PRIVATE);
                        AudioStorage.getInstance().isTutorial = sharedPreferences.getBoolean("isTutorial", false);
                        if (AudioStorage.getInstance().isTutorial) {
                            Intent intent = new Intent(OpenChatActivity.this, RecoverMainViewActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(OpenChatActivity.this, GudieActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
        }

        findViewById(R.id.cvopenWhatsapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterstitialAdManager.getInstance().showAd(OpenChatActivity.this, new InterstitialAdManager.AdCloseCallback() {
                    @Override
                    public void onFinished() {
                        // These three shortcut cards have no guide branch and always open their
                        // screen once the ad closes.
                        Intent intent = new Intent(OpenChatActivity.this, OpenAppWithNumberActivity.class);
                        startActivity(intent);
                    }
                });

            }
        });
        findViewById(R.id.sendWithNumber).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterstitialAdManager.getInstance().showAd(OpenChatActivity.this, new InterstitialAdManager.AdCloseCallback() {
                    @Override
                    public void onFinished() {
                        Intent intent = new Intent(OpenChatActivity.this, MessageWithNumberActivity.class);
                        startActivity(intent);
                    }
                });

            }
        });
        findViewById(R.id.cvHelp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterstitialAdManager.getInstance().showAd(OpenChatActivity.this, new InterstitialAdManager.AdCloseCallback() {
                    @Override
                    public void onFinished() {
                        Intent intent = new Intent(OpenChatActivity.this, HelpWtsAppLiteActivity.class);
                        startActivity(intent);
                    }
                });

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

        // Missing keys default to false, so on a first run the scan, direct-chat and recovery
        // cards each lead to their guide screens.
        SharedPreferences sharedPreferences = getSharedPreferences("popupview", MODE_PRIVATE);
        AudioStorage.getInstance().isTutorial = sharedPreferences.getBoolean("isTutorial", false);
        AudioStorage.getInstance().isScan = sharedPreferences.getBoolean("isScan", false);
        AudioStorage.getInstance().isDirectChat = sharedPreferences.getBoolean("isDirectChat", false);
        AudioStorage.getInstance().isScanhow = sharedPreferences.getBoolean("isScanhow", false);
        sharedPreferences.getBoolean("isWelcome", false);
    }
}
