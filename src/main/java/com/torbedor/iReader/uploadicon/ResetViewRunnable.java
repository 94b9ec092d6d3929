/*
 * Clears the animating flag of an UploadIconImageView when run.
 */
package com.torbedor.iReader.uploadicon;

public class ResetViewRunnable implements Runnable {

	public final UploadIconImageView view;

	public ResetViewRunnable(UploadIconImageView view) {
		this.view = view;
	}

	@Override
	public void run() {
		UploadIconImageView.setAnimating(view, false);
	}

}
