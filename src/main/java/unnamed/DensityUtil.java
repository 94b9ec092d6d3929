package unnamed;

/**
 * Screen density conversions under the names some views use; they are {@link DimensionUtils}'.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(float dp) {
        return DimensionUtils.dpToPx(dp);
    }

    public static int sp2px(float sp) {
        return DimensionUtils.spToPx(sp);
    }

    /** The display density (pixels per dp). */
    public static float getDensityScale() {
        return DimensionUtils.getDensity();
    }
}
