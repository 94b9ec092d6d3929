package com.torbedor.iReader.ui.view.widget.slidingBar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.torbedor.iReader.ui.view.booklibrary.SlidingCenterTabStrip;

/**
 * The tab row of the comic chapter list (chapters / bookmarks): the store's centred tab strip,
 * whose tab taps and page changes are also handed to the screen's own listeners.
 */
public class SlidingTabStrip extends SlidingCenterTabStrip {

    private ViewPager mPager;
    private ViewPager.OnPageChangeListener mDelegatePageListener;

    public SlidingTabStrip(Context context) {
        super(context);
    }

    public SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setViewPager(ViewPager pager) {
        if (mPager != null && mDelegatePageListener != null) {
            mPager.removeOnPageChangeListener(mDelegatePageListener);
        }
        super.setViewPager(pager);
        mPager = pager;
        if (mPager != null && mDelegatePageListener != null) {
            mPager.addOnPageChangeListener(mDelegatePageListener);
        }
    }

    public void setDelegateTabClickListener(OnTabClickListener listener) {
        setOnTabClickListener(listener);
    }

    public void setDelegatePageListener(ViewPager.OnPageChangeListener listener) {
        if (mPager != null && mDelegatePageListener != null) {
            mPager.removeOnPageChangeListener(mDelegatePageListener);
        }
        mDelegatePageListener = listener;
        if (mPager != null && listener != null) {
            mPager.addOnPageChangeListener(listener);
        }
    }
}
