package unnamed;

import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The server mappings ({@link DnsRecord}) that requests are resolved through before they are sent:
 * a request to a mapped address goes to the mapping's target while the mapping is valid; the
 * newest valid mapping wins. The network test screens read and add mappings directly.
 */
public final class DnsRecordStore {

    private static final DnsRecordStore INSTANCE = new DnsRecordStore();

    private final List<DnsRecord> records = new CopyOnWriteArrayList<>();

    private DnsRecordStore() {
    }

    public static DnsRecordStore getInstance() {
        return INSTANCE;
    }

    /** The live list of mappings. */
    public List<DnsRecord> getRecords() {
        return records;
    }

    /**
     * The URL to send a request to: the mapped target of its address, or the URL itself when no
     * valid mapping exists. With includeExpired, an expired mapping still counts (the last resort
     * while a renewal runs).
     */
    public URL resolve(URL url, boolean includeExpired) {
        if (url == null) {
            return null;
        }
        ServerAddress address = ServerAddress.fromUrl(url);
        if (address == null) {
            return url;
        }
        long now = System.currentTimeMillis();
        for (int i = records.size() - 1; i >= 0; i--) {
            DnsRecord record = records.get(i);
            if (record.source == null || record.target == null
                    || !record.source.isSameAddress(address)
                    || record.source.isSameAddress(record.target)) {
                continue;
            }
            if (includeExpired || record.expireTime > now) {
                return record.target.rebuildUrl(url);
            }
        }
        return url;
    }
}
