/*
 * Deprecated debug-menu switch for verbose network logging. It reads its starting state from the
 * "enabled_network_verbose_log" preference key and, on toggle, passes the new state to
 * NetworkLogger's setVerboseEnabled. Its toast says the change only takes effect after the process
 * restarts.
 */
package com.wellatro.news.test.module.log;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.test.module.SwitchableTest;

import unnamed.NetworkLogger;
import unnamed.PreferenceStore;
import unnamed.ToastUtil;

@Deprecated
public class NetLogTest extends SwitchableTest {

    public static final long serialVersionUID = -7854815091852595124L;

    @Override
    public String id() {
        return "net_log";
    }

    @Override
    public String name() {
        return "网络日志 @Deprecated";
    }

    @Override
    public boolean checkedInitially() {
        // Only a key is passed here, so PreferenceStore decides the value for a missing key.
        return PreferenceStore.getBoolean("enabled_network_verbose_log");
    }

    @Override
    public void onCheckChange(YdSwitchButton view, boolean isChecked) {
        if (isChecked) {
            ToastUtil.showToastIfNotEmpty("网络日志上报已打开(重启进程有效) ", true);
        } else {
            ToastUtil.showToastIfNotEmpty("网络日志上报已关闭(重启进程有效)", true);
        }
        NetworkLogger.getInstance().setVerboseEnabled(isChecked);
    }
}
