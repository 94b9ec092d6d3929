/*
 * Handles the HTTP result of a cloud config request for a CloudConfigManager. State 0 triggers
 * another request with retryCount + 1 while owner.index is below 3. State 5 parses a JSON string
 * into a CloudSyncCache and rebuilds owner.hostMap with one backup host per eligible key. Every
 * other state, and non-String data, is ignored.
 */
package unnamed;

import android.text.TextUtils;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import java.util.concurrent.ConcurrentHashMap;

public class ConfigResponseHandler implements HttpEventListener {


    /**
     * Shared mutable state lives on owner: index counts retries, config holds the parsed result
     * and hostMap holds the chosen hosts.
     */
    public final CloudConfigManager owner;
    public final int retryCount;

    public ConfigResponseHandler(CloudConfigManager owner, int retryCount) {
        this.owner = owner;
        this.retryCount = retryCount;
    }

    @Override

    public void onHttpEvent(HttpRequest request, int state, Object data) {
        if (state == 0) {
            // The retry limit is on owner.index, not on retryCount. For example, starting from 0,
            // three failures retry with index 1, 2 and 3, and a fourth failure stops.
            if (owner.index < 3) {
                owner.index++;
                owner.requestConfig(retryCount + 1);
            }
        } else if (state == 5) {
            if (data instanceof String) {
                String json = (String) data;
                CloudSyncCache dnsConfig = DnsConfigParser.parse(json);
                if (dnsConfig != null) {
                    // config and hostMap are replaced only when parsing succeeds; a null parse
                    // leaves the previous values in place.
                    owner.config = dnsConfig;
                    // A fresh map is built on every successful parse, so keys from an earlier
                    // config do not carry over.
                    owner.hostMap = new ConcurrentHashMap<String, String>();
                    for (String key : owner.config.entries.keySet()) {
                        CloudSyncCache.EntryInfo entry = owner.config.entries.get(key);
                        // Only entries with replace type 0 and at least one backup host get a random host. An
                        // empty host string leaves the key absent.
                        if (entry != null && entry.replaceType == 0 &&
                                entry.backups != null && entry.backups.size() > 0) {
                            // The host is picked by owner.randomIndex from the backup count, so
                            // each key keeps one backup for the life of this config.
                            int index = owner.randomIndex(entry.backups.size());
                            String host = entry.backups.get(index);
                            if (!TextUtils.isEmpty(host)) {
                                owner.hostMap.put(key, host);
                            }
                        }
                    }

                }
            }
        }
    }
}
