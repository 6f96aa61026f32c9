package app.style.cleaner;

/**
 * Holds the name, modified time, size and path of one listed file.
 */
public class AudioItem {
    public String name;
    public String date;
    public String path;
    public String size;

    public AudioItem(String name, String date, String size, String path) {
        this.name = name;
        this.date = date;
        this.path = path;
        this.size = size;
    }
}
