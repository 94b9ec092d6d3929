/*
 * Applies the image-upload permission reply to the editor view. It reads 'caUpImg' and
 * 'upImgToast' from 'body', and falls back to a default message when upload is refused without
 * one. When upload is allowed it clears the insert-image button's colour filter. It always ends by
 * clearing the requesting flag.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class ImgUploadConfigParser implements Runnable {

	public final ImgUploadAuthListener owner;

	public final Object response;

	public ImgUploadConfigParser(ImgUploadAuthListener listener, Object object) {
		owner = listener;
		response = object;
	}

	@Override
	public void run() {
		try {
			JSONObject json = new JSONObject(String.valueOf(response));
			json = json.getJSONObject("body");
			ZyEditorView.setCanUpImg(owner.view, json.optBoolean("caUpImg"));
			ZyEditorView.setUpImgToast(owner.view, json.optString("upImgToast"));
			// 不能上传图片且没有提示时，设置一条默认提示
			if (!ZyEditorView.canUpImg(owner.view) && StringUtils2.isEmpty(ZyEditorView.getUpImgToast(owner.view))) {
				ZyEditorView.setUpImgToast(owner.view, APP.getString(R.string.editor_insertimg_auth_default));
			}
		} catch (JSONException e) {
			// Invalid JSON or a missing 'body' denies upload with an empty message and skips the
			// default-message fallback.
			ZyEditorView.setCanUpImg(owner.view, false);
			ZyEditorView.setUpImgToast(owner.view, "");
		}
		if (ZyEditorView.canUpImg(owner.view)) {
			ZyEditorView.getInsertImgView(owner.view).clearColorFilter();
		}
		ZyEditorView.setUpImgAuthRequesting(owner.view, false);
	}
}
