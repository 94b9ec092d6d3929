/*
 * Maps Payload.Type ordinals to switch cases: Strings to 1, Bytes to 2 and every other type to 0.
 * A missing constant is caught and simply leaves its slot at 0.
 */
package unnamed;

public class DataTypeSwitchMap {

    public static final int[] switchMapType = new int[Payload.Type.values().length];

    static {
        try {
            switchMapType[Payload.Type.Strings.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMapType[Payload.Type.Bytes.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
