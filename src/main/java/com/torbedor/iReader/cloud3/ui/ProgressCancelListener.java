/*
 * Cancel callback for the album add-to-shelf progress dialog: it stops the album adapter's task
 * when one has been started.
 */
package com.torbedor.iReader.cloud3.ui;

import com.torbedor.iReader.app.APP.CancelCallback;

/**
 * 进度框取消时停止任务
 */
public class ProgressCancelListener implements CancelCallback {

	public final AlbumAdapter adapter;
	
	public ProgressCancelListener(AlbumAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onCancel(Object obj) {
		// Before onFragmentEvent has run there is no task, and cancelling does nothing.
		if (AlbumAdapter.getDownloadTask(adapter) != null) {
			AlbumAdapter.getDownloadTask(adapter).cancel();
		}
	}
	
}
