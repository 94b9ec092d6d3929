package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Resources of a plug-in (festival) skin, read from the "skinplug" plugin: its bottom tab icons,
 * top bar background and search bar. SkinPlugResProvider reads them; ThemeManager uses them
 * while such a skin is on in day mode.
 */
public interface SkinPlugin {
    void setSkinName(String name);

    BottomTabConfig2 getBottomTabRes();

    Drawable getBackgroundDrawable();

    SearchBarStyle getTopInfoBarRes();

    boolean isLightStatusBar();

    boolean isUseNormalSkin();
}
