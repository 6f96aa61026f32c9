package video.player;

/**
 * One video status as the status API lists it.
 */
public class VideoItem {
    /**
     * The grid cell reads only videoThumb and title.
     */
    public String videoThumb;
    public String videoUrl;
    public String title;
    public String language;
    public String ownerName;
}
