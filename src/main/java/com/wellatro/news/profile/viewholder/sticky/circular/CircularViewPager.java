/*
 * Lets callers work in real item indexes while the pager underneath moves through an adapter's
 * larger position range. With an InfinitePagerAdapter, reads of the current item and all wrapped
 * listener callbacks go through getRealPosition, and writes are placed relative to half of
 * getCount so there is room to swipe both ways. scrollToItem animates a set number of pages
 * forward or backward, crossing the end of the list when needed. With any other adapter each
 * method falls through to plain ViewPager behaviour.
 */
package com.wellatro.news.profile.viewholder.sticky.circular;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

import unnamed.InfinitePagerAdapter;

/**
 * ViewPager that maps positions of an {@link InfinitePagerAdapter} to its real items,
 * also for the positions passed to page change listeners.
 */
public class CircularViewPager extends ViewPager {
    /**
     * Links each caller's listener to the wrapper actually registered, so removal can find it;
     * created on the first add.
     */
    public Map<OnPageChangeListener, OnPageChangeListener> listenerMap;

    public CircularViewPager(Context context) {
        super(context);
    }

    public CircularViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void scrollToItem(int index, boolean loop) { // loop: true scrolls forwards, wrapping past the last item; false scrolls backwards
        // old is a real index while super.getCurrentItem() is a raw position, so each branch adds
        // a real-index distance to the raw position.
        int old = getCurrentItem();
        if (index == old) {
            return;
        }
        if (getAdapter() instanceof InfinitePagerAdapter) {
            InfinitePagerAdapter adapter = (InfinitePagerAdapter) getAdapter();
            if (index < 0) {
                index = 0;
            } else if (index >= adapter.getRealCount()) {
                index = adapter.getRealCount() - 1;
            }
            // With 4 real items, moving forward from 3 to 0 adds 4 + 0 - 3 = 1 raw page; moving
            // backward from 0 to 3 takes the last branch and gives raw - 4 - (0 - 3) = raw - 1.
            if (loop) {
                if (index > old) {
                    super.setCurrentItem(super.getCurrentItem() + index - old, true);
                } else {
                    super.setCurrentItem(super.getCurrentItem() + adapter.getRealCount() + index - old, true);
                }
            } else {
                if (index < old) {
                    super.setCurrentItem(super.getCurrentItem() - (old - index), true);
                } else {
                    super.setCurrentItem(super.getCurrentItem() - adapter.getRealCount() - (old - index), true);
                }
            }
        } else {
            // Here the index is a raw position and the loop flag has no effect.
            super.setCurrentItem(index, true);
        }
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        // Adding the same listener twice replaces its map entry but registers two wrappers.
        PageChangeListenerWrapper wrapper = new PageChangeListenerWrapper(listener);
        if (listenerMap == null) {
            listenerMap = new HashMap<>();
        }
        listenerMap.put(listener, wrapper);
        super.addOnPageChangeListener(wrapper);
    }

    @Override
    public int getCurrentItem() {
        if (getAdapter() instanceof InfinitePagerAdapter) {
            return ((InfinitePagerAdapter) getAdapter()).getRealPosition(super.getCurrentItem());
        }
        return super.getCurrentItem();
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        if (listenerMap != null && !listenerMap.isEmpty()) {
            super.removeOnPageChangeListener(listenerMap.get(listener));
        }
    }

    @Override
    public void setCurrentItem(int item) {
        if (getAdapter() instanceof InfinitePagerAdapter) {
            InfinitePagerAdapter adapter = (InfinitePagerAdapter) getAdapter();
            // Half of getCount anchors real index 0: if getCount were 1000, real index 2 would
            // land on raw 502. Negative items go to the anchor and too-large ones to anchor +
            // realCount - 1.
            int baseOffset = adapter.getCount() / 2;
            if (item < 0) {
                super.setCurrentItem(baseOffset);
            } else if (item >= adapter.getRealCount()) {
                super.setCurrentItem(baseOffset + adapter.getRealCount() - 1);
            } else {
                super.setCurrentItem(baseOffset + item);// try to set to the center item
            }
        } else {
            super.setCurrentItem(item);
        }
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        super.setOnPageChangeListener(new PageChangeListenerWrapper(listener));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // For an infinite adapter smoothScroll is ignored and the page is re-anchored through
        // setCurrentItem(int).
        if (getAdapter() instanceof InfinitePagerAdapter) {
            setCurrentItem(item);
        } else {
            super.setCurrentItem(item, smoothScroll);
        }
    }

    public class PageChangeListenerWrapper implements OnPageChangeListener {
        public final OnPageChangeListener delegate;


        public PageChangeListenerWrapper(OnPageChangeListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // A null delegate turns every callback into a no-op; the adapter type is checked on
            // each call, so a later adapter change is honoured.
            if (delegate == null) {
                return;
            }
            if (getAdapter() instanceof InfinitePagerAdapter) {
                InfinitePagerAdapter adapter = (InfinitePagerAdapter) getAdapter();
                delegate.onPageScrolled(adapter.getRealPosition(position), positionOffset, positionOffsetPixels);
            } else {
                delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (delegate == null) {
                return;
            }
            if (getAdapter() instanceof InfinitePagerAdapter) {
                InfinitePagerAdapter adapter = (InfinitePagerAdapter) getAdapter();
                delegate.onPageSelected(adapter.getRealPosition(position));
            } else {
                delegate.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegate == null) {
                return;
            }
            delegate.onPageScrollStateChanged(state);
        }
    }
}
