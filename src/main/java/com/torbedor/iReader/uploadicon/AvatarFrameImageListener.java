/*
 * Applies a downloaded avatar frame bitmap to an AvatartFrameView, or hands errors to the view's
 * error handler.
 */
package com.torbedor.iReader.uploadicon;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.BitmapUtil;

public class AvatarFrameImageListener implements ImageListener {

	public final AvatartFrameView avartatFrameView;

	public AvatarFrameImageListener(AvatartFrameView avartatFrameView) {
		this.avartatFrameView = avartatFrameView;
	}

	/*
	* 请求出错
	*/
	@Override
	public void onErrorResponse(ErrorVolley error) {
		AvatartFrameView.handleFrameError(avartatFrameView);
	}

	/*
	* 请求成功
	*/
	@Override
	public void onResponse(ImageContainer container, boolean isImmediate) {
		// The bitmap is used only when it is valid and its cache key still equals the key tagged
		// on the view, so a late response for an older URL is dropped. postInvalidate allows the
		// redraw to be requested from a non-UI thread.
		if (!BitmapUtil.isInvalid(container.mBitmap) && container.mCacheKey.equals(avartatFrameView.getTag(R.id.bitmap_str_key))) {
			avartatFrameView.mFrameBitmap = container.mBitmap;
			avartatFrameView.postInvalidate();
		}
	}
}
