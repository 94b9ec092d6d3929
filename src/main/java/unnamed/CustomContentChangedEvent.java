package unnamed;

/**
 * EventBus event posted by the home screen when the user's custom content (booked channels or
 * groups edited on another screen) changed, so that lists reload.
 */
public class CustomContentChangedEvent {
}
