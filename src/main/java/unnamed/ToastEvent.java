package unnamed;

/**
 * A short message for the article page's toolbar: non-empty text is shown in place of the toolbar
 * for a moment, empty text brings the toolbar back.
 */
public class ToastEvent {

    private final String text;

    public ToastEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
