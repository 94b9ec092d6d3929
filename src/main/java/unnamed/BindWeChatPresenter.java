/*
 * Binds a WeChat account to the signed-in user. onWeChatAuthResult either uses the token it
 * receives or starts a login through WeChatLoginHandler to build one. bindWeChat then sends the
 * token fields to AccountApi; on success it copies the returned identity into the LoginService
 * account and saves it, and on failure it reports to the view or falls back to a toast. The view
 * and its Activity are held from attachView until destroy clears them, so each use of view is
 * null-checked.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.account.api.request.BindWeChatRequest;
import com.wellatro.network.exception.ApiException;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.guide.NormalLoginPosition;

import io.reactivex.functions.Function;

import org.json.JSONObject;

public class BindWeChatPresenter implements LoginPresenter3 {
    public ThirdPartyLoginView view;
    public Activity activity;
    public String loginPosition;

    public ContentValues extraValues;

    public BindWeChatPresenter(ThirdPartyLoginView view, String position, ContentValues values) {
        // An empty position becomes the UNKNOW position, which createLoginExtras treats the same
        // as no position.
        this.loginPosition = TextUtils.isEmpty(position) ? NormalLoginPosition.UNKNOW.position : position;
        this.extraValues = values;
        this.attachView(view);
    }

    @Override public boolean startActivity(Activity act, Intent data) {
        return false;
    }

    @Override public void reportLoginExposure() {
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2301);
        eventBuilder.setPosition(22);
        eventBuilder.setExtras(this.createLoginExtras());
        eventBuilder.report();
    }

    @Override
    public void destroy() {
        this.view = null;
        this.activity = null;
    }

    @Override
    public void attachView(ThirdPartyLoginView loginView) {
        this.view = loginView;
        // activity is set only for an Activity context; a later attachView with another kind of
        // context keeps the previous activity.
        if (this.view != null && this.view.context() instanceof Activity) {
            this.activity = (Activity) this.view.context();
        }
    }

    @Override
    public void onWeChatAuthResult(final boolean preIsActive, final int preNewUser, final HipuAccount.ThirdPartyToken token) {
        // Without an Activity nothing happens, not even onAuthFinish.
        if (activity == null) {
            return;
        }
        if (view != null) {
            view.onAuthFinish();
        }

        if (token != null) {
            bindWeChat(preIsActive, preNewUser, token);
        } else {
            WeChatLoginHandler.loginWithWeChat(new SelectionCallback() {
                @Override
                public void onSuccess(@NonNull SelectionItem authInfo, @NonNull WeChatUserInfo wechatUserInfo) {
                    HipuAccount.ThirdPartyToken thirdPartyToken = new HipuAccount.ThirdPartyToken();
                    thirdPartyToken.access_token = authInfo.getAccessToken();
                    thirdPartyToken.openid = authInfo.getOpenId();
                    // expires_in is stored as an absolute time in milliseconds: an expires-in of
                    // 7200 gives the current time plus 7,200,000.
                    thirdPartyToken.expires_in = String.valueOf(authInfo.getExpiresIn() * 1000L + System.currentTimeMillis());
                    thirdPartyToken.sid = wechatUserInfo.getUnionId();
                    thirdPartyToken.name = wechatUserInfo.getNickname();
                    thirdPartyToken.thirdPartyId = 8;
                    bindWithToken(preIsActive, preNewUser, thirdPartyToken);
                }

                @Override
                public void onCancel() {
                    // Cancel and error only hide the progress indicator; no message is shown.
                    if (view != null) {
                        view.showProgress(false);
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    if (view != null) {
                        view.showProgress(false);
                    }
                }
            });
        }
    }

    /**
     * Returns null for an empty or unknown position. Otherwise it puts startloginfrom into
     * extraValues, creating it if needed, and returns that same object, so a ContentValues given
     * to the constructor is changed in place.
     */
    public ContentValues createLoginExtras() {
        if (!TextUtils.isEmpty(loginPosition) && !NormalLoginPosition.UNKNOW.getPosition().equalsIgnoreCase(loginPosition)) {
            if (extraValues == null) {
                extraValues = new ContentValues();
            }
            extraValues.put("startloginfrom", loginPosition);
            return extraValues;
        }
        return null;
    }

    private void bindWithToken(boolean isActive, int isNewUser, HipuAccount.ThirdPartyToken token) {
        this.bindWeChat(isActive, isNewUser, token);
    }

    public final void bindWeChat(boolean isActive, int isNewUser, final HipuAccount.ThirdPartyToken token) {
        // A null token hides progress and shows a failure toast without sending any request.
        if (token == null) {
            ToastUtil.showToastIfNotEmpty("获取相关信息失败,请稍后重试", false);
            if (this.view != null) {
                this.view.showProgress(false);
            }
            return;
        }
        BindWeChatRequest bindWeChatRequest = new BindWeChatRequest(isActive, isNewUser, token.sid, token.access_token, token.expires_in, token.openid);
        AccountApi accountApi = ApiClient.create(AccountApi.class);
        accountApi.bindWeChat(bindWeChatRequest)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.applyMainSchedulers())
                .map(new Function<JSONObject, BindWeChatResponse>() {
                    @Override
                    public BindWeChatResponse apply(@io.reactivex.annotations.NonNull JSONObject jsonObject) throws Exception {
                        return new BindWeChatResponse().parse(jsonObject);
                    }
                }).subscribe(new ResultObserver2<BindWeChatResponse>() {
            @Override
            public void onSuccess(BindWeChatResponse rerp) {
                // A null parsed response leaves the account untouched and the view is not told.
                if (null == rerp) {
                    return;
                }
                HipuAccount account = ComponentRegistry.get(LoginService.class).getAccount();
                account.cookie = rerp.cookie;
                account.userId = rerp.userId;
                account.userName = rerp.userName;
                account.password = "";
                account.nickName = rerp.nickName;
                account.addThirdPartyToken(token);
                account.save();

                if (view != null) {
                    view.onAuthStart();
                }
            }

            @Override
            public void onFailure(Throwable th) {
                // Error code 1413 goes to onAuthResult along with the token; other API errors go
                // to onAuthError with their code and message. Non-API errors go there with -1, and
                // with no view only a toast is shown.
                if (th instanceof ApiException && view != null) {
                    int errorCode = ((ApiException) th).errorCode;
                    String errorStr = (th).getMessage();
                    if (errorCode == 1413) {
                        view.onAuthResult(errorCode, errorStr, token);
                    } else {
                        view.onAuthError(errorCode, errorStr);
                    }
                } else if (view != null) {
                    view.onAuthError(-1, "绑定失败，请稍后重试！");
                } else {
                    ToastUtil.showToastIfNotEmpty("微信绑定失败，请稍后重试！", false);
                }
            }

        });
    }
}
