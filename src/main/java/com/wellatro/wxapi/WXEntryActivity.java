/*
 * Receives WeChat SDK callbacks for sign-in, payment and sharing through the base entry activity.
 * Each outcome is shown as a toast, and share outcomes are also passed to the global share
 * listener. A successful share also runs the reward popup and the task upload, then posts an event
 * on the default EventBus. The activity registers with EventBus on create and unregisters on
 * destroy. It closes itself right after creation when not authorized, or when a sticky MarkerEvent
 * arrives.
 */
package com.wellatro.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.oppo.news.R;
import com.wellatro.share2.auth.wechat.BaseWXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EmptyPlaceholder;
import unnamed.LogUtil2;
import unnamed.MarkerEvent;
import unnamed.RewardPopupController;
import unnamed.ShareCallbackHandler;
import unnamed.ShareCheckController;
import unnamed.ShareListener;
import unnamed.ToastUtil;

/**
 * 微信sdk回调页面。
 * */
public class WXEntryActivity extends BaseWXEntryActivity {
    /**
     * Stays false unless onShareSuccess runs and the reward popup reports that it was shown;
     * onCreate reads it to decide whether the activity stays open.
     */
    public boolean authorized;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Logs only when the configured level is VERBOSE or lower.
        if (LogUtil2.getLogLevel() <= Log.VERBOSE) {
            Log.d("weixinlogin", "onCreate");
        }

        // Registration happens even when the activity finishes at once below, so the unconditional
        // unregister in onDestroy always has a matching register.
        EventBus.getDefault().register(this);

        // A fresh instance starts with authorized false, so the activity closes unless
        // onShareSuccess already set it before this check.
        if (!authorized) {
            finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (LogUtil2.getLogLevel() <= Log.VERBOSE) {
            Log.d("weixinlogin", "onDestroy");
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (LogUtil2.getLogLevel() <= Log.VERBOSE) {
            Log.d("weixinlogin", "onNewIntent");
        }
    }


    @Override
    public void onAuthCancel() {
        ToastUtil.showToastById(R.string.t3rd_auth_cancel, false);
    }

    @Override
    public void onPaySuccess() {
        ToastUtil.showToastById(R.string.pay_success, true);
    }

    @Override
    public void onPayFailed() {
        ToastUtil.showToastById(R.string.operation_fail, false);
    }

    @Override
    public void onPayCancel() {
        ToastUtil.showToastById(R.string.user_cancel, false);
    }

    @Override
    public void onShareCancel() {
        ToastUtil.showToastById(R.string.user_cancel, false);
        ShareListener l = ShareCallbackHandler.globalListener;
        if (l != null)
            l.onShareCancel(socialMedia);
    }

    @Override
    public void onShareFailed() {
        ToastUtil.showToastById(R.string.operation_fail, false);
        ShareListener l = ShareCallbackHandler.globalListener;
        if (l != null)
            l.onShareFailed(socialMedia);
    }

    @Override
    public void onShareSuccess() {
        // A shown reward popup yields true here, which is the value onCreate checks to keep the
        // activity open.
        authorized = new RewardPopupController(this).tryShowTimedReward();
        new ShareCheckController().tryUploadTask();
        ShareListener l = ShareCallbackHandler.globalListener;
        if (l != null)
            l.onShareSuccess(socialMedia);
        EventBus.getDefault().post(new EmptyPlaceholder());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(MarkerEvent event) {
        // Removing the sticky event keeps it from being replayed to a later registration, which
        // would otherwise close that new instance at once.
        EventBus.getDefault().removeStickyEvent(event);
        // Skips a second finish when onCreate has already closed the activity.
        if (!isFinishing()) {
            finish();
        }
    }

}
