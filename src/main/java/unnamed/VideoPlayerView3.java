package unnamed;

/**
 * Marks a player view that is a whole ad item of the short-video pager (AdVineCoverView,
 * AdVineDetailView) rather than an overlay; VineFloatView drops such views from the overlay list
 * it keeps on top of the player.
 */
public interface VideoPlayerView3 {
}
