/*
 * Handles the download screen's manage bar: entering and leaving edit mode, pausing, starting and
 * clearing all downloads, and selecting all rows of the first page. Each action sends its report
 * only when the presenter's request type is 28. Clear-all does not act at once; it opens a
 * confirmation dialog, and ClearAllConfirmListener does the clearing. Select-all updates the
 * adapter and the visible check boxes at once, then posts an AdapterRefreshTask that rebinds the
 * whole list 200 ms later.
 */
package com.torbedor.iReader.batch.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.batch.adapter.VoiceAlbumDownloadAdapter;
import com.torbedor.iReader.batch.ui.view.ManageView;
import com.torbedor.iReader.batch.ui.view.ThreeStateCheckBox;
import com.torbedor.iReader.tools.Util;

import unnamed.DownloadPresenter2;
import unnamed.DownloadReporter;

public class DownloadManageViewListener
	implements ManageView.ManageListener
{
	
	public final DownloadFragment fragment;
	
	public DownloadManageViewListener( DownloadFragment fragment ) {
		this.fragment = fragment;
	}
	
	@Override
	public void onManageClick()
	{
		DownloadFragment.enterEditMode( fragment );
		
		// Edit mode is already on when the request type is checked; only type 28 sends the report.
		if ( 28 == ( ( DownloadPresenter2 ) DownloadFragment.getDownloadPresenter( fragment ) ).getReqType() ) {
			DownloadReporter.reportDownloadedManage();
		}
	}
	
	@Override
	public void onCancelClick()
	{
		// Leaving edit mode also zeroes the adapter's checked count and the manage view's
		// selection, so the next onManageClick starts with nothing selected.
		DownloadFragment.exitEditMode( fragment );
		
		( ( VoiceAlbumDownloadAdapter ) DownloadFragment.getPageViews( fragment ).get( 0 ).getRecyclerView().getAdapter() ).resetCheckedCount();
		DownloadFragment.getPageViews( fragment ).get( 0 ).getManageView().resetSelection();
	}
	
	@Override
	public void onPauseAllClick()
	{
		// When Util.inQuickClick returns true, the method returns early and skips both the report
		// and pauseAll.
		if ( Util.inQuickClick() ) {
			return;
		}
		
		if ( 28 == ( ( DownloadPresenter2 ) DownloadFragment.getDownloadPresenter( fragment ) ).getReqType() ) {
			DownloadReporter.reportDownloadPause();
		}
		
		( ( DownloadPresenter2 ) DownloadFragment.getDownloadPresenter( fragment ) ).pauseAll();
	}
	
	@Override
	public void onStartAllClick()
	{
		// Same quick-click guard as pause: a rejected click neither reports nor starts anything.
		if ( Util.inQuickClick() ) {
			return;
		}
		
		if ( 28 == ( ( DownloadPresenter2 ) DownloadFragment.getDownloadPresenter( fragment ) ).getReqType() ) {
			DownloadReporter.reportDownloadStart();
		}
		
		( ( DownloadPresenter2 ) DownloadFragment.getDownloadPresenter( fragment ) ).startAll();
	}
	
	@Override
	public void onClearAllClick()
	{
		// The report is sent when the button is tapped, before the user answers the dialog.
		if ( 28 == ( ( DownloadPresenter2 ) DownloadFragment.getDownloadPresenter( fragment ) ).getReqType() ) {
			DownloadReporter.reportDownloadClear();
		}
		
		// The dialog's listener gets this object so that it can reach the fragment's page views
		// and presenter.
		APP.showDialog( APP.getString( R.string.ask_tital ),
				APP.getString( R.string.warn_download_clear_all ),
				R.array.alert_btn_clear,
				new ClearAllConfirmListener( this ),
				null );
	}
	
	@Override
	public void onSelectAllClick( boolean isSelectAll )
	{
		RecyclerView recyclerView = DownloadFragment.getPageViews( fragment ).get( 0 ).getRecyclerView();
		
		VoiceAlbumDownloadAdapter downloadedAdapter = ( VoiceAlbumDownloadAdapter ) recyclerView.getAdapter();
		
		downloadedAdapter.setAllChecked( isSelectAll );
		
		// update the check boxes of the visible rows at once
		LinearLayoutManager linearLayoutManager = ( ( LinearLayoutManager ) recyclerView.getLayoutManager() );
		// Example: with rows 3 to 9 visible, the loop sets seven check boxes directly. A position
		// in the range with no laid-out view is skipped.
		int first = linearLayoutManager.findFirstVisibleItemPosition();
		int last = linearLayoutManager.findLastVisibleItemPosition();
		for ( int i = first ; i <= last ; i++ ) {
			View view = ( linearLayoutManager.findViewByPosition( i ) );
			if ( view == null ) {
				continue;
			}
			ThreeStateCheckBox cbDownload = ( ThreeStateCheckBox ) view.findViewById( R.id.cb_download );
			// Status 1 when selecting all, otherwise 0.
			cbDownload.setCheckedStatus( isSelectAll ? 1 : 0 );
		}
		
		// The 200 ms delay lets the direct check-box updates show before notifyDataSetChanged
		// rebinds every row.
		fragment.getHandler().postDelayed( new AdapterRefreshTask( this, downloadedAdapter ), 200L );
	}
	
}
