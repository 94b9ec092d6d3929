package unnamed;

/**
 * Gets the share panel's non-share actions (e.g. 38) that the page that opened the panel handles
 * itself; ShareDialogFragment calls it before it closes.
 */
public interface ShareActionListener {
    void onAction(int action);
}
