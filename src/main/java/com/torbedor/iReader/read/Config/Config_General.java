package com.torbedor.iReader.read.Config;

import android.content.SharedPreferences;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;

/**
 * The reader's general settings (preferences file "GeneralSetting"): night mode of the frame, the
 * shelf's current class, animations, font download.
 */
public class Config_General {

    public static final String PREFS_NAME = "GeneralSetting";

    public boolean mEnableNight;
    /** Skin (colour scheme) of the reader's frame. */
    public String mReaderSkin;
    /** The class (folder) the shelf shows; new books go there. */
    public String mBookShlefCurrClass = DBAdapter.DEFAULT_CLASS;
    public boolean mDisableAnimation;
    public boolean mAutoDownloadFont = true;
    public boolean mEnableCloud = true;

    private SharedPreferences mPrefs;

    void load() {
        mPrefs = APP.getAppContext().getSharedPreferences(PREFS_NAME, APP.getPreferenceMode());
        mEnableNight = mPrefs.getBoolean("enableNight", false);
        mReaderSkin = mPrefs.getString("readerSkin", "default");
        mBookShlefCurrClass = mPrefs.getString("bookShelfCurrClass", DBAdapter.DEFAULT_CLASS);
        mDisableAnimation = mPrefs.getBoolean("disableAnimation", false);
        mAutoDownloadFont = mPrefs.getBoolean("autoDownloadFont", true);
        mEnableCloud = mPrefs.getBoolean("enableCloud", true);
    }

    public void save() {
        if (mPrefs == null) {
            return;
        }
        mPrefs.edit()
              .putBoolean("enableNight", mEnableNight)
              .putString("readerSkin", mReaderSkin)
              .putString("bookShelfCurrClass", mBookShlefCurrClass)
              .putBoolean("disableAnimation", mDisableAnimation)
              .putBoolean("autoDownloadFont", mAutoDownloadFont)
              .putBoolean("enableCloud", mEnableCloud)
              .apply();
    }

    /** Back to the default general settings. */
    public void reset() {
        if (mPrefs != null) {
            mPrefs.edit().clear().apply();
            load();
        }
    }
}
