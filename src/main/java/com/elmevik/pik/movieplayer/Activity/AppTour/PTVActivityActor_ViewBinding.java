/*
 * Binds RvVideoList for PTVActivityActor. ButterKnife.bind finds this class by its name, and the
 * constructor looks the view up under the given root, throwing if the id is missing.
 */
package com.elmevik.pik.movieplayer.Activity.AppTour;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmevik.pik.movieplayer.R;

public class PTVActivityActor_ViewBinding implements Unbinder {
    public PTVActivityActor_ViewBinding(PTVActivityActor ptvActivityActor, View view) {
        ptvActivityActor.RvVideoList = Utils.findRequiredViewAsType(view, R.id.RvVideoList, "field 'RvVideoList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
