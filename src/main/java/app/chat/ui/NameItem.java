package app.chat.ui;

/**
 * One stored chat, by its name.
 */
public class NameItem {
    public final String name;

    /**
     * Final, so a list entry keeps the name it was built with.
     */
    public NameItem(String name) {
        this.name = name;
    }
}
