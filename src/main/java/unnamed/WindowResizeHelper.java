/*
 * Resizes an activity's content view to the visible window area, so the layout shrinks above a
 * soft keyboard and grows back when it closes. A global layout listener calls adjustContentHeight,
 * which acts only when the visible height changed.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

public class WindowResizeHelper {
    public View contentView;
    public int lastUsableHeight;
    public FrameLayout.LayoutParams contentLayoutParams;
    public Handler handler = new Handler();

    public WindowResizeHelper(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> adjustContentHeight());
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void attach(Activity activity) {
        // The helper is not kept; the layout listener registered in the constructor holds it alive
        // with the view.
        new WindowResizeHelper(activity);
    }

    public final void adjustContentHeight() {
        int usableHeightNow = computeVisibleHeight();
        if (usableHeightNow != lastUsableHeight) {
            int windowHeight = contentView.getRootView().getHeight();
            // Example: a 2000 px window with usable height 1100 gives a difference of 900, above
            // 500, so the height becomes 1100.
            int heightDiffer = windowHeight - usableHeightNow;
            // 开启键盘的情况下，布局会被布局矮一大段
            if (heightDiffer > (windowHeight / 4)) {
                // keyboard probably just became visible
                contentLayoutParams.height = windowHeight - heightDiffer;
                // The relayout is delayed 150 ms, while the hidden case below relayouts at once.
                handler.postDelayed(() -> contentView.requestLayout(), 150);
            } else {
                // keyboard probably just became hidden
                contentLayoutParams.height = windowHeight;
                contentView.requestLayout();
            }
            lastUsableHeight = usableHeightNow;
        }
    }

    public final int computeVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // visible frame height plus a fixed 150px allowance
        return r.bottom - r.top + 150;
    }
}
