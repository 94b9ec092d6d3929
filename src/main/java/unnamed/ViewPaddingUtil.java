package unnamed;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Enlarges the touch area of small buttons (close, toggle, follow icons) by the given amounts on
 * each side without changing their layout: once the view is laid out, its parent gets a
 * TouchDelegate covering the view's bounds plus the extra space. A parent has one delegate, so
 * the last call for a parent's children wins.
 */
public final class ViewPaddingUtil {

    private ViewPaddingUtil() {
    }

    public static void expandTouchArea(final View view, final int left, final int top, final int right,
            final int bottom) {
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) view.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                bounds.left -= left;
                bounds.top -= top;
                bounds.right += right;
                bounds.bottom += bottom;
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        expandTouchArea(view, left, top, right, bottom);
    }

    public static void applyPadding(View view, int left, int top, int right, int bottom) {
        expandTouchArea(view, left, top, right, bottom);
    }
}
