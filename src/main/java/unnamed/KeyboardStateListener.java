package unnamed;

/**
 * Told by KeyboardHeightHelper2 when the soft keyboard appears or goes away, and when its height
 * is known (so a panel shown in its place can take the same height).
 */
public interface KeyboardStateListener {

    void onKeyboardVisibilityChanged(boolean visible);

    void onKeyboardHeightChanged(int height);
}
