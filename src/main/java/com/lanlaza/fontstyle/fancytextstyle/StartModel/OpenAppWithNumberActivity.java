/*
 * Opens a WhatsApp chat link for a number made of a country code chosen in a picker plus a typed
 * or contact-picked number, after an interstitial ad closes. The contact picker uses request code
 * 1. onActivityResult cleans the picked number and writes it to the number field, which the open
 * button later joins to the picker's code. A back icon routed to BackPressHandler, a base-class
 * native ad and quiz and game cards complete the screen.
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
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import com.elmevik.pik.movieplayer.Admanager.BackPressHandler;
import com.elmevik.pik.movieplayer.R;

import app.ads.InterstitialAdManager;

public class OpenAppWithNumberActivity extends ActivityAppBase {
    public CardView openButton;
    public EditText numberInput;
    public CountryCodePicker countryCodePicker;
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
                    // The locale's country is only logged and does not change the number.
                    String countryIso = getResources().getConfiguration().locale.getCountry();
                    // Strips every '+' and every space but keeps other characters, e.g. "+44 7700
                    // 900123" becomes "447700900123".
                    number = number.replace("+", "");
                    number = number.replaceAll(" ", "");
                    // "^[0-9]$" matches a single digit only; a 10-digit result such as
                    // "9876543210" becomes "919876543210".
                    if (number.matches("^[0-9]$") || number.length() == 10) {
                        number = "91" + number;
                        numberInput.setText(number);
                    } else {
                        // Every branch sets the same text, so any other number is shown exactly as
                        // cleaned.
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
                // Any failure, such as a missing result Uri, is printed and swallowed, leaving the
                // field as it was.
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
        setContentView(R.layout.activity_open_whatapp_by_number);

        countryCodePicker =  findViewById(R.id.ccp);
        openButton = findViewById(R.id.button3);
        numberInput = findViewById(R.id.editText1);
        // The picked contact comes back to onActivityResult as request 1.
        findViewById(R.id.btnContact).setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 1));

        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected; the digits are not otherwise checked.
                if (numberInput.getText().toString().isEmpty()){
                    Toast.makeText(OpenAppWithNumberActivity.this, "Please enter mobile number", Toast.LENGTH_LONG).show();
                }else {
                    InterstitialAdManager.getInstance().showAd(OpenAppWithNumberActivity.this, new InterstitialAdManager.AdCloseCallback() {
                        @Override
                        public void onFinished() {
                            // The code and the number are read when the ad closes, so later edits
                            // made before then are the ones used.
                            String code=countryCodePicker.getSelectedCountryCode();
                            String number = numberInput.getText().toString();

                            Intent intent =new Intent(Intent.ACTION_VIEW);
                            String url="https://wa.me/"+code+number;
                            intent.setData(Uri.parse(url));
                            startActivity(intent);

                        }
                    });

                }
               
            }
        });

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The base class loads the native ad into the LlSmallNative container.
        loadNativeAd(OpenAppWithNumberActivity.this, findViewById(R.id.LlSmallNative));

        findViewById(R.id.cvPlayQuiz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quiz and game cards open directly, without an interstitial.
                GoogleAds.getInstance().openQuiz(OpenAppWithNumberActivity.this);
            }
        });
        findViewById(R.id.cvPlayGame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoogleAds.getInstance().openGame(OpenAppWithNumberActivity.this);
            }
        });
    }

}
