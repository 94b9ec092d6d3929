/*
 * Footer callback for a delete dialog in the detail screen. On event 11 it asks the detail
 * presenter to delete the chapter held in data, and it ignores every other event code.
 */
package com.torbedor.iReader.batch.ui;

import com.torbedor.iReader.batch.model.DownloadData;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

import unnamed.DownloadDetailPresenter;

public class DownloadDetailFooterListener
	implements IDefaultFooterListener
{
	
	public final DownloadDetailFragment fragment;
	
	/**
	 * Chapter that the dialog acts on, fixed when the listener is built.
	 */
	public final DownloadData data;
	
	public DownloadDetailFooterListener( DownloadDetailFragment fragment, DownloadData data ) {
		this.fragment = fragment;
		this.data = data;
	}
	
	@Override
	public void onEvent( int checkId, Object obj )
	{
		// Event 12 returns early; any other code except 11 is dropped by the check below.
		if ( checkId == 12 ) {
			return;
		}
		// only event 11 deletes the chapter
		if ( checkId != 11 ) {
			return;
		}
		( ( DownloadDetailPresenter ) DownloadDetailFragment.getDetailPresenter( fragment ) ).deleteChapter( data );
	}
}
