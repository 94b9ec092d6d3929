package com.torbedor.iReader.read.Config;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;

/**
 * The reading settings (preferences file "ReadSetting"): layout, brightness, night mode, bars,
 * page turning, idea options. Fields are public for the reading screens; the setters of
 * {@link ConfigChanger} store them.
 */
public class Config_Read {

    public static final String PREFS_NAME = "ReadSetting";

    public boolean mIsVLayout;
    public boolean mEnableNightMode;
    /** true: traditional characters. */
    public boolean mLanguage;
    public boolean mEnableShowSysBar;
    public boolean mEnableShowTopInfoBar = true;
    public boolean mEnableShowBottomInfoBar = true;
    public boolean mEnableShowBatteryNumber;
    public boolean mEnableShowImmersive = true;
    public boolean mEnableTwoPage;
    public boolean mEnableFullScreenNextPage;
    public boolean mEnableRealBook;
    public boolean mEnableVolumeKey = true;
    public boolean mEnableAutoCloud = true;
    public boolean mEnableAutoBrightness = true;
    public boolean mEnableAutoBrightnessForNight = true;
    public boolean mEnableSendIdeaOnlyForself;
    public boolean mCartoonDanmuOpened = true;
    /** Whether the comic reader shows its reading tip bar. */
    public boolean mEnableReadTip = true;
    /** Brightness for day and night reading, 0 to 1. */
    public float mBrightness = 0.5f;
    public float mNightBrightness = 0.2f;
    /** Screen orientation: 0 follow the sensor, 1 portrait, 2 landscape. */
    public int mScreenDirection;
    /** Size of the page's text, in sp (FONT_SIZE_MIN to FONT_SIZE_MAX, in FONT_SIZE_STEP steps). */
    public int mFontSize = FONT_SIZE_DEFAULT;
    public static final int FONT_SIZE_MIN = 12;
    public static final int FONT_SIZE_MAX = 32;
    public static final int FONT_SIZE_STEP = 2;
    public static final int FONT_SIZE_DEFAULT = 18;
    /** Name of the style (font size, spacing) in use. */
    public String mUseStyle;
    /** Name of the reading theme (colours) in use. */
    public String mUseTheme;
    /** Name of the page layout (margins) in use. */
    public String mUseLayout;
    /** Whether EBK books keep their own layout. */
    public boolean mEbk;
    /** How many characters of an EBK3 book's chapters are kept in the layout cache. */
    public int mEbk3CacheChapLen = 30000;
    public int mCustomLightUpTime;
    public int mRestMindTime;
    public int mReadProgressStyle;

    private SharedPreferences mPrefs;

    void load() {
        mPrefs = APP.getAppContext().getSharedPreferences(PREFS_NAME, APP.getPreferenceMode());
        SharedPreferences p = mPrefs;
        mIsVLayout = p.getBoolean("isVLayout", false);
        mEnableNightMode = p.getBoolean("enableNightMode", false);
        mLanguage = p.getBoolean("language", false);
        mEnableShowSysBar = p.getBoolean("showSysBar", false);
        mEnableShowTopInfoBar = p.getBoolean("showTopInfoBar", true);
        mEnableShowBottomInfoBar = p.getBoolean("showBottomInfoBar", true);
        mEnableShowBatteryNumber = p.getBoolean("showBatteryNumber", false);
        mEnableShowImmersive = p.getBoolean("showImmersive", true);
        mEnableTwoPage = p.getBoolean("twoPage", false);
        mEnableFullScreenNextPage = p.getBoolean("fullScreenNextPage", false);
        mEnableRealBook = p.getBoolean("realBook", false);
        mEnableVolumeKey = p.getBoolean("volumeKey", true);
        mEnableAutoCloud = p.getBoolean("autoCloud", true);
        mEnableAutoBrightness = p.getBoolean("autoBrightness", true);
        mEnableAutoBrightnessForNight = p.getBoolean("autoBrightnessNight", true);
        mEnableSendIdeaOnlyForself = p.getBoolean("ideaOnlyForSelf", false);
        mCartoonDanmuOpened = p.getBoolean("cartoonDanmu", true);
        mEnableReadTip = p.getBoolean("readTip", true);
        mBrightness = p.getFloat("brightness", 0.5f);
        mNightBrightness = p.getFloat("nightBrightness", 0.2f);
        mScreenDirection = p.getInt("screenDirection", 0);
        mFontSize = p.getInt("fontSize", FONT_SIZE_DEFAULT);
        mUseStyle = p.getString("useStyle", "theme_style_default");
        mUseTheme = p.getString("useTheme", "theme_default");
        mUseLayout = p.getString("useLayout", "theme_layout_default");
        mEbk = p.getBoolean("ebk", true);
        mCustomLightUpTime = p.getInt("customLightUpTime", 0);
        mRestMindTime = p.getInt("restMindTime", 0);
        mReadProgressStyle = p.getInt("readProgressStyle", 0);
    }

    /** Writes all settings. */
    public void save() {
        if (mPrefs == null) {
            return;
        }
        mPrefs.edit()
              .putBoolean("isVLayout", mIsVLayout)
              .putBoolean("enableNightMode", mEnableNightMode)
              .putBoolean("language", mLanguage)
              .putBoolean("showSysBar", mEnableShowSysBar)
              .putBoolean("showTopInfoBar", mEnableShowTopInfoBar)
              .putBoolean("showBottomInfoBar", mEnableShowBottomInfoBar)
              .putBoolean("showBatteryNumber", mEnableShowBatteryNumber)
              .putBoolean("showImmersive", mEnableShowImmersive)
              .putBoolean("twoPage", mEnableTwoPage)
              .putBoolean("fullScreenNextPage", mEnableFullScreenNextPage)
              .putBoolean("realBook", mEnableRealBook)
              .putBoolean("volumeKey", mEnableVolumeKey)
              .putBoolean("autoCloud", mEnableAutoCloud)
              .putBoolean("autoBrightness", mEnableAutoBrightness)
              .putBoolean("autoBrightnessNight", mEnableAutoBrightnessForNight)
              .putBoolean("ideaOnlyForSelf", mEnableSendIdeaOnlyForself)
              .putBoolean("cartoonDanmu", mCartoonDanmuOpened)
              .putBoolean("readTip", mEnableReadTip)
              .putFloat("brightness", mBrightness)
              .putFloat("nightBrightness", mNightBrightness)
              .putInt("screenDirection", mScreenDirection)
              .putInt("fontSize", mFontSize)
              .putString("useStyle", mUseStyle)
              .putString("useTheme", mUseTheme)
              .putString("useLayout", mUseLayout)
              .putBoolean("ebk", mEbk)
              .putInt("customLightUpTime", mCustomLightUpTime)
              .putInt("restMindTime", mRestMindTime)
              .putInt("readProgressStyle", mReadProgressStyle)
              .apply();
    }

    public boolean isNightMode() {
        return mEnableNightMode;
    }

    public boolean isCartoonDanmuOpened() {
        return mCartoonDanmuOpened;
    }

    /** Turns the automatic brightness of the mode in use on or off. */
    public void enableAutoBrightness(boolean enable) {
        if (isNightMode()) {
            mEnableAutoBrightnessForNight = enable;
        } else {
            mEnableAutoBrightness = enable;
        }
        save();
    }

    /** Day brightness (0 to 1), as the brightness window sets it. */
    public void brightnessTo(float brightness) {
        mBrightness = brightness;
        save();
    }

    /** Night brightness (0 to 1). */
    public void neightBrightnessTo(float brightness) {
        mNightBrightness = brightness;
        save();
    }

    /** Turns the automatic brightness of night reading on or off. */
    public void enableNeightAutoBrightness(boolean enable) {
        mEnableAutoBrightnessForNight = enable;
        save();
    }

    public void setReadTipEnabled(boolean enable) {
        mEnableReadTip = enable;
        save();
    }

    public void fontSizeTo(int size) {
        mFontSize = size;
        save();
    }

    /** The theme (colours, font) and the style (spacing) the page uses. */
    public void useThemeTo(String themeId) {
        mUseTheme = themeId;
        save();
    }

    public void useStyleTo(String styleId) {
        mUseStyle = styleId;
        save();
    }

    /** Screen direction: 0 follows the phone, 1 portrait, 2 landscape. */
    public void screenDirectionTo(int direction) {
        mScreenDirection = direction;
        save();
    }

    /** Back to the default reading settings. */
    public void reset() {
        if (mPrefs != null) {
            mPrefs.edit().clear().apply();
            load();
        }
    }
}
