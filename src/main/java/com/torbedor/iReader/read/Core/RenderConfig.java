package com.torbedor.iReader.read.Core;

import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.DayThemeConfig;
import com.torbedor.iReader.read.Config.StyleConfig;
import com.torbedor.iReader.read.Config.UserThemeConfig;

/**
 * How the reading page is drawn right now: text and background colour, line spacing and font. It is
 * worked out from the reading settings (the theme in use, the user's own colours over it, night
 * mode), so the page, the catalog and the fee pages share one set of colours.
 */
public class RenderConfig {

    /** Colours of the night theme (light grey text on near-black). */
    public static final int NIGHT_FONT_COLOR = 0xFF5A5A5A;
    public static final int NIGHT_BG_COLOR = 0xFF1A1A1A;

    private int mFontColor;
    private int mBgColor;
    private float mLineSpace;
    private String mBgImgPath;
    /** The page's font: a family name or a font file, null for the default. */
    private String mFontFamily;

    public RenderConfig(int fontColor, int bgColor, float lineSpace) {
        mFontColor = fontColor;
        mBgColor = bgColor;
        mLineSpace = lineSpace;
    }

    public RenderConfig(int fontColor, int bgColor, float lineSpace, String bgImgPath) {
        this(fontColor, bgColor, lineSpace);
        mBgImgPath = bgImgPath;
    }

    /** The colours that the current reading settings ask for. */
    public static RenderConfig fromSettings() {
        Config_Read read = ConfigMgr.getInstance().getReadConfig();
        StyleConfig style = StyleConfig.load(read.mUseStyle);
        float lineSpace = style == null ? 0f : style.lineSpace;
        DayThemeConfig theme = DayThemeConfig.load(read.mUseTheme);
        UserThemeConfig user = ConfigMgr.getInstance().getConfig_UserStore();
        if (read.isNightMode()) {
            if (user != null && user.lineSpace != UserThemeConfig.DEFAULT_UNSET_FLOAT) {
                lineSpace = user.lineSpace;
            }
            RenderConfig night = new RenderConfig(NIGHT_FONT_COLOR, NIGHT_BG_COLOR, lineSpace);
            night.mFontFamily = theme.dayFontFamily;
            return night;
        }
        int font = theme.dayFontColor;
        int bg = theme.dayBgColor;
        String bgImg = theme.dayUseBgImg ? theme.dayBgImgPath : null;
        if (user != null) {
            if (user.fontColor != UserThemeConfig.DEFAULT_UNSET_INT) {
                font = user.fontColor;
            }
            if (user.bgColor != UserThemeConfig.DEFAULT_UNSET_INT) {
                bg = user.bgColor;
            }
            if (user.lineSpace != UserThemeConfig.DEFAULT_UNSET_FLOAT) {
                lineSpace = user.lineSpace;
            }
            if (user.useBgImg && user.bgImagePath != null) {
                bgImg = user.bgImagePath;
            }
        }
        RenderConfig config = new RenderConfig(font, bg, lineSpace, bgImg);
        config.mFontFamily = theme.dayFontFamily;
        return config;
    }

    public String getFontFamily() {
        return mFontFamily;
    }

    public int getFontColor() {
        return mFontColor;
    }

    public int getBgColor() {
        return mBgColor;
    }

    /** Whether the page has a background picture instead of a plain colour. */
    public boolean isUseBgImgPath() {
        return mBgImgPath != null && mBgImgPath.length() > 0;
    }

    public String getBgImgPath() {
        return mBgImgPath;
    }

    public float getLineSpace() {
        return mLineSpace;
    }
}
