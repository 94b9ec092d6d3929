package unnamed;

/**
 * EventBus event that asks the home screen to show (show = true) the floating reward entry.
 */
public class JiliFloatEvent {
    public final boolean show;

    public JiliFloatEvent(boolean show) {
        this.show = show;
    }
}
