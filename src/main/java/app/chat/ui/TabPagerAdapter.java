package app.chat.ui;

import androidx.fragment.app.Fragment;

import d.q.c.c0;
import d.q.c.h0;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages and titles are parallel lists, so index i in fragments pairs with index i in titles.
 */
public class TabPagerAdapter extends h0
{
    public final List<Fragment> fragments = new ArrayList<>();

    public final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(c0 fm) {
        super(fm);
    }

    @Override
    public int c() {
        // The count follows fragments, so titles must be at least as long or the title lookup
        // throws.
        return fragments.size();
    }

    @Override
    public Fragment m(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence e(int position) {
        return titles.get(position);
    }
}
