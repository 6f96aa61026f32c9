/*
 * Displays a fixed layout with no logic of its own. The empty back override stops the default back
 * action from finishing the screen, and nothing in this class closes it.
 */
package com.lanlaza.fontstyle.fancytextstyle.StartModel;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elmevik.pik.movieplayer.R;

public class VerifyNetworkActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifynetwork);
    }

    //Can't go back from here prevention method
    @Override
    public void onBackPressed() {
        //do nothing
    }
}
