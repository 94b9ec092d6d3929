/*
 * A clickable test entry whose click calls initSdk on the ReaderSdkManager singleton with the
 * clicked view's context. The click does nothing else.
 */
package com.wellatro.news.test.module.others;

import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.ReaderSdkManager;

public class OpenAppStoreTest extends ClickableTest {
    @Override
    public String id() {
        return "openAppStoreTest";
    }

    @Override
    public String name() {
        return "打开应用上线";
    }

    @Override
    public void onClick(View v) {
        ReaderSdkManager.getInstance().initSdk(v.getContext());
    }
}
