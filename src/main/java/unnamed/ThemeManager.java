package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

/**
 * Singleton through a holder class. The JVM creates it on the first getInstance(), once, during
 * class initialisation.
 */
public final class ThemeManager implements SkinSource, SkinAware {
    public String themeName = null;
    public boolean isNightTheme;
    /**
     * Until applyTheme() runs, currentTheme is RedTheme and themeName is null.
     */
    public ThemeSkin currentTheme = new RedTheme();
    public final SkinAware dayTheme = new SkinPlugResProvider();

    public ThemeManager() {
    }

    public static ThemeManager getInstance() {
        return OurSingletonHelper.INSTANCE;
    }

    public Drawable getDrawableByRes(int rid) {
        return currentTheme.getDrawableByRes(rid);
    }

    @Override
    public void applyTheme(String themeName) {
        // isNightTheme and currentTheme are set before dayTheme gets the same name, which keeps
        // both sides on one theme.
        this.themeName = themeName;
        isNightTheme = ThemeUtils.isNightTheme(themeName);
        currentTheme = SkinRepository.getSkin(themeName);
        dayTheme.applyTheme(themeName);
    }

    @Override
    public int getTextColor(boolean isChannel) {
        return currentTheme.getTextColor(isChannel);
    }

    @Override
    public int getSelectedTextColor(boolean isChannel) {
        return currentTheme.getSelectedTextColor(isChannel);
    }

    @Override
    public int getBackgroundColor(boolean isChannel) {
        return currentTheme.getBackgroundColor(isChannel);
    }

    @Override
    public int getIconColor(boolean isChannel) {
        return currentTheme.getIconColor(isChannel);
    }

    @Override
    @ColorInt
    public int getPrimaryColor() {
        return currentTheme.getPrimaryColor();
    }

    @Override
    @ColorInt
    public int getAccentColor() {
        return currentTheme.getAccentColor();
    }

    @Override
    public Drawable getBackgroundDrawable() {
        // Background, status bar and search bar come from currentTheme only in night theme.
        // Otherwise they come from dayTheme.
        return isNightTheme ? currentTheme.getBackgroundDrawable() : dayTheme.getBackgroundDrawable();
    }

    @Override
    public boolean isLightStatusBar() {
        return isNightTheme ? currentTheme.isLightStatusBar() : dayTheme.isLightStatusBar();
    }

    @Override
    public int getTitleBarColor() {
        return currentTheme.getTitleBarColor();
    }

    public Drawable getDrawableByResId(int rid) {
        return currentTheme.getDrawableByResId(rid);
    }

    @Override
    public int getTabBarColor() {
        return currentTheme.getTabBarColor();
    }

    @Override
    public int getDividerColor() {
        return currentTheme.getDividerColor();
    }

    @Override
    public int getLogoResId() {
        return currentTheme.getLogoResId();
    }

    @Override
    public String getSkinName() {
        return currentTheme.getSkinName();
    }

    @Override
    public SearchBarStyle getSearchBarStyle() {
        return isNightTheme ? currentTheme.getSearchBarStyle() : dayTheme.getSearchBarStyle();
    }

    @Override
    public BottomTabConfig getBottomTabConfig() {
        // The bottom tab uses currentTheme in night theme or when PlugSkinManager marks this
        // theme's bottom tab as normal skin. Otherwise it uses dayTheme.
        return isNightTheme || PlugSkinManager.getInstance().isBottomTabUsingNormalSkin(themeName) ? currentTheme.getBottomTabConfig() : dayTheme.getBottomTabConfig();
    }

    public static class OurSingletonHelper {

        public static final ThemeManager INSTANCE = new ThemeManager();
    }
}
