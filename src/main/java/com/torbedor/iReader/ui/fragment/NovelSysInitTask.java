/*
 * When run, issues the system init request for URL_SYS_INIT through ToastUtil3.request; the novel
 * fragment reference is kept but not read.
 */
package com.torbedor.iReader.ui.fragment;

import com.torbedor.iReader.app.URL;

import unnamed.ToastUtil3;

public class NovelSysInitTask implements Runnable {

    public final NovelFragment fragment;

    public NovelSysInitTask(NovelFragment novelFragment) {
        this.fragment = novelFragment;
    }

    @Override
    public void run() {
        ToastUtil3.request(URL.URL_SYS_INIT);
    }

}
