package unnamed;

/**
 * Text sizes of the theme-channel cards for the reader's font level, from {@link FontSizeManager}:
 * the title size, and the list item size one step (2 sp) below it.
 */
public final class FontSizeUtils {

    private static final float LIST_TEXT_SIZE = 15.0f;

    private FontSizeUtils() {
    }

    public static float getTitleTextSize() {
        return FontSizeManager.getTitleTextSize();
    }

    public static float getListTextSize() {
        return FontSizeManager.getScaledSize(LIST_TEXT_SIZE);
    }
}
