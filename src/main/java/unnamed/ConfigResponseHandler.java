package unnamed;

import android.text.TextUtils;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import java.util.concurrent.ConcurrentHashMap;

public class ConfigResponseHandler implements HttpEventListener {


    public final CloudConfigManager owner;
    public final int retryCount;

    public ConfigResponseHandler(CloudConfigManager owner, int retryCount) {
        this.owner = owner;
        this.retryCount = retryCount;
    }

    @Override

    public void onHttpEvent(HttpRequest request, int state, Object data) {
        // State 0 retries with the next index while the index is below 3, passing retryCount + 1.
        // After that it stops without notice.
        if (state == 0) {
            if (CloudConfigManager.getIndex(owner) < 3) {
                CloudConfigManager.nextIndex(owner);
                CloudConfigManager.requestConfig(owner, retryCount + 1);
            }
        } else if (state == 5) {
            // State 5 with a string body replaces the config and rebuilds the host map from
            // scratch, so stale hosts are dropped.
            if (data instanceof String) {
                String json = (String) data;
                CloudSyncCache dnsConfig = DnsConfigParser.parse(json);
                // A null parse result keeps the previous config and host map.
                if (dnsConfig != null) {
                    CloudConfigManager.setConfig(owner,dnsConfig);
                    CloudConfigManager.setHostMap(owner,new ConcurrentHashMap<String, String>());
                    for (String key : CloudConfigManager.getConfig(owner).entries.keySet()) {
                        CloudSyncCache.EntryInfo entry = CloudConfigManager.getConfig(owner).entries.get(key);
                        // Only entries with status 0 and at least one host get a random host. An
                        // empty host string leaves the key absent.
                        if (entry != null && entry.status == 0 &&
                                entry.hosts != null && entry.hosts.size() > 0) {
                            int index = CloudConfigManager.randomIndex(owner,entry.hosts.size());
                            String host = entry.hosts.get(index);
                            if (!TextUtils.isEmpty(host)) {
                                CloudConfigManager.getHostMap(owner).put(key, host);
                            }
                        }
                    }

                }
            }
        }
    }
}
