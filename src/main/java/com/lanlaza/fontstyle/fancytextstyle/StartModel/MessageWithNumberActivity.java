/*
 * Builds a wa.me chat link from a phone number and a message, and opens it with ACTION_VIEW after
 * an interstitial ad closes. The number is typed or picked from contacts. The picker starts with
 * request code 1, and onActivityResult reads the chosen phone number, cleans it and writes it into
 * the number field. Quiz and game cards, a back icon routed to BackPressHandler and a base-class
 * banner fill out the screen.
 */
package com.lanlaza.fontstyle.fancytextstyle.StartModel;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.daldelin.quickdownloader2020.AdManager.ActivityAppBase;
import com.daldelin.quickdownloader2020.AdManager.GoogleAds;
import com.elmevik.pik.movieplayer.Admanager.BackPressHandler;
import com.elmevik.pik.movieplayer.R;

import app.ads.InterstitialAdManager;

public class MessageWithNumberActivity extends ActivityAppBase {
    public CardView sendButton;
    public EditText numberInput;
    public EditText messageInput;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the contact picker's reply, sent with request code 1.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            try {
                Cursor cursor = this.getContentResolver().query(data.getData(), new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                        null, null, null);
                // Only the first row is read; a cursor with no rows leaves the number field
                // unchanged.
                if (cursor != null && cursor.moveToNext()) {
                    String number = cursor.getString(0);
                    // The locale's country is only logged; it does not affect the number.
                    String countryIso = getResources().getConfiguration().locale.getCountry();
                    // Strips every '+' and every space but keeps other characters such as dashes
                    // or brackets, e.g. "+91 98765 43210" becomes "919876543210".
                    number = number.replace("+", "");
                    number = number.replaceAll(" ", "");
                    // "^[0-9]$" matches a single digit only. A 10-digit result such as
                    // "9876543210" gets "91" prepended, giving "919876543210".
                    if (number.matches("^[0-9]$") || number.length() == 10) {
                        number = "91" + number;
                        numberInput.setText(number);
                    } else {
                        // Every branch sets the same text, so any number not caught above is shown
                        // exactly as cleaned.
                        if (number.equals("91")) {
                            numberInput.setText(number);
                        } else if (number.startsWith("91")) {
                            numberInput.setText(number);
                        } else if (!number.startsWith("91")) {
                            numberInput.setText(number);
                        }
                    }
                    Log.e("Contary", countryIso);
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                // Any failure here, such as a missing result Uri, is printed and swallowed,
                // leaving the field as it was.
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onBackPressed() {
        BackPressHandler.handle();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_msg_by_number);


        sendButton = findViewById(R.id.button);
        numberInput = findViewById(R.id.editText);
        messageInput = findViewById(R.id.abc);
        // The picked contact comes back to onActivityResult as request 1.
        findViewById(R.id.btnContact).setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 1));

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected; the number is not otherwise checked.
                if (numberInput.getText().toString().isEmpty()) {
                    Toast.makeText(MessageWithNumberActivity.this, "Please enter mobile number", Toast.LENGTH_LONG).show();
                } else {
                    InterstitialAdManager.getInstance().showAd(MessageWithNumberActivity.this, new InterstitialAdManager.AdCloseCallback() {
                        @Override
                        public void onFinished() {
                            // Both fields are read when the ad closes, so the values sent are the
                            // ones present then.
                            String text = messageInput.getText().toString();
                            String url = "https://wa.me/" + numberInput.getText().toString() + "/?text=" + Uri.encode(text);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        }
                    });
                }
            }
        });

        findViewById(R.id.cvPlayQuiz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quiz and game cards open directly, without an interstitial.
                GoogleAds.getInstance().openQuiz(MessageWithNumberActivity.this);
            }
        });

        findViewById(R.id.cvPlayGame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoogleAds.getInstance().openGame(MessageWithNumberActivity.this);
            }
        });

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        loadAnythinkBanner(this, findViewById(R.id.llBanner));
    }

}
