/*
 * Shows the pages of a caller's adapter in an endless loop, with optional timed advancing.
 * setAdapter wraps the adapter in LoopPagerAdapter, which adds a copy of the last page before the
 * first and a copy of the first page after the last. The pager starts on index 1. Once scrolling
 * settles on a copy, LoopPageListener jumps without animation to the matching real page.
 * autoPlayTask moves forward one page every delay milliseconds; a touch pauses it, a release or
 * cancel restarts it, and detaching from the window stops it.
 */
package com.wellatro.customwidgets.view.gallery;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class GalleryViewPager extends ViewPager {

    public static final class LoopPagerAdapter extends PagerAdapter {

        public View firstView;
        public View lastView;
        public final PagerAdapter delegate;

        public LoopPagerAdapter(PagerAdapter delegate) {
            this.delegate = delegate;
            // A change the caller notifies on its own adapter reaches the pager, and the cached
            // edge views are built again from the new data.
            delegate.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    firstView = null;
                    lastView = null;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            // With n delegate pages the count is n+2 when n is at least 2, and n otherwise, so the
            // only possible values are 0, 1 or at least 4; for example, 3 pages give 5.
            return (delegate == null || delegate.getCount() < 1) ? 0 : delegate.getCount() > 1 ?
                    (delegate.getCount() + 2) : delegate.getCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View result;
            // True exactly when the delegate has two or more pages.
            if (getCount() > 3) {
                //注意：currentPosition：0，1，2，3，4，5，6，。。。。
                final int currentPosition = position == 0 ? (getCount() - 2) :
                        (position == getCount() - 1) ? 1 : position;
                // Index 0 maps to the delegate's last page and count-1 to its first, and the
                // others shift down by one; with 3 pages, positions 0 to 4 map to delegate pages
                // 2, 0, 1, 2, 0. Positions 1 and count-2 reuse a cached view, which is added back
                // to the container instead of being built again.
                result = getCachedView(position);
                if (result == null) {
                    result = (View) delegate.instantiateItem(container, currentPosition - 1);
                    cacheEdgeView(result, position);
                } else {
                    container.addView(result, new LayoutParams());
                }
            } else {
                //当页数不超过3页，不直接渲染LoopAdapter而使用原Adapter
                result = (View) delegate.instantiateItem(container, position);
            }
            return result;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The delegate's destroyItem is not called; the view is only detached, which lets a
            // cached edge view be added back later.
            container.removeView((View) object);
        }

        /**
         * Keeps the first view built for position 1 and the first built for count-2, the first and
         * last real pages; later calls don't replace them until the data-change observer clears
         * both.
         */
        public final void cacheEdgeView(View view, int position) {
            if (position == 1 && firstView == null) {
                //若当前渲染的是1
                firstView = view;
            } else if (position == getCount() - 2 && lastView == null) {
                //若当前渲染的倒数第二页
                lastView = view;
            }
        }


        /**
         * Returns null for any other position, or while the slot is still empty, which makes
         * instantiateItem ask the delegate.
         */
        public final View getCachedView(int position) {
            if (position == 1) {
                if (firstView != null) {
                    return firstView;
                }
            }
            if (position == getCount() - 2) {
                if (lastView != null) {
                    return lastView;
                }
            }
            return null;
        }
    }

    public final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            // Advances one page with animation and posts itself again, so it repeats until
            // stopAutoPlay removes it; landing on a copy page is corrected by LoopPageListener.
            GalleryViewPager.this.setCurrentItem(getCurrentItem() + 1, true);
            postDelayed(this, delay);
        }
    };

    public PagerAdapter loopAdapter;
    public OnPageChangeListener pageListener;

    /**
     * Passed straight to postDelayed, so it is in milliseconds; 3000 waits three seconds.
     */
    public long delay = 3000;
    public boolean autoPlaying;
    /**
     * Set only when a touch paused auto-play, so a release restarts it only in that case.
     */
    public boolean resumeAfterTouch;

    public GalleryViewPager(Context context) {
        super(context);
        initPageListener();
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPageListener();
    }

    public final void initPageListener() {
        pageListener = new LoopPageListener();
    }


    public void startAutoPlay() {
        // Removing the pending task first keeps at most one post queued. The count check passes
        // only with two or more delegate pages, since a count of 2 or 3 cannot occur.
        stopAutoPlay();
        if (loopAdapter != null && loopAdapter.getCount() >= 3) {
            autoPlaying = true;
            GalleryViewPager.this.postDelayed(autoPlayTask,
                    delay);
        }
    }

    public void stopAutoPlay() {
        this.autoPlaying = false;
        GalleryViewPager.this.removeCallbacks(autoPlayTask);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A down or move during auto-play pauses it, and an up or cancel restarts it only if that
        // pause happened. The event is always passed on to ViewPager's own paging.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (autoPlaying) {
                    resumeAfterTouch = true;
                    stopAutoPlay();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (resumeAfterTouch) {
                    resumeAfterTouch = false;
                    startAutoPlay();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        loopAdapter = (adapter) == null ? null : new LoopPagerAdapter(adapter);
        super.setAdapter(loopAdapter);
        // Removing first keeps a repeated setAdapter from registering the listener twice.
        removeOnPageChangeListener(pageListener);
        if (loopAdapter != null && loopAdapter.getCount() > 3) {
            //默认将轮播设置为第一页
            setCurrentItem(1, false);
            //当页数大于3时，才进行注册pageSlide监听
            addOnPageChangeListener(pageListener);
        }
    }

    public void setDelay(long delaySeconds) {
        delay = delaySeconds;
    }

    public class LoopPageListener extends SimpleOnPageChangeListener {

        public LoopPageListener() {}

        @Override
        public void onPageScrollStateChanged(final int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    final int count = loopAdapter.getCount();
                    if (count == 0) return;
                    //检查是否为前后两页
                    final int currentPosition = getCurrentItem();
                    // With 3 pages (count 5), settling on 0 jumps to 3 and settling on 4 jumps to
                    // 1; both pairs show the same content, so the jump is not visible.
                    if (currentPosition == 0) {
                        //后面的页被复制显示到第一页，注意不带动画
                        setCurrentItem(count - 2, false);
                    } else if (currentPosition == count - 1) {
                        setCurrentItem(1, false);
                    }
            }
        }
    }
}
