/*
 * Lookup table from BookFormat.Header.Type ordinals to switch case numbers: MAGIC maps to 1, EBK3
 * to 2, and any other constant stays 0. Each store catches NoSuchFieldError, so a missing constant
 * leaves its slot at 0 instead of failing class initialisation.
 */
package unnamed;

public class ModeSwitchMap {
    // Maps each header type's ordinal to its switch case index.
    public static final int[] $SwitchMap$BookFormat$Header$Type = new int[BookFormat.Header.Type.values().length];

    static {
        try {
            $SwitchMap$BookFormat$Header$Type[BookFormat.Header.Type.MAGIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$BookFormat$Header$Type[BookFormat.Header.Type.EBK3.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
