package unnamed;

import android.preference.ColorSwitchPreference;
import android.preference.Preference;
import android.widget.CompoundButton;

/**
 * Hands a ColorSwitchPreference's switch flips to the preference: the preference's change
 * listener may refuse the new value, which flips the switch back; otherwise the preference takes it.
 */
public class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final ColorSwitchPreference preference;

    public SwitchChangeListener(ColorSwitchPreference preference, Object unused) {
        this.preference = preference;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Preference.OnPreferenceChangeListener listener = preference.getOnPreferenceChangeListener();
        if (listener != null && !listener.onPreferenceChange(preference, isChecked)) {
            buttonView.setChecked(!isChecked);
            return;
        }
        preference.setChecked(isChecked);
    }
}
