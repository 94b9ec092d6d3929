package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a view's window for the soft keyboard: the part of the root view that the visible
 * display frame leaves uncovered at the bottom is taken as the keyboard. Reports visibility
 * changes and the keyboard height; the last height seen is kept for panels shown instead of the
 * keyboard (before the first keyboard, a default height is used).
 */
public class KeyboardHeightHelper2 {
    /** Heights below this many dp are taken as navigation bars, not a keyboard. */
    public static final int MIN_KEYBOARD_DP = 100;
    public static final int DEFAULT_KEYBOARD_DP = 260;

    public static int lastKeyboardHeight;

    public View rootView;
    public KeyboardStateListener listener;
    public boolean keyboardVisible;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public void bind(final View view, KeyboardStateListener stateListener) {
        unbind();
        rootView = view;
        listener = stateListener;
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                checkKeyboard();
            }
        };
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void unbind() {
        if (rootView != null && layoutListener != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        rootView = null;
        layoutListener = null;
    }

    public final void checkKeyboard() {
        if (rootView == null) {
            return;
        }
        View root = rootView.getRootView();
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int covered = root.getHeight() - visible.bottom;
        boolean visibleNow = covered > ScreenUtil.dpToPx(MIN_KEYBOARD_DP);
        if (visibleNow && covered != lastKeyboardHeight) {
            lastKeyboardHeight = covered;
            if (listener != null) {
                listener.onKeyboardHeightChanged(covered);
            }
        }
        if (visibleNow != keyboardVisible) {
            keyboardVisible = visibleNow;
            if (listener != null) {
                listener.onKeyboardVisibilityChanged(visibleNow);
            }
        }
    }

    public int getKeyboardHeight() {
        return lastKeyboardHeight > 0 ? lastKeyboardHeight : ScreenUtil.dpToPx(DEFAULT_KEYBOARD_DP);
    }
}
