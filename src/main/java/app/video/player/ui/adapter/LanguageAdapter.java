package app.video.player.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elmevik.pik.movieplayer.Model.language;
import com.elmevik.pik.movieplayer.R;

import java.util.ArrayList;

/**
 * The choices of a tour step. Mode 1 shows each entry's icon, mode 2 its name alone; a chosen
 * entry is drawn in the selected colour. A tap hands its position to the step's listener.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageHolder> {
    public Activity activity;
    public ItemSelectListener listener;
    public ArrayList<language> languages;
    public int mode;

    public LanguageAdapter(Activity activity, ItemSelectListener listener, ArrayList<language> languages, int mode) {
        this.activity = activity;
        this.listener = listener;
        this.languages = languages;
        this.mode = mode;
    }

    public interface ItemSelectListener {
        void onItemClick(int position);
    }

    public class LanguageHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public LanguageHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgicon);
            name = itemView.findViewById(R.id.tvname);
        }
    }

    @NonNull
    @Override
    public LanguageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached here. RecyclerView adds the row itself and fails on a view that already has
        // a parent.
        return new LanguageHolder(LayoutInflater.from(activity).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageHolder holder, int position) {
        language item = languages.get(position);
        holder.name.setText(item.getName());
        // Any mode other than 1 hides the icon.
        if (mode == 1) {
            holder.icon.setImageResource(item.getImg());
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        // Set on every bind, so a reused row never keeps another entry's colour. Only the entry's
        // flag decides it, and this adapter never changes that flag.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(activity, item.isIsselected() ? R.color.movie_selected : R.color.movie_unselected));
        // The position is read at tap time, so moves after binding are followed. It is -1 while
        // the row is being removed.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }
}
