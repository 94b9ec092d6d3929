/*
 * Debug-menu switch tied to WebAppManager's verified flag: it starts from isVerified and, on
 * toggle, shows a toast, then passes the switch state unchanged to setVerified.
 */
package com.wellatro.news.test.module.network;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.test.module.SwitchableTest;

import unnamed.ToastUtil2;
import unnamed.WebAppManager;

public class JsAccessTest extends SwitchableTest {

    public static final long serialVersionUID = -6602364162038741228L;

    @Override
    public String id() {
        return "JS ACCESS";
    }

    @Override
    public String name() {
        return "禁止校验JS";
    }

    @Override
    public boolean checkedInitially() {
        return WebAppManager.getInstance().isVerified();
    }

    @Override
    public void onCheckChange(YdSwitchButton view, boolean isChecked) {
        // Checked shows the toast for turning JS verification off, unchecked the one for turning
        // it on.
        if (isChecked) {
            ToastUtil2.showToast(view.getContext(), "禁止校验JS");
        } else {
            ToastUtil2.showToast(view.getContext(), "开启校验JS");
        }
        WebAppManager.getInstance().setVerified(isChecked);
    }
}
