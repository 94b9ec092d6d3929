/*
 * Activity launched from a push that makes sure an account exists before sending the user to the
 * pushed content. onCreate checks the stored account inside a runnable and either navigates at
 * once or asks the login service for a guest account, passing itself for the guest callbacks.
 * navigate builds a target from the push data on the launching intent, or falls back to the home
 * activity's g181 group, and finishes in every branch. onNewIntent repeats that routing for a
 * reused instance.
 */
package com.wellatro.news.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.PushData;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.guide.GuestLoginPosition;
import com.wellatro.news.ui.guide.newuser.guestAccout.ICreateGuestPresenter;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import unnamed.ChannelQuery;
import unnamed.ComponentRegistry;
import unnamed.LoginError;
import unnamed.LoginService;
import unnamed.PushLaunchInfo;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.UserDataStore;

/**
 * 从oppo推送新开一个Activity,然后来决定是否创建游客账号或者跳转
 */
public class OppoPushNavigator extends Activity implements ICreateGuestPresenter.CreateGuestView, PushLaunchInfo {

    /**
     * 动作
     */
    public static final String ACTION = "com.wellatro.news.push.OppoPushNavigator";

    /**
     * 开始创建游客账号
     */
    @Override
    public void createGuestStartView() {

    }

    /**
     * 创建游客账号成功
     */
    @Override
    public void createGuestSuccessView(LoginError loginError) {
        // A guest account now exists, so routing goes ahead exactly as for a stored account.
        navigate();
    }


    /**
     * 创建游客账号失败
     */
    @Override
    public void createGuestFailedView(LoginError error) {
        // A null error falls back to the generic login-failure string; otherwise the error's own
        // message is shown. The activity stays open in both cases.
        if (error == null) {
            ToastUtil.showToastById(R.string.login_failed, false);
        } else {
            ToastUtil.showToastIfNotEmpty(error.getMessage(), false);
        }

    }

    /**
     * @return 当前 activity 的上下文信息
     */
    @Override
    public Context context() {
        return this;
    }

    @Override
    public int getOnlineOpenFrom() {
        return 2;
    }

    @Override
    public String getEnterAppName() {
        return GuestLoginPosition.OPPO_PUSH.getPosition();
    }

    public void navigate() {
        Intent intent = getIntent();
        // Push data is read only when the intent carries this class's ACTION; any other launch
        // goes straight to the home group.
        if (intent != null && TextUtils.equals(ACTION, intent.getAction())) {
            PushData pushData = PushData.fromIntent(intent);
            Intent launchIntent = YdPushUtil.getLaunchIntent(this, pushData, 1);
            // When no launch intent comes back, the home group is used instead, and the return
            // keeps the code from also starting the null intent.
            if (launchIntent == null) {
                NavibarHomeActivity.launchToGroup(this, "g181", null, false);
                finish();
                return;
            }
            startActivity(launchIntent);
            finish();
        } else {
            NavibarHomeActivity.launchToGroup(this, "g181", null, false);
            finish();
        }
    }

    @Override
    public PushMeta getPushMeta() {
        Intent intent = getIntent();
        if (intent == null) {
            return null;
        }
        // Each call rereads the push data from the current intent instead of caching it.
        PushData pushData = PushData.fromIntent(getIntent());
        return pushData != null ? pushData.meta : null;
    }

    public void createGuest() {
        LoginService service = ComponentRegistry.get(LoginService.class);
        // The query names the push entry position, and this activity is passed as the view that
        // implements the guest-creation callbacks.
        service.login(new ChannelQuery(true, "", 5, GuestLoginPosition.OPPO_PUSH.getPosition()),
                this, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The account lookup and the routing decision run inside a runnable handed to
        // ThreadUtil.execute, not inline in onCreate.
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                HipuAccount hipuAccount = UserDataStore.getInstance().getAccount();
                // An account that exists and passes the d >= 0 check is used as it is; a missing
                // account or a negative d leads to guest creation first.
                if (hipuAccount != null && hipuAccount.d >= 0) {
                    navigate();
                } else {
                    createGuest();
                }
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This routes the same way as navigate but skips the account check. It uses the passed
        // intent, because getIntent still returns the original one unless setIntent is called.
        if (intent != null && TextUtils.equals(ACTION, intent.getAction())) {
            PushData pushData = PushData.fromIntent(intent);
            Intent launchIntent = YdPushUtil.getLaunchIntent(OppoPushNavigator.this, pushData, 1);
            if (launchIntent == null) {
                NavibarHomeActivity.launchToGroup(this, "g181", null, false);
                finish();
            } else {
                startActivity(launchIntent);
                finish();
            }
        } else {
            NavibarHomeActivity.launchToGroup(this, "g181", null, false);
            finish();
        }
    }

}
