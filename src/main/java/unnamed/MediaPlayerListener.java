package unnamed;

/**
 * The owner of an inline media player view (the floating video view). While one is set, the
 * player view keeps the media's duration; it calls nothing on it.
 */
public interface MediaPlayerListener {
}
