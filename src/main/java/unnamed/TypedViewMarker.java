package unnamed;

import android.view.View;

/**
 * Marker interface carrying a view type
 *
 * @param <V> the type of the view object
 */
public interface TypedViewMarker<V extends View> {
}
