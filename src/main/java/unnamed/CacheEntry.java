package unnamed;

import java.util.Map;

/**
 * A response kept in the page cache on disk (DiskCache2): the body, the entity tag, the server
 * date, when it expires (ttl) and when it should be refreshed (softTtl), both as wall-clock
 * milliseconds, and the response headers (for the charset and the gzip encoding).
 */
public class CacheEntry {
    public byte[] data;
    public String etag;
    public long serverDate;
    public long ttl;
    public long softTtl;
    public Map<String, String> responseHeaders;

    /** True once the entry may no longer be used. */
    public boolean isExpired() {
        return ttl < System.currentTimeMillis();
    }
}
