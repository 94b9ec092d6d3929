/*
 * On each page selection it sets the title text to the fragment's title for that index and then
 * runs the fragment's page-change update. Scroll events are ignored.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.support.v4.view.ViewPager;

public class ShelfPageChangeListener implements ViewPager.OnPageChangeListener {
    public final BookShelfFragment fragment;

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int i) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrolled(int i, float v, int i1) {
    }

    public ShelfPageChangeListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageSelected(int i) {
        // The titles list needs an entry for every page index, or get throws before the update
        // runs.
        BookShelfFragment.getTitleTextView(this.fragment).setText((CharSequence) BookShelfFragment.getTitles(this.fragment).get(i));
        BookShelfFragment.onPageChangedUpdate(this.fragment);
    }
}
