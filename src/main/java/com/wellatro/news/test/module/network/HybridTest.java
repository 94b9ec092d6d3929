/*
 * Debug-menu switch that chooses whether the hybrid web app uses a remote host. It starts from
 * WebAppManager's use-remote-host flag and, on toggle, toasts the choice and writes it back.
 */
package com.wellatro.news.test.module.network;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.test.module.SwitchableTest;

import unnamed.ToastUtil2;
import unnamed.WebAppManager;

public class HybridTest extends SwitchableTest {

    public static final long serialVersionUID = -6602364162038741228L;

    @Override
    public String id() {
        return "Hybrid remote";
    }

    @Override
    public String name() {
        return "Hybrid 使用远程";
    }

    @Override
    public boolean checkedInitially() {
        return WebAppManager.getInstance().isUseRemoteHost();
    }

    @Override
    public void onCheckChange(YdSwitchButton view, boolean isChecked) {
        if (isChecked) {
            ToastUtil2.showToast(view.getContext(), "使用远程服务器");
        } else {
            ToastUtil2.showToast(view.getContext(), "使源");
        }
        // checkedInitially reads this same flag, so the switch shows whatever was last set.
        WebAppManager.getInstance().setUseRemoteHost(isChecked);
    }
}
