/*
 * Handles the push switch in the notice settings. It sets the switch's checked state by hand,
 * enables or disables push through the fragment's handler, and records a behavior event with tg
 * set to 1 or 0.
 */
package com.torbedor.iReader.setting.ui;

import android.preference.Preference;
import android.support.v4.util.ArrayMap;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

public class PushSwitchListener implements Preference.OnPreferenceChangeListener {
    public final FragmentSettingNotice fragment;
    public final PreferenceSwitch pushSwitch;

    public PushSwitchListener(FragmentSettingNotice fragment, PreferenceSwitch pushSwitch) {
        this.fragment = fragment;
        this.pushSwitch = pushSwitch;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean isOn = (Boolean) newValue;
        this.pushSwitch.setChecked(isOn);
        FragmentSettingNotice.getPushSwitchHandler(fragment).enablePushSwitch(isOn);
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("tg", isOn ? "1" : "0");
        BEvent.event("mu0503", map);
        // Returning false stops the preference framework from applying the value itself, because
        // the switch state was already set above.
        return false;
    }
}
