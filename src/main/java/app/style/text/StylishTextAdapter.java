/*
 * Lists one row per style string, each showing previewText rendered in that style with copy and
 * share buttons. Binding maps every character of the preview through CharIndex to a segment of the
 * style. filter swaps the preview text and rebinds all rows.
 */
package app.style.text;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elmevik.pik.movieplayer.R;

import app.text.CharIndex;

public class StylishTextAdapter extends RecyclerView.Adapter {
    public Context context;
    public String[] styles;
    public String previewText = "Preview";

    public StylishTextAdapter(Context context, String[] styles) {
        this.context = context;
        this.styles = styles;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_text, viewGroup, false);
        return new StylishTextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // A new builder is made on each bind, so the copy and share listeners set below each hold
        // their own row's text.
        final StringBuilder sb = new StringBuilder();
        // A style is its glyph segments joined by "~~~". Every index CharIndex.indexOf can return
        // must be below the segment count, or binding throws.
        final String[] glyphs = styles[position].split("~~~");
        for (int j = 0; j < previewText.length(); j++) {
            String letter = String.valueOf(previewText.charAt(j));
            // For example, if indexOf gives 3 for "P", the fourth segment is appended. A character
            // it does not know (-1) becomes a plain space.
            int index = CharIndex.indexOf(letter);
            if (index == -1) {
                sb.append(" ");
            } else {
                sb.append(glyphs[index]);
            }
        }
        ((StylishTextViewHolder) viewHolder).textView.setText(sb.toString());
        ((StylishTextViewHolder) viewHolder).copyButton.setOnClickListener(new CopyClickListener(this, sb));
        ((StylishTextViewHolder) viewHolder).shareButton.setOnClickListener(new ShareClickListener(this, sb));
    }

    /**
     * Shows the query in every style; an empty query falls back to "Preview".
     */
    public void filter(String query) {
        // A null query throws here, because equals is called on it.
        previewText = query.equals("") ? "Preview" : query;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return styles.length;
    }

    public class StylishTextViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView copyButton, shareButton;

        public StylishTextViewHolder(@NonNull View view) {
            super(view);
            textView = view.findViewById(R.id.txtItemTextId);

            copyButton = view.findViewById(R.id.img_copy);
            shareButton = view.findViewById(R.id.img_share);
        }
    }
}
