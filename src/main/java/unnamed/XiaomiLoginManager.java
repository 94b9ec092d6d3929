/*
 * Drives a third-party OAuth login in three chained steps, each with its own retry budget.
 * fetchAccessToken starts the authorize flow on the activity given to setActivity, and
 * subscribeFuture waits for it and hands the result to parseAccessToken. fetchUserId and
 * UserProfileFetcher then read the user profile, and loginWithToken passes the token, uid and
 * profile to LoginCallbackImp.onLogin. Blocking future reads run on an RxJava io thread and their
 * callbacks on the main thread, where each failure either retries the current step or reports a
 * status. Token and profile values stay in fields, so retryLogin can repeat only the last step.
 */
package unnamed;

import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.xiaomi.account.openauth.XMAuthericationException;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;
import com.xiaomi.account.openauth.XiaomiOAuthorize;
import com.wellatro.news.replugin.export.imp.LoginCallbackImp;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaomiLoginManager {

    public static final String TAG = "dh2";
    public final Context context;

    public String userId;

    /**
     * Each count is checked with < 0 before it is decremented, so 5 allows six attempts: calls at
     * 5, 4, 3, 2, 1 and 0 proceed, and the call that finds -1 reports failure instead. Nothing
     * here resets the counts, so each budget covers the whole life of this instance, retryLogin
     * included.
     */
    public int fetchTokenRetryCount = 5;
    public int fetchUserIdRetryCount = 5;
    public int tokenLoginRetryCount = 5;

    /**
     * profileFuture must be assigned before UserProfileFetcher reads it; fetchUserId does both, in
     * that order.
     */
    public XiaomiOAuthFuture<XiaomiOAuthResults> tokenFuture;
    public XiaomiOAuthFuture<String> profileFuture;

    public XiaomiOAuthResults authResults;
    /**
     * Filled by parseAccessToken. There, expiresIn becomes an absolute time in epoch seconds
     * rather than the lifetime returned by the flow.
     */
    public String accessToken;
    public String expiresIn;
    public String scope;
    public String state;
    public String tokenType;
    public String macKey;
    public String macAlgorithm;

    /**
     * Filled from the profile response and sent with the final login, both as bundle entries and
     * inside buildExtraInfo().
     */
    public String nickname;
    public String avatarUrl;
    public String profileJson;

    /**
     * Static, so one setActivity call serves every instance. It is held weakly, so the manager
     * does not keep the activity alive.
     */
    public static WeakReference<Activity> activityRef;

    public XiaomiLoginManager(Context context) {
        this.context = context;
    }

    /**
     * Must be called before login(); otherwise fetchAccessToken returns without starting anything.
     */
    public static void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
        Logger4.log(TAG, "setActivity = " + (activity != null ? activity.hashCode() : ""));
    }

    public void login() {
        Logger4.log(TAG, "login ==== ");
        fetchAccessToken();
    }

    /**
     * Skips the token and profile steps and resends the stored values, spending
     * tokenLoginRetryCount.
     */
    public void retryLogin() {
        Logger4.log(TAG, "retry ==== ");
        loginWithToken();
    }

    /**
     * Once the budget is spent it reports status (6, -1) and stops. A missing or destroyed
     * activity returns silently without spending an attempt.
     */
    public final void fetchAccessToken() {
        if (fetchTokenRetryCount < 0) {
            try {
                LoginCallbackImp.getInstance().onLoginStatus(6, -1, null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return;
        }

        if (activityRef == null) {
            return;
        }
        Activity activity = activityRef.get();
        if (ContextHolder4.isContextDestroyed(activity)) {
            return;
        }

        fetchTokenRetryCount--;
        logResult("mFetchTokenRetryCount=" + fetchTokenRetryCount);
        // Starts the authorize flow with the configured app id, redirect URL and getScopes();
        // subscribeFuture awaits the returned future.
        tokenFuture = new XiaomiOAuthorize()
                .setAppId(AppBuildConfig.getXiaomiAppId())
                .setRedirectUrl(AppBuildConfig.getXiaomiRedirectUrl())
                .setScope(getScopes())
                .startGetAccessToken(activity);
        subscribeFuture(tokenFuture);
    }

    public final void fetchUserId() {
        if (fetchUserIdRetryCount < 0) {
            try {
                LoginCallbackImp.getInstance().onLoginStatus(6, -1, null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return;
        }

        fetchUserIdRetryCount--;
        logResult("mFetchUserIdRetryCount=" + fetchUserIdRetryCount);
        // Calls the /user/profile open API, signed with the token, MAC key and MAC algorithm from
        // parseAccessToken, then reads the future through UserProfileFetcher.
        profileFuture = new XiaomiOAuthorize().callOpenApi(context, AppBuildConfig.getXiaomiAppId(), "/user/profile", accessToken, macKey, macAlgorithm);
        new UserProfileFetcher().fetchProfile();
    }

    public final void loginWithToken() {
        // Once the budget is spent it reports status (6, -2) with show_toast set to true.
        if (tokenLoginRetryCount < 0) {
            Bundle extras = new Bundle();
            extras.putBoolean("show_toast", true);
            try {
                LoginCallbackImp.getInstance().onLoginStatus(6, -2, extras);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return;
        }

        tokenLoginRetryCount--;
        logResult("mUseTokenLoginCount= " + tokenLoginRetryCount);
        // Login bundle sent with type 6; the extra info JSON repeats the token type, MAC fields,
        // nickname and avatar.
        Bundle args = new Bundle();
        args.putString("third_party_token", accessToken);
        args.putString("third_party_uid", userId);
        args.putInt("third_party_type", 6);
        args.putString("third_party_extrainfo", buildExtraInfo());
        args.putString("third_party_nickname", nickname);
        args.putString("third_party_profileimage", avatarUrl);
        args.putString("third_party_expire", expiresIn);

        try {
            LoginCallbackImp.getInstance().onLogin(6, 1, args);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public final <V> void subscribeFuture(XiaomiOAuthFuture<V> future) {
        // getResult() blocks, hence the io scheduler. Wrapping the result in a Message keeps the
        // emitted item non-null, since RxJava 2 turns a null from fromCallable into an error; a
        // null result therefore reaches onNext and is retried there.
        Observable.fromCallable(() -> {
            // Both catch blocks rethrow, so every failure reaches onError.
            try {
                Object result = future.getResult();
                Message message = new Message();
                message.obj = result;
                return message;
            } catch (IOException | OperationCanceledException
                    | XMAuthericationException exception) {
                throw exception;
            } catch (Exception exception) {
                throw exception;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Message>() {

                    // A cancellation reports status (6, -2) and ends the flow; any other error
                    // retries the token step and spends another attempt.
                    @Override
                    public void onError(Throwable throwable) {
                        // 进行error处理
                        if (throwable instanceof OperationCanceledException) {
                            try {
                                LoginCallbackImp.getInstance().onLoginStatus(6, -2, null);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        } else {
                            fetchAccessToken();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // 进行initialization
                        logResult("waiting for Future result...");
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Message message) {
                        // 进行具体的处理
                        Object o = message.obj;
                        // Anything other than XiaomiOAuthResults, null included, retries the token
                        // step.
                        if (o instanceof XiaomiOAuthResults) {
                            authResults = (XiaomiOAuthResults) o;
                            logResult(authResults.toString());
                            parseAccessToken();
                        } else {
                            fetchAccessToken();
                        }
                    }
                });
    }

    /**
     * Returns null when building the JSON throws.
     */
    public final String buildExtraInfo() {
        JSONObject extraInfo = new JSONObject();
        String extraInfoStr = null;
        try {
            extraInfo.put("token_type", tokenType);
            extraInfo.put("mac_key", macKey);
            extraInfo.put("mac_algorithm", macAlgorithm);
            extraInfo.put("nickname", nickname);
            extraInfo.put("avatar", avatarUrl);
            extraInfoStr = extraInfo.toString();
        } catch (Exception e) {

        }

        return extraInfoStr;
    }

    public final void parseAccessToken() {
        accessToken = authResults.getAccessToken();
        expiresIn = authResults.getExpiresIn();
        long cur = System.currentTimeMillis() / 1000;
        // The default is 90 days, or 7776000 seconds, used when expiresIn does not parse. Example:
        // cur 1000000 with expiresIn "3600" stores "1003600", and with null it stores "8776000".
        long expired = cur + 90 * 24 * 60 * 60;
        try {
            long ex = Long.parseLong(expiresIn);
            expired = cur + ex;
        } catch (Exception e) {

        }
        expiresIn = String.valueOf(expired);

        scope = authResults.getScopes();
        state = authResults.getState();
        tokenType = authResults.getTokenType();
        macKey = authResults.getMacKey();
        macAlgorithm = authResults.getMacAlgorithm();

        StringBuilder builder = new StringBuilder();
        builder.append("get xiaomi access token returns:\n")
                .append("accessToken=").append(accessToken)
                .append(",expiresIn=").append(expiresIn)
                .append(",scope=").append(scope)
                .append(",state=").append(state)
                .append(",tokenType=").append(tokenType)
                .append(",macKey=").append(macKey)
                .append(",macAlogorithm=").append(macAlgorithm);
        // Moves on to the profile step with the fields just parsed.
        fetchUserId();
    }

    public final void logResult(String result) {
        String tag = "result:";
        String data = tag + result;

    }


    /**
     * The default scopes are 1, 2 and 3; the yddk flavor, compared ignoring case, asks for 1 and 3
     * only.
     */
    public final int[] getScopes() {
        int[] scopes = new int[]{
                1,
                2,
                3,
        };
        // yddk 只需要 1 和 3 的权限
        if ("yddk".equalsIgnoreCase(AppBuildConfig.getFlavor())) {
            scopes = new int[]{
                    1,
                    3,
            };
        }
        return scopes;
    }

    /**
     * Inner class, so it can read profileFuture and write the profile fields of the enclosing
     * manager.
     */
    public class UserProfileFetcher {
        public void fetchProfile() {
            Observable.fromCallable((Callable<String>) () -> {
                try {
                    // Blocks on the io thread and keeps the response in profileJson. A null result
                    // makes RxJava emit an error, which lands in onError and retries the profile
                    // step.
                    profileJson = profileFuture.getResult();
                    logResult("GetXiaomiAccountInformation == " + profileJson);
                    return profileJson;
                } catch (IOException | OperationCanceledException
                        | XMAuthericationException exception) {
                    throw exception;
                } catch (Exception exception) {
                    throw exception;
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String s) {
                            Logger3.log(TAG, "after get mi user profile");
                            JSONObject data = null;
                            int code = -1;
                            // An empty response leaves code at -1 and data null, so the check
                            // below retries.
                            if (!TextUtils.isEmpty(s)) {
                                try {
                                    JSONObject object = new JSONObject(s);
                                    // getJSONObject throws when data is missing or not an object;
                                    // the catch below turns that into a retry of the profile step.
                                    data = object.getJSONObject("data");

                                    code = object.optInt("code");
                                    if (data != null) {
                                        nickname = data.optString("miliaoNick");
                                        // optLong gives 0 when userId is absent, and that is
                                        // stored as "0".
                                        long uid = data.optLong("userId");
                                        userId = String.valueOf(uid);
                                        avatarUrl = data.optString("miliaoIcon_120");
                                    }
                                } catch (JSONException e1) {
                                    fetchUserId();
                                    return;
                                }
                            }

                            // Logs in only for code 0 with data and a user id. Anything else
                            // spends another profile attempt, until the spent budget reports
                            // status (6, -1).
                            if (code == 0 && data != null &&
                                    !TextUtils.isEmpty(userId)) {
                                loginWithToken();
                            } else {
                                fetchUserId();
                            }
                        }

                        // A cancellation reports (6, -2) and ends the flow; other errors retry the
                        // profile step.
                        @Override
                        public void onError(Throwable e) {
                            //进行error处理
                            if (e instanceof OperationCanceledException) {
                                try {
                                    LoginCallbackImp.getInstance().onLoginStatus(6, -2, null);
                                } catch (RemoteException e1) {
                                    e1.printStackTrace();
                                }
                            } else {
                                fetchUserId();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
