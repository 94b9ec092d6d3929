/*
 * Leaves bulk edit whenever the pager's scroll state changes, so a swipe between tabs resets bulk
 * edit first; page-scrolled and page-selected events are ignored.
 */
package com.torbedor.iReader.cloud3.ui;

import android.support.v4.view.ViewPager;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final CloudFragment fragment;

    public PageChangeListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        fragment.resetBulkEdit();
    }
}
