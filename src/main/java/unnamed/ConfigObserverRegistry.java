package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps what the hybrid web app's config files (www/config.json and www/ads/config.json, see
 * WebAppManager) say about its pages. WebAppManager notifies it each time a config is read or a
 * new package is installed; it then hands the config's address entries on to the manager
 * (updateEntries, so WebAppManager.resolveUrl serves those addresses from the package) and keeps
 * the web app's start pages and the hosts (and, per host, the bridge methods) that it trusts.
 * Readers: JsCallGuard (may a page call a bridge method), QrCodeHandler (may a scanned address
 * open inside the app), YdWebViewClient/YdWebViewFragment and WebViewCard (the start pages).
 *
 * Config keys read: "entries" ({address prefix: local path}), "default_url", "url",
 * "hosts" ([host, ...]: pages there may call every method) and "methods"
 * ({host: [method, ...]}). The ad config's keys add to the main config's.
 */
public class ConfigObserverRegistry {
    private String defaultUrl;
    private String url;
    private final Set<String> allowedHosts = new HashSet<>();
    private final Map<String, Set<String>> allowedMethods = new HashMap<>();
    private final List<String> entryPrefixes = new ArrayList<>();

    /**
     * Takes in a config that the manager has read (isAd: the ad package's config). A null config
     * (no file) changes nothing. A main config replaces what an earlier main config said.
     */
    public synchronized void notifyConfigChanged(WebAppManager manager, JSONObject json, boolean isAd) {
        if (json == null) {
            return;
        }
        if (!isAd) {
            allowedHosts.clear();
            allowedMethods.clear();
            entryPrefixes.clear();
            defaultUrl = json.optString("default_url", null);
            url = json.optString("url", null);
        }
        JSONObject entries = json.optJSONObject("entries");
        if (entries != null) {
            Iterator<String> keys = entries.keys();
            while (keys.hasNext()) {
                entryPrefixes.add(keys.next());
            }
            if (manager != null) {
                manager.updateEntries(entries);
            }
        }
        JSONArray hosts = json.optJSONArray("hosts");
        if (hosts != null) {
            for (int i = 0; i < hosts.length(); i++) {
                String host = hosts.optString(i);
                if (!TextUtils.isEmpty(host)) {
                    allowedHosts.add(host.toLowerCase());
                }
            }
        }
        JSONObject methods = json.optJSONObject("methods");
        if (methods != null) {
            Iterator<String> keys = methods.keys();
            while (keys.hasNext()) {
                String host = keys.next();
                JSONArray names = methods.optJSONArray(host);
                if (names == null) {
                    continue;
                }
                Set<String> set = allowedMethods.get(host.toLowerCase());
                if (set == null) {
                    set = new HashSet<>();
                    allowedMethods.put(host.toLowerCase(), set);
                }
                for (int i = 0; i < names.length(); i++) {
                    set.add(names.optString(i));
                }
            }
        }
    }

    /** The page a web view shows when its own page is none of the web app's (may be null). */
    public synchronized String getDefaultUrl() {
        return defaultUrl;
    }

    /** The web app's page that hybrid article cards load (may be null). */
    public synchronized String getUrl() {
        return url;
    }

    /** Whether the holder's web view shows one of the web app's pages (packaged or under an entry). */
    public synchronized boolean contains(WebViewHolder2 holder) {
        if (holder == null || holder.contentWebView == null) {
            return false;
        }
        URL current = holder.contentWebView.getURL();
        if (current == null) {
            return false;
        }
        if ("file".equals(current.getProtocol())) {
            return true;
        }
        String address = current.toString();
        for (String prefix : entryPrefixes) {
            if (!TextUtils.isEmpty(prefix) && address.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the address's host is trusted, so that it may open inside the app. */
    public synchronized boolean isAllowedUrl(String address) {
        if (TextUtils.isEmpty(address)) {
            return false;
        }
        return isTrustedHost(Uri.parse(address).getHost());
    }

    /** Whether the holder's page is on a trusted host (its page may call every bridge method). */
    public synchronized boolean isAllowedHost(WebViewHolder2 holder) {
        return holder != null && holder.contentWebView != null
                && isTrustedHost(holder.contentWebView.getHost());
    }

    /** Whether the holder's page may call the named bridge method (listed for its host). */
    public synchronized boolean isAllowedMethod(WebViewHolder2 holder, String name) {
        if (holder == null || holder.contentWebView == null || TextUtils.isEmpty(name)) {
            return false;
        }
        String host = holder.contentWebView.getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        host = host.toLowerCase();
        for (Map.Entry<String, Set<String>> entry : allowedMethods.entrySet()) {
            if (hostMatches(host, entry.getKey()) && entry.getValue().contains(name)) {
                return true;
            }
        }
        return false;
    }

    private boolean isTrustedHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        host = host.toLowerCase();
        for (String trusted : allowedHosts) {
            if (hostMatches(host, trusted)) {
                return true;
            }
        }
        return false;
    }

    /** A host matches a listed host when it is that host or one of its sub-domains. */
    private static boolean hostMatches(String host, String listed) {
        return host.equals(listed) || host.endsWith("." + listed);
    }
}
