/*
 * Declares one operation that rescales an image view from an old width to a new one.
 */
package unnamed;

import android.widget.ImageView;

public interface ImageScaler {

    public void scale(ImageView imageView, float oldWidth, float newWidth);


}
