/*
 * Debug-menu switch that turns writing log output to files on or off. It starts from LogUtils3's
 * trace flag, and on each toggle shows a toast with the new state, then writes that state back to
 * the same flag, so the switch and the logger stay in step.
 */
package com.wellatro.news.test.module.log;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.test.module.SwitchableTest;

import unnamed.LogUtils3;
import unnamed.ToastUtil;

public class FileLogTest extends SwitchableTest {
    public static final long serialVersionUID = -5954305218676382556L;

    @Override
    public String id() {
        return "offline_log";
    }

    @Override
    public String name() {
        return "文件持久化日志";
    }

    @Override
    public boolean checkedInitially() {
        return LogUtils3.isTraceEnabled();
    }

    @Override
    public void onCheckChange(YdSwitchButton view, boolean isChecked) {
        if (isChecked) {
            ToastUtil.showToastIfNotEmpty("日志写入文件--开启！", true);
        } else {
            ToastUtil.showToastIfNotEmpty("日志写入文件--关闭！", true);
        }
        LogUtils3.setTraceLogEnabled(isChecked);
    }
}
