package com.torbedor.iReader.setting.ui;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceScreen;

import unnamed.PushHelper;
import unnamed.UserPreferences;

/**
 * The message-notification settings (ActivityMessageNotification): the push switch. Push belongs
 * to the host app, so the switch shows and sets the host's push state (PushHelper and the stored
 * "enable_push" preference), as the host's own settings page does.
 */
public class FragmentSettingNotice extends AbsFragmentSetting {

    public static final String KEY_PUSH = "setting_notice_push";

    public PreferenceSwitch pushSwitch;
    public final PushSwitchHandler pushSwitchHandler = new PushSwitchHandler();

    /** Turns the host app's push on or off, both in the running push helper and in the settings. */
    public static class PushSwitchHandler {
        public void enablePushSwitch(boolean enable) {
            PushHelper.getInstance().setPushEnabled(enable);
            UserPreferences.getInstance().setEnablePush(enable);
        }
    }

    public static PushSwitchHandler getPushSwitchHandler(FragmentSettingNotice fragment) {
        return fragment.pushSwitchHandler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getActivity();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        setPreferenceScreen(screen);
        pushSwitch = new PreferenceSwitch(context);
        pushSwitch.setKey(KEY_PUSH);
        pushSwitch.setTitle("Push messages");
        pushSwitch.setChecked(PushHelper.getInstance().getPushEnabled());
        pushSwitch.setOnPreferenceChangeListener(new PushSwitchListener(this, pushSwitch));
        screen.addPreference(pushSwitch);
    }

    /** The page has no presenter. */
    @Override
    public void setPresenter(Object presenter) {
    }
}
