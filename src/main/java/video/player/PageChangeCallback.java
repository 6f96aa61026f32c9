package video.player;

/**
 * Told by the reel pager's layout manager when a page comes in, so the page it leaves is reset.
 */
public interface PageChangeCallback {
    /**
     * Called for each incoming page. Both arguments come from the layout manager.
     */
    void resetPage(boolean isNext, int position);
}
