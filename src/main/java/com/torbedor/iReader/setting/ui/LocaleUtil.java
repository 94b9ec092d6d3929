/*
 * Sorts the current resource locale into simplified Chinese, traditional Chinese or other, and
 * reports whether traditional text applies.
 */
package com.torbedor.iReader.setting.ui;

import android.content.res.Configuration;

import com.torbedor.iReader.app.APP;

import java.util.Locale;

public class LocaleUtil {
    public static final int LOCALE_SIMPLIFIED = 1;
    public static final int LOCALE_TRADITIONAL = 2;
    public static final int LOCALE_OTHER = 3;
    public static int getLocaleType() {
        Configuration config = APP.getResources().getConfiguration();
        // equals compares both language and country, so only zh_CN counts as simplified, while a
        // locale such as zh_HK or a plain zh falls through to LOCALE_OTHER.
        if (config.locale.equals(Locale.SIMPLIFIED_CHINESE)) { // 中文简体
            return LOCALE_SIMPLIFIED;
        } else if (config.locale.equals(Locale.TRADITIONAL_CHINESE)
                || config.locale.equals(Locale.TAIWAN)) { // 中文繁体
            return LOCALE_TRADITIONAL;
        } else { // 其他语言
            return LOCALE_OTHER;
        }
    }

    public static boolean isTraditional() {
        int locale = getLocaleType();
        // Other languages are treated as simplified, so the result is true only for
        // LOCALE_TRADITIONAL.
        if (locale == LOCALE_OTHER) {
            locale = LOCALE_SIMPLIFIED;
        }
        return locale == LOCALE_TRADITIONAL;
    }
}
