/*
 * Tab click handler that marks the tab as selected and then moves the pager to that page, the
 * opposite direction to PageChangeListener.
 */
package com.torbedor.iReader.fileDownload.UI;

import com.torbedor.iReader.ui.view.widget.slidingBar.SlidingTabStrip;

public class TabSelectListener implements SlidingTabStrip.OnTabClickListener 
{
	public final ActivityAllFont activity;

    public TabSelectListener(ActivityAllFont activity) 
    {
        this.activity = activity;
    }
    
	@Override
	public void onTabClick(int index)
	{
		ActivityAllFont.selectTab(this.activity, index);
        ActivityAllFont.getViewPager(this.activity).setCurrentItem(index);
	}
}
