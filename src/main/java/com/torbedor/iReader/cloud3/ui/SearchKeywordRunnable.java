/*
 * Runnable that runs a keyword search on the AlbumPresenter with the keyword trimmed; keyword must
 * not be null, since trim is called on it.
 */
package com.torbedor.iReader.cloud3.ui;

import com.torbedor.iReader.ui.presenter.AlbumPresenter;

/**
 * 通过关键字搜索
 */
public class SearchKeywordRunnable implements Runnable {

    public final CloudFragment fragment;
    public final String keyword;

    public SearchKeywordRunnable(CloudFragment fragment, String keyword) {
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        ((AlbumPresenter) CloudFragment.getPresenter(fragment)).searchKeyword(keyword.trim());
    }
}
