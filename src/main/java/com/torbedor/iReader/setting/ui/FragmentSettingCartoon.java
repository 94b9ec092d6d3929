package com.torbedor.iReader.setting.ui;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.view.View;

import com.torbedor.iReader.cartoon.CartoonHelper;

/**
 * The comic reader's settings: turning the screen with the sensor, zoom by double tap and reading
 * over the mobile network. Each switch shows the value CartoonHelper keeps and stores a change
 * there (HorizScreenSensorListener, CartoonZoomChangeListener, NetworkReadListener); the switches
 * do not write preferences of their own.
 */
public class FragmentSettingCartoon extends AbsFragmentSetting {

    private ViewSwitchPreference horizScreenSensor;
    private ViewSwitchPreference doubleClickZoom;
    private ViewSwitchPreference networkRead;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getActivity();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        setPreferenceScreen(screen);

        horizScreenSensor = addSwitch(screen, CartoonHelper.KEY_HORIZ_SCREEN_SENSOR, "Turn the screen with the sensor",
                CartoonHelper.isHorizScreenSensor());
        horizScreenSensor.setOnPreferenceChangeListener(new HorizScreenSensorListener(this));
        doubleClickZoom = addSwitch(screen, CartoonHelper.KEY_DOUBLE_CLICK_ZOOM, "Zoom by double tap",
                CartoonHelper.isDoubleClickZoom());
        doubleClickZoom.setOnPreferenceChangeListener(new CartoonZoomChangeListener(this));
        networkRead = addSwitch(screen, CartoonHelper.KEY_NETWORK_READ, "Read over the mobile network",
                CartoonHelper.isNetworkRead());
        networkRead.setOnPreferenceChangeListener(new NetworkReadListener(this));
    }

    private ViewSwitchPreference addSwitch(PreferenceScreen screen, String key, String title, boolean checked) {
        ViewSwitchPreference preference = new ViewSwitchPreference(screen.getContext());
        preference.setKey(key);
        preference.setTitle(title);
        preference.setPersistent(false);
        preference.setChecked(checked);
        screen.addPreference(preference);
        return preference;
    }

    /** The page has no presenter. */
    @Override
    public void setPresenter(Object presenter) {
    }

    /** Row of the sensor switch (null until it is shown). */
    public static View getHorizScreenSensorPreference(FragmentSettingCartoon fragment) {
        return fragment.horizScreenSensor == null ? null : fragment.horizScreenSensor.boundView;
    }

    /** Row of the double-tap zoom switch (null until it is shown). */
    public static View getDoubleClickZoom(FragmentSettingCartoon fragment) {
        return fragment.doubleClickZoom == null ? null : fragment.doubleClickZoom.boundView;
    }

    /** Row of the network reading switch (null until it is shown). */
    public static View getNetworkReadPreference(FragmentSettingCartoon fragment) {
        return fragment.networkRead == null ? null : fragment.networkRead.boundView;
    }

    /** A switch that keeps the row it was last shown in, for the row's content description. */
    public static class ViewSwitchPreference extends SwitchPreference {
        public View boundView;

        public ViewSwitchPreference(Context context) {
            super(context);
        }

        @Override
        protected void onBindView(View view) {
            super.onBindView(view);
            boundView = view;
        }
    }
}
