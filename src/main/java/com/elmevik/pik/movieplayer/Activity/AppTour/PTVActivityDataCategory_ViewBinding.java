/*
 * Binds RvVideoList for PTVActivityDataCategory. ButterKnife.bind finds this class through the
 * target's name, and the constructor looks the view up under the supplied root, failing if the id
 * is absent.
 */
package com.elmevik.pik.movieplayer.Activity.AppTour;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmevik.pik.movieplayer.R;

public class PTVActivityDataCategory_ViewBinding implements Unbinder {
    public PTVActivityDataCategory_ViewBinding(PTVActivityDataCategory ptvActivityDataCategory, View view) {
        ptvActivityDataCategory.RvVideoList = Utils.findRequiredViewAsType(view, R.id.RvVideoList, "field 'RvVideoList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
