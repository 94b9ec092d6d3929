/*
 * Night-mode RecyclerView that uses reflection on the support RecyclerView's private fling
 * machinery to start vertical flings directly and to read the current fling speed, which
 * YdLinearLayoutManager uses for over-scroll. It can also take over the next touch-down when
 * flagged. When placed in a YdScrollContentLayout that is inside its cross zone, a downward smooth
 * scroll is split so the parent scrolls first and the list takes the rest.
 */
package com.wellatro.news.ui.content;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.YdScrollContentLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.OverScroller;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 夜间模式的RecyclerView
 */
public class YdRecyclerView extends com.wellatro.nightmode.widget.YdRecyclerView {

    public static final String TAG = YdRecyclerView.class.getSimpleName();

    public boolean fakeDown;

    public Object viewFlinger;
    public Method flingMethod;
    public OverScroller scroller;

    public YdRecyclerView(Context context) {
        super(context);
        initFlingReflection();
    }

    public YdRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initFlingReflection();
    }

    public YdRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFlingReflection();
    }

    /**
     * Each constructor calls this after super. Any reflection failure is caught and printed,
     * leaving the fields null, so flingVertically becomes a no-op and getCurrVelocity returns 0.
     */
    public void initFlingReflection() {
        try {
            Field viewFlingerField = RecyclerView.class.getDeclaredField("mViewFlinger");
            viewFlingerField.setAccessible(true);
            viewFlinger = viewFlingerField.get(this);
            Class<?> viewFlingerClass = Class.forName("android.support.v7.widget.RecyclerView$ViewFlinger");
            flingMethod = viewFlingerClass.getDeclaredMethod("fling", int.class, int.class);
            flingMethod.setAccessible(true);
            if (viewFlinger != null) {
                Field mScroller = viewFlingerClass.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                Object scroller = mScroller.get(viewFlinger);
                if (scroller instanceof OverScroller) {
                    this.scroller = (OverScroller) scroller;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void flingVertically(int vel) {
        try {
            if (flingMethod != null && viewFlinger != null) {
                flingMethod.invoke(viewFlinger, 0, vel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when the internal OverScroller could not be found.
     */
    public int getCurrVelocity() {
        return scroller != null ? Math.round(scroller.getCurrVelocity()) : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Intercepts exactly one ACTION_DOWN after setFakeDown(true) and then resets the flag, so
        // this view keeps the gesture instead of its children.
        if (fakeDown && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            fakeDown = false;
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    public void setFakeDown(boolean down) {
        fakeDown = down;
    }

    @Override
    public void smoothScrollBy(int dx, int dy) {
        boolean shouldSuper = true;
        if (getParent() != null && getParent() instanceof YdScrollContentLayout) {
            YdScrollContentLayout parent = (YdScrollContentLayout) getParent();
            // Only downward scrolls while the parent is in its cross zone are split. The parent
            // takes up to its remaining gap, getTop() - scrollY, and the list takes the rest, e.g.
            // a gap of 200 with dy = 250 gives 200 to the parent and 50 here, and dy = 50 gives
            // all 50 to the parent.
            if (dy > 0 && parent.bScrollInCrossZone) {
                int crossDistance = getTop() - parent.getScrollY(); //当前parent滑动的偏差
                if (crossDistance > dy) {
                    crossDistance = dy; //可滑动的距离超出了当前滑动的距离,则将该次滑动全部交给parent执行
                }
                int rvScrollByY = dy - crossDistance;
                parent.smoothScrollBy(dx, crossDistance);
                super.smoothScrollBy(dx, rvScrollByY);
                shouldSuper = false;
            }
        }
        if (shouldSuper) {
            super.smoothScrollBy(dx, dy);
        }
    }
}
