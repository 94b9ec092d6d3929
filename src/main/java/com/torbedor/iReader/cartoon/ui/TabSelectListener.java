/*
 * Moves the chapter screen's view pager to the tapped tab's index. When the page changes,
 * setCurrentItem calls onPageSelected on the pager's registered page change listeners.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.ui.view.widget.slidingBar.SlidingTabStrip;

public class TabSelectListener implements SlidingTabStrip.OnTabClickListener {
    public final ActivityCartoonChapters chapters;

    public TabSelectListener(ActivityCartoonChapters chapters) {
        this.chapters = chapters;
    }

    @Override
    public void onTabClick(int index) {
        ActivityCartoonChapters.getViewPager(chapters).setCurrentItem(index);
    }
}
