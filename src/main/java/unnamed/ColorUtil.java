package unnamed;

/**
 * Colour helpers of the reader's widgets.
 */
public final class ColorUtil {

    private ColorUtil() {
    }

    /**
     * The colour with its alpha multiplied by the factor (0 to 1), for example the pressed (0.5)
     * or disabled (0.3) shade of a text colour.
     */
    public static int applyAlpha(int color, float factor) {
        int alpha = Math.round(((color >>> 24) & 0xFF) * Math.max(0f, Math.min(1f, factor)));
        return (alpha << 24) | (color & 0x00FFFFFF);
    }
}
