package unnamed;

import android.graphics.Bitmap;

/**
 * Source of bitmaps.
 */

public interface BitmapSource {

	/**
	 * Gets an {@link android.graphics.Bitmap} at the specified
	 * <code>position</code> in the source
	 * 
	 * @param position
	 *            the position to obtain the bitmap from
	 * @return the obtained bitmap
	 */
	public Bitmap getBitmapAt(int position);

	/**
	 * Gets the thumbnail bitmap at the specified
	 * <code>position</code>.
	 * 
	 * @param position
	 *            the position to obtain the bitmap from
	 * @return the obtained bitmap
	 */
	public Bitmap getThumbnail(int position);

	/**
	 * Gets the current bitmap
	 * 
	 * @return the current bitmap
	 */
	public Bitmap getBitmap();
}
