/*
 * Keeps an activity's content view as tall as the visible window area, so the content shrinks when
 * something such as the soft keyboard covers the screen. A global layout listener re-measures
 * after each layout and writes a new height only when the measurement has changed.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardHeightHelper {
    public final View contentView;
    public final FrameLayout.LayoutParams layoutParams;
    public int lastHeight;

    public KeyboardHeightHelper(Activity activity) {
        // Takes the first child of the content frame, so this must run after the activity's
        // content view is set.
        this.contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                KeyboardHeightHelper.this.adjustLayout();
            }
        });
        this.layoutParams = (FrameLayout.LayoutParams) this.contentView.getLayoutParams();
    }

    public static void attach(Activity activity) {
        // The registered listener keeps the helper reachable, so the new instance need not be
        // stored.
        new KeyboardHeightHelper(activity);
    }

    public final void adjustLayout() {
        int computeVisibleHeight = computeVisibleHeight();
        if (computeVisibleHeight != this.lastHeight) {
            int height = this.contentView.getRootView().getHeight();
            int i = height - computeVisibleHeight;
            // Both branches give the visible height. With root 2000 and visible 1200, 800 is
            // hidden, which is above 500, so the height becomes 2000 - 800 = 1200.
            if (i > height / 4) {
                this.layoutParams.height = height - i;
            } else {
                this.layoutParams.height = computeVisibleHeight;
            }
            this.contentView.requestLayout();
            this.lastHeight = computeVisibleHeight;
        }
    }

    public final int computeVisibleHeight() {
        Rect rect = new Rect();
        this.contentView.getWindowVisibleDisplayFrame(rect);
        return SystemBarUtil2.isStatusBarSupported() ? rect.bottom : rect.bottom - rect.top;
    }
}
