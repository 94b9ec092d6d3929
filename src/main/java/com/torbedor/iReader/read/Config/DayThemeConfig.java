/*
 * Loads a day-theme scheme from the SharedPreferences file whose name is given to load, copies
 * each key into a public field, and writes single changes back. load creates the instance, binds
 * the preferences and then reads every key with a fallback default. Each setter updates its field
 * first and then persists it through Util.setSetting into the bound preferences, under the same
 * key that load reads.
 */
package com.torbedor.iReader.read.Config;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

public class DayThemeConfig
{
	/** base information */
	public String dayThemeName, dayThumb, dayBgImgPath, dayMisc, dayFontFamily, dayInfoFontFamily;
	/** colors */
	public int dayFontColor, dayBgColor, dayInfoFontColor, dayInfoBgColor;
	/** background image and night mode flags */
	public boolean dayUseBgImg, nightMode;
	
	public int mode;
	public SharedPreferences preferences;

	/** load scheme */
	public static final DayThemeConfig load(String name)
	{
		DayThemeConfig config = new DayThemeConfig();
		SharedPreferences preferences = APP.getAppContext().getSharedPreferences(name, APP.getPreferenceMode());
		config.bindPreferences(preferences);
		// The stored name, or the "@string/custom" default, goes to APP.getString twice, as both
		// arguments, before it becomes the display name.
		String defineName = preferences.getString("DayThemeName", "@string/custom");
		config.dayThemeName = APP.getString(defineName, defineName);
		config.dayThumb = preferences.getString("DayThumb", null);
		// -16777216 is the int 0xFF000000; it is used here and for the info font color when the
		// key is absent.
		config.dayFontColor = preferences.getInt("DayFontColor", -16777216);
		// -1286 is the int 0xFFFFFAFA.
		config.dayBgColor = preferences.getInt("DayBgColor", -1286);
		config.dayUseBgImg = preferences.getBoolean("DayUseBgImg", false);
		config.nightMode = preferences.getBoolean("NightMode", false);
		config.dayBgImgPath = preferences.getString("DayBgImgPath", null);
		config.dayFontFamily = preferences.getString("DayFontFamily", null);
		config.dayInfoFontColor = preferences.getInt("DayInfoFontColor", -16777216);
		// A stored 0 and a missing key both give 0 here, so the two cases cannot be told apart.
		config.dayInfoBgColor = preferences.getInt("DayInfoBgColor", 0);
		config.dayInfoFontFamily = preferences.getString("DayInfoFontFamily", null);
		return config;
	}

	/**
	 * Every setter keeps the key spelled exactly as load reads it; a mismatch would save the value
	 * under a key that the next load ignores.
	 */
	public void setDayThemeName(String dayThemeName)
	{
		this.dayThemeName = dayThemeName;
		Util.setSetting(preferences, "DayThemeName", dayThemeName);
	}

	public void setDayThumb(String dayThumb)
	{
		this.dayThumb = dayThumb;
		Util.setSetting(preferences, "DayThumb", dayThumb);
	}

	public void setDayBgImgPath(String dayBgImgPath)
	{
		this.dayBgImgPath = dayBgImgPath;
		Util.setSetting(preferences, "DayBgImgPath", dayBgImgPath);
	}

	public void setDayFontFamily(String dayFontFamily)
	{
		this.dayFontFamily = dayFontFamily;
		Util.setSetting(preferences, "DayFontFamily", dayFontFamily);
	}

	public void setDayInfoFontFamily(String dayInfoFontFamily)
	{
		this.dayInfoFontFamily = dayInfoFontFamily;
		Util.setSetting(preferences, "DayInfoFontFamily", dayInfoFontFamily);
	}

	public void setDayFontColor(int dayFontColor)
	{
		this.dayFontColor = dayFontColor;
		Util.setSetting(preferences, "DayFontColor", dayFontColor);
	}

	public void setDayInfoFontColor(int dayInfoFontColor)
	{
		this.dayInfoFontColor = dayInfoFontColor;
		Util.setSetting(preferences, "DayInfoFontColor", dayInfoFontColor);
	}

	public void setDayInfoBgColor(int dayInfoBgColor)
	{
		this.dayInfoBgColor = dayInfoBgColor;
		Util.setSetting(preferences, "DayInfoBgColor", dayInfoBgColor);
	}

	 /**
	  * load calls this before returning. An instance made with new has preferences null until this
	  * is called, and its setters write through that field.
	  */
	 public void bindPreferences(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public void setDayBgColor(int dayBgColor)
	{
		this.dayBgColor = dayBgColor;
		Util.setSetting(preferences, "DayBgColor", this.dayBgColor);
	}

	public void setDayUseBgImg(boolean dayUseBgImg)
	{
		this.dayUseBgImg = dayUseBgImg;
		Util.setSetting(preferences, "DayUseBgImg", dayUseBgImg);
	}


}
