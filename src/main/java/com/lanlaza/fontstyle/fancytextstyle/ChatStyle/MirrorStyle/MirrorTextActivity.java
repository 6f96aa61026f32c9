package com.lanlaza.fontstyle.fancytextstyle.ChatStyle.MirrorStyle;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elmevik.pik.movieplayer.R;

/**
 * Shows the typed text mirrored: its text view is flipped horizontally in the layout.
 */
public class MirrorTextActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mirror_text);
        final TextView mirrorText = findViewById(R.id.tvMirror);
        ((EditText) findViewById(R.id.etMirror)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mirrorText.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
