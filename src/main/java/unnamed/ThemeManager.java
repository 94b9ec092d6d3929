package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

/**
 * The current skin, for every screen: SkinManager tells it the skin id (onSkinChanged), and it
 * answers with the values of that built-in skin (currentTheme), or, for a plug-in (festival) skin
 * in day mode, with the plugin's background, search bar and bottom tab (dayTheme).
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
    public final SkinPlugin dayTheme = new SkinPlugResProvider();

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
        dayTheme.setSkinName(themeName);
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
        // Background, status bar and search bar come from the plug-in skin only for such a skin in
        // day mode; otherwise from currentTheme.
        return usesSkinResources() ? currentTheme.getBackgroundDrawable() : dayTheme.getBackgroundDrawable();
    }

    @Override
    public boolean isLightStatusBar() {
        return usesSkinResources() ? currentTheme.isLightStatusBar() : dayTheme.isLightStatusBar();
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
        return usesSkinResources() ? currentTheme.getSearchBarStyle() : dayTheme.getTopInfoBarRes();
    }

    @Override
    public BottomTabConfig2 getBottomTabRes() {
        // The bottom tab uses currentTheme in night theme or when PlugSkinManager marks this
        // theme's bottom tab as normal skin. Otherwise it uses dayTheme.
        return usesSkinResources() || PlugSkinManager.getInstance().isBottomTabUsingNormalSkin(themeName) ? currentTheme.getBottomTabRes() : dayTheme.getBottomTabRes();
    }

    /**
     * True unless a plug-in skin is on in day mode (a built-in skin has no plugin resources).
     */
    public boolean usesSkinResources() {
        return isNightTheme || themeName == null || StringUtils3.isNormalSkin(themeName);
    }

    @Override
    public void onSkinChanged(String skinName) {
        applyTheme(skinName);
    }

    /** Applies the current skin again, e.g. after night mode changed. */
    public void refreshTheme() {
        applyTheme(themeName != null ? themeName : SkinManager.getInstance().getSkinId());
    }

    @Override
    public boolean isEnabled() {
        return currentTheme.isEnabled();
    }

    public boolean isThemeEnabled() {
        return currentTheme.isEnabled();
    }

    @Override
    public SkinStyle createSkinStyle() {
        return currentTheme.createSkinStyle();
    }

    @Override
    public SkinFlags createFlags() {
        return currentTheme.createFlags();
    }

    /** Id of the current skin (a plug-in skin's own name while one is on). */
    public String getCurrentTheme() {
        return themeName != null ? themeName : currentTheme.getSkinName();
    }

    public String getThemeName() {
        return getCurrentTheme();
    }

    /** The skin id, sent to web pages as theme_type. */
    public String getThemeType() {
        return getCurrentTheme();
    }

    public boolean isDefaultTheme() {
        return SkinTypes.types[0].equals(getCurrentTheme());
    }

    public boolean isNightMode() {
        return NightModePrefs.getInstance().isNightMode();
    }

    public boolean isDayTheme() {
        return !isNightMode();
    }

    /** Activity theme (style) of the current skin for day or night. */
    public int getThemeId(boolean isNight) {
        return currentTheme.getThemeRes(isNight);
    }

    public int getThemeStyle(boolean isNight) {
        return currentTheme.getThemeRes(isNight);
    }

    /** The skin's colour, as the colour of text and icons drawn in it. */
    @ColorInt
    public int getTextColor() {
        return currentTheme.getPrimaryColor();
    }

    // The colours below are all the current skin's primary colour, under the names its users
    // give it (highlighted text, tinted icons, checked states, refresh header, indicators).

    @ColorInt
    public int getThemeId() {
        return currentTheme.getPrimaryColor();
    }

    @ColorInt
    public int getThemeColor() {
        return currentTheme.getPrimaryColor();
    }

    @ColorInt
    public int getColor() {
        return currentTheme.getPrimaryColor();
    }

    @ColorInt
    public int getHighlightColor() {
        return currentTheme.getPrimaryColor();
    }

    @ColorInt
    public int getHighlightTextColor() {
        return currentTheme.getPrimaryColor();
    }

    @ColorInt
    public int getThemeTextColor() {
        return currentTheme.getPrimaryColor();
    }

    @ColorInt
    public int getThemeIconColor() {
        return currentTheme.getPrimaryColor();
    }

    @ColorInt
    public int getIconTint() {
        return currentTheme.getPrimaryColor();
    }

    @ColorInt
    public int getCheckedColor() {
        return currentTheme.getPrimaryColor();
    }

    @ColorInt
    public int getHeaderColor() {
        return currentTheme.getPrimaryColor();
    }

    /** Text of an outlined (unselected) subscribe button. */
    @ColorInt
    public int getUnSelectedTextColor() {
        return currentTheme.getPrimaryColor();
    }

    public Drawable getTopBarBackground() {
        return getBackgroundDrawable();
    }

    /** A light top bar under a status bar whose text colour cannot change needs a cover. */
    public boolean isStatusBarCoverNeeded() {
        return isLightStatusBar();
    }

    // Button backgrounds (drawable resources) of the current skin: filled pills for subscribe
    // buttons, the outlined pill, and the radius-12 button selector.

    public int getSolidBackgroundResId() {
        return currentTheme.getSolidRadius100Drawable();
    }

    public int getUnsubscribedButtonBackground() {
        return currentTheme.getSolidRadius100Drawable();
    }

    public int getUnSelectedButtonBackground() {
        return currentTheme.getSolidRadius100Drawable();
    }

    public int getSubscribeBackground() {
        return currentTheme.getSolidRadius100Drawable();
    }

    public int getSubscribeBackgroundRes() {
        return currentTheme.getSolidRadius100Drawable();
    }

    public int getBookButtonBackground() {
        return currentTheme.getSolidRadius100Drawable();
    }

    public int getBookButtonBackgroundResId() {
        return currentTheme.getSolidRadius100Drawable();
    }

    public int getStrokeBackgroundResId() {
        return currentTheme.getStrokeDrawable();
    }

    public int getButtonBackground() {
        return currentTheme.getSelectorDrawable();
    }

    public int getButtonBackgroundRes() {
        return currentTheme.getSelectorDrawable();
    }

    public int getButtonBackgroundResId() {
        return currentTheme.getSelectorDrawable();
    }

    public int getBackgroundRes() {
        return currentTheme.getSelectorDrawable();
    }

    public static class OurSingletonHelper {

        public static final ThemeManager INSTANCE = new ThemeManager();
    }
}
