package unnamed;

/**
 * Request for one page of a comic board: the board's key and the page number (position), which
 * the board presenter sets to 1 on refresh and advances on load-more.
 */
public class AlbumRequest extends BaseCardData {
    public final String key;
    public int position;

    public AlbumRequest(String key, int position) {
        this.key = key;
        this.position = position;
    }
}
