package com.torbedor.iReader.setting.ui;

import android.content.Context;
import android.preference.SwitchPreference;

/**
 * An on/off entry of the reader's settings pages (the push switch of FragmentSettingNotice). Its
 * change listener sets it by hand (PushSwitchListener), so it keeps no value of its own.
 */
public class PreferenceSwitch extends SwitchPreference {

    public PreferenceSwitch(Context context) {
        super(context);
        setPersistent(false);
    }
}
