/*
 * Receives the result of the cloud note list load. On success it stores the list in the activity;
 * on error it shows a network toast. In both cases it sends message 4 to the activity's handler,
 * so the activity is told when the load ends either way.
 */
package com.torbedor.iReader.cloud3.ui;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cloud3.vo.SyncCallback;

import java.util.ArrayList;

/**
 * 云笔记列表的回调
 */
public class NoteListCallback implements SyncCallback {

	public final NoteListLoadTask loader;
	
	public NoteListCallback(NoteListLoadTask loader) {
		this.loader = loader;
	}

	@Override
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void onSuccess(ArrayList list) {
		// The list is stored before the message is sent, so the handler sees the new data.
		ActivityMyCloudNoteList.setNoteList(loader.activity, list);
		loader.activity.getHandler().sendEmptyMessage(4);
	}

	@Override
	public void onError(int code) {
		APP.showToast(R.string.tip_net_error);
		loader.activity.getHandler().sendEmptyMessage(4);
	}

}
