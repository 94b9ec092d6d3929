package unnamed;

/**
 * Ids of the built-in skins, in the order the skin picker shows them; the first is the default.
 */
public final class SkinTypes {
    public static final String[] types = {"red", "green", "deep_blue"};

    private SkinTypes() {
    }
}
