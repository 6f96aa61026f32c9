package app.style.cleaner;

/**
 * Holds the name, date, size and path of one listed file.
 */
public class AudioItem {
    public String name;
    public String path;
    public String size;
    public String date;

    public AudioItem(String name, String date, String size, String path) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.date = date;
    }
}
