/*
 * Watches the activity window's visible height on every global layout pass and reports large
 * changes as the keyboard showing or hiding. The first pass only records a baseline height. Later
 * passes compare against that baseline, and the baseline moves only when a change exceeds 200 px.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightProvider {
    public interface KeyboardHeightListener {
        void onKeyboardShown(int height);
        void onKeyboardHidden(int height);
    }
    public View decorView;
    /**
     * Zero means no baseline yet, so the first layout pass is consumed to set it.
     */
    public int lastVisibleHeight;

    public KeyboardHeightListener listener;

    public KeyboardHeightProvider(Activity activity) {
        this.decorView = activity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();

                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = visibleHeight;
                    return;
                }

                // Changes of 200 px or less are ignored without moving the baseline, so several
                // small shifts can add up to a reported change later.
                if (lastVisibleHeight == visibleHeight) {
                    return;
                }

                // For example, a baseline of 1800 and a visible height of 1000 report
                // onKeyboardShown(800) and set the baseline to 1000. A later 1900 reports
                // onKeyboardHidden(900).
                if (lastVisibleHeight - visibleHeight > 200) {
                    // Keyboard is shown
                    if (listener != null) {
                        listener.onKeyboardShown(lastVisibleHeight - visibleHeight);
                    }
                    lastVisibleHeight = visibleHeight;
                } else if (visibleHeight - lastVisibleHeight > 200) {
                    // Keyboard is hidden
                    if (listener != null) {
                        listener.onKeyboardHidden(visibleHeight - lastVisibleHeight);
                    }
                    lastVisibleHeight = visibleHeight;
                }
            }
        };

        decorView.getViewTreeObserver()
                .addOnGlobalLayoutListener(globalLayoutListener);
    }

    public final void setListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }

    public static void attach(Activity activity, KeyboardHeightListener listener) {
        // The provider stays alive through the layout listener registered on the decor view's
        // ViewTreeObserver, so the returned instance does not need to be kept.
        new KeyboardHeightProvider(activity).setListener(listener);
    }
}
