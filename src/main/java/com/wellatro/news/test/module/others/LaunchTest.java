/*
 * Switch test entry tied to AppSettings' launch-test flag. The initial state comes from
 * isLaunchTestEnabled, and each change is saved with setLaunchTestEnabled before a toast built
 * from the new value confirms it, for example "enable launch test" when switched on.
 */
package com.wellatro.news.test.module.others;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.test.module.SwitchableTest;

import unnamed.AppSettings;
import unnamed.ToastUtil2;

public class LaunchTest extends SwitchableTest {
    public static final long serialVersionUID = 2911860082964306808L;

    @Override
    public String id() {
        return "LaunchTest";
    }

    @Override
    public String name() {
        return "Launch Test";
    }

    @Override
    public boolean checkedInitially() {
        return AppSettings.getInstance().isLaunchTestEnabled();
    }

    @Override
    public void onCheckChange(YdSwitchButton compoundButton, boolean newChecked) {
        AppSettings.getInstance().setLaunchTestEnabled(newChecked);
        ToastUtil2.showToast(compoundButton.getContext(), (newChecked ? "enable" : "disable") +" launch test");
    }
}
