/*
 * Serves as a FilenameFilter only for its side effects. For each file name starting with "theme",
 * accept builds ThemeEntry objects and appends them to the themes, styles and layouts lists passed
 * to the constructor. accept returns false on every path, so the directory listing itself comes
 * back empty.
 */
package com.torbedor.iReader.read.Config;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class ThemeFileFilter implements FilenameFilter
{
	public final ConfigMgr configMgr;
	public final ArrayList themes, styles, layouts;

	public ThemeFileFilter(ConfigMgr configMgr, ArrayList themes, ArrayList styles, ArrayList layouts)
	{
		this.configMgr = configMgr;
		this.themes = themes;
		this.styles = styles;
		this.layouts = layouts;
	}

	@Override
	public boolean accept(File dir, String name)
	{
		if (name.startsWith("theme"))
		{
			// "theme_user" gets a fixed entry with weight -1000, so it sorts before any entry of
			// higher weight. The same object is added to the styles and layouts lists, and its
			// preferences are never opened.
			if ("theme_user".equals(FILE.getNameNoPostfix(name)))
			{
				ThemeEntry entry = new ThemeEntry();
				entry.themeId = entry.themeId = FILE.getNameNoPostfix(name);
				entry.themeName = "@string/custom";
				entry.thumb = "";
				entry.weight = -1000;
				// Only the themes list is filtered by ConfigMgr.isValidedThemes. Styles and
				// layouts accept every file.
				if(ConfigMgr.isValidedThemes(entry.themeId)){
					themes.add(entry);
				}
				styles.add(entry);
				layouts.add(entry);
				return false;
			}
			// One file can add entries to one, two or all three lists, depending on which name
			// keys it contains.
			SharedPreferences preferences = APP.getAppContext().getSharedPreferences(FILE.getNameNoPostfix(name), APP.getPreferenceMode());
			if (preferences.contains("DayThemeName"))
			{ // day theme
				ThemeEntry entry = new ThemeEntry();
				entry.themeId = FILE.getNameNoPostfix(name);
				// The raw stored name is kept, and it is not passed through APP.getString as the
				// config loaders do.
				entry.themeName = preferences.getString("DayThemeName", "@string/custom");
				entry.thumb = preferences.getString("DayThumb", "");
				entry.weight = preferences.getInt("ThemeWeight", 0);
				if(ConfigMgr.isValidedThemes(entry.themeId)){
					themes.add(entry);
				}
			}
			if (preferences.contains("StyleName"))
			{ // theme style
				ThemeEntry entry = new ThemeEntry();
				entry.themeId = FILE.getNameNoPostfix(name);
				entry.themeName = preferences.getString("StyleName", "@string/custom");
				entry.thumb = preferences.getString("StyleThumb", "");
				entry.weight = preferences.getInt("StyleWeight", 0);
				styles.add(entry);
			}
			if (preferences.contains("LayoutName"))
			{ // theme layout
				// Layout entries get no thumbnail, so thumb stays null.
				ThemeEntry entry = new ThemeEntry();
				entry.themeId = FILE.getNameNoPostfix(name);
				entry.themeName = preferences.getString("LayoutName", "@string/custom");
				entry.weight = preferences.getInt("LayoutWeight", 0);
				layouts.add(entry);
			}
		}
		return false;
	}

}
