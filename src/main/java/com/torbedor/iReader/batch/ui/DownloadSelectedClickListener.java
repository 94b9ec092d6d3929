/*
 * Click listener for the edit-mode delete action. It passes the full item list of the first page's
 * adapter to the presenter's deleteCheckedItems, then reports a batch delete when the request type
 * is 28.
 */
package com.torbedor.iReader.batch.ui;

import android.view.View;

import com.torbedor.iReader.batch.adapter.VoiceAlbumDownloadAdapter;

import java.util.List;

import unnamed.DownloadPresenter2;
import unnamed.DownloadReporter;

public class DownloadSelectedClickListener
	implements View.OnClickListener
{
	
	public final DownloadFragment fragment;
	
	public DownloadSelectedClickListener( DownloadFragment fragment ) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick( View v )
	{
		List items = ( ( VoiceAlbumDownloadAdapter ) DownloadFragment.getPageViews( fragment ).get( 0 ).getRecyclerView().getAdapter() )
				.getItems();
		
		( ( DownloadPresenter2 ) DownloadFragment.getDownloadPresenter( fragment ) ).deleteCheckedItems( items );
		
		// The report check runs after the delete call, whatever the list holds.
		if ( 28 == ( ( DownloadPresenter2 ) DownloadFragment.getDownloadPresenter( fragment ) ).getReqType() ) {
			DownloadReporter.reportDownloadedBatchDelete();
		}
	}
	
}
