package app.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elmevik.pik.movieplayer.R;
import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTRecoverMode.TextViewActivity;

import java.util.List;

/**
 * Lists the stored chat names; tapping one hands it to the callbacks, which open its messages.
 */
public class TextAdapter extends RecyclerView.Adapter<TextAdapter.NameHolder> {

    /**
     * What a tap on a chat name does, by default opening that chat's messages from the fragment.
     */
    public interface ChatCallbacks {
        /**
         * The chat name travels under the key "chatname", which the messages screen must read.
         */
        default void onChatSelected(Fragment fragment, String name) {
            fragment.startActivity(new Intent(fragment.requireContext(), TextViewActivity.class).putExtra("chatname", name));
        }
    }

    public final List<NameItem> names;
    public final Context context;
    public final Fragment fragment;
    public final ChatCallbacks callbacks;

    public TextAdapter(List<NameItem> names, Context context, Fragment fragment, ChatCallbacks callbacks) {
        this.names = names;
        this.context = context;
        this.fragment = fragment;
        this.callbacks = callbacks;
    }

    @Override
    public NameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NameHolder(LayoutInflater.from(context).inflate(R.layout.chat_name_row, parent, false));
    }

    @Override
    public void onBindViewHolder(NameHolder holder, int position) {
        // The name is read at bind time and captured, so the tap passes the name this row shows.
        String name = names.get(position).name;
        holder.nameText.setText(name);
        // The listener is set again on every bind, so a recycled row never keeps a previous chat's
        // name.
        holder.itemView.setOnClickListener(v -> callbacks.onChatSelected(fragment, name));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    public static class NameHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;

        public NameHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tvName);
        }
    }
}
