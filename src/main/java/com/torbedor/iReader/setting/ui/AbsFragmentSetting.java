package com.torbedor.iReader.setting.ui;

import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;

/**
 * Base of the reader's preference pages (FragmentSettingAccountSafe and the other settings
 * pages): a PreferenceFragment that takes the page's presenter and can drop an entry by its key,
 * wherever in the page's groups it stands.
 */
public abstract class AbsFragmentSetting extends PreferenceFragment {

    /** The page's presenter; pages without one ignore it. */
    public abstract void setPresenter(Object presenter);

    /** Removes the entry with this key from the page; nothing happens when there is none. */
    public void removePreferenceByKey(String key) {
        if (getPreferenceScreen() != null) {
            removeFromGroup(getPreferenceScreen(), key);
        }
    }

    private static boolean removeFromGroup(PreferenceGroup group, String key) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            if (key != null && key.equals(preference.getKey())) {
                group.removePreference(preference);
                return true;
            }
            if (preference instanceof PreferenceGroup && removeFromGroup((PreferenceGroup) preference, key)) {
                return true;
            }
        }
        return false;
    }
}
