package unnamed;

/**
 * Marker for the feed items that show an author a user can follow: UGC cards (UgcCard) and
 * we-media items (WeMediaView). ItemAnimationCallback's follow/unfollow animations take only such
 * items.
 */
public interface BaseChannelView {
}
