package com.lanlaza.fontstyle.fancytextstyle.ChatStyle.NameStyle;

import static com.lanlaza.fontstyle.fancytextstyle.ChatStyle.TextStyle.TextStyleTest.row;
import static com.lanlaza.fontstyle.fancytextstyle.ChatStyle.TextStyle.TextStyleTest.start;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elmevik.pik.movieplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NameActivityTest {
    @Test
    public void typedNameShowsInTheNameStylesAndOpensItsDetails() {
        // start() runs load tasks inline and idles the looper, so the styles are ready on return.
        NameActivity activity = start(NameActivity.class, null);
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("Ann", false);
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.textRecyclerId);
        assertEquals("Ⓐⓝⓝ", row(list, 0));
        // Tapping row 1 must open the details screen.
        list.getChildAt(1).performClick();
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(NameDetailsActivity.class.getName(), intent.getComponent().getClassName());

        // The captured intent is replayed, so details reads exactly the extras the list sent.
        NameDetailsActivity details = start(NameDetailsActivity.class, intent);
        // The title is the plain typed name, not a styled form.
        assertEquals("Ann", ((TextView) details.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(4, ((ViewPager) details.findViewById(R.id.vp_name)).getAdapter().getCount());
        TextView page = details.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.tvStyle);
        assertEquals("🅐🅝🅝", page.getText().toString());
    }
}
