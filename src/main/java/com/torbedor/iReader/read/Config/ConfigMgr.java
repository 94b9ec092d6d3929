package com.torbedor.iReader.read.Config;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Holds the reader's settings: the reading settings ({@link Config_Read}), the general settings
 * ({@link Config_General}) and the user's own reading theme ({@link UserThemeConfig}). They are
 * read from their preferences files on first use and again by {@link #load()} (after a restore).
 */
public class ConfigMgr {

    private static volatile ConfigMgr sInstance;

    /** Set while a restored database is being opened, so the shelf reloads afterwards. */
    public boolean mBakDBBookOpening;

    private Config_Read mRead;
    private Config_General mGeneral;
    private UserThemeConfig mUserStore;

    public static ConfigMgr getInstance() {
        if (sInstance == null) {
            synchronized (ConfigMgr.class) {
                if (sInstance == null) {
                    ConfigMgr mgr = new ConfigMgr();
                    mgr.load();
                    sInstance = mgr;
                }
            }
        }
        return sInstance;
    }

    /** (Re)reads all settings from their files. */
    public synchronized void load() {
        Config_Read read = new Config_Read();
        read.load();
        Config_General general = new Config_General();
        general.load();
        mRead = read;
        mGeneral = general;
        mUserStore = null;
    }

    public Config_Read getReadConfig() {
        return mRead;
    }

    public Config_General getGeneralConfig() {
        return mGeneral;
    }

    public synchronized UserThemeConfig getConfig_UserStore() {
        if (mUserStore == null) {
            mUserStore = UserThemeConfig.load();
        }
        return mUserStore;
    }

    /**
     * The reading themes (colours, font) and styles (spacing) that are installed: the "theme"
     * preference files (ThemeFileFilter sorts them out), each list by its entries' weights.
     */
    public ArrayList<ThemeEntry> getThemes() {
        return listThemes()[0];
    }

    public ArrayList<ThemeEntry> getStyles() {
        return listThemes()[1];
    }

    @SuppressWarnings("unchecked")
    private ArrayList<ThemeEntry>[] listThemes() {
        ArrayList<ThemeEntry> themes = new ArrayList<>();
        ArrayList<ThemeEntry> styles = new ArrayList<>();
        ArrayList<ThemeEntry> layouts = new ArrayList<>();
        File dir = new File(PATH.getSharePrefsDir());
        if (dir.isDirectory()) {
            dir.list(new ThemeFileFilter(this, themes, styles, layouts));
        }
        Collections.sort(themes);
        Collections.sort(styles);
        return new ArrayList[]{themes, styles};
    }

    /** Whether a reading theme id names one the reader can show (a non-empty "theme_" name). */
    public static boolean isValidedThemes(String themeId) {
        return !TextUtils.isEmpty(themeId) && themeId.startsWith("theme_");
    }
}
