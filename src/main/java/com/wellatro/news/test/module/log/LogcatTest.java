/*
 * Debug-menu switch for Android Logcat output: it starts from LogUtils3's debug flag and, on
 * toggle, toasts the new state before updating that flag.
 */
package com.wellatro.news.test.module.log;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.test.module.SwitchableTest;

import unnamed.AppSettings;
import unnamed.LogUtils3;
import unnamed.ToastUtil;

public class LogcatTest extends SwitchableTest {
    public static final long serialVersionUID = -7854815091852595124L;

    @Override
    public String id() {
        return "android_log";
    }

    @Override
    public String name() {
        return "Android Logcat";
    }

    @Override
    public boolean checkedInitially() {
        return LogUtils3.isDebugEnabled();
    }

    @Override
    public void onCheckChange(YdSwitchButton view, boolean isChecked) {
        if (isChecked) {
            ToastUtil.showToastIfNotEmpty("Logcat 开启！", true);
        } else {
            ToastUtil.showToastIfNotEmpty("Logcat 关闭！", true);
        }
        LogUtils3.setDebugEnabled(isChecked);
        // The choice is also stored in AppSettings, but checkedInitially reads only LogUtils3, so
        // the switch's starting position follows the logger flag, not this setting.
        AppSettings.getInstance().setLogcatEnabled(isChecked);
    }
}
