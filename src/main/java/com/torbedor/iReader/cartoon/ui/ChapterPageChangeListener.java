/*
 * Keeps the chapter screen's state in step with the pager: each newly selected page index becomes
 * the state, and the menu is animated for it.
 */
package com.torbedor.iReader.cartoon.ui;

import android.support.v4.view.ViewPager;

public class ChapterPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final ActivityCartoonChapters chapters;

    public ChapterPageChangeListener(ActivityCartoonChapters chapters) {
        this.chapters = chapters;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        ActivityCartoonChapters.setState(chapters, arg0);
        // The state is read back after it is set, so animateMenu sees the value just stored.
        chapters.animateMenu(ActivityCartoonChapters.getState(chapters));
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
