package unnamed;

import java.util.List;

/**
 * Keeps the request routing in step with the connection: when the network comes back,
 * refresh() drops the server mappings (DnsRecordStore) that have expired, so requests go to the
 * plain addresses until fresh mappings arrive.
 */
public final class ConnectionTaskManager {
    private static final ConnectionTaskManager INSTANCE = new ConnectionTaskManager();

    private ConnectionTaskManager() {
    }

    public static ConnectionTaskManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        long now = System.currentTimeMillis();
        List<DnsRecord> records = DnsRecordStore.getInstance().getRecords();
        for (DnsRecord record : records) {
            if (record.expireTime <= now) {
                records.remove(record);
            }
        }
    }
}
