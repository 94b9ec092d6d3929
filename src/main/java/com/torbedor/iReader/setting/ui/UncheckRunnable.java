/*
 * Sets the fragment's recommend switch to the opposite of the stored flag, so a runnable built
 * with true leaves the switch unchecked.
 */
package com.torbedor.iReader.setting.ui;

public class UncheckRunnable implements Runnable {
    public final FragmentSettingDefault fragment;
    public final boolean checked;

    public UncheckRunnable(FragmentSettingDefault fragment, boolean checked) {
        this.fragment = fragment;
        this.checked = checked;
    }

    @Override
    public void run() {
        fragment.recommendSwitch.setChecked(!checked);
    }
}
