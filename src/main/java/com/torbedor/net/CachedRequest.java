/*
 * Sends a POST through HttpTask and can also serve and refresh a copy of the reply on disk. The
 * constructor wraps the caller's channel in a CallbackRelay and makes the relay the task's
 * channel, so each event reaches the caller first and then drives the cache. requestWithCache
 * builds a key from the url (minus some query parameters), the account key, a suffix and the
 * posted parameters. When a non-empty cached string exists, it is delivered as event 12 before the
 * network call starts; a later event 5 with a String stores a new copy.
 */
package com.torbedor.net;

import android.text.TextUtils;

import com.torbedor.iReader.account.Account;

import java.util.HashMap;
import java.util.Map;

public final class CachedRequest extends HttpTask {

    /**
     * Set on each requestWithCache call; the relay reads it to decide whether events touch the
     * cache.
     */
    public boolean useCache = false;
    /**
     * Replaced only when use is true, so a later call with use false leaves the previous cache
     * object here, unused.
     */
    public Cache cache;
    public CallbackRelay listener4=new CallbackRelay();

    @Override
    public LogSink createTracker() {

        return new LogAdapter(this);
    }

    @Override
    public DeviceIdProvider createNetConfig(){
        return new DeviceIdProviderImpl(this);
    }

    public CachedRequest(HttpChannel listener) {
        super(listener);

        // The caller's listener lives only as the relay's delegate; the task talks to the relay,
        // which is what lets cache writes follow each event.
        listener4.setDelegate(listener);
        setChannel(listener4);
    }

    public void requestWithCache(String url, HashMap<String, String> params, boolean use, int cacheSuffix){

        useCache = use;

        if(useCache){

            // Example: url "a/b?x=1&usr=9", suffix 2 and params {k=v} give "a/b?x=1&" plus the
            // account key plus "2kv"; DiskCache hashes this again.
            String key = reportError(url)+(cacheSuffix)+buildParamString(params);
            cache = new DiskCache(key);
            if(cache.contains()){
                String cacheJson = cache.get();
                if(!TextUtils.isEmpty(cacheJson)) {
                    // Delivered synchronously before the request is posted, so the caller can get
                    // both the cached copy and the later network events.
                    listener4.onHttpEvent(12, cacheJson);
                }
            }
        }

        super.postWithParams(url,params);
    }

    /**
     * Keys and values are joined with no separator in the map's iteration order, so {a=bc} and
     * {ab=c} both give "abc"; null or empty maps add nothing.
     */
    private String buildParamString(Map<String, String> postParams){
        if(postParams==null || postParams.size()<=0){
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for(Map.Entry<String,String> entry: postParams.entrySet()){
            String k = entry.getKey();
            String v = entry.getValue();
            sb.append(k);
            sb.append(v);
        }
        return sb.toString();
    }

    public static boolean getUseCache(CachedRequest request) {
        return request.useCache;
    }

    public static Cache getCache(CachedRequest request) {
        return request.cache;
    }

    public class CallbackRelay implements HttpChannel{

        public HttpChannel delegate;

        public void setDelegate(HttpChannel httpChannel){
            delegate = httpChannel;
        }

        @Override
        public void onHttpEvent(int event, Object result) {
            // Nothing is forwarded or cached while delegate is null; otherwise the caller is
            // notified before the cache is written.
            if(delegate != null){
                delegate.onHttpEvent(event,result);

                if(getUseCache(CachedRequest.this)){
                    // Only String results are stored; event 0 calls flush on the cache instead.
                    if((event == 5)&& (getCache(CachedRequest.this)!=null) && (result instanceof String)){
                        getCache(CachedRequest.this).put((String)result);
                    }else if((event == 0)&& (getCache(CachedRequest.this)!=null)){
                        getCache(CachedRequest.this).flush();
                    }
                }
            }
        }

    }

    /**
     * 去掉 usr、rgt、zysid 等参数后拼接账号信息，用作缓存 key
     */
    private String reportError(String url) {
        StringBuilder sb = new StringBuilder();
        try {
            int index = url.indexOf("?");
            int len = url.length();
            // With no "?", index is -1 and the whole url is used before the account key.
            sb.append(index >= 0 ? url.substring(0, index) : url);
            sb.append("?");
            // index > 0, not >= 0: for "?a=1" the key is "?" plus the account key, and the query
            // is dropped.
            if (index > 0) {
                String queryString = url.substring(index + 1, len);

                String[] params = queryString.split("&");
                for (String param : params) {
                    // These are prefix tests, so "usr" also drops "usrx=1", while "p1=" matches
                    // only that exact name.
                    if (!param.startsWith("usr")
                            && !param.startsWith("rgt")
                            && !param.startsWith("zysid")
                            && !param.startsWith("zyeid")
                            && !param.startsWith("p1=")
                            && !param.startsWith("p3=")
                            && !param.startsWith("p21=")
                    ) {
                        sb.append(param);
                        sb.append("&");
                    }
                }
            }
            sb.append(Account.getInstance().getAccountKey());
        } catch (Exception e) {
            // Any exception, including one from Account, makes the key the raw url without the
            // account key.
            sb.setLength(0);
            sb.append(url);
        }
        return sb.toString();
    }

    @Override
    public String resolveUrl(String baseUrl){
        // Overrides HttpTask's url step with HttpsUpgrader.upgradeToHttps.
        String url = HttpsUpgrader.upgradeToHttps(baseUrl);
        return url;
    }
}
