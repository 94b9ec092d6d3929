/*
 * Click handler that passes the trimmed search field text to the AlbumPresenter's search; an empty
 * or all-space field is passed as an empty string.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

import com.torbedor.iReader.ui.presenter.AlbumPresenter;

/**
 * 搜索
 */
public class SearchClickListener implements View.OnClickListener {

    public final CloudFragment fragment;

    public SearchClickListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((AlbumPresenter) CloudFragment.getPresenter(fragment)).search(CloudFragment.getSearchEditText(fragment).getText().toString().trim());
    }
}
