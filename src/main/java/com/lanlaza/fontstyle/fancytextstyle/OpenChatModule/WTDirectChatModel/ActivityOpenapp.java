/*
 * Collects a phone number and a message, then passes sending to a WhatsAppSender handed to the
 * interstitial ad manager. The number can be typed, or picked from contacts. The contact button
 * starts a pick with request code 1, and onActivityResult reads the chosen row and writes the
 * number into the phone field with its leading country code removed. The screen also loads a
 * banner and opens the quiz and game pages through GoogleAds.
 */
package com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTDirectChatModel;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.daldelin.quickdownloader2020.AdManager.ActivityAppBase;
import com.daldelin.quickdownloader2020.AdManager.GoogleAds;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import com.elmevik.pik.movieplayer.R;

import app.ads.InterstitialAdManager;
import app.chat.whatsapp.WhatsAppSender;

public class ActivityOpenapp extends ActivityAppBase {

    public EditText messageEdit, phoneEdit;
    public Button sendButton;
    public CountryCodePicker countryCodePicker;
    public ImageView backButton;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results with any other request code, and cancelled picks, are ignored, so the phone
        // field keeps what it had.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            try {
                Uri uri = intent.getData();
                // Only the number column is read, and only the first row is used.
                @SuppressLint("Recycle") Cursor cursor = getContentResolver().query(uri, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
                // On a fresh cursor, moveToNext moves to the first row. An empty result leaves the
                // field unchanged.
                if (cursor != null && cursor.moveToNext()) {
                    String phoneNumber = cursor.getString(0);
                    // Example: "+91 98765 43210" with default code "91" becomes "9876543210".
                    // Only a leading code is removed.
                    phoneEdit.setText(phoneNumber.replace("+", "").replaceAll(" ", "").replaceFirst("^" + countryCodePicker.getDefaultCountryCode(), ""));
                    Log.d("cv", countryCodePicker.getDefaultCountryCode());
                }
                // The cursor is closed whether or not a row was found.
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_chat_view);

        sendButton = findViewById(R.id.btn_send);
        messageEdit = findViewById(R.id.edt_message);
        phoneEdit = findViewById(R.id.etphonenumber);
        countryCodePicker = findViewById(R.id.ccp);
        backButton = findViewById(R.id.iv_back);
        // The picked contact comes back to onActivityResult as request 1.
        findViewById(R.id.btnContact).setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 1));

        sendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Only emptiness is checked, so any non-empty text, even spaces, goes on to the
                // sender.
                if (phoneEdit.getText().toString().isEmpty()) {
                    Toast.makeText(ActivityOpenapp.this, "Please Enter WhatsApp number..", Toast.LENGTH_LONG).show();
                } else {
                    // The sender gets this activity as its context. InterstitialAdManager decides
                    // when the sender runs relative to the ad.
                    InterstitialAdManager.getInstance().showAd(ActivityOpenapp.this, new WhatsAppSender(ActivityOpenapp.this));
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The base class loads the banner into the llBanner container.
        loadAnythinkBanner(this, findViewById(R.id.llBanner));

        findViewById(R.id.cvPlayQuiz).setOnClickListener(v -> {
            GoogleAds.getInstance().openQuiz(this);
        });

        findViewById(R.id.cvPlayGame).setOnClickListener(v -> {
            GoogleAds.getInstance().openGame(this);
        });
    }
}
