/*
 * Callback receiving window insets as a plain Object plus an overlay flag.
 */
package unnamed;

public interface ChildInsetsListener {
    void setChildInsets(Object windowInsetsCompat, boolean hasOverlay);
}
