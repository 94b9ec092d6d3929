package unnamed;

/**
 * Posted (sticky) when the app was opened by a deep link to a document, so the home screen can
 * name that document in the activation report.
 */
public class DeepLinkDocEvent {

    public final String docId;

    public DeepLinkDocEvent(String docId) {
        this.docId = docId;
    }
}
