/*
 * Runnable that, for each page whose RecyclerView is visible, scrolls to the item position saved
 * in the bundle under "RecyclerView" + page index + "lastPosition".
 */
package com.torbedor.iReader.batch.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torbedor.iReader.batch.adapter.DownloadPageView;

public class RestoreLastPositionTask
	implements Runnable
{
	
	public final DownloadFragment fragment;
	
	public final Bundle bundle;
	
	public RestoreLastPositionTask( DownloadFragment fragment, Bundle bundle ) {
		this.fragment = fragment;
		this.bundle = bundle;
	}
	
	@Override
	public void run()
	{
		// A null page list is skipped entirely; null page views and RecyclerViews that are absent
		// or not visible are skipped one by one.
		if ( DownloadFragment.getPageViews( fragment ) != null ) {
			for ( int i = 0 ; i < DownloadFragment.getPageViews( fragment ).size() ; i++ ) {
				DownloadPageView downloadPageView = DownloadFragment.getPageViews( fragment ).get( i );
				if ( downloadPageView == null ) {
					continue;
				}
				RecyclerView recyclerView = downloadPageView.getRecyclerView();
				if ( recyclerView != null && recyclerView.getVisibility() == View.VISIBLE ) {
					// For page 1 the key is "RecyclerView1lastPosition". A missing key makes
					// Bundle.getInt return 0, which scrolls to the top.
					int lastPosition = bundle.getInt( "RecyclerView" + String.valueOf( i ) + "lastPosition" );
					recyclerView.scrollToPosition( lastPosition );
				}
			}
		}
	}
}
