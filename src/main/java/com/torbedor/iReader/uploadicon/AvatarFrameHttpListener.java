/*
 * Receives the avatar frame HTTP response. On success it stores the response's data object through
 * AvatarFrameManager.saveInfo, then notifies the manager's request listener.
 */
package com.torbedor.iReader.uploadicon;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import org.json.JSONObject;

public class AvatarFrameHttpListener implements HttpEventListener {

	public final AvatarFrameManager avatarFrameManager;

	public AvatarFrameHttpListener(AvatarFrameManager avatarFrameManager) {
		this.avatarFrameManager = avatarFrameManager;
	}

	@Override
	public void onHttpEvent(HttpRequest request, int what, Object param) {
		switch (what) {
			// 请求成功
			case 5:
				String json = (String) param;
				try {
					JSONObject object = new JSONObject(json);
					// Only a code of "0" is accepted. A missing code defaults to "-1" and is
					// ignored, as are all event types other than 5.
					if ("0".equals(object.optString("code", "-1"))) {
						JSONObject data = object.optJSONObject("data");
						// If the data object is missing, data is null and the resulting exception
						// is logged, so the listener is not called.
						avatarFrameManager.saveInfo(data.toString());
						if (AvatarFrameManager.getRequestListener(avatarFrameManager) != null) {
							AvatarFrameManager.getRequestListener(avatarFrameManager).onLoadComplete();
						}
					}
				} catch (Exception e) {
					LOG.e(e);
				}
				break;
			default:
				break;
		}
	}
}
