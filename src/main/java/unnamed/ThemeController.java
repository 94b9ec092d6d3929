package unnamed;

/**
 * Makes sure the saved skin is applied before a screen's views read their theme colours
 * (CommentListAdapter calls init() before it inflates anything): when no skin has been loaded yet,
 * SkinManager loads the saved one, which hands it on to ThemeManager. Once loaded, init() does
 * nothing more.
 */
public final class ThemeController {
    public static final ThemeController INSTANCE = new ThemeController();

    public static ThemeController getInstance() {
        return INSTANCE;
    }

    public void init() {
        SkinManager skinManager = SkinManager.getInstance();
        if (skinManager.getCurrentSkin() == null) {
            skinManager.loadSavedSkin();
        }
    }
}
