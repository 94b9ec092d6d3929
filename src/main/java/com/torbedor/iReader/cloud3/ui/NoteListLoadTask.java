/*
 * Runnable that starts the notebook list load with a NoteListCallback bound to this task and
 * stores the returned request in the activity.
 */
package com.torbedor.iReader.cloud3.ui;

import unnamed.CloudSyncManager;

/**
 * 我的云笔记任务
 */
public class NoteListLoadTask implements Runnable {
	
	public final ActivityMyCloudNoteList activity;
	
	public NoteListLoadTask(ActivityMyCloudNoteList activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ActivityMyCloudNoteList.setNoteListRequest(activity, CloudSyncManager.getInstance().loadNotebookList(new NoteListCallback(this)));
	}

}
