/*
 * Two-step screen for changing the bound mobile number. onCreate adds the step 1 fragment. A
 * successful step 1 whose config carries both a title and a subtitle replaces it with step 2 on
 * the back stack. Finishing step 2, or backing out, reports to the static callback and finishes
 * the activity. The callback is static so it outlives the instance; onDestroy clears it only when
 * the activity is really finishing, not on recreation.
 */
package com.wellatro.news.ui.settings.bindMobile.changeBindMobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.account.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ActionConfig;
import unnamed.BindCallback;
import unnamed.ChangeBindMobileStep1Fragment;
import unnamed.ChangeBindMobileStep2Fragment;

/**
 * 更换手机号
 */
public class ChangeBindMobileActivity extends HipuBaseAppCompatActivity implements
        ChangeBindMobileStep1Fragment.Step1Listener,
        ChangeBindMobileStep2Fragment.BindMobileStep2Listener {

    /**
     * Shared by all instances; it is read when step 2 finishes and cleared when a finishing
     * instance is destroyed.
     */
    public static BindCallback callback;
    public static void launch(Activity activity){
        // A null or finishing activity launches nothing.
        if(activity==null||activity.isFinishing()){
            return;
        }
        Intent intent=new Intent(activity,ChangeBindMobileActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mobile_fragment_activity_layout);
        setToolbarTitleText("更换手机号");

        ChangeBindMobileStep1Fragment fragment=ChangeBindMobileStep1Fragment.newInstance(this);
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            callback=null;
        }
    }

    @Override
    public int getPageEnumId() {
        // The same page id 111 is sent with LightJGBindActivity's start-bind statistics event.
        return 111;
    }

    @Override
    public void onChangeBindMobileStep1Success(ActionConfig config) {
        //停留在当前页面,显示fragment2
        if(config==null||TextUtils.isEmpty(config.getTitle())||TextUtils.isEmpty(config.getSubtitle())){
            // If the title or subtitle is missing, step 1 stays on screen with no message.
            return;
        }
        //to step2 page
        ChangeBindMobileStep2Fragment fragment2=ChangeBindMobileStep2Fragment.newInstance(config,this);
        // addToBackStack lets onBack pop back to step 1. commit throws IllegalStateException after
        // state is saved; that is swallowed, so step 2 is simply not shown.
        try {
            getSupportFragmentManager().
                    beginTransaction().setCustomAnimations(R.anim.mobile_register_fragment_slide_in_right, R.anim.mobile_register_fragment_slide_out_left, R.anim.mobile_register_fragment_slide_in_left, R.anim.mobile_register_fragment_slide_out_right).replace(R.id.container, fragment2).addToBackStack(null)
                    .commit();
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public void onBack(View v) {
        // The toolbar back pops step 2 if it is on the stack; otherwise it behaves like a back
        // press, which closes the screen with failure.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        //返回上层
        closeOnBack();
    }

    @Override
    public void onBindMobileStep2Finish(boolean success) {
        // A null callback is skipped, but the activity finishes either way.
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

    public final void closeOnBack(){
        // Default back handling runs first (popping or finishing), then a failure is reported and
        // finish is called. A system back press therefore closes the whole screen even from step
        // 2, unlike onBack.
        super.onBackPressed();
        onBindMobileStep2Finish(false);
    }
}
