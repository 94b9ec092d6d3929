/*
 * ViewPager whose programmatic page changes animate only after setScroll(true). Both
 * setCurrentItem overloads ignore the caller's smoothScroll flag and pass mScrollEnabled instead;
 * it starts false, so page jumps are instant by default.
 */
package com.wellatro.news.ui.content;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

public class SlideViewPager extends ViewPager {
    public boolean mScrollEnabled = false;

    public SlideViewPager(@NonNull Context context) {
        super(context);
    }

    public SlideViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, mScrollEnabled);

    }

    public void setScroll(boolean enabled) {
        mScrollEnabled = enabled;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, mScrollEnabled);
    }
}
