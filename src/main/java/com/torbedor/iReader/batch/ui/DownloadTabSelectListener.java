/*
 * Tab click listener that moves the ViewPager to the tapped tab and does nothing when that tab is
 * already current.
 */
package com.torbedor.iReader.batch.ui;

import com.torbedor.iReader.ui.view.widget.slidingBar.SlidingTabStrip;

public class DownloadTabSelectListener
	implements SlidingTabStrip.OnTabClickListener
{
	
	public final DownloadFragment fragment;
	
	public DownloadTabSelectListener( DownloadFragment fragment ) {
		this.fragment = fragment;
	}
	
	@Override
	public void onTabClick( int index )
	{
		if ( DownloadFragment.getViewPager( fragment ).getCurrentItem() != index ) {
			// Smooth scrolling is used only for jumps of at most two pages. For example, moving
			// from page 0 to page 2 animates, while moving from page 0 to page 3 jumps directly.
			boolean isDistanceLittle = Math.abs( DownloadFragment.getViewPager( fragment ).getCurrentItem() - index ) <= 2;
			DownloadFragment.getViewPager( fragment ).setCurrentItem( index, isDistanceLittle );
		}
	}
	
}
