/*
 * Sends the system-init request through ToastUtil3; BaseFragment.onResume posts this 800 ms after
 * each resume when a handler exists.
 */
package com.torbedor.iReader.ui.fragment.base;

import com.torbedor.iReader.app.URL;

import unnamed.ToastUtil3;

public class InitSysRunnable implements Runnable{

    public final BaseFragment fragment;

    public InitSysRunnable(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ToastUtil3.request(URL.URL_SYS_INIT);
    }

}
