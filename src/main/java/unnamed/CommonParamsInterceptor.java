/*
 * Rewrites each outgoing OkHttp request before it proceeds. It sets User-Agent from the http.agent
 * system property when present, and appends device, app, channel and network query parameters plus
 * a signature over the first group. When no verified account exists and the URL carries no
 * username or password, addAccountParams adds login-derived credentials. Parameters are collected
 * in a HashMap, so their order in the final URL is not fixed.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds common query parameters to server API requests.
 */
public class CommonParamsInterceptor implements ChainInterceptor {
    public final String getChannel() {
        String channel = ChannelUtils.getChannelName();
        // A null or empty channel name falls back to "newsvendor".
        return TextUtils.isEmpty(channel) ? "newsvendor" : channel;
    }

    /**
     * Builds ids of the form userId_millis_threadId, or millis_threadId when no account with a
     * positive user id exists; for example user 42 on thread 7 gives "42_<current millis>_7".
     */
    public final String createRequestId() {
        StringBuilder reqId = new StringBuilder();

        HipuAccount account = UserDataStore.getInstance().getAccount();
        if (account != null && account.userId > 0) {
            reqId.append(account.userId);
            reqId.append('_');
        }

        reqId.append(System.currentTimeMillis());

        reqId.append('_');

        reqId.append(Thread.currentThread().getId());
        return reqId.toString();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        Request.Builder builder = request.newBuilder();

        String ua = System.getProperty("http.agent");
        if (!TextUtils.isEmpty(ua)) {
            builder.header("User-Agent", ua);
        }

        HttpUrl url = request.url();

        Map<String, String> params = new HashMap<>();

        // appid is only added when the caller did not set it, since addQueryParameter appends
        // rather than replaces.
        if (url.queryParameter("appid") == null) {
            params.put("appid", orEmpty(AppConfig.getInstance().getAppId()));
        }
        params.put("androidId", DeviceInfoUtil2.getScreenInfo());
        // Values wrapped in orEmpty are always sent, as an empty string if missing; unwrapped ones
        // may be null and are then dropped in the loop below.
        params.put("cv", orEmpty(ChannelUtils.getBuildInfo()));
        params.put("platform", orEmpty(String.valueOf(1)));
        params.put("reqid", orEmpty(createRequestId()));
        params.put("version", orEmpty("030300"));

        // the signature covers the parameters added so far
        params.put("signature", RequestSigner.sign(url.url().toString(), params));
        params.put("distribution", getChannel());
        params.put("apk_meta_channel", ChannelUtils.getMetaChannel());
        params.put("os", String.valueOf(Build.VERSION.SDK_INT));
        params.put("brand", String.valueOf(Build.BRAND));
        params.put("net", ConnectivityUtil.getNetworkType());

        params.put("origin", AppConfig.getInstance().getOrigin());
        params.put("personalRec", String.valueOf(AppSettings.getInstance().getPersonalRecSetting()));
        params.put("yd_device_id", DeviceInfoUtil2.getDeviceFingerprint());

        addAccountParams(url, params);

        HttpUrl.Builder urlBuilder = url.newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue();
            // Null values are skipped instead of being sent; a name already present in the URL
            // gets a second value rather than being replaced.
            if (value != null) {
                urlBuilder.addQueryParameter(entry.getKey(), value);
            }
        }
        request = builder.url(urlBuilder.build()).build();

        return chain.proceed(request);
    }

    public final void addAccountParams(HttpUrl url, Map<String, String> commParams) {
        if (!UserDataStore.getInstance().isAccountVerified()
                && TextUtils.isEmpty(url.queryParameter("username"))
                && TextUtils.isEmpty(url.queryParameter("password"))) {
            // All four credential values are computed before any is stored, so a failure such as a
            // null login id leaves the map without any of them; the exception is only logged and
            // the request still proceeds.
            try {
                LoginService loginService = ComponentRegistry.get(LoginService.class);
                String loginId = loginService.getLoginId();
                String signature = HashUtil3.hashWithKey(loginId.toLowerCase(), loginId);
                String secret = HashUtil3.hashWithKey(loginId.toLowerCase(), AppConfig.getInstance().getAppId());

                commParams.put("username", loginId);
                commParams.put("password", signature);
                commParams.put("secret", secret);
                commParams.put("tok", HashUtil3.hash(secret));
            } catch (Exception e) {
                LogUtils3.logException(e);
            }
        }
    }

    public final String orEmpty(String str) {
        return str == null ? "" : str;
    }
}
