package unnamed;

/**
 * Posted to show or hide the floating love-reward view.
 */
public class FloatViewVisibilityEvent {

    public final boolean visible;

    public FloatViewVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
