/*
 * Holds the user's last custom overrides (top and left padding, spacing, font and background
 * color, background image) in the fixed "theme_user_last" preferences file. Fields start at -1
 * sentinels meaning unset. load replaces them with any stored values, and hasPaddingTop and
 * hasCustomStyle test those sentinels. The preferences are bound in an instance initializer, so
 * the setters of every instance, including one made with new, write to the same file.
 */
package com.torbedor.iReader.read.Config;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

public class UserThemeConfig
{
    /**
     * A stored value equal to -1 reads as unset. For the int colors this includes 0xFFFFFFFF.
     */
    public final static float DEFAULT_UNSET_FLOAT = -1.f;
    public final static int DEFAULT_UNSET_INT = -1;
    
    public float paddingTopAlt = DEFAULT_UNSET_FLOAT, paddingTop = DEFAULT_UNSET_FLOAT;
    
    public float paddingLeft = DEFAULT_UNSET_FLOAT, lineSpace = DEFAULT_UNSET_FLOAT, sectSpace = DEFAULT_UNSET_FLOAT;
    public int fontColor = DEFAULT_UNSET_INT;
    
    public String bgImagePath;
    public int bgColor = DEFAULT_UNSET_INT;
    public boolean useBgImg = false;
    
    public SharedPreferences preferences;
    
    {
        // This runs for every instance before load's own lookup, which opens the same file name
        // again.
        preferences = APP.getAppContext().getSharedPreferences("theme_user_last", APP.getPreferenceMode());
    }
    
    public static UserThemeConfig load()
    {
        UserThemeConfig config = new UserThemeConfig();
        SharedPreferences preferences = APP.getAppContext().getSharedPreferences("theme_user_last", APP.getPreferenceMode());
        // paddingTopAlt and paddingTop both read the key "PaddingTop", so after load they hold the
        // same value. Both setters also write that key.
        config.paddingTopAlt = preferences.getFloat("PaddingTop", config.paddingTopAlt);
        config.paddingTop    = preferences.getFloat("PaddingTop", config.paddingTop);
        config.paddingLeft   = preferences.getFloat("PaddingLeft", config.paddingLeft);
        config.lineSpace     = preferences.getFloat("LineSpace", config.lineSpace);
        config.sectSpace     = preferences.getFloat("SectSpace", config.sectSpace);
        
        // The font color key has no "Day" prefix, while the background keys reuse the names that
        // DayThemeConfig stores.
        config.fontColor      = preferences.getInt("FontColor", config.fontColor);
        config.bgColor       = preferences.getInt("DayBgColor", config.bgColor);
        config.useBgImg    = preferences.getBoolean("DayUseBgImg", config.useBgImg);
        config.bgImagePath  = preferences.getString("DayBgImgPath", config.bgImagePath);
        return config;
    }
    
    public boolean hasPaddingTop()
    {
        // Only paddingTopAlt is tested. A value set through setPaddingTop alone does not change
        // the result until the next load.
        return paddingTopAlt != DEFAULT_UNSET_FLOAT;
    }
    
    public boolean hasCustomStyle()
    {
        // Spacing, padding and bgImagePath are ignored here. For example, fontColor -1, bgColor -1
        // and useBgImg false give false.
        return fontColor != DEFAULT_UNSET_INT || bgColor != DEFAULT_UNSET_INT || useBgImg;
    }
    
    public void setPaddingTop(float paddingTop)
    {
        this.paddingTop = paddingTop;
        Util.setSetting(preferences, "PaddingTop", this.paddingTop);
    }
    
    public void setPaddingLeft(float paddingLeft)
    {
        this.paddingLeft = paddingLeft;
        Util.setSetting(preferences, "PaddingLeft", this.paddingLeft);
    }
    
    public void setSectSpace(float sectSpace)
    {
        this.sectSpace = sectSpace;
        Util.setSetting(preferences, "SectSpace", this.sectSpace);
    }
    
    public void setLineSpace(float lineSpace)
    {
        this.lineSpace = lineSpace;
        Util.setSetting(preferences, "LineSpace", this.lineSpace);
    }
    
    public void setFontColor(int fontColor)
    {
        this.fontColor = fontColor;
        Util.setSetting(preferences, "FontColor", this.fontColor);
    }

    public void setBgColor(int bgColor)
    {
        this.bgColor = bgColor;
        Util.setSetting(preferences, "DayBgColor", this.bgColor);
    }
    
    public void setUseBgImg(boolean useBgImg)
    {
        this.useBgImg = useBgImg;
        Util.setSetting(preferences, "DayUseBgImg", this.useBgImg);
    }

    public void setBgImagePath(String bgImagePath)
    {
        this.bgImagePath = bgImagePath;
        Util.setSetting(preferences, "DayBgImgPath", this.bgImagePath);
    }
    
    /**
     * This writes the same "PaddingTop" key as setPaddingTop, but it updates only paddingTopAlt,
     * the field that hasPaddingTop checks.
     */
    public void setPaddingTopAlt(float in) {
    	this.paddingTopAlt = in;
    	Util.setSetting(preferences, "PaddingTop", this.paddingTopAlt);
	}
}
