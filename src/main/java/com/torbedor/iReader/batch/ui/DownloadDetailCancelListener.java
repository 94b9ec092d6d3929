/*
 * Cancel callback that cancels the detail fragment's pending task, if there is one; the passed
 * object is not used.
 */
package com.torbedor.iReader.batch.ui;

import com.torbedor.iReader.app.APP;

public class DownloadDetailCancelListener
	implements APP.CancelCallback
{
	
	public final DownloadDetailFragment fragment;
	
	public DownloadDetailCancelListener( DownloadDetailFragment fragment ) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCancel( Object obj )
	{
		// The null check covers the case where no task is pending when cancel fires.
		if ( DownloadDetailFragment.getPendingTask( fragment ) != null ) {
			DownloadDetailFragment.getPendingTask( fragment ).cancel();
		}
		
	}
}
