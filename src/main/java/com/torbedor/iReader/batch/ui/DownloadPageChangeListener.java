/*
 * Reacts to page changes in the download screen's ViewPager. It records the new page in the
 * fragment and reports which page was shown: request type 28 calls reportDownloadListShow and any
 * other type calls reportMyDownloadShow, both with the page index. If the first page is in edit
 * mode, it clears that page's edit state completely. The scroll callbacks add no behaviour.
 */
package com.torbedor.iReader.batch.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.torbedor.iReader.batch.adapter.VoiceAlbumDownloadAdapter;

import unnamed.DownloadPresenter2;
import unnamed.DownloadReporter;

public class DownloadPageChangeListener extends ViewPager.SimpleOnPageChangeListener
{
	
	public final DownloadFragment fragment;
	
	public DownloadPageChangeListener( DownloadFragment fragment ) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPageSelected( int position )
	{
		// onPageSelected fires once per settled page change, so the position update and the report
		// run once, and a drag that falls back changes nothing.
		DownloadFragment.setCurrentPosition( fragment, position );
		
		if ( 28 == ( ( DownloadPresenter2 ) DownloadFragment.getDownloadPresenter( fragment ) ).getReqType() ) {
			DownloadReporter.reportDownloadListShow( position );
		} else {
			DownloadReporter.reportMyDownloadShow( position );
		}
		
		// leave edit mode of the first page when paging
		if ( DownloadFragment.getPageViews( fragment ).get( 0 ).getManageView().isEditMode() ) {
			DownloadFragment.getPageViews( fragment ).get( 0 ).getManageView().exitEditMode();
			DownloadFragment.getPageViews( fragment ).get( 0 ).getManageView().resetSelection();
			( ( VoiceAlbumDownloadAdapter ) DownloadFragment.getPageViews( fragment ).get( 0 ).getRecyclerView().getAdapter() ).setEditMode( false );
			( ( VoiceAlbumDownloadAdapter ) DownloadFragment.getPageViews( fragment ).get( 0 ).getRecyclerView().getAdapter() ).resetCheckedCount();
			// The delete view's count is set to zero and the view is hidden directly with GONE,
			// with no animation, so it does not remain on the new page.
			DownloadFragment.getPageViews( fragment ).get( 0 ).getDeleteView().setSelectedCount( 0 );
			DownloadFragment.getPageViews( fragment ).get( 0 ).getDeleteView().setVisibility( View.GONE );
		}
	}
	
	@Override
	public void onPageScrollStateChanged( int state )
	{
		// Delegates to SimpleOnPageChangeListener, whose methods are empty.
		super.onPageScrollStateChanged( state );
	}
	
	@Override
	public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels )
	{
	}
}
