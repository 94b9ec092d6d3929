/*
 * Declares an image-loading interface: loadImage takes a URL, an ImageRequest, size limits and a
 * scale type, and returns an ImageHolder exposing recycle and getPath.
 */
package unnamed;

import android.widget.ImageView;

public class ImageLoader5 {

	public class ImageHolder {

		public void recycle() {
			throw null;
		}

		public String getPath() {
			throw null;
		}
	}

	public interface ImageRequest extends RequestCallbacks.ErrorListener {
	}

	public ImageHolder loadImage(String url, ImageRequest imgReq, int maxWidth, int maxHeight, final ImageView.ScaleType scaleType) {
		throw null;
	}
}
