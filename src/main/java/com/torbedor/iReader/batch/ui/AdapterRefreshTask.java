/*
 * Runnable that tells the stored adapter its data has changed. DownloadManageViewListener posts it
 * 200 ms after a select-all so that the full rebind follows the direct check-box updates.
 */
package com.torbedor.iReader.batch.ui;

import com.torbedor.iReader.batch.adapter.VoiceAlbumDownloadAdapter;

public class AdapterRefreshTask
	implements Runnable
{
	
	public final DownloadManageViewListener manageView;
	
	public final VoiceAlbumDownloadAdapter adapter;
	
	public AdapterRefreshTask( DownloadManageViewListener manageView, VoiceAlbumDownloadAdapter adapter ) {
		this.manageView = manageView;
		this.adapter = adapter;
	}
	
	@Override
	public void run()
	{
		adapter.notifyDataSetChanged();
	}
}
