package unnamed;

/**
 * EventBus event for a night-mode switch: the home channel tabs and the web content pages
 * subscribe to it to redraw.
 */
public class NightModeEvent {
}
