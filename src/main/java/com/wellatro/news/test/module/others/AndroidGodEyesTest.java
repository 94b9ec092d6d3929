/*
 * Switch test entry that starts unchecked and, whatever the new state, only shows a fixed toast.
 * This code stores the switch position nowhere and changes no setting.
 */
package com.wellatro.news.test.module.others;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.test.module.SwitchableTest;

import unnamed.ToastUtil;

public class AndroidGodEyesTest extends SwitchableTest {
    public static final long serialVersionUID = 7445363580103945197L;

    @Override
    public String id() {
        return "realtimemonitor";
    }

    @Override
    public String name() {
        return "AndroidGodEyes实时监控";
    }

    @Override
    public boolean checkedInitially() {
        return false;
    }

    @Override
    public void onCheckChange(YdSwitchButton compoundButton, boolean newChecked) {
        ToastUtil.showToastIfNotEmpty("Release Build 不接入 AndroidGodEyes", false);
    }
}
