package app.style.cleaner;

/**
 * Holds the path, name, size and selection flag of one GIF.
 */
public class GifItem {
    public String path;

    public String name;
    public String size;
    public boolean selected;

    public GifItem(String path, String name, String size, boolean selected) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.selected = selected;
    }
}
