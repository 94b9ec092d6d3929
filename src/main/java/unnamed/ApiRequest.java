/*
 * Builds the URLs for the app's API calls. Static fields hold the default, current and proxy base
 * URLs, plus the host of the last one set. Each instance holds a path, its parameters, the method
 * and some flags. buildUrl picks a base, joins the path and ends with '?'. buildFullUrl then adds
 * device and channel parameters, generated credentials for an unverified account, the common
 * parameters and signature from addCommonParams, and finally net and origin. signUrl separately
 * signs an already complete URL for setSignedUrl, and that result then replaces everything else.
 * The static bases are read at build time, so they are set before any request is built.
 */
package unnamed;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.util.sign.SignUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.TreeMap;

@SuppressWarnings({"all", "deprecation"})
public class ApiRequest {
    public static final String LOG_TAG = "hm1";
    // Fallback base that buildUrl uses when baseUrl is empty; setDefaultBaseUrl sets it and
    // baseUrl together.
    public static String defaultBaseUrl;
    public static String baseUrl;
    // Host of whichever base was set last through setBaseUrl or setProxyBaseUrl; it keeps its
    // previous value when that URL cannot be parsed.
    public static String host = "";
    // buildUrl uses this only for requests created with proxy true, and only while it is
    // non-empty.
    public static String proxyBaseUrl;
    // Sent as ad_version only by requests that have adVersionEnabled set.
    public static String adVersion;
    // Path joined onto the chosen base, such as "channel/news-list-for-fallback"; buildFullUrl
    // also checks it for "proxy/".
    public String url;
    // addCommonParams sets this to the first generated reqid while it is still empty; getRequestId
    // reports "unknown_rid" before that.
    public String requestId;
    public final boolean proxy;
    // Every value stored here is a String, which the cast in buildFullUrl relies on. buildFullUrl
    // also writes its own keys into this map, so they stay after the call.
    public ContentValues params = new ContentValues();
    public String method = "GET";
    public boolean cacheable;
    public boolean adVersionEnabled;
    // When true, appid is left out of both the common parameters and the signed string.
    public boolean skipAppId;
    // Once non-empty, buildFullUrl returns it unchanged and buildUrl uses it as the base, so path
    // and params are ignored.
    public String signedUrl;
    public boolean forceHttps;
    // Path fragments of the APIs that get a signature. Matching is a substring test on the whole
    // URL, so a request's base URL must supply the "/Website/" part for its relative path to
    // match.
    public static final String[] apiPaths = new String[]{
            "/Website/channel/news-list-for-best-channel",
            "/Website/channel/news-list-for-theme",
            "/Website/channel/news-list-for-keyword",
            "/Website/channel/news-list-for-hot-channel",
            "/Website/channel/news-list-for-vertical",
            "/Website/channel/news-list-for-widget",
            "/Website/channel/news-list-for-entity",
            "/Website/channel/news-list-for-fallback",
            "/Website/channel/news-list-for-channel",
            "/Website/channel/news-list-for-topic",
            "/Website/channel/news-list-for-discover",
            "/Website/channel/news-list-for-topic",
            "/Website/channel/news-list-for-discover-list",
            "/Website/channel/news-list-for-profile",
            "/Website/channel/news-list-for-flash",
            "/Website/channel/news-list-for-olympic"
    };

    // proxy makes buildUrl choose proxyBaseUrl whenever that base is set; being final, it cannot
    // change after construction.
    public ApiRequest(String url, boolean proxy) {
        this.url = url;
        this.proxy = proxy;
    }

    public ApiRequest(String url) {
        this.url = url;
        this.proxy = false;
    }

    // Returns url unchanged when it is empty, already carries a signature, or contains none of
    // apiPaths. Otherwise it appends the common parameters the query lacks and a signature over
    // all five values. For example, a URL already holding appid=7 keeps it, gets cv, platform,
    // reqid and version appended, and its signed string starts with "7".
    public static String signUrl(final String url) {
        if (TextUtils.isEmpty(url) || url.contains("&signature=")) {
            return url;
        }
        // 需要签名API
        String key;
        String value;
        String sortedValue = null;
        boolean needSign = false;
        for (String path : apiPaths) {
            if (url.contains(path)) {
                needSign = true;
                break;
            }
        }
        if (!needSign) {
            return url;
        }
        String resultUrl = url;
        try {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                // A TreeMap keeps the keys sorted, so the values are always concatenated in the
                // order appid, cv, platform, reqid, version, with no separator between them.
                TreeMap<String, String> queries = new TreeMap<>();
                queries.put("appid", firstNonEmpty(uri.getQueryParameter("appid"), AppConfig.getInstance().getAppId()));
                queries.put("cv", firstNonEmpty(uri.getQueryParameter("cv"), ChannelUtils.getBuildInfo()));
                queries.put("platform", firstNonEmpty(uri.getQueryParameter("platform"), String.valueOf(1)));
                StringBuilder requestIdBuilder = new StringBuilder();
                HipuAccount account = UserDataStore.getInstance().getAccount();
                // The reqid becomes "<userId>_<millis>_<threadId>" for a signed-in user with a
                // positive id, and "<millis>_<threadId>" otherwise.
                if (account != null && account.userId > 0) {
                    requestIdBuilder.append(account.userId).append('_');
                }
                requestIdBuilder.append(System.currentTimeMillis()).append('_').append(Thread.currentThread().getId());
                queries.put("reqid", firstNonEmpty(uri.getQueryParameter("reqid"), requestIdBuilder.toString()));
                queries.put("version", firstNonEmpty(uri.getQueryParameter("version"), "030300"));
                StringBuilder queryAsString = new StringBuilder();
                for (Map.Entry<String, String> entry2 : queries.entrySet()) {
                    value = entry2.getValue();
                    queryAsString.append(value);
                    key = entry2.getKey();
                    // Values already in the query are kept and not appended again, but they still
                    // enter the signed string. New pairs are added after '&' without encoding.
                    if (TextUtils.isEmpty(uri.getQueryParameter(key))) {
                        resultUrl = resultUrl + "&" + key + "=" + value;
                    }
                }
                try {
                    // If signing throws, the literal "fake_signature" is sent instead.
                    sortedValue = SignUtil.sign(ContextHolder4.getCurrentContext(), queryAsString.toString());
                } catch (Throwable e) {
                    sortedValue = "fake_signature";
                }
                resultUrl = resultUrl + "&signature=" + sortedValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultUrl;
    }

    public static String getHost2() {
        return host;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    // java.net.URL derives the host. A malformed value only prints the stack trace: baseUrl still
    // changes while host keeps its old value.
    public static void setBaseUrl(String baseUrl) {
        ApiRequest.baseUrl = baseUrl;
        try {
            ApiRequest.host = new URL(baseUrl).getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    // Also makes the value the current base, so host follows it too.
    public static void setDefaultBaseUrl(String baseUrl) {
        defaultBaseUrl = baseUrl;
        ApiRequest.setBaseUrl(baseUrl);
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    // Signs url through signUrl; from then on both build methods use the result instead of the
    // path and params.
    public void setSignedUrl(String url) {
        signedUrl = ApiRequest.signUrl(url);
    }

    public String getUrl() {
        return url;
    }

    /**
     * The name the network statistics report this request under: its api path as given to the
     * constructor (e.g. "group/get-user-channels").
     */
    public String getAlias() {
        return url;
    }

    /**
     * The request's parameters as key=value pairs joined by '&' (not URL-encoded), for the network
     * statistics and logs.
     */
    public String getParams() {
        if (params == null || params.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String key : params.keySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(params.getAsString(key));
        }
        return sb.toString();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    // Shares host with setBaseUrl, so host reflects whichever of the two setters ran last.
    public static void setProxyBaseUrl(String proxyBaseUrl) {
        ApiRequest.proxyBaseUrl = proxyBaseUrl;
        try {
            ApiRequest.host = new URL(proxyBaseUrl).getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    public static void setAdVersion(String adVersion) {
        ApiRequest.adVersion = adVersion;
    }

    // Numbers and booleans are stored as their text, which keeps every value in params a String.
    public void putParam(String key, int value) {
        String valueText = String.valueOf(value);
        params.put(key, valueText);
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }

    // Chooses the base in this order: signedUrl if set; then proxyBaseUrl when proxy is true and
    // it is non-empty; then baseUrl, or defaultBaseUrl if baseUrl is empty. A '?' is always
    // appended so that buildFullUrl can add pairs directly.
    public final String buildUrl() {
        String finalUrl;
        if (!TextUtils.isEmpty(signedUrl)) {
            finalUrl = signedUrl + "?";
        } else if (!proxy || TextUtils.isEmpty(proxyBaseUrl)) {
            if (!TextUtils.isEmpty(baseUrl)) {
                finalUrl = joinPath(baseUrl, url) + "?";
            } else {
                finalUrl = joinPath(defaultBaseUrl, url) + "?";
            }
        } else {
            finalUrl = joinPath(proxyBaseUrl, url) + "?";
        }

        if (forceHttps || "a1.go2yd.com".equalsIgnoreCase(Uri.parse(finalUrl).getHost())) {
            finalUrl = finalUrl.replaceFirst("http://", "https://");
        }
        return finalUrl;
    }

    // Returns "unknown_rid" until a request id has been set or generated.
    public String getRequestId() {
        if (TextUtils.isEmpty(requestId)) {
            return "unknown_rid";
        }
        return requestId;
    }

    // Removes one slash only when both sides have one, so "a/" + "/b" gives "a/b". It never adds
    // one, so "a" + "b" gives "ab". If either side is empty, the two are simply concatenated.
    public final String joinPath(String baseUrl, String url) {
        if (TextUtils.isEmpty(baseUrl) || TextUtils.isEmpty(url)) {
            return baseUrl + url;
        }
        if (baseUrl.endsWith("/") && url.startsWith("/")) {
            return baseUrl + url.substring(1);
        }
        return baseUrl + url;
    }

    // values is the concatenation of the common parameter values from addCommonParams. The first
    // matching path is enough, and the signature goes into params rather than the URL; a signing
    // failure stores "fake_signature".
    public final void addSignature(String url, String values) {
        for (String path : apiPaths) {
            if (url.contains(path)) {
                try {
                    params.put("signature", SignUtil.sign(ContextHolder4.getCurrentContext(), values));
                } catch (Throwable e) {
                    params.put("signature", "fake_signature");
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    public void putParam(String key, long value) {
        String valueText = String.valueOf(value);
        params.put(key, valueText);
    }

    public static String getDefaultBaseUrl() {
        return defaultBaseUrl;
    }

    public void putParam(String key, boolean value) {
        if (value) {
            params.put(key, "true");
        } else {
            params.put(key, "false");
        }
    }

    public void setAdVersionEnabled(boolean enabled) {
        adVersionEnabled = enabled;
    }

    // Writes key=value& pairs after the '?' from buildUrl, then net closes the list, so the result
    // never ends in '&'.
    public String buildFullUrl() {
        // A signed URL is returned as it is, without any params.
        if (!TextUtils.isEmpty(signedUrl)) {
            return signedUrl;
        }

        String base = buildUrl();
        StringBuilder sb = new StringBuilder();
        sb.append(base);

        if (params == null) {
            params = new ContentValues();
        }

        String channelName = ChannelUtils.getChannelName();
        if (TextUtils.isEmpty(channelName)) {
            channelName = "wellatro";
        }
        // These device and channel values overwrite any caller value under the same key on every
        // call.
        params.put("distribution", channelName);
        params.put("apk_meta_channel", ChannelUtils.getMetaChannel());
        params.put("os", String.valueOf(Build.VERSION.SDK_INT));
        params.put("brand", String.valueOf(Build.BRAND));
        params.put("personalRec", String.valueOf(AppSettings.getInstance().getPersonalRec()));

        if (adVersionEnabled) {
            params.put("ad_version", adVersion);
        }

        // Filled in only when the caller has not supplied androidId.
        if (!params.containsKey("androidId")) {
            params.put("androidId", DeviceInfoUtil2.getScreenInfo());
        }

        // An unverified account with no caller-supplied username or password gets credentials
        // derived from the login service's user name. password and secret hash the lower-cased
        // name with the name itself and with the app id, and tok is derived from secret. If
        // anything here throws, none of the four keys is added.
        if (!UserDataStore.getInstance().isAccountVerified() && !(params.containsKey("username") || params.containsKey("password"))) {
            try {
                LoginService loginService = ComponentRegistry.get(LoginService.class);
                final String account = loginService.getUserName();
                String password = HashUtil3.encode(account.toLowerCase(), account);
                String secret = HashUtil3.encode(account.toLowerCase(), AppConfig.getInstance().getAppId());
                params.put("username", account);
                params.put("password", password);
                params.put("secret", secret);
                params.put("tok", HashUtil3.toToken(secret));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (LogUtils3.isDebugEnabled()) {
                LogUtils3.verbose(LOG_TAG, "api request before create account = " + base);
            }
        }
        // Runs after the caller and device params are in place, so the common values overwrite
        // same-named keys. It uses the built base URL for the signature path match.
        addCommonParams(base);
        if (params != null) {
            for (Map.Entry<String, Object> param : params.valueSet()) {
                //判空操作
                String value = (String) param.getValue();
                if (value == null) continue;
                if (value.length() < 1) continue;
                value = param.getValue().toString();
                sb.append(param.getKey()).append('=').append(value).append('&');
            }
        }
        sb.append("net=").append(PushNewsConfig.getLabel());
        String origin = AppConfig.getInstance().getOrigin();
        if (!TextUtils.isEmpty(origin)) {
            sb.append("&origin=").append(origin);
        }
        // Paths containing "proxy/" also get androidid and macid when the config has them.
        if (!TextUtils.isEmpty(url) && url.contains("proxy/")) {
            String andorid = AppConfig.getInstance().getAndroidId();
            if (!TextUtils.isEmpty(andorid))
                sb.append("&androidid=").append(andorid);
            String macid = AppConfig.getInstance().getMacId();
            if (!TextUtils.isEmpty(macid))
                sb.append("&macid=").append(macid);
        }
        String tempUrl = sb.toString();
        String debugText = "Url: \n" + tempUrl;
        return tempUrl;
    }

    // Returns second when first is null or empty, so ("", "x") gives "x".
    public static String firstNonEmpty(String first, String second) {
        return TextUtils.isEmpty(first) ? second : first;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    // Puts appid (unless skipAppId), cv, platform, a new reqid and version into params, then signs
    // their values concatenated in key order. Each call makes a new reqid, but requestId keeps the
    // first one generated.
    public final void addCommonParams(String url) {
        TreeMap<String, String> queries = new TreeMap<>();
        if (!skipAppId) {
            queries.put("appid", AppConfig.getInstance().getAppId());
        }
        queries.put("cv", ChannelUtils.getBuildInfo());
        queries.put("platform", String.valueOf(1));
        StringBuilder requestIdBuilder = new StringBuilder();
        HipuAccount account = UserDataStore.getInstance().getAccount();
        if (account != null && account.userId > 0) {
            requestIdBuilder.append(account.userId).append('_');
        }
        requestIdBuilder.append(System.currentTimeMillis()).append('_').append(Thread.currentThread().getId());
        String id = requestIdBuilder.toString();
        queries.put("reqid", id);
        if (TextUtils.isEmpty(requestId)) {
            requestId = id;
        }
        queries.put("version", "030300");

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry2 : queries.entrySet()) {
            params.put(entry2.getKey(), entry2.getValue());
            sb.append(entry2.getValue());
        }
        // Add signature
        addSignature(url, sb.toString());
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }
}
