package app.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.elmevik.pik.movieplayer.R;

/**
 * Last guide page: asks for notification access, which the recovery needs, and opens its settings.
 */
public class PermissionFragment extends Fragment {

    /**
     * The system recreates fragments through a public no-argument constructor, so it must stay.
     */
    public PermissionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permission, container, false);
        // This is the system action string for the notification listener settings screen, where
        // the user grants access.
        view.findViewById(R.id.btnAllow).setOnClickListener(v ->
                startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")));
        return view;
    }
}
