/*
 * Runnable that scrolls each visible page's RecyclerView down by the vertical offset saved in the
 * bundle under "RecyclerView" + page index + "ScrollY".
 */
package com.torbedor.iReader.batch.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torbedor.iReader.batch.adapter.DownloadPageView;

public class RestoreScrollYTask
	implements Runnable
{
	
	public final DownloadFragment fragment;
	
	public final Bundle bundle;
	
	public RestoreScrollYTask( DownloadFragment fragment, Bundle bundle ) {
		this.fragment = fragment;
		this.bundle = bundle;
	}
	
	@Override
	public void run()
	{
		if ( DownloadFragment.getPageViews( fragment ) != null ) {
			for ( int i = 0 ; i < DownloadFragment.getPageViews( fragment ).size() ; i++ ) {
				DownloadPageView downloadPageView = DownloadFragment.getPageViews( fragment ).get( i );
				if ( downloadPageView == null ) {
					continue;
				}
				RecyclerView recyclerView = downloadPageView.getRecyclerView();
				if ( recyclerView != null && recyclerView.getVisibility() == View.VISIBLE ) {
					int y = bundle.getInt( "RecyclerView" + String.valueOf( i ) + "ScrollY" );
					// scrollBy is relative, so the offset is added to the current scroll. Example:
					// "RecyclerView0ScrollY" = 300 moves page 0 down by 300 pixels, and a missing
					// key gives 0, which causes no movement.
					recyclerView.scrollBy( 0, y );
				}
			}
		}
	}
	
}
