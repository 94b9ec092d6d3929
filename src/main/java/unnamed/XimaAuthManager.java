package unnamed;

import android.content.Context;

import com.ximalaya.ting.android.opensdk.auth.model.XmlyAuth2AccessToken;
import com.ximalaya.ting.android.opensdk.auth.utils.AccessTokenKeeper;

import org.json.JSONObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Gets the Ximalaya (audio) SDK token for the signed-in user from the app's server
 * (mall/third-token) and stores it with the SDK's AccessTokenKeeper, where XimaPlayerHelper reads
 * it back. The reply carries the SDK's OAuth2 fields (access_token, refresh_token, expires_in in
 * seconds, uid), inside "result" when the server wraps them. One request runs at a time.
 */
public class XimaAuthManager {

    private static volatile XimaAuthManager instance;

    public boolean refreshing;

    public static XimaAuthManager getInstance() {
        if (instance == null) {
            synchronized (XimaAuthManager.class) {
                if (instance == null) {
                    instance = new XimaAuthManager();
                }
            }
        }
        return instance;
    }

    /** Asks the server for a new token; a failed request leaves the stored token as it was. */
    public void refreshToken(final Context context) {
        synchronized (this) {
            if (refreshing) {
                return;
            }
            refreshing = true;
        }
        ApiClient.create(MallApiService.class).getToken()
                .compose(RxTransformers.<JSONObject>toJsonObject())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JSONObject json) {
                        XmlyAuth2AccessToken token = parseToken(json);
                        if (token != null) {
                            AccessTokenKeeper.writeAccessToken(context, token);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        finish();
                    }
                });
    }

    private synchronized void finish() {
        refreshing = false;
    }

    /** The token of a reply, or null when it names none; the expiry is in server-time millis. */
    public static XmlyAuth2AccessToken parseToken(JSONObject json) {
        if (json == null) {
            return null;
        }
        JSONObject body = json.optJSONObject("result");
        if (body == null) {
            body = json;
        }
        String accessToken = body.optString("access_token");
        if (accessToken.isEmpty()) {
            return null;
        }
        long expiresAt = DateUtils.convertMillis(System.currentTimeMillis()) + body.optLong("expires_in") * 1000L;
        return new XmlyAuth2AccessToken(accessToken, body.optString("refresh_token"), body.optString("uid"), expiresAt);
    }
}
