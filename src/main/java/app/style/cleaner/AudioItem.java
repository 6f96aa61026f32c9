package app.style.cleaner;

/**
 * Holds the name, path and type of one audio file.
 */
public class AudioItem {
    public String name;
    public String path;
    public String type;

    public AudioItem(String name, String size, String path, String type) {
        this.name = name;
        this.path = path;
        this.type = type;
    }
}
