/*
 * Singleton that holds the config endpoint list and the host mappings used to rewrite request
 * URLs. startCheck runs StartCheckTask on a TaskRunner, which picks a random endpoint and builds a
 * request whose listener is a ConfigResponseHandler given that index. hostMap maps an original
 * host to a replacement host. config.tagIndex maps a decision key to host[:port] entries, each
 * with a list of alternatives. The lookup and rewrite methods read these mappings and return their
 * input unchanged when a mapping or a match is missing.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.TaskRunner;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.NetRequest;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CloudConfigManager {

    public ArrayList<String> urls = new ArrayList<>();
    public static CloudConfigManager instance;
    public CloudSyncCache config;
    public ConcurrentHashMap<String, String> hostMap;
    public int index = 0;

    /**
     * Resets index to 0, then starts from a random endpoint so that clients do not all hit the
     * first URL.
     */
    public class StartCheckTask implements Runnable {

        @Override
        public void run() {
            LOG.v("startCheck");
            index = 0;
            // Math.random() is below 1, so with the ten built-in URLs the result is 0 to 9. For
            // example, 0.57 × 10 = 5.7 truncates to 5.
            requestConfig(randomIndex(urls.size()));
        }
    }

    /**
     * Created lazily on first use. The second null check inside the lock stops two racing threads
     * from each creating a manager.
     */
    public static CloudConfigManager getInstance() {
        if (instance == null) {
            synchronized (CloudConfigManager.class) {
                if (instance == null) {
                    instance = new CloudConfigManager();
                }
            }
        }
        return instance;
    }

    public CloudConfigManager() {
        new Handler(Looper.getMainLooper());
        urls.add("https://domain01.config01.example/cloudconf/confs");
        urls.add("https://domain02.config01.example/cloudconf/confs");
        urls.add("https://domain01.config02.example/cloudconf/confs");
        urls.add("https://domain01.config03.example/cloudconf/confs");
        urls.add("https://domain03.config01.example/cloudconf/confs");
        urls.add("https://domain02.config02.example/cloudconf/confs");
        urls.add("https://domain02.config03.example/cloudconf/confs");
        urls.add("https://domain03.config03.example/cloudconf/confs");
        urls.add("https://domain03.config02.example/cloudconf/confs");
        urls.add("https://domain04.config01.example/cloudconf/confs");
    }

    /**
     * Returns true only when the URL's host appears among hostMap's values, that is, when it is
     * already a replacement host.
     */
    public boolean isKnownHost(String url) {
        if (!TextUtils.isEmpty(url) && this.hostMap != null) {
            String host = Uri.parse(url).getHost();
            if (!TextUtils.isEmpty(host) && this.hostMap.containsValue(host)) {
                return true;
            }
        }
        return false;
    }

    public CloudSyncCache getConfig() {
        return this.config;
    }

    /**
     * The cast truncates toward zero, so a count of 0 yields 0.
     */
    public final int randomIndex(int count) {
        return (int) (Math.random() * ((double) count));
    }

    public void startCheck() {
        new TaskRunner(new StartCheckTask()).start();
    }

    /**
     * The random UUID gives each request URL a distinct query string.
     */
    public final void requestConfig(int index) {
        String random = UUID.randomUUID().toString();
        NetRequest netRequest = new NetRequest();
        netRequest.setListener(new ConfigResponseHandler(this, index));
        // The index is taken modulo the list size, so a larger index wraps around. For example, 12
        // with ten URLs selects entry 2.
        String url = ((String) this.urls.get(index % this.urls.size())) +
                             "?random=" +
                             random +
                             "&p2=" +
                             Device.P2 +
                             "&p3=" +
                             Device.APP_UPDATE_VERSION;
        netRequest.setRetryCount(0);
        netRequest.setUrl(url);
    }

    /**
     * Reverse lookup of hostMap: returns the first key whose value matches targetHost ignoring
     * case. The loop runs only after an exact containsValue match; otherwise the input is returned
     * as is.
     */
    public String toOriginalHost(String targetHost) {
        String originalHost = targetHost;
        if (!TextUtils.isEmpty(targetHost) && this.hostMap != null && this.hostMap.containsValue(targetHost)) {
            for (String key : this.hostMap.keySet()) {
                if (targetHost.equalsIgnoreCase((String) this.hostMap.get(key))) {
                    return key;
                }
            }
        }
        return originalHost;
    }

    public String getDomain(String url) {
        String hostPort = null;
        try {
            Uri uri = Uri.parse(url);
            int port = uri.getPort();
            if (port > 0) {
                hostPort = uri.getHost() + ":" + port;
            } else {
                hostPort = uri.getHost();
            }
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
        return hostPort;
    }

    /**
     * Swaps the host for its hostMap value. String.replace changes every occurrence of the host
     * text, including any in the path or query.
     */
    public String rewriteUrl(String url) {
        if (TextUtils.isEmpty(url) || this.hostMap == null || this.hostMap.size() == 0) {
            return url;
        }
        String result = null;
        String key = Uri.parse(url).getHost();
        if (!(TextUtils.isEmpty(key) || !this.hostMap.containsKey(key) || TextUtils.isEmpty((CharSequence) this.hostMap.get(key)))) {
            result = url.replace(key, (CharSequence) this.hostMap.get(key));
            LOG.e(result);
        }
        return TextUtils.isEmpty(result) ? url : result;
    }

    // Replaces host[:port] with the pos-th entry configured for the given decision key
    public String rewriteUrlByIndex(String url, String decision, int pos) {
        // A pos above 2 returns the URL untouched, so only alternatives 0 to 2 are ever used.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(decision) || pos > 2) {
            return url;
        }
        if (this.config == null || this.config.tagIndex == null || this.config.tagIndex.size() == 0) {
            return url;
        }
        String result = null;
        Uri uri = Uri.parse(url);
        String key = uri.getHost();
        int port = uri.getPort();
        if (port != -1) {
            key = key + ":" + port;
        }
        if (!(TextUtils.isEmpty(key) || !this.config.tagIndex.containsKey(decision))) {
            ConcurrentHashMap<String, CopyOnWriteArrayList<String>> hosts = (ConcurrentHashMap) this.config.tagIndex.get(decision);
            if (hosts == null || !hosts.containsKey(key)) {
                return url;
            }
            CopyOnWriteArrayList<String> ipArray = (CopyOnWriteArrayList) hosts.get(key);
            // The list must have at least pos + 1 entries, so pos 1 needs two, and the chosen
            // entry must be non-empty before it replaces host[:port].
            if (ipArray != null && ipArray.size() >= pos + 1 && !TextUtils.isEmpty((CharSequence) ipArray.get(pos))) {
                result = url.replace(key, (CharSequence) ipArray.get(pos));
            }
        }
        return TextUtils.isEmpty(result) ? url : result;
    }
}
