package unnamed;

/**
 * Drops what was read from the skin plugin (skin info, bottom tab and top bar resources) so that
 * the next use reads it again; the home screen calls it when it closes with a skin on.
 */
public final class SkinCache {
    private SkinCache() {
    }

    public static void clear() {
        PlugSkinManager manager = PlugSkinManager.getInstance();
        manager.skinInfoCache.clear();
        manager.bottomTabCache.clear();
        manager.bottomTabResCache.clear();
        manager.topInfoBarCache.clear();
    }
}
