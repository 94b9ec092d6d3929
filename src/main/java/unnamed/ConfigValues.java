/*
 * Static pass-throughs that look up the AbstractMeasuredItem in ModuleRegistry2 on every call and
 * return its measured width, height or label. None of these values are cached.
 */
package unnamed;

final public class ConfigValues {

    public static double getMeasuredWidth() {
        return getConfigService().getMeasuredWidth();
    }

    public static double getMeasuredHeight() {
        return getConfigService().getMeasuredHeight();
    }

    public static String getMeasuredLabel() {
        return getConfigService().getMeasuredLabel();
    }

    private static AbstractMeasuredItem getConfigService() {
        return ModuleRegistry2.get(AbstractMeasuredItem.class);
    }
}
