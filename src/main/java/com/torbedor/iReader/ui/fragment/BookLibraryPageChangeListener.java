/*
 * Reacts to pager movement in the book library. While a page is scrolling, it stops the parent
 * from taking touch events and pauses web view timers, then resumes them once the pager is idle.
 * On each page selection it logs a top navigation event, using the fragment's tab-clicked flag to
 * tell a tab click from a swipe. It then clears that flag and reports the shown channel.
 */
package com.torbedor.iReader.ui.fragment;

import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;

import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

public class BookLibraryPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final BookLibraryFragment fragment;

    public BookLibraryPageChangeListener(BookLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 请求父布局不拦截触摸事件
        BookLibraryFragment.getViewPager(fragment).getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onPageSelected(int position) {
        // Any logging failure is swallowed, so the flag reset and the channel callback below still
        // run.
        try {
            EventMapData mapData = new EventMapData();
            mapData.page_type = "top_nav";
            mapData.cli_res_type = "freq";
            mapData.cli_res_name = BookLibraryFragment.getTabStrip(fragment).getCurrentTab() == null ? "" : BookLibraryFragment.getTabStrip(fragment).getCurrentTab().name;
            ArrayMap< String, String > extMap = new ArrayMap< >();
            extMap.put("act_type", BookLibraryFragment.isTabClicked(fragment) ? "click" : "slide");
            mapData.ext = extMap;
            Util.clickEvent(mapData);
        } catch (Throwable e) {

        }
        // The flag is cleared after each selection, so a later swipe is not logged as a click.
        BookLibraryFragment.setTabClicked(fragment, false);
        BookLibraryFragment.onChannelShown(fragment, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if(state == ViewPager.SCROLL_STATE_IDLE){
            APP.resumeWebViewTimers();
        } else {
            APP.pauseWebViewTimers();
        }
    }

}
