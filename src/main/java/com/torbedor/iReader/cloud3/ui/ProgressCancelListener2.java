package com.torbedor.iReader.cloud3.ui;

import com.torbedor.iReader.app.APP.CancelCallback;

/**
 * Cancelling the "adding to bookshelf" progress dialog of the cloud book list stops the running
 * import of the selected books (NoteAdapter's counterpart of ProgressCancelListener).
 */
public class ProgressCancelListener2 implements CancelCallback {

	public final NoteAdapter adapter;

	public ProgressCancelListener2(NoteAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCancel(Object obj) {
		// No task yet when the cancel comes before onFragmentEvent started one.
		if (NoteAdapter.getDownloadTask(adapter) != null) {
			NoteAdapter.getDownloadTask(adapter).cancel();
		}
	}
}
