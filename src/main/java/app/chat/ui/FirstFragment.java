package app.chat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.elmevik.pik.movieplayer.R;

/**
 * Guide page; its view comes only from fragment_first.
 */
public class FirstFragment extends Fragment {

    /**
     * The system recreates fragments through a public no-argument constructor, so it must stay.
     */
    public FirstFragment() {
    }

    /**
     * attachToRoot is false because the fragment manager adds the view to the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_first, container, false);
    }
}
