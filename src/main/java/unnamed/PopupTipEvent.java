package unnamed;

/**
 * Posted when the home channel starts a refresh while its popup tip is due, so that the home
 * screen may show the tip (floating ad or home-page tip).
 */
public class PopupTipEvent {
}
