/*
 * Base for activities that open the app from a deep link. onCreate lets a privacy guard take over
 * the launch; otherwise it sets up the views and passes a runnable to ThreadUtil.execute, which
 * may start app initialisation and then calls routeToHome. routeToHome queues a home-screen
 * intent. An unverified account first goes through guest login, whose success callback calls
 * onDeepLinkReady; a verified one goes straight to dispatchIntent with the launch intent.
 * Subclasses supply dispatchIntent and onDeepLinkReady, and the class also reports whether the
 * launch came from a push by reading the "payload" query parameter.
 */
package com.wellatro.news.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.PushData;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.guide.GuestLoginPosition;
import com.wellatro.news.ui.guide.newuser.guestAccout.ICreateGuestPresenter;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppInitializer3;
import unnamed.AppSettings;
import unnamed.ChannelQuery;
import unnamed.ComponentRegistry;
import unnamed.DeepLinkRouter;
import unnamed.DeeplinkReporter;
import unnamed.PrivacyGuard;
import unnamed.LogUtils3;
import unnamed.LoginError;
import unnamed.LoginService;
import unnamed.NetworkReporter;
import unnamed.AnalyticsReporter;
import unnamed.PushLaunchInfo;
import unnamed.SessionState;
import unnamed.StatusBarHelper;
import unnamed.ThreadUtil;
import unnamed.UserDataStore;

public abstract class DeepLinkBaseActivity extends Activity implements ICreateGuestPresenter.CreateGuestView, PushLaunchInfo {
    public ImageView splashView;
    public String returnUrl;
    public String deepData;
    public Intent routeIntent;
    public ProgressBar progressBar;
    public TextView errorDescribeView;

    /**
     * Returns the router's answer; subclasses treat false as "not handled" and fall back to
     * closeActivity.
     */
    public boolean routeDeepLink(String data) {
        return DeepLinkRouter.handleAbTestMessage(this, data);
    }

    /**
     * Must run after setContentView, because every lookup reads the inflated layout. The progress
     * bar and error text start hidden until the guest-login callbacks show them.
     */
    public final void bindViews() {
        progressBar = (ProgressBar) findViewById(R.id.progress);
        progressBar.setVisibility(View.INVISIBLE);
        errorDescribeView = (TextView) findViewById(R.id.mErrorDescribe);
        errorDescribeView.setVisibility(View.INVISIBLE);
        splashView = (ImageView) findViewById(R.id.defaultSplash);
    }

    public abstract void onDeepLinkReady();

    public abstract void dispatchIntent(Intent intent);

    /**
     * Doesn't finish the activity itself; it hands control to the router, which launches the
     * intents queued earlier by routeToHome.
     */
    public void closeActivity() {
        DeepLinkRouter.launchPendingIntents(this);
    }

    public void createGuest() {
        // Passing this as the view makes the login flow report back through createGuestStartView,
        // createGuestFailedView and createGuestSuccessView.
        ComponentRegistry.get(LoginService.class).login(new ChannelQuery(true, "", 5, GuestLoginPosition.DEEPLINK.getPosition()), this, null);
    }

    @Override
    public void createGuestFailedView(LoginError reason) {
        progressBar.setVisibility(View.INVISIBLE);
        errorDescribeView.setVisibility(View.VISIBLE);
        errorDescribeView.setText("网络不佳，请稍后重试！");
    }

    @Override
    public void createGuestStartView() {
        progressBar.setVisibility(View.VISIBLE);
        errorDescribeView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void createGuestSuccessView(LoginError result) {
        errorDescribeView.setVisibility(View.INVISIBLE);
        onDeepLinkReady();
    }

    /**
     * Queues the home intent before the login check, so it is pending in both branches. With an
     * unverified account, dispatch waits for the guest-login success callback; otherwise it
     * happens at once.
     */
    public void routeToHome() {
        routeIntent = new Intent(this, NavibarHomeActivity.class);
        routeIntent.putExtra("DeepLinkToNavibarHome", "deelink");
        AppSettings.getInstance().setLaunchedFromDeepLink(true);
        DeepLinkRouter.addPendingIntent(routeIntent);
        if (!UserDataStore.getInstance().isAccountVerified()) {
            SessionState.setVisible(true);
            createGuest();
        } else handleIntent();
    }

    public void handleIntent() {
        dispatchIntent(getIntent());
    }

    /**
     * Does nothing when deepData is empty. Once deepData parses as a JSON object, the raw text is
     * reported. Only a non-empty deep_message.action_method adds a "deepLink" event; for example,
     * {"deep_message":{"action_method":"open"}} sends the map {action_method=open}. Malformed JSON
     * is logged and nothing is reported.
     */
    public void reportDeepMessage() {
        if (!TextUtils.isEmpty(deepData)) {
            try {
                JSONObject jsonObject = new JSONObject(deepData);
                DeeplinkReporter.reportUriSchemeOpenText(deepData);
                JSONObject deepMessageObj = jsonObject.optJSONObject("deep_message");
                if (deepMessageObj != null) {
                    String actionMethod = deepMessageObj.optString("action_method");
                    if (!TextUtils.isEmpty(actionMethod)) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("action_method", actionMethod);
                        AnalyticsReporter.reportEventWithParams(this, "deepLink", map);
                    }
                }
            } catch (JSONException e) {
                LogUtils3.logException(e);
            }
        }
    }

    public final void hideSplash() {
        splashView.setVisibility(View.INVISIBLE);
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    public String getEnterAppName() {
        return GuestLoginPosition.DEEPLINK.getPosition();
    }

    @Override
    public int getOnlineOpenFrom() {
        try {
            // 带payload时视为由推送打开
            if (!TextUtils.isEmpty(getIntent().getData().getQueryParameter("payload"))) {
                return 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 3;
    }

    @Override
    public PushMeta getPushMeta() {
        if (getIntent() == null) {
            return null;
        }

        Uri uri = getIntent().getData();
        if (uri == null) {
            return null;
        }
        try {
            String payload = uri.getQueryParameter("payload");
            if (TextUtils.isEmpty(payload)) {
                return null;
            }
            JSONObject obj = new JSONObject(payload);
            PushData pushData = PushData.fromJson(obj, "huawei");
            if (pushData != null && YdPushUtil.isSupportedPushType(pushData.rtype)) {
                return pushData.meta;
            } else {
                return null;
            }
        } catch (JSONException e) {
            LogUtils3.logException(e);
            return null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // When the privacy guard takes over the launch (consent still pending), none of the setup
        // below runs; an activity must still pass through super.onCreate.
        if (PrivacyGuard.interceptLaunch(this)) {
            super.onCreate(savedInstanceState);
            return;
        }
        // Normal launch path. The order matters: the views must be bound before hideSplash and
        // before any guest-login callback touches them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_link_router);
        bindViews();
        hideSplash();
        StatusBarHelper.getInstance().setTranslucent(true);
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                // Initialisation and the network report run only when the splash hasn't been
                // shown; routeToHome runs in either case.
                if (!AppSettings.getInstance().isSplashShown()) {
                    AppInitializer3.startInitJob(getApplication(), true);
                    NetworkReporter.getInstance().runAsync();
                }
                routeToHome();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check is needed because the privacy-guard path returns before bindViews,
        // leaving progressBar unset.
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
