package unnamed;

/**
 * A view that the video player can play in, floating over a list or page (the feed's FloatView,
 * the short-video page's VineFloatView). Screens hand it to the video manager when they are
 * created; players take it over by its concrete type.
 */
public interface FloatViewTarget {
}
