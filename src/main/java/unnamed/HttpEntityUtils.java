package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Utility methods for dealing with {@link HttpEntity2}s.
 */
public final class HttpEntityUtils {

    /**
     * Closes the content stream of the entity if it is streaming.
     */
    public static void closeEntity(HttpEntity2 entity) throws IOException {
        if (entity == null) {
            return;
        }
        // Non-streaming entities are left open. A null entity or null content does nothing.
        if (entity.isStreaming()) {
            final InputStream content = entity.getContent();
            if (content != null) content.close();
        }
    }
}
