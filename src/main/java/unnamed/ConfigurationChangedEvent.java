package unnamed;

/**
 * EventBus event posted by the home screen when the device configuration (orientation, font
 * scale, dark mode) changed, so that pages can lay themselves out again.
 */
public class ConfigurationChangedEvent {
}
