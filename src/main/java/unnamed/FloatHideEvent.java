package unnamed;

/**
 * Posted to hide (hide set) or show again the floating reward view.
 */
public class FloatHideEvent {

    public final boolean hide;

    public FloatHideEvent(boolean hide) {
        this.hide = hide;
    }
}
