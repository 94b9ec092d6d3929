package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the card list sources of the open profile feeds by their id (registered when a feed
 * builds its loader), so the vine player opened from a feed plays on through the same list.
 */
public class ChannelRequest2 {
    public final Map<String, PagedItemSource> sources = new HashMap<>();

    /** The feed with this id now reads its cards from source (replaces an earlier one). */
    public synchronized void registerRequest(String id, PagedItemSource source) {
        sources.put(id, source);
    }

    /** The video list over the source registered for this id (a null source when there is none). */
    public synchronized ProfileVideoListSource createVideoListSource(String id) {
        return new ProfileVideoListSource(sources.get(id));
    }
}
