/*
 * Extends HttpRequest with URL rewriting, an optional HTTPS upgrade and a disk cache keyed by the
 * request. Most send methods pass the URL through CloudConfigManager.rewriteUrl before the
 * inherited call. The request* methods first build a cache key from the URL with signing and
 * account parameters removed and check the DiskCache, then go to the network only if the flags ask
 * for a refresh or for a retry after a miss. Listeners are wrapped by an EventForwarder. After
 * notifying the listener, it stores message 5 and 6 payloads in the cache when FLAG_CACHE_ON_ERROR
 * is set, and flushes the cache on message 0.
 */
package com.torbedor.net;

import java.util.Arrays;
import java.util.Map;

import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.tools.LOG;

import unnamed.CloudConfigManager;

/**
 * 网络请求类
 *
 */
public class NetRequest extends HttpRequest {

    /**
     * Bits for the flags argument of the request* methods, and they can be combined. For example,
     * 1|4 = 5 reads the cache and fetches only on a miss, and 1|2 = 3 reads the cache and always
     * fetches. 8 makes EventForwarder store the payloads of messages 5 and 6.
     */
    public static final int FLAG_CACHE_ENABLED = 1;
    public static final int FLAG_REFRESH = 2;
    public static final int FLAG_RETRY = 4;
    public static final int FLAG_CACHE_ON_ERROR = 8;

    public int flags = 0;
    public Cache cache;
    public CacheAvailabilityChecker cacheChecker;
    public String cacheKey = "";
    public boolean rawUrl = false;
    public EventForwarder eventForwarder = new EventForwarder();

    /**
     * 缓存策略枚举
     */
    public enum CachePolicy {
        CACHE_THEN_NET,    // 先缓存后网络
        CACHE_ELSE_NET,    // 缓存优先
        CACHE_ONLE,        // 仅缓存
        NET_ONLY;          // 仅网络

        /**
         * Maps each policy to a numeric code; the default branch is never reached because every
         * constant has a case.
         */
        public int getCode() {
            switch (this) {
                case CACHE_ONLE:
                    return 1;
                case NET_ONLY:
                    return 10;
                case CACHE_THEN_NET:
                    return 11;
                case CACHE_ELSE_NET:
                    return 13;
                default:
                    return 11;
            }
        }
    }

    public NetRequest() {
    }

    public static int getFlags(NetRequest request) {
        return request.flags;
    }

    public static Cache getCache(NetRequest request) {
        return request.cache;
    }

    public static String getCacheKey(NetRequest request) {
        return request.cacheKey;
    }

    @Override
    public void getAsyncIdentity(String url) {
        CloudConfigManager cloudConfig = CloudConfigManager.getInstance();
        String processedUrl = cloudConfig.rewriteUrl(url);
        super.getAsyncIdentity(processedUrl);
    }

    @Override
    public LogSink createTracker() {
        return new LogCallback(this);
    }

    @Override
    public DeviceIdProvider createNetConfig() {
        return new DeviceInfoProvider(this);
    }

    /**
     * Returns the current cache's size, or 0 when no cache has been created yet.
     */
    public long isActive() {
        if (cache != null) {
            return cache.size();
        }
        return 0;
    }

    public static Cache setCache(NetRequest request, Cache cache) {
        request.cache = cache;
        return cache;
    }

    public void requestCached(String url, int flags, int cacheType) {
        this.flags = flags;
        boolean cacheHit = checkCache(url, flags, cacheType, "");
        // Fetches when FLAG_REFRESH is set, whatever the cache holds, or when FLAG_RETRY is set
        // and checkCache found no usable entry; with neither bit set, only the cache check runs.
        if ((flags & FLAG_REFRESH) == FLAG_REFRESH
                || ((flags & FLAG_RETRY) == FLAG_RETRY && !cacheHit)) {
            getAsyncIdentity(url);
        }
    }

    @Override
    public void postBodyIdentity(String url, byte[] data) {
        CloudConfigManager cloudConfig = CloudConfigManager.getInstance();
        String processedUrl = cloudConfig.rewriteUrl(url);
        super.postBodyIdentity(processedUrl, data);
    }

    @Override
    public void headAsync(String url) {
        CloudConfigManager cloudConfig = CloudConfigManager.getInstance();
        String processedUrl = cloudConfig.rewriteUrl(url);
        super.headAsync(processedUrl);
    }

    @Override
    public String resolveUrl(String url) {
        // setRawUrl(true) skips the HTTPS upgrade and uses the URL as given.
        if (rawUrl) {
            return url;
        }
        return HttpsUpgrader.upgradeToHttps(url);
    }

    /**
     * 去除签名参数
     */
    public String stripSignParams(String url) {
        final String PARAM_ACCESS_KEY = "usr";
        final String PARAM_AUTH = "rgt";
        final String PARAM_SESSION = "zysid";
        final String PARAM_TOKEN = "zyeid";
        final String PARAM_CHANNEL = "p1=";
        final String PARAM_VERSION = "p3=";
        final String PARAM_DEVICE = "p21=";
        final String PARAM_TIMESTAMP = "timestamp=";
        final String PARAM_SIGN = "sign=";
        final String PARAM_ZIPED = "zysign=";

        StringBuilder builder = new StringBuilder();
        try {
            // Keeps the path and any query parameters not on the list, then appends the account
            // parameters, so "a/b?id=7&sign=x&p1=3" becomes "a/b?id=7&" followed by
            // getAccountParams(). A URL without "?" makes substring(0, -1) throw, and the catch
            // then returns the URL unchanged.
            int pos = url.indexOf("?");
            int len = url.length();
            builder.append(url.substring(0, pos));
            builder.append("?");
            if (pos > 0) {
                String queryString = url.substring(pos + 1, len);
                String[] params = queryString.split("&");
                for (String param : params) {
                    // Matching is by prefix; the first four names carry no "=", so longer names
                    // that start with them are dropped as well.
                    if (param.startsWith(PARAM_ACCESS_KEY)
                            || param.startsWith(PARAM_AUTH)
                            || param.startsWith(PARAM_SESSION)
                            || param.startsWith(PARAM_TOKEN)
                            || param.startsWith(PARAM_CHANNEL)
                            || param.startsWith(PARAM_VERSION)
                            || param.startsWith(PARAM_DEVICE)
                            || param.startsWith(PARAM_TIMESTAMP)
                            || param.startsWith(PARAM_SIGN)
                            || param.startsWith(PARAM_ZIPED)) {
                        continue;
                    }
                    builder.append(param);
                    builder.append("&");
                }
            }
            builder.append(Account.getInstance().getAccountParams());
        } catch (Exception e) {
            // On any failure the builder is cleared and the original URL is returned, so the cache
            // key then still contains the signing parameters.
            builder.setLength(0);
            builder.append(url);
        }
        return builder.toString();
    }

    public void requestInternal(String url, int flags, int cacheType) {
        this.flags = flags;
        boolean cacheHit = checkCache(url, flags, cacheType, "");
        // Same decision as requestCached, but the fetch goes through get3 and the inherited get.
        if ((flags & FLAG_REFRESH) == FLAG_REFRESH
                || ((flags & FLAG_RETRY) == FLAG_RETRY && !cacheHit)) {
            get3(url);
        }
    }

    @Override
    public void postBytesSync(String url, byte[] data) {
        CloudConfigManager cloudConfig = CloudConfigManager.getInstance();
        String processedUrl = cloudConfig.rewriteUrl(url);
        super.postBytesSync(processedUrl, data);
    }

    public void get3(String url) {
        CloudConfigManager cloudConfig = CloudConfigManager.getInstance();
        String processedUrl = cloudConfig.rewriteUrl(url);
        super.get(processedUrl);
    }

    public void requestWithBody(String url, byte[] data, int flags, int cacheType) {
        this.flags = flags;
        // The body's Arrays.toString form becomes part of the cache key, so the same URL with a
        // different body gets its own entry; for example, {1,2} adds "[1, 2]".
        boolean cacheHit = checkCache(url, flags, cacheType, Arrays.toString(data));
        if ((flags & FLAG_REFRESH) == FLAG_REFRESH
                || ((flags & FLAG_RETRY) == FLAG_RETRY && !cacheHit)) {
            postBytes(url, data);
        }
    }

    private boolean checkCache(String url, int flags, int cacheType, String content) {
        boolean result = false;
        String cleanUrl = stripSignParams(url);
        // The key is set on every call, even when caching is off, because EventForwarder may later
        // build a DiskCache from it.
        cacheKey = cleanUrl + cacheType + content;
        if ((flags & FLAG_CACHE_ENABLED) == FLAG_CACHE_ENABLED) {
            cache = new DiskCache(cacheKey);
            String cached = cache.get();
            if (!TextUtils.isEmpty(cached)) {
                // A non-empty entry counts as a hit unless the checker rejects it; a rejected
                // entry is removed so it is not offered again, and an empty entry is left alone.
                if (cacheChecker == null || cacheChecker.isCacheAvailable(cached)) {
                    result = true;
                }
                if (!result) {
                    cache.remove();
                }
            }
        }
        return result;
    }

    @Override
    public void setListener(HttpEventListener listener) {
        // The caller's listener is stored in the forwarder, and the forwarder is what the base
        // class sees, so cache handling runs for every event; replacing the listener keeps the
        // same forwarder.
        eventForwarder.setListener(listener);
        super.setListener(eventForwarder);
    }

    public void setCacheChecker(CacheAvailabilityChecker checker) {
        this.cacheChecker = checker;
    }

    @Override
    public void upload(String url, byte[] data, String contentType) {
        CloudConfigManager cloudConfig = CloudConfigManager.getInstance();
        String processedUrl = cloudConfig.rewriteUrl(url);
        super.upload(processedUrl, data, contentType);
    }

    public void postBytes(String url, byte[] data) {
        CloudConfigManager cloudConfig = CloudConfigManager.getInstance();
        String processedUrl = cloudConfig.rewriteUrl(url);
        super.post(processedUrl, data);
    }

    public void setRawUrl(boolean raw) {
        this.rawUrl = raw;
    }

    // ---- names under which callers start requests and set listeners ---------------------------

    /** GET of the URL (same as get3). */
    public void fetch(String url) {
        get3(url);
    }

    /**
     * Like fetch, this alias and the following ones through setUrl only call get3, so the URL is
     * rewritten before the GET.
     */
    public void request(String url) {
        get3(url);
    }

    public void requestUrl(String url) {
        get3(url);
    }

    public void send(String url) {
        get3(url);
    }

    public void load(String url) {
        get3(url);
    }

    public void sendRequest(String url) {
        get3(url);
    }

    /** Starts a GET of the URL. */
    public void setUrl(String url) {
        get3(url);
    }

    /** POST of form parameters to the URL (the URL rewritten as for every request). */
    public void sendRequest(String url, Map<String, String> params) {
        requestWithParams(url, params);
    }

    public void requestWithParams(String url, Map<String, String> params) {
        // Rewrites the URL and passes it with the parameters to the inherited postForm; no cache
        // check is made.
        postForm(CloudConfigManager.getInstance().rewriteUrl(url), params);
    }

    public void setCallback(HttpEventListener listener) {
        // All four setter aliases go through setListener, so the listener is wrapped by the
        // EventForwarder.
        setListener(listener);
    }

    public void setHttpEventListener(HttpEventListener listener) {
        setListener(listener);
    }

    public void setOnHttpEventListener(HttpEventListener listener) {
        setListener(listener);
    }

    public void setEventListener(HttpEventListener listener) {
        setListener(listener);
    }

    /**
     * 事件转发器
     */
    public class EventForwarder implements HttpEventListener {
        public HttpEventListener listener;

        public void setListener(HttpEventListener listener) {
            this.listener = listener;
        }

        @Override
        public void onHttpEvent(HttpRequest task, int messageId, Object data) {
            // Nothing happens, including cache writes, when no listener is set; when one is set,
            // it is always called before any cache work.
            if (listener != null) {
                listener.onHttpEvent(task, messageId, data);
                try {
                    // With FLAG_CACHE_ON_ERROR, a payload of message 5 or 6 is stored, and a
                    // DiskCache is created under the last cache key if none exists. Byte arrays
                    // are decoded as UTF-8, and payloads of other types are ignored.
                    if ((messageId == 5 || messageId == 6)
                            && (NetRequest.getFlags(NetRequest.this) & FLAG_CACHE_ON_ERROR) == FLAG_CACHE_ON_ERROR) {
                        if (NetRequest.getCache(NetRequest.this) == null) {
                            NetRequest.setCache(NetRequest.this, new DiskCache(
                                    NetRequest.getCacheKey(NetRequest.this)));
                        }
                        if (data instanceof String) {
                            NetRequest.getCache(NetRequest.this).put((String) data);
                        } else if (data instanceof byte[]) {
                            try {
                                String str = new String((byte[]) data, "utf-8");
                                NetRequest.getCache(NetRequest.this).put(str);
                            } catch (Throwable e) {
                                LOG.e(e);
                            }
                        }
                    } else if (messageId == 0 && NetRequest.getCache(NetRequest.this) != null) {
                        // Message 0 flushes whatever cache this request holds, whether checkCache
                        // or the code above created it.
                        NetRequest.getCache(NetRequest.this).flush();
                    }
                } catch (Throwable e) {
                    // Cache failures are logged and never reach the caller, which has already
                    // received the event.
                    LOG.e(e);
                }
            }
        }
    }
}
