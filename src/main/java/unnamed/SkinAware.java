package unnamed;

/**
 * Something that follows the skin: it is told when a skin is applied or changed and says whether
 * skinning is on, with the style and flags it draws with.
 */
public interface SkinAware {
    void applyTheme(String themeName);

    void onSkinChanged(String skinName);

    boolean isEnabled();

    SkinStyle createSkinStyle();

    SkinFlags createFlags();
}
