package com.lanlaza.fontstyle.fancytextstyle.ChatStyle;

import static org.junit.Assert.assertEquals;

import com.elmevik.pik.movieplayer.R;
import com.lanlaza.fontstyle.fancytextstyle.ChatStyle.MirrorStyle.MirrorTextActivity;
import com.lanlaza.fontstyle.fancytextstyle.ChatStyle.NameStyle.NameActivity;
import com.lanlaza.fontstyle.fancytextstyle.ChatStyle.NumberStyle.NumberActivity;
import com.lanlaza.fontstyle.fancytextstyle.ChatStyle.TextStyle.StylishTextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ChatStyleActivityTest {
    @Test
    public void eachCardOpensItsScreenAfterTheInterstitial() {
        ChatStyleActivity activity = Robolectric.buildActivity(ChatStyleActivity.class).setup().get();
        // Cards and screens are paired by index.
        int[] cards = {R.id.cvNameStyle, R.id.cvNumberStyle, R.id.cvTextStyle, R.id.cvMirror};
        Class<?>[] screens = {NameActivity.class, NumberActivity.class, StylishTextActivity.class, MirrorTextActivity.class};
        for (int i = 0; i < cards.length; i++) {
            activity.findViewById(cards[i]).performClick();
            // The screen opens from the interstitial's callback, so the looper runs before the
            // started intent is read.
            ShadowLooper.idleMainLooper();
            // getNextStartedActivity() consumes the intent, so each card sees only its own.
            assertEquals(screens[i].getName(),
                    Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
