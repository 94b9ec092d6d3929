package unnamed;

/**
 * Sticky EventBus event posted by AppSettings6 after the bottom tab bar's theme (colours, images)
 * changed; subscribers read the new style from AppSettings6.
 */
public class TabStyleChangedEvent {
}
