package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * WeChat authorization for the login (WeChatLoginHandler): asks WeChat for an auth code
 * (SendAuth, scope snsapi_userinfo; the answer comes back through WXEntryActivity and
 * WXResultCallbacks), exchanges the code for the access token (sns/oauth2/access_token with the
 * app id and secret of the share config) and reads the user's WeChat profile (sns/userinfo).
 * The callback hears the token and the profile, a cancel, or an error, on the main thread.
 * Without WeChat installed only the not-installed callback runs.
 */
public class WeChatAuthManager {

    /** Told when WeChat is not installed, so no authorization can start. */
    public interface NotInstalledCallback {
        void onNotInstalled();
    }

    public static final String WX_API_BASE = "https://api.weixin.qq.com/sns/";

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void authorize(final SelectionCallback callback, NotInstalledCallback notInstalledCallback) {
        Context context = ContextHolder4.getContext();
        final String appId = ShareManager.getInstance().getConfig().getWeixinAppId();
        final String secret = ShareManager.getInstance().getConfig().getAppSecret();
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        if (!api.isWXAppInstalled()) {
            if (notInstalledCallback != null) {
                notInstalledCallback.onNotInstalled();
            }
            return;
        }
        api.registerApp(appId);
        WXResultCallbacks.register(new WXResultCallbacks.Callback() {
            @Override
            public void onAuthSuccess(final String code) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        fetchTokenAndUser(appId, secret, code, callback);
                    }
                }, "wechat-auth").start();
            }

            @Override
            public void onFailure(String reason) {
                postError(callback, reason);
            }

            @Override
            public void onCancel() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                });
            }
        });
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = String.valueOf(System.currentTimeMillis());
        if (!api.sendReq(req)) {
            WXResultCallbacks.notifyFailure("sendReq_failed");
        }
    }

    /** Runs off the main thread: the code's token, then the user's profile. */
    public final void fetchTokenAndUser(String appId, String secret, String code, final SelectionCallback callback) {
        try {
            OkHttpClient client = new OkHttpClient();
            JSONObject token = new JSONObject(get(client, WX_API_BASE + "oauth2/access_token?appid=" + appId
                    + "&secret=" + secret + "&code=" + code + "&grant_type=authorization_code"));
            String accessToken = token.optString("access_token");
            String openId = token.optString("openid");
            if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(openId)) {
                postError(callback, token.optString("errmsg"));
                return;
            }
            final SelectionItem item = new SelectionItem(accessToken, openId, token.optLong("expires_in"));
            final WeChatUserInfo userInfo = WeChatUserInfo.parse(get(client, WX_API_BASE + "userinfo?access_token="
                    + accessToken + "&openid=" + openId));
            if (userInfo == null) {
                postError(callback, null);
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(item, userInfo);
                    }
                }
            });
        } catch (Exception e) {
            postError(callback, e.getMessage());
        }
    }

    public static String get(OkHttpClient client, String url) throws java.io.IOException {
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        try {
            return response.body() == null ? null : response.body().string();
        } finally {
            response.close();
        }
    }

    public final void postError(final SelectionCallback callback, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(message);
                }
            }
        });
    }
}
