/*
 * A switch test entry that mirrors whether XunleiPluginManager is enabled. The starting state is
 * the negation of the static pluginDisabled flag, and each toggle writes the opposite back through
 * setDisabled.
 */
package com.wellatro.news.test.module.others;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.test.module.SwitchableTest;

import unnamed.ToastUtil2;
import unnamed.XunleiPluginManager;

/**
 * 星域SDK是否禁用
 */
public class XySdkTest extends SwitchableTest {
    public static final long serialVersionUID = 1863302885277274679L;

    @Override
    public String id() {
        return "xysdk";
    }

    @Override
    public String name() {
        return "星域SDK";
    }

    @Override
    public boolean checkedInitially() {
        return !XunleiPluginManager.pluginDisabled;
    }

    @Override
    public void onCheckChange(YdSwitchButton button, boolean isChecked) {
        // A checked switch means enabled, so the value is negated before setDisabled. The toast
        // then reports enable or disable to match the new switch state.
        XunleiPluginManager.setDisabled(!isChecked);
        ToastUtil2.showToast(button.getContext(), (isChecked ? "enable" : "disable")+" XYsdk");
    }
}
