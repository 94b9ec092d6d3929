/*
 * Cancels the edit activity's pending upload request when the dialog is cancelled, reaching the
 * request through ActivityUploadIconEdit.getUploadRequest.
 */
package com.torbedor.iReader.uploadicon;

import com.torbedor.iReader.app.APP;

public class DialogCancelListener implements APP.CancelCallback
{
	public final ActivityUploadIconEdit activity;

	public DialogCancelListener( ActivityUploadIconEdit activity )
	{
		this.activity = activity;
	}

	@Override
	public void onCancel(Object obj) {
		ActivityUploadIconEdit.getUploadRequest( activity ).cancel();
	}
}
