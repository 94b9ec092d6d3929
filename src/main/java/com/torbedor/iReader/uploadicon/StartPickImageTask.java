/*
 * Starts the camera capture intent from the edit activity with request code 186, so the result
 * returns to that activity under this code.
 */
package com.torbedor.iReader.uploadicon;

public class StartPickImageTask implements Runnable{
	public final EditConfirmListener owner;

	public StartPickImageTask(EditConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.startActivityForResult(
				UploadIconUtils.createCaptureIntent(),
				186);
	}
}
