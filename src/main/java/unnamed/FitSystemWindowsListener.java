package unnamed;

import android.graphics.Rect;

/**
 * Callback for dispatching fit system windows insets.
 */
public interface FitSystemWindowsListener {

    /**
     * Dispatch fit system windows to use
     * @param rect the insets rect
     */
    void onFitSystemWindows(Rect rect);
}
