package unnamed;

/**
 * EventBus event that new messages arrived; the home screen shows its message tip dialog.
 */
public class MessageUpdateTipEvent {
}
