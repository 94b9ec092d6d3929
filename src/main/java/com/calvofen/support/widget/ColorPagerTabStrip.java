/*
 * Shows a row of tab titles as TextViews inside a LinearLayout, highlights one title, and draws a
 * focus line under the current tab on top of an optional full-width bottom line. Titles come from
 * the pagerTitle attribute or setTitles, and each becomes a TextView that is added both as a child
 * view and to mPagerText in the same order. Clicks and callers go through setCurrentTab or
 * setSelectedTab, which recolor the old and new titles and call the listener, so
 * setOnTabChangedListener is expected before any selection change. A pager reports scroll progress
 * through updatePositions, which shifts the focus line by a pixel offset that onDraw adds. onDraw
 * also computes mTextSpace, which updatePositions scales by, so offsets reported before the first
 * draw come out as zero.
 */
package com.calvofen.support.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import color.support.v7.appcompat.R;

import java.util.ArrayList;

public class ColorPagerTabStrip extends LinearLayout {

    private static final String TAG = "devuser/OppoPagerTitle";
    private static final boolean DBG = false;

    private static final Interpolator sInterpolator = new EaseOutQuartInterpolator();

    /**
     * Tab titles; null means the strip has no tabs, and removeAllTabs resets this to null.
     */
    private CharSequence[] mTitles;
    /**
     * Title size in pixels, applied with COMPLEX_UNIT_PX; 15 is kept when the style gives no size.
     */
    private int mTitleSize = 15;
    private ColorStateList mTitleColor;
    private int mTitleColorHighlight;
    private int mTextPadding;
    private Drawable mBottomLine;
    private Drawable mBottomFocusLine;
    /**
     * Equals mTitles.length and the size of mPagerText while titles are set, 0 after
     * removeAllTabs.
     */
    int mTabCount;
    /**
     * Tab the focus line is drawn from; after a click it can lag mSelectedTab until
     * updatePositions moves it.
     */
    private int mCurrentTab = 0;
    private int mContentWidth;
    private int mSelectedTab = 0;
    /**
     * Pixel shift added to the focus line's left edge; 0 means the pager is at rest.
     */
    private int mScrollOffset = 0;
    private int mFocusLineWidth;
    private int mTextWidth;
    /**
     * Step between the focus line's left edges for neighbouring tabs, set in onDraw.
     */
    private int mTextSpace;

    OnTabChangeListener mOnTabChangeListener;
    ArrayList<TextView> mPagerText;
    /**
     * Set by a click so that setCurrentTab leaves mCurrentTab for the pager scroll to move.
     */
    boolean mClickChangeTab = false;


    public ColorPagerTabStrip(Context context) {
        this(context, null);
    }

    public ColorPagerTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.colorPagerTabStripStyle);
    }

    public ColorPagerTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Only attributes that are actually present are visited, so the field defaults stay for
        // any missing ones.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ColorPagerTabStrip,
                defStyleAttr, 0);
        int n = arr.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = arr.getIndex(i);
            if (attr == R.styleable.ColorPagerTabStrip_pagerTitle) {
                mTitles = arr.getTextArray(attr);
            } else if (attr == R.styleable.ColorPagerTabStrip_pagerTitleSize) {
                mTitleSize = arr.getDimensionPixelSize(attr, mTitleSize);
            } else if (attr == R.styleable.ColorPagerTabStrip_pagerTitleColor) {
                mTitleColor = arr.getColorStateList(attr);
            } else if (attr == R.styleable.ColorPagerTabStrip_pagerTitleColorHighlight) {
                mTitleColorHighlight = arr.getColor(attr,0);
            } else if (attr == R.styleable.ColorPagerTabStrip_textPadding) {
                mTextPadding = arr.getDimensionPixelSize(attr, 0);
            } else if(attr == R.styleable.ColorPagerTabStrip_bottomLine) {
                mBottomLine = arr.getDrawable(attr);
            } else if(attr == R.styleable.ColorPagerTabStrip_focusLine) {
                mBottomFocusLine = arr.getDrawable(attr);
            } else if(attr == R.styleable.ColorPagerTabStrip_focusLineWidth) {
                mFocusLineWidth = arr.getDimensionPixelSize(attr, 0);
            }
        }

        setWillNotDraw(false);
        mPagerText = new ArrayList<TextView>();
        // With no pagerTitle attribute, mTitles is null and the strip starts empty.
        setTitles(mTitles);
    }

    /**
     * Unlike setCurrentTab, this moves the focus-line tab together with the highlight, whatever
     * the scroll offset.
     */
    public void setSelectedTab (int index) {
        if(index >= 0 && index < mTabCount && mSelectedTab != index) {
            TextView pagerText;
            pagerText = mPagerText.get(mSelectedTab);
            if(mTitleColor != null) {
                pagerText.setTextColor(mTitleColor);
            }
            mSelectedTab = index;
            pagerText = mPagerText.get(mSelectedTab);
            pagerText.setTextColor(mTitleColorHighlight);
            mCurrentTab = index;
            mOnTabChangeListener.onTabChanged(index);
        }
    }

    public void setTitles(CharSequence[] titles) {
        // removeAllTabs also nulls mTitles, so it must run before the new array is stored.
        if(mTitles != null) {
            removeAllTabs();
        }
        mTitles = titles;
        if(mTitles != null) {
            mTabCount = mTitles.length;
            // Two or three tabs take their width from a dimension resource, and the focus line
            // matches it; other counts keep the previous mTextWidth.
            if(mTabCount == 2) {
                mTextWidth = getResources().getDimensionPixelSize(R.dimen.oppo_pager_text_width_two_count);
                mFocusLineWidth = mTextWidth;

            } else if(mTabCount == 3) {
                mTextWidth = getResources().getDimensionPixelSize(R.dimen.oppo_pager_text_width_three_count);
                mFocusLineWidth = mTextWidth;
            }
            addTabs(mTitles);
        }
    }

    public void setTitleSize(int size) {
        if(mTitleSize != size) {
            mTitleSize = size;
            if(mTabCount > 0) {
                TextView pagerText;
                for(int i = 0; i < mTabCount; ++i){
                    pagerText = mPagerText.get(i);
                    pagerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleSize);
                }
            }
        }
    }


    public void setTitleColor(int color) {
        mTitleColor = ColorStateList.valueOf(color);
        updateTextColors();
    }

    /**
     * Null is rejected, so the unselected color cannot be cleared once set through this overload.
     */
    public void setTitleColor(ColorStateList color) {
        if (color == null) {
            throw new NullPointerException();
        }

        mTitleColor = color;
        updateTextColors();
    }

    public void setHighlightTitleColor(int color) {
        mTitleColorHighlight = color;
        updateTextColors();
    }

    private void updateTextColors() {
        if (mTabCount > 0) {
            for (int i = 0; i < mTabCount; i++) {
                // The highlight follows mCurrentTab, which can differ from mSelectedTab between a
                // click and the scroll that follows it.
                if(i == mCurrentTab) {
                    mPagerText.get(i).setTextColor(mTitleColorHighlight);
                } else {
                    if(mTitleColor != null) {
                        mPagerText.get(i).setTextColor(mTitleColor);
                    }
                }
            }
        }
    }

    public void setBottomLine(Drawable bottomLine) {
        if (bottomLine != mBottomLine) {
            mBottomLine = bottomLine;
            invalidate();
        }
    }

    public void setFocusLine(Drawable focusLine) {
        if (focusLine != mBottomFocusLine) {
            mBottomFocusLine = focusLine;
            invalidate();
        }
    }

    /**
     * No redraw is requested; the width takes effect on the next draw, where onDraw may clamp it,
     * and setTitles overwrites it for two or three tabs.
     */
    public void setFocusLineWidth(int width) {
        mFocusLineWidth = width;
    }

    private void addTabs(CharSequence[] titles) {
        addTabs(titles, mSelectedTab);
    }

    /**
     * The previous selection is kept across setTitles if it still fits; for example, a selection
     * of 3 with two new titles falls back to 0.
     */
    private void addTabs(CharSequence[] titles, int currentTab) {
        mCurrentTab = currentTab;
        if(mCurrentTab < 0 || mCurrentTab >= titles.length) {
            mCurrentTab = 0;
        }
        mSelectedTab = mCurrentTab;
        for(int i = 0; i < titles.length; ++i) {
            if(i == mCurrentTab) {
                addTab(titles[i], true);
            } else {
                addTab(titles[i], false);
            }
        }
    }

    /**
     * mTabCount must already hold the new count, because it decides between fixed-width and
     * weighted layout params.
     */
    private void addTab(CharSequence title, boolean selected) {
        TextView textView = new TextView(getContext());
        textView.setText(title);
        if(selected) {
            textView.setTextColor(mTitleColorHighlight);
        } else {
            if(mTitleColor != null) {
                textView.setTextColor(mTitleColor);
            }
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleSize);
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(new TabClickListener());
        // Fewer than four tabs get a fixed width; otherwise they share the width equally
        if (mTabCount < 4) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mTextWidth,
                LayoutParams.MATCH_PARENT);
            addView(textView, lp);
        } else {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                LayoutParams.MATCH_PARENT, 1);
            addView(textView, lp);
        }
        mPagerText.add(textView);
    }

    /**
     * mSelectedTab and mCurrentTab are left as they are; addTabs checks them against the next
     * title array.
     */
    public void removeAllTabs() {
        mTitles = null;
        removeAllViews();
        mPagerText.clear();
        mTabCount = 0;
    }

    public void setCurrentTab(int currentTab) {
        if(currentTab < 0 || currentTab >= mTabCount) {
            return;
        }

        // Skips only when the tab is already selected and the pager is at rest, so reselecting
        // during a scroll still recolors and notifies.
        if(!((mSelectedTab == currentTab) && (mScrollOffset == 0))) {
            TextView text;
            text = mPagerText.get(mSelectedTab);
            if(mTitleColor != null) {
                text.setTextColor(mTitleColor);
            }
            mSelectedTab = currentTab;
            text = mPagerText.get(mSelectedTab);
            text.setTextColor(mTitleColorHighlight);

            // Outside a click and at rest, the focus line jumps at once; after a click,
            // updatePositions moves it as the pager scrolls.
            if((mScrollOffset == 0) && !mClickChangeTab) {
                mCurrentTab = currentTab;
                invalidate();
            }
            // The click flag is consumed by this one call.
            if(mClickChangeTab) {
                mClickChangeTab = false;
            }
            mOnTabChangeListener.onTabChanged(mSelectedTab);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // onDraw reads mContentWidth, so no lines can be placed correctly until a layout pass has
        // run.
        mContentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // With fewer than four tabs: first at the left, last at the right, the middle one centered
        if (mTabCount < 4) {
            int top = getPaddingTop();
            int left = 0;
            final int childCount = mTabCount;
            for (int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);
                final int childWidth = child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();
                if (i == 0) {
                    left = getPaddingLeft();
                } else if (i == mTabCount - 1){
                    left = getWidth() - getPaddingRight() - childWidth;
                } else {
                    left = (getWidth() + getPaddingLeft() - getPaddingRight() - childWidth) / 2;
                }
                child.layout(left, top, left + childWidth, top + childHeight);
            }
        } else {
            super.onLayout(changed, l, t, r, b);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int lineHeight = 0;
        if(mBottomLine != null) {
            lineHeight = mBottomLine.getIntrinsicHeight();
            int left = getPaddingLeft();
            int right = left + mContentWidth;
            int bottom = getHeight();
            int top = bottom - lineHeight;
            mBottomLine.setBounds(left, top, right, bottom);
            mBottomLine.draw(canvas);
        }
        if(mBottomFocusLine != null && mTabCount > 0) {
            // The focus line is clamped to an equal share of the content, e.g. 900 pixels over
            // three tabs allows at most 300.
            int unFocusLineWidth = mContentWidth / mTabCount;
            if(mFocusLineWidth > unFocusLineWidth) {
                mFocusLineWidth = unFocusLineWidth;
                mTextWidth = unFocusLineWidth;
            }
            // With 900 pixels and a 300-pixel line over three tabs, the step is (900-300)/2 = 300,
            // so tab 1 starts 300 pixels in from the left padding.
            mTextSpace = mTabCount > 1 ? (mContentWidth - mFocusLineWidth)/(mTabCount-1) : 0;
            int left = mTextSpace * mCurrentTab + getPaddingLeft();
            left = left + mScrollOffset;
            int right = left + mFocusLineWidth;
            // At rest on the last tab, the line is pinned to the right edge to absorb integer
            // rounding: 1001 pixels gives a step of 350 and right edge 1000 without this.
            if(mScrollOffset == 0) {
                if(mCurrentTab == mTabCount-1) {
                    right = getWidth() - getPaddingRight();
                    left = right-mFocusLineWidth;
                }
            }
            // The focus line sits directly above the bottom line rather than overlapping it.
            int bottom = getHeight() - lineHeight;
            int top = bottom - mBottomFocusLine.getIntrinsicHeight();
            mBottomFocusLine.setBounds(left, top, right, bottom);
            mBottomFocusLine.draw(canvas);
        }
    }

    public void updatePositions (int position, int positionOffsetPixels, int pageWidth) {
        // Scales page pixels to strip pixels: step 300, page 1080, offset 540 gives 150; pageWidth
        // must be nonzero.
        mScrollOffset = (mTextSpace * positionOffsetPixels) / pageWidth;
        mCurrentTab = position;
        invalidate();
    }

    public void setOnTabChangedListener(OnTabChangeListener listener) {
        mOnTabChangeListener = listener;
    }

    private class TabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Select the clicked tab; the focus line follows the pager scroll
            for (int i = 0; i < mTabCount; i++) {
                // Tabs are matched by identity, and a click on the already selected tab does
                // nothing.
                if (mPagerText.get(i) == v && i != mSelectedTab) {
                    mClickChangeTab = true;
                    setCurrentTab(i);
                    break;
                }
            }
        }
    }

    /**
     * Receives the index of the newly selected tab.
     */
    public interface OnTabChangeListener {

        void onTabChanged(int currentTab);
    }

}
