package com.lanlaza.fontstyle.fancytextstyle.ChatStyle.MirrorStyle;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.elmevik.pik.movieplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MirrorTextActivityTest {
    @Test
    public void typedTextIsShownMirrored() {
        MirrorTextActivity activity = Robolectric.buildActivity(MirrorTextActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etMirror)).setText("Hello");
        TextView mirror = activity.findViewById(R.id.tvMirror);
        // The text stays as typed; only the view is flipped horizontally, scaleX −1.
        assertEquals("Hello", mirror.getText().toString());
        assertEquals(-1f, mirror.getScaleX(), 0f);
    }
}
