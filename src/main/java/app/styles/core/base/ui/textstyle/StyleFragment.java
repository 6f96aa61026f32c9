package app.styles.core.base.ui.textstyle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elmevik.pik.movieplayer.R;

import app.text.CharIndex;

/**
 * One page of the text, name and number details pagers: the "text" argument drawn in the glyphs of
 * the "style" argument, in a TabView that scales with a pinch.
 */
public class StyleFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_style, container, false);
        // Both the "text" and "style" arguments must be set, since they are read here without
        // checks.
        String text = getArguments().getString("text");
        // glyphs[i] is the glyph for CharIndex.CHARACTERS[i]; for example, 'a' takes glyphs[10].
        String[] glyphs = getArguments().getString("style").split("~~~");
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < text.length(); j++) {
            int index = CharIndex.indexOf(String.valueOf(text.charAt(j)));
            // As in the list, a character that CharIndex does not know is shown as a space.
            sb.append(index == -1 ? " " : glyphs[index]);
        }
        ((TextView) view.findViewById(R.id.tvStyle)).setText(sb.toString());
        return view;
    }
}
