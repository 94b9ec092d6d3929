/*
 * Entry screen for binding a mobile number from a BindMobileInfo. It sends a start-bind statistics
 * event, then shows BindMobileTipFragment. That fragment's listener either swaps in
 * BindMobileFragment to continue, or hands off to LightMobileBindActivity's normal bind and
 * finishes. Giving up from BindMobileFragment shows the tip again. Outcomes go to the static
 * callback that LightJgBindLauncher sets just before starting. ownCallback remembers the callback
 * this instance began with, so onDestroy clears the static only if no later launch has replaced
 * it.
 */
package com.wellatro.news.ui.settings.bindMobile.firstBindMobile.jg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.wellatro.account.R;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.settings.bindMobile.Bean.BindMobileInfo;
import com.wellatro.news.ui.settings.bindMobile.firstBindMobile.mobile.LightMobileBindActivity;

import unnamed.BindCallback;
import unnamed.BindMobileCallback;
import unnamed.BindMobileTipFragment;
import unnamed.BindTipDialog;
import unnamed.BindTipDialog2;
import unnamed.BindMobileFragment;
import unnamed.StatisticsEvent;

public class LightJGBindActivity extends FragmentActivity implements BindMobileCallback{

    public String requestPosition; // 访问来源
    /**
     * Static so the launcher can hand it over before the activity exists; a newer launch
     * overwrites it for every instance.
     */
    @Nullable
    public static BindCallback callback; // 回调
    public BindMobileInfo bindInfo;
    /**
     * Snapshot of the static callback taken in onCreate; onDestroy compares against it.
     */
    @Nullable
    private BindCallback ownCallback;

    /**
     * Kept separately from BindWechatActivity's own launch timestamp.
     */
    public static long lastLaunchTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.light_login);
        ownCallback = callback;

        Intent intent = getIntent();
        if (intent != null) {
            requestPosition = intent.getStringExtra("request_position");
            bindInfo = (BindMobileInfo) intent.getSerializableExtra("bind_mobile_info");
        }
        // Sent only on a fresh start, so a recreated activity does not send the event a second
        // time.
        if (savedInstanceState == null) {
            StatisticsEvent.EventBuilder builder=new StatisticsEvent.EventBuilder(3001);
            builder.pageId(111);
            builder.addExtra("startbindfrom",requestPosition);
            builder.send();
        }

        setFinishOnTouchOutside(false);

        //显示弹窗
        if (savedInstanceState == null) {
            // Added only on a fresh start; on recreation the fragment manager restores the
            // existing fragment and onAttachFragment supplies its listener again.
            BindTipDialog2 fragment= BindMobileTipFragment.newInstance(bindInfo,requestPosition,newMobileListener,this);
            getSupportFragmentManager().beginTransaction().add(R.id.login_area, fragment)
                    .commitNowAllowingStateLoss();
        }
    }

    /**
     * Listener for the tip: continuing shows the bind form for the given info, while giving up
     * hands the flow to the normal mobile bind.
     */
    public BindTipDialog.BindTipListener newMobileListener=new BindTipDialog.BindTipListener() {
        @Override
        public void bindTipContinueBindNewMobile(BindMobileInfo info) {
            showFragment(BindMobileFragment.newInstance(info,requestPosition,currentMobileListener,LightJGBindActivity.this));
        }

        @Override
        public void bindTipGiveUpBindCurrentNewMobile() {
            // Passes the enum matching requestPosition and the same static callback, so the next
            // screen reports to the original caller.
            LightMobileBindActivity.launchNormalBindMobile(LightJGBindActivity.this,findLoginPosition(),callback);
            //把当前的页面finish
            LightJGBindActivity.this.finish();
            // Suppresses the exit animation so the handoff to the next screen shows no transition.
            overridePendingTransition(0,0);
        }
    };

    /**
     * Listener for the bind form: continuing does nothing, and giving up brings back the tip built
     * from the original bindInfo and requestPosition.
     */
    public BindTipDialog.BindTipListener currentMobileListener=new BindTipDialog.BindTipListener() {
        @Override
        public void bindTipContinueBindNewMobile(BindMobileInfo info) {
        }

        @Override
        public void bindTipGiveUpBindCurrentNewMobile() {
            showFragment(BindMobileTipFragment.newInstance(bindInfo,requestPosition,newMobileListener,LightJGBindActivity.this));
        }
    };

    /**
     * Matches requestPosition against each enum's position string, ignoring case, and returns the
     * first match. A null or empty requestPosition, or no match at all, gives UNKNOW.
     */
    public final NormalLoginPosition findLoginPosition() {
        for (NormalLoginPosition localPosition : NormalLoginPosition.values()) {
            if (localPosition == null) {
                continue;
            }
            if (!TextUtils.isEmpty(requestPosition) &&
                    requestPosition.equalsIgnoreCase(localPosition.getPosition())) {
                return localPosition;
            }
        }
        return NormalLoginPosition.UNKNOW;
    }

    /**
     * A restored tip keeps its arguments but not its listener, so each tip gets the listener it is
     * made with again.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof BindMobileFragment) {
            ((BindTipDialog2) fragment).setBindTipListener(currentMobileListener);
        } else if (fragment instanceof BindMobileTipFragment) {
            ((BindTipDialog2) fragment).setBindTipListener(newMobileListener);
        }
    }

    private void showFragment(Fragment fragment){
        replaceFragment(fragment);
    }

    public final void replaceFragment(Fragment fragment) {
        // Replacements are not added to the back stack, so back never returns to an earlier
        // fragment and always goes to the default handling.
        getSupportFragmentManager().beginTransaction().replace(R.id.login_area, fragment)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // The default handling finishes the activity, since nothing is on the back stack, and
        // failure is then reported.
        super.onBackPressed();
        if(callback!=null){
            callback.onFailed();
        }
    }

    @Override
    public void onBindMobileFinish(boolean success) {
        // A null callback is skipped, but the activity finishes either way with a slide-out to the
        // right.
        if(success){
            if(callback!=null){
                callback.onSuccess();
            }
        }else {
            if(callback!=null){
                callback.onFailed();
            }
        }
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
    }

    /** The bind tip's choices reach this screen as its host too: handled as on the first tip. */
    @Override
    public void bindTipContinueBindNewMobile(BindMobileInfo info) {
        newMobileListener.bindTipContinueBindNewMobile(info);
    }

    @Override
    public void bindTipGiveUpBindCurrentNewMobile() {
        newMobileListener.bindTipGiveUpBindCurrentNewMobile();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static only if it is still the callback this instance started with. For
        // example, if a second launch set callback B while this instance, holding A, finishes, B
        // is kept.
        if (isFinishing() && callback == ownCallback) {
            callback=null;
        }
    }

    public static class LightJgBindLauncher {
        public BindMobileInfo bindInfo;//绑定手机号信息
        public NormalLoginPosition position;
        public Context context;
        public BindCallback callback;

        public LightJgBindLauncher(Context context, @NonNull NormalLoginPosition position, @NonNull BindMobileInfo info) {
            // A null context leaves every field null; start() then returns because null is not an
            // Activity.
            if (context == null) {
                return;
            }
            this.context = context;
            this.position = position;
            this.bindInfo = info;
        }

        public LightJgBindLauncher setCallback(BindCallback callback) {
            this.callback = callback;
            return this;
        }

        public void start() {
            // Starts only from a live Activity; any other context, or one already finishing, is
            // ignored.
            if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                return;
            }
            long timeNow = System.currentTimeMillis();
            // Avoid multiple open at the same time
            if (timeNow - lastLaunchTime < 500) {
                return;
            } else {
                lastLaunchTime = timeNow;
            }

            // Set before starting, because the new instance copies it into ownCallback in
            // onCreate.
            LightJGBindActivity.callback = callback;
            Intent intent = new Intent(context, LightJGBindActivity.class);
            intent.putExtra("request_position", position.getPosition());
            // BindMobileInfo is Serializable, so it travels in the extras and onCreate reads it
            // back with getSerializableExtra.
            intent.putExtra("bind_mobile_info", bindInfo);
            context.startActivity(intent);
        }
    }
}
