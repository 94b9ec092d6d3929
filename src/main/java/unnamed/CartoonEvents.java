package unnamed;

import com.torbedor.iReader.cartoon.CartoonBookPages;
import com.torbedor.iReader.cartoon.PageLoader;

/**
 * Messages of the comic reader's loaders.
 */
public class CartoonEvents {

    /**
     * What {@link CartoonHeadManager#sendHeadMessage} posts with message 910017: the event type
     * (1 header loaded, 2 failed), the task's page and the chapter's parsed header (null on failure).
     */
    public static class MessagePayload {
        public final int type;
        public final PageLoader.Page event;
        public final CartoonBookPages head;

        public MessagePayload(int type, PageLoader.Page event, CartoonBookPages head) {
            this.type = type;
            this.event = event;
            this.head = head;
        }
    }
}
