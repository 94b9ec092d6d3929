package unnamed;

/**
 * An image view that lays a cover drawable (a shade over part of the image) on its picture: where
 * the cover starts (top or bottom edge) and how much of the height it covers. Each setter returns
 * the view, for chained calls.
 */
public interface CoverDrawableConfig {

    CoverDrawableConfig setCoverStartFromBottom(boolean startFromBottom);

    CoverDrawableConfig setCoverStartFromTop(boolean startFromTop);

    CoverDrawableConfig setCoverHeightRatio(float ratio);
}
