/*
 * A clickable test entry that asks DeepLinkRouter to open a preset channel with a fixed id, then
 * toasts that the request was sent.
 */
package com.wellatro.news.test.module.others;

import android.app.Activity;
import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.DeepLinkRouter;
import unnamed.ToastUtil;

public class QudaoApiTest extends ClickableTest {
    @Override
    public String id() {
        return "qudaoapiTest";
    }

    @Override
    public String name() {
        return "渠道api测试";
    }

    @Override
    public void onClick(View v) {
        // The view's context is cast to Activity, so the click needs the entry to sit inside an
        // Activity. Any other context type throws ClassCastException.
        DeepLinkRouter.openPresetChannel((Activity)v.getContext(), "1585640276488");
        ToastUtil.showToastIfNotEmpty("已发送", true);
    }
}
