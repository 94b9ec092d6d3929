package unnamed;

import android.view.View;

/**
 * A helper that applies one value (image, url, text color, background) to a view of type V
 *
 * @param <V> the type of the view object
 */
public interface TypedViewMarker<V extends View> {
    /** Applies this helper's value (image, url, color, background) to the view. */
    void bind(V view);
}
