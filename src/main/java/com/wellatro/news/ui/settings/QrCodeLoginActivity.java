/*
 * Confirms a QR-code login for one of two login types, chosen by the scanLoginTypeKey extra. When
 * the login button is tapped, the key for that type is read from the launch intent and sent to
 * AccountApi. The daily type posts a DailyLoginByQrCodeRequest, while the boiling type posts the
 * signed parameter map built by buildLoginParams. Both requests run on the io scheduler, deliver
 * on the main thread and are bound to the activity lifecycle; success finishes the page, and
 * failure shows the error message before finishing. A missing or unknown type makes the button do
 * nothing.
 */
package com.wellatro.news.ui.settings;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.account.api.request.DailyLoginByQrCodeRequest;
import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.util.sign.SignUtil;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.ConnectivityUtil;
import unnamed.UserDataStore;
import unnamed.AccountApi;
import unnamed.ContextHolder4;
import unnamed.ResultObserver2;
import unnamed.ToastUtil2;
import unnamed.DeviceInfoUtil2;
import unnamed.ChannelUtils;
import unnamed.RxTransformers;
import unnamed.ApiClient;
import unnamed.RequestSigner;

public class QrCodeLoginActivity extends HipuBaseAppCompatActivity {
    /**
     * The value of this extra must equal DailyLoginType or BoilingLoginType for the login button
     * to do anything.
     */
    public static final String LoginTypeKey = "scanLoginTypeKey";
    public static final String DailyLoginType = "dailyLoginType";
    public static final String BoilingLoginType = "boilingLoginType";

    public String loginType;
    /**
     * The login keys are read from the intent only on a tap, right before the matching request is
     * made.
     */
    public String dailyLoginKey;
    public String boilingLoginKey;
    public Intent loginIntent;

    public YdRelativeLayout backLayout;
    public YdTextView loginButton;

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.activity_qrcode_title;
    }

    @Override
    public void onBack(View view) {
        super.onBack(view);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_login);

        backLayout = findViewById(R.id.rly_back);
        loginButton = findViewById(R.id.tv_login);

        // Listeners are attached before loginType is read, which works because they read it only
        // when clicked.
        setupClickListeners();

        loginIntent = getIntent();
        loginType = loginIntent.getStringExtra(LoginTypeKey);
        // Never null after this line, since a switch on a null String throws a
        // NullPointerException.
        loginType = (loginType == null ? "" : loginType);

        setToolbarTitleText("晨光快报登录");
    }

    @SuppressLint("CheckResult")
    public final void loginBoiling() {
        // The parameter map is built on the calling thread, and only the network call moves to io.
        ApiClient.create(AccountApi.class)
                .loginByQrCode(buildLoginParams())
                .compose(RxTransformers.bindLifecycle(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver2<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean result) {
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtil2.showToast(t.getMessage());
                        finish();
                    }
                });
    }

    @SuppressLint("CheckResult")
    public final void loginDaily() {
        ApiClient.create(AccountApi.class)
                .loginByDailyQrCode(new DailyLoginByQrCodeRequest(dailyLoginKey))
                .compose(RxTransformers.bindLifecycle(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver2<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean result) {
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtil2.showToast(t.getMessage());
                        finish();
                    }
                });
    }

    /**
     * The five base fields are signed under the endpoint path and the signature is stored. key,
     * distribution, net, deviceId, token, utk, nickname and avatar are put after the sign call.
     */
    public final Map<String, String> buildLoginParams() {
        final HipuAccount account = UserDataStore.getInstance().getAccount();
        // Falls back to "error" when the token cannot be generated
        String token = "error";
        try {
            token = SignUtil.signWithDeviceId(ContextHolder4.getCurrentContext(), UserDataStore.getInstance().getAccount().userId, DeviceInfoUtil2.getDeviceId());
        } catch (Exception e) {
        }
        final Map<String, String> map = new HashMap<>();

        // emptyIfNull keeps the signed base values non-null, whereas utk, nickname and avatar are
        // put as null when there is no account.
        map.put("appid", emptyIfNull(AppConfig.getInstance().getAppId()));
        map.put("cv", emptyIfNull(ChannelUtils.getBuildInfo()));
        map.put("platform", emptyIfNull(String.valueOf(1)));
        map.put("reqid", emptyIfNull(buildRequestId()));
        map.put("version", emptyIfNull("030300"));
        map.put("signature", RequestSigner.sign("Website/user/login-by-qrcode", map));

        // boilingLoginKey is set by the click handler just before loginBoiling, so it holds the
        // key from the intent, which may itself be null.
        map.put("key", boilingLoginKey);
        map.put("distribution", getDistribution());
        map.put("net", ConnectivityUtil.getNetworkType());
        map.put("deviceId", DeviceInfoUtil2.getDeviceId());
        map.put("token", token);
        map.put("utk", account == null ? null : account.userToken);
        map.put("nickname", account == null ? null : account.nickname);
        map.put("avatar", account == null ? null : account.avatarUrl);

        return map;
    }

    public final String getDistribution() {
        String distribution = ChannelUtils.getChannelName();
        // Falls back to "morningnews" when the channel name is null or empty.
        if (TextUtils.isEmpty(distribution)) {
            distribution = "morningnews";
        }
        return distribution;
    }

    /**
     * Builds token_millis_threadId, or millis_threadId when there is no token. For example, token
     * "abc" at time 5000 on thread 2 gives "abc_5000_2".
     */
    public final String buildRequestId() {
        final StringBuilder builder = new StringBuilder();
        final HipuAccount account = UserDataStore.getInstance().getAccount();
        if (account != null && !TextUtils.isEmpty(account.userToken)) {
            builder.append(account.userToken).append('_');
        }
        return builder
                .append(System.currentTimeMillis())
                .append('_')
                .append(Thread.currentThread().getId())
                .toString();
    }

    public final String emptyIfNull(String str) {
        return str == null ? "" : str;
    }

    public final void setupClickListeners() {
        // The back row finishes directly, unlike the toolbar back, which calls super.onBack first.
        backLayout.setOnClickListener(view -> finish());
        loginButton.setOnClickListener(view -> {
            // Switches on String values; an empty loginType falls into the default case and
            // nothing is sent.
            switch (loginType) {
                case DailyLoginType:
                    dailyLoginKey = loginIntent.getStringExtra("dailyLoginKey");
                    loginDaily();
                    break;
                case BoilingLoginType:
                    boilingLoginKey = loginIntent.getStringExtra("boilingLoginKey");
                    loginBoiling();
                    break;
                default:
            }
        });
    }
}
