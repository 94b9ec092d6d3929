/*
 * A Runnable, posted when the image-upload permission request fails, that clears the editor view's
 * requesting flag.
 */
package com.torbedor.iReader.ui.view.widget.editor;

public class UploadFlagResetter implements Runnable {

	public final ImgUploadAuthListener owner;

	public UploadFlagResetter(ImgUploadAuthListener listener) {
		owner = listener;
	}

	@Override
	public void run() {
		ZyEditorView.setUpImgAuthRequesting(owner.view, false);
	}
}
