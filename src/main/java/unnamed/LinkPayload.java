package unnamed;

/**
 * Card data carrying one payload string, stored as given.
 */
public class LinkPayload extends BaseCardData {
    public String payload;

    public LinkPayload(String payload) {
        this.payload = payload;
    }
}
