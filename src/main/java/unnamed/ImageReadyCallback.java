/*
 * Single-method callback that receives the ImageView whose image has become ready.
 */
package unnamed;

import android.widget.ImageView;

public interface ImageReadyCallback {

    void onImageReady(ImageView iv);
}
