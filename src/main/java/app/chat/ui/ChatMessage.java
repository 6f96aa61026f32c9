package app.chat.ui;

/**
 * One stored message of a chat with the date it came.
 */
public class ChatMessage {
    /**
     * Both fields are final, so a message and its date never change.
     */
    public final String message;
    public final String date;

    public ChatMessage(String message, String date) {
        this.message = message;
        this.date = date;
    }
}
