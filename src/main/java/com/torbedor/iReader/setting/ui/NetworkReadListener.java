/*
 * Applies the cartoon network-read switch: the new Boolean is saved through CartoonHelper, the
 * preference's content description becomes the on or off string, and returning true lets the
 * preference accept the value.
 */
package com.torbedor.iReader.setting.ui;

import android.preference.Preference;

import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.tools.Util;

public class NetworkReadListener implements Preference.OnPreferenceChangeListener {
    public final FragmentSettingCartoon fragment;

    public NetworkReadListener(FragmentSettingCartoon fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean value = (Boolean) newValue;
        CartoonHelper.setNetworkRead(value);
        Util.setContentDesc(FragmentSettingCartoon.getNetworkReadPreference(fragment),
                value ? "network_read/on" : "network_read/off");
        return true;
    }
}
