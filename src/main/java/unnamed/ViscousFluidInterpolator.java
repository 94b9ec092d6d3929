package unnamed;

/**
 * Viscous fluid curve, normalized so that an input of 1 maps to 1.
 */
public class ViscousFluidInterpolator {
    public static float scale = 8.0f;
    public static float normalization;

    static {
        // must be 1 while the normalization factor itself is computed
        normalization = 1.0f;
        // viscousFluid multiplies by normalization, so it must be 1 here; the default 0 would give
        // 1/0. Afterwards viscousFluid(1) returns 1. Changing scale later does not recompute it.
        normalization = 1.0f / viscousFluid(1.0f);
    }

    public static float viscousFluid(float x) {
        x *= scale;
        final float result;
        if (x < 1.0f) {
            result = x - (1.0f - (float) Math.exp(-x));
        } else {
            // 0.36787945 is e^-1, the value of the first branch at x = 1, so the two branches meet
            // there.
            result = 0.36787945f + (1.0f - (float) Math.exp(1.0f - x)) * (1.0f - 0.36787945f);
        }
        return result * normalization;
    }
}
