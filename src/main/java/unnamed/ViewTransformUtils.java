package unnamed;

import android.view.View;

/**
 * Moves a view's content between two vertical scroll positions (TransformListener).
 */
public final class ViewTransformUtils {
    private ViewTransformUtils() {
    }

    /**
     * Scrolls the view by the distance from fromY to toY vertically and by dx horizontally; equal
     * positions and a dx of 0 leave it where it is.
     */
    public static void applyTransform(View view, double fromY, double toY, double dx) {
        if (view == null) {
            return;
        }
        int x = (int) Math.round(dx);
        int y = (int) Math.round(toY - fromY);
        if (x != 0 || y != 0) {
            view.scrollBy(x, y);
        }
    }
}
