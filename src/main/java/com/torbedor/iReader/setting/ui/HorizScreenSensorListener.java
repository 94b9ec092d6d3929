/*
 * Applies the cartoon horizontal-screen-sensor switch by saving the new Boolean through
 * CartoonHelper and setting the preference's content description to the on or off string.
 */
package com.torbedor.iReader.setting.ui;

import android.preference.Preference;

import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.tools.Util;

public class HorizScreenSensorListener implements Preference.OnPreferenceChangeListener {
    public final FragmentSettingCartoon fragment;

    public HorizScreenSensorListener(FragmentSettingCartoon fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue must be a Boolean, and returning true below lets the preference keep the new
        // value.
        boolean value = (Boolean) newValue;
        CartoonHelper.setHorizScreenSensor(value);
        Util.setContentDesc(FragmentSettingCartoon.getHorizScreenSensorPreference(fragment),
                value ? "horiz_screen_sensor/on" : "horiz_screen_sensor/off");
        return true;
    }
}
