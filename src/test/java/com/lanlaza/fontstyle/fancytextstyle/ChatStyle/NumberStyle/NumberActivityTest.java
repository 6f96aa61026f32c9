package com.lanlaza.fontstyle.fancytextstyle.ChatStyle.NumberStyle;

import static com.lanlaza.fontstyle.fancytextstyle.ChatStyle.TextStyle.TextStyleTest.load;
import static com.lanlaza.fontstyle.fancytextstyle.ChatStyle.TextStyle.TextStyleTest.row;
import static com.lanlaza.fontstyle.fancytextstyle.ChatStyle.TextStyle.TextStyleTest.start;
import static com.lanlaza.fontstyle.fancytextstyle.ChatStyle.TextStyle.TextStyleTest.startLoading;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elmevik.pik.movieplayer.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NumberActivityTest {
    @Test
    public void typedDigitsShowInEveryNumberStyleAndOpenTheDetails() {
        // Before any query, the rows show a default digit sample.
        NumberActivity activity = start(NumberActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.textRecyclerId);
        assertEquals("𝟏𝟐𝟑𝟒𝟓", row(list, 0));
        activity.searchView.setQuery("907", false);
        ShadowLooper.idleMainLooper();
        assertEquals("⑨⓪⑦", row(list, 3));
        list.getChildAt(3).performClick();
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        // Details get the tapped row and the count of number styles, 6.
        assertEquals(3, intent.getIntExtra("position", -1));
        assertEquals(6, intent.getIntExtra("size", 0));

        NumberDetailsActivity details = start(NumberDetailsActivity.class, intent);
        // Details pages run from the tapped position to the end: 6 − 3 = 3 pages, the first in the
        // tapped style.
        assertEquals(3, ((ViewPager) details.findViewById(R.id.vp_name)).getAdapter().getCount());
        TextView page = details.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.tvStyle);
        assertEquals("⑨⓪⑦", page.getText().toString());
    }

    @Test
    public void digitsTypedBeforeTheListLoadsShowOnceItIsThere() {
        List<Runnable> held = new ArrayList<>();
        // The load task is held, so the query lands before the list exists and must still apply
        // once it loads.
        NumberActivity activity = startLoading(NumberActivity.class, null, held);
        activity.searchView.setQuery("907", false);
        load(held);
        assertEquals("⑨⓪⑦", row(activity.findViewById(R.id.textRecyclerId), 3));
    }
}
