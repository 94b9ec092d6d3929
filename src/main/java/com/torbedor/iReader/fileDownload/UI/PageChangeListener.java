/*
 * Keeps the tab strip in step when the user swipes between pages, and logs which page was shown.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.support.v4.view.ViewPager;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener 
{
    public final ActivityAllFont activity;

    public PageChangeListener(ActivityAllFont activity) 
    {
        this.activity = activity;
    }
    
    @Override
    public void onPageSelected(int position) 
    {
        ActivityAllFont.selectTab(this.activity, position);
        // Page 0 is logged as font.Chinese and every other position as font.English.
        if (position == 0)
        {
        	BEvent.event("font.Chinese");
        }
        else
        {
        	BEvent.event("font.English");
        }
    }
}
