package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

/**
 * The colours and drawables a skin gives the screens: the top bar and channel strip
 * (isChannel = on the skin-coloured strip), the status bar, the search bar and the bottom tab.
 * Every skin (ThemeSkin) gives them; ThemeManager gives those of the current skin.
 */
public interface SkinSource {
    @ColorInt
    int getTextColor(boolean isChannel);

    @ColorInt
    int getSelectedTextColor(boolean isChannel);

    @ColorInt
    int getBackgroundColor(boolean isChannel);

    @ColorInt
    int getIconColor(boolean isChannel);

    @ColorInt
    int getPrimaryColor();

    @ColorInt
    int getAccentColor();

    Drawable getBackgroundDrawable();

    /** True when the top bar is light, so the status bar needs dark text. */
    boolean isLightStatusBar();

    @ColorInt
    int getTitleBarColor();

    @ColorInt
    int getTabBarColor();

    @ColorInt
    int getDividerColor();

    int getLogoResId();

    /** The skin's id: "red", "green", "deep_blue", or the name of a plug-in (festival) skin. */
    String getSkinName();

    SearchBarStyle getSearchBarStyle();

    BottomTabConfig2 getBottomTabRes();
}
