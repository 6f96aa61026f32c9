package app.style.cleaner;

/**
 * Holds the path, thumbnail path, size and selection flag of one GIF.
 */
public class GifItem {
    public String path;

    public String thumbnailPath;
    public String size;
    public boolean selected;

    public GifItem(String path, String thumbnailPath, String size, boolean selected) {
        this.path = path;
        this.thumbnailPath = thumbnailPath;
        this.size = size;
        this.selected = selected;
    }
}
