package unnamed;

/**
 * Adds no members to VideoPlayerView2.
 */
public interface CardViewContract extends VideoPlayerView2 {
}
