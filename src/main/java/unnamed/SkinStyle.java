package unnamed;

/**
 * The drawing style a skin hands out through SkinAware.createSkinStyle; the built-in skins draw
 * with the plain style and carry no settings in it.
 */
public class SkinStyle {
}
