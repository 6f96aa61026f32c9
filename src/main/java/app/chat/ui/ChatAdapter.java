package app.chat.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmevik.pik.movieplayer.R;

import java.util.List;

/**
 * The messages of one chat with their dates, scrolled to the newest.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MessageHolder> {
    /**
     * The list is used as passed, so changes the caller makes later show on the next bind.
     */
    public final List<ChatMessage> messages;
    public final Context context;

    public ChatAdapter(List<ChatMessage> messages, Context context, RecyclerView recyclerView) {
        this.messages = messages;
        this.context = context;
        // Shows the newest message, the last in the list. For an empty list, size - 1 is -1, and
        // max keeps the position at 0.
        recyclerView.scrollToPosition(Math.max(0, messages.size() - 1));
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageHolder(LayoutInflater.from(context).inflate(R.layout.chat_message_row, parent, false));
    }

    /**
     * Message and date come from the same entry, so a recycled row never mixes two messages.
     */
    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        holder.messageText.setText(messages.get(position).message);
        holder.dateText.setText(messages.get(position).date);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public static class MessageHolder extends RecyclerView.ViewHolder {
        public final TextView messageText;
        public final TextView dateText;

        /**
         * Looks up both text views once per inflated row, not once per bind.
         */
        public MessageHolder(View view) {
            super(view);
            messageText = view.findViewById(R.id.tvMessage);
            dateText = view.findViewById(R.id.tvDate);
        }
    }
}
