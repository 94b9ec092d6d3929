/*
 * Preference listener for the cartoon double-tap zoom switch. It saves the new boolean through
 * CartoonHelper, sets the preference's content description to match, and accepts the change.
 */
package com.torbedor.iReader.setting.ui;

import android.preference.Preference;

import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.tools.Util;

/**
 * 双击漫画放大监听
 */
public class CartoonZoomChangeListener implements Preference.OnPreferenceChangeListener
{

    private final FragmentSettingCartoon fragment;

    public CartoonZoomChangeListener(FragmentSettingCartoon fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue){
        boolean status = (Boolean) newValue;
        CartoonHelper.setDoubleClickZoom(status);
        Util.setContentDesc(FragmentSettingCartoon.getDoubleClickZoom(fragment), status ? "double_click_zoom/on" : "double_click_zoom/off");
        // Returning true lets the preference store the new value.
        return true;
    }

}
