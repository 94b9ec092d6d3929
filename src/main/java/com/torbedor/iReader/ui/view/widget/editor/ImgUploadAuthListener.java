/*
 * Handles the reply to the image-upload permission request by posting work through the
 * application. That work either parses the config or, on state 0, clears the requesting flag.
 * Other states are ignored and leave the flag set.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

public class ImgUploadAuthListener implements HttpEventListener {

	public final ZyEditorView view;

	public ImgUploadAuthListener(ZyEditorView v) {
		view = v;
	}

	@Override
	public void onHttpEvent(HttpRequest request, int state, Object msg) {
		switch (state) {
			case 0:
				// 请求失败，重置请求标记
				IreaderApplication.getInstance().post(new UploadFlagResetter(this));
				break;
			case 5:
				IreaderApplication.getInstance().post(new ImgUploadConfigParser(this, msg));
				break;
		}
	}

}
