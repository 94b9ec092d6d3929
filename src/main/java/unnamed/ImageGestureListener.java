/*
 * Callback for a long press on a GestureImageView, returning a boolean result.
 */
package unnamed;

import com.wellatro.news.ui.pinch2zoom.GestureImageView;

public interface ImageGestureListener {
    boolean onLongPress(GestureImageView view, long guessImageBitrate);
}
