package app.style.cleaner;

/**
 * Holds the name, size and path of one listed file; the date the callers pass is not kept.
 */
public class AudioItem {
    public String name;
    public String path;
    public String size;

    public AudioItem(String name, String date, String size, String path) {
        this.name = name;
        this.path = path;
        this.size = size;
    }
}
