/*
 * Holds page layout values (padding, margin, info bar height) and bar flags for one of three page
 * modes, read from a named SharedPreferences file. Each constructor call picks defaults by screen
 * size and writes them into static fields, so every new instance, including the one made inside
 * load, rewrites those values for the whole class. load reads the keys of the requested mode and
 * falls back to those statics. The setters write one value to the keys of all three modes, so a
 * change made in one mode also shows in the others on their next load.
 */
package com.torbedor.iReader.read.Config;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.ScreenFlags;
import com.torbedor.iReader.tools.Util;

public class LayoutConfig
{
	/**
	 * Value 2 is not a mode. Any flag other than these three falls to load's empty default branch.
	 */
	public final static int MODE_ONE = 0, MODE_TWO = 1, MODE_SCROLL = 3;
	public final static float
	PADDING_SMALL_A = 0.04f, PADDING_SMALL_B = 0.1f, PADDING_MEDIUM_A = 0.15f;
	public final static float
	PADDING_SMALL_C = 0.04f, PADDING_SMALL_D = 0.1f, PADDING_MEDIUM_B = 0.15f;
	public final static float
	MARGIN_SMALL_A = 0.04f, MARGIN_MEDIUM_A = 0.15f, MARGIN_LARGE_A = 0.2f, MARGIN_TINY_A = 0.03f;
	public final static float
	MARGIN_MEDIUM_B = 0.15f, MARGIN_LARGE_B = 0.2f;
	
	public final static float PADDING_SMALL_E = 0.04f;
	
	public final static float MARGIN_LARGE_C = 0.2f, MARGIN_LARGE_D = 0.2f;
	public final static float MARGIN_TINY_B = 0.03f, MARGIN_LARGE_E = 0.2f, MARGIN_LARGE_F = 0.2f;
	
	/**
	 * load uses these two only for MODE_ONE. MODE_TWO and MODE_SCROLL fall back to PADDING_SMALL_B
	 * directly, so the screen-size choice does not reach them.
	 */
	public static float defaultPaddingVertical = 0.1f, defaultPaddingHorizontal = 0.1f;
	
	public LayoutConfig(){
		// THREE to SIX and the default branch give identical values. For example, on a SEVEN
		// screen the default paddings become 0.15 and paddingVerticalScaled becomes MARGIN_TINY_A,
		// 0.03.
		switch(DeviceInfor.getScreenInch()){
		    case THREE:
		    case FOUR:
		    case FIVE:
		    case SIX:
		    	defaultPaddingHorizontal = PADDING_SMALL_B;
		    	defaultPaddingVertical = PADDING_SMALL_B;
		    	paddingHorizontalScaled = PADDING_SMALL_C;
		    	marginHorizontalScaled = MARGIN_MEDIUM_A;
		    	paddingVerticalScaled = PADDING_SMALL_A;
		    	marginVerticalScaled = MARGIN_MEDIUM_B;
		    	break;
		    case SEVEN:
		    	defaultPaddingHorizontal = PADDING_MEDIUM_A;
		    	defaultPaddingVertical = PADDING_MEDIUM_A;
		    	paddingHorizontalScaled = PADDING_SMALL_E;
		    	marginHorizontalScaled = MARGIN_LARGE_A;
		    	paddingVerticalScaled = MARGIN_TINY_A;
		    	marginVerticalScaled = MARGIN_LARGE_A;
		    	break;
		    case TEN:
		    	defaultPaddingHorizontal = MARGIN_LARGE_A;
		    	defaultPaddingVertical = MARGIN_LARGE_A;
		    	paddingHorizontalScaled = PADDING_SMALL_E;
		    	marginHorizontalScaled = MARGIN_LARGE_C;
		    	paddingVerticalScaled = MARGIN_TINY_A;
		    	marginVerticalScaled = MARGIN_LARGE_D;
		    	break;
		    default:
		    	defaultPaddingHorizontal = PADDING_SMALL_B;
		    	defaultPaddingVertical = PADDING_SMALL_B;
		    	paddingHorizontalScaled = PADDING_SMALL_C;
		    	marginHorizontalScaled = MARGIN_MEDIUM_A;
		    	paddingVerticalScaled = PADDING_SMALL_A;
		    	marginVerticalScaled = MARGIN_MEDIUM_B;
		    	break;
		}
	}
	
	/**
	 * These static initializers run when the class loads, before any constructor. Every later
	 * constructor call overwrites them, so the values written here hold only until the first
	 * instance exists.
	 */
	public static float paddingHorizontalScaled = PADDING_SMALL_C;
	public static float marginHorizontalScaled = MARGIN_MEDIUM_A;
	
	public static float paddingVerticalScaled = PADDING_SMALL_A;
	public static float marginVerticalScaled = MARGIN_MEDIUM_B;
	
	
	public float infoBarHeight;

	public int layoutFlag;
	/** layout name and thumbnail */
	public String layoutName, layoutThumb;
	/** bar visibility and real book mode */
	public boolean showSysBar, realBookMode, showInfoBar;
	public float paddingLeft, paddingRight, paddingTop, paddingBottom; // padding
	public float marginLeft, marginRight, marginTop, marginBottom; // margin

	public SharedPreferences preferences;

	/** load scheme */
	public static LayoutConfig load(String name, int flag)
	{
		// Constructing first is what refreshes the static defaults used as fallbacks below.
		LayoutConfig config = new LayoutConfig();
		SharedPreferences preferences = APP.getAppContext().getSharedPreferences(name, APP.getPreferenceMode());
		config.bindPreferences(preferences);
		String defineName = preferences.getString("LayoutName", "@string/custom");
		config.layoutName = APP.getString(defineName, defineName);
		config.layoutThumb = preferences.getString("LayoutThumb", null);
		config.showSysBar = preferences.getBoolean("ShowSysBar", false);
		config.showInfoBar = preferences.getBoolean("ShowInfoBar", true);
		// The key is matched case-sensitively, including the uppercase "HEIGHT". If it is absent
		// the height is 0.15.
		config.infoBarHeight = preferences.getFloat("InfoBarHEIGHT", 0.15f);
		switch (flag)
		{
		case LayoutConfig.MODE_ONE:
			config.realBookMode = preferences.getBoolean("RealBookOne", true);
			config.paddingLeft = preferences.getFloat("PaddingLOne", defaultPaddingHorizontal);
			config.paddingRight = preferences.getFloat("PaddingROne", defaultPaddingHorizontal);
			float paddingTop = preferences.getFloat("PaddingTOne", defaultPaddingVertical);
			// Only the "theme_layout_phone35" file with ScreenFlags.scaleTopPadding set gets its
			// top padding scaled by 4/3. For example, a stored 0.12 becomes 0.16. The scaled value
			// is kept in the field only and is never written back.
			if("theme_layout_phone35".equals(name)){
				config.paddingTop = (ScreenFlags.scaleTopPadding? paddingTop * 4 / 3: paddingTop);
			}else{
				config.paddingTop =  paddingTop;
			}
			config.paddingBottom = preferences.getFloat("PaddingBOne", defaultPaddingVertical);
			// PADDING_SMALL_B is 0.1, the same number as the literal default for the right margin.
			config.marginLeft = preferences.getFloat("MarginLOne", PADDING_SMALL_B);
			config.marginRight = preferences.getFloat("MarginROne", 0.1f);
			config.marginTop = preferences.getFloat("MarginTOne", 0f);
			config.marginBottom = preferences.getFloat("MarginBOne", 0f);
			break;
		case LayoutConfig.MODE_TWO:
			config.realBookMode = preferences.getBoolean("RealBookTwo", true);
			config.paddingLeft = preferences.getFloat("PaddingLTwo", PADDING_SMALL_B);
			config.paddingRight = preferences.getFloat("PaddingRTwo", PADDING_SMALL_B);
			config.paddingTop = preferences.getFloat("PaddingTTwo", PADDING_SMALL_B);
			config.paddingBottom = preferences.getFloat("PaddingBTwo", PADDING_SMALL_B);
			config.marginLeft = preferences.getFloat("MarginLTwo", PADDING_SMALL_B);
			config.marginRight = preferences.getFloat("MarginRTwo", 0.1f);
			config.marginTop = preferences.getFloat("MarginTTwo", 0f);
			config.marginBottom = preferences.getFloat("MarginBTwo", 0f);
			break;
		case LayoutConfig.MODE_SCROLL:
			config.realBookMode = preferences.getBoolean("RealBookScroll", false);
			config.paddingLeft = preferences.getFloat("PaddingLScroll", PADDING_SMALL_B);
			config.paddingRight = preferences.getFloat("PaddingRScroll", PADDING_SMALL_B);
			config.paddingTop = preferences.getFloat("PaddingTScroll", PADDING_SMALL_B);
			config.paddingBottom = preferences.getFloat("PaddingBScroll", PADDING_SMALL_B);
			config.marginLeft = preferences.getFloat("MarginLScroll", PADDING_SMALL_B);
			config.marginRight = preferences.getFloat("MarginRScroll", PADDING_SMALL_B);
			config.marginTop = preferences.getFloat("MarginTScroll", 0f);
			config.marginBottom = preferences.getFloat("MarginBScroll", 0f);
			break;
		// Here realBookMode stays false and every padding and margin stays 0.
		default:
		}
		return config;
	}

	/**
	 * The value is stored as given under all three mode keys. The 4/3 scaling for the phone35 file
	 * happens in load, not here.
	 */
	public void setPaddingTop(float value)
	{
		paddingTop = value;
		Util.setSetting(preferences, "PaddingTOne", paddingTop);
		Util.setSetting(preferences, "PaddingTTwo", paddingTop);
		Util.setSetting(preferences, "PaddingTScroll", paddingTop);
	}

	public void setPaddingBottom(float value)
	{
		paddingBottom = value;
		Util.setSetting(preferences, "PaddingBOne", paddingBottom);
		Util.setSetting(preferences, "PaddingBTwo", paddingBottom);
		Util.setSetting(preferences, "PaddingBScroll", paddingBottom);
	}

	/**
	 * Left and right are forced equal, and both are written to all three modes.
	 */
	public void setPaddingLeftRight(float value)
	{
		paddingLeft = paddingRight = value;
		Util.setSetting(preferences, "PaddingLOne", paddingLeft);
		Util.setSetting(preferences, "PaddingROne", paddingLeft);
		Util.setSetting(preferences, "PaddingLTwo", paddingLeft);
		Util.setSetting(preferences, "PaddingRTwo", paddingLeft);
		Util.setSetting(preferences, "PaddingLScroll", paddingLeft);
		Util.setSetting(preferences, "PaddingRScroll", paddingLeft);
	}

	 /**
	  * Private, so only load binds preferences. A StyleConfig or LayoutConfig made with new has
	  * preferences null when its setters run.
	  */
	 private void bindPreferences(SharedPreferences preferences) {
		this.preferences = preferences;
    }
}
