/*
 * Footer callback for the clear-all confirmation dialog opened by DownloadManageViewListener. On
 * event 11 it empties the adapter of the second page and then asks the download presenter to clear
 * all tasks.
 */
package com.torbedor.iReader.batch.ui;

import com.torbedor.iReader.batch.adapter.DownloadingAdapter;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

import unnamed.DownloadPresenter2;

public class ClearAllConfirmListener
	implements IDefaultFooterListener
{
	
	public final DownloadManageViewListener manageView;
	
	public ClearAllConfirmListener( DownloadManageViewListener manageView ) {
		this.manageView = manageView;
	}
	
	@Override
	public void onEvent( int whatEvent, final Object obj )
	{
		// Event 12 returns at once, and any code other than 11 also falls through with no action.
		if ( whatEvent == 12 ) {
			return;
		}
		
		Boolean isClearAll = ( whatEvent == 11 );
		if ( isClearAll ) {
			( ( DownloadingAdapter ) DownloadFragment.getPageViews( manageView.fragment ).get( 1 ).getRecyclerView().getAdapter() ).clearItems();
			
			( ( DownloadPresenter2 ) DownloadFragment.getDownloadPresenter( manageView.fragment ) ).clearAllTasks();
		}
	}
}
