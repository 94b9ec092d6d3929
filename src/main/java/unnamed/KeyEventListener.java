package unnamed;

import android.view.KeyEvent;

/**
 * Sees an edit text's key events first; returning true consumes the event.
 */
public interface KeyEventListener {
    boolean onKeyEvent(KeyEvent event);
}
