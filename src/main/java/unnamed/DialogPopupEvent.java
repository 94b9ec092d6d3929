package unnamed;

/**
 * Sticky EventBus event: an operational web popup is waiting to be shown on the home screen.
 * data is the URL of the popup page; NavibarHomeActivity hands it to DialogPopupManager.show.
 */
public class DialogPopupEvent {

    public final String data;

    public DialogPopupEvent(String data) {
        this.data = data;
    }
}
