package com.torbedor.iReader.tools;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;

/**
 * Colours of the reader's frame that follow day or night mode.
 */
public class ThemeUtil {

    private static final int TITLE_BAR_DAY = 0xFFFAFAFA;
    private static final int TITLE_BAR_NIGHT = 0xFF2B2B2B;

    /** Background of title bars: the app's title bar colour, dark at night. */
    public static Drawable getTitleBarBackground() {
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            return new ColorDrawable(TITLE_BAR_NIGHT);
        }
        int id = APP.getResources().getIdentifier("title_bar_bg", "color", APP.getPackageName());
        return new ColorDrawable(id != 0 ? APP.getResources().getColor(id) : TITLE_BAR_DAY);
    }

    /**
     * Whether a shade must cover the status bar: before Android 6 its icons can't turn dark, so a
     * light title bar under them needs one.
     */
    public static boolean needAddStatusCover() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }
}
