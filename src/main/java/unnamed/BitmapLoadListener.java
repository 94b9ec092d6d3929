/*
 * Callback that receives a loaded bitmap together with the uri it came from.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapLoadListener {
  void onBitmapLoaded(String uri, Bitmap bitmap);
}
