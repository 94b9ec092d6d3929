/*
 * Runs a two-step password reset inside one container. A MobileResetPasswordFragment collects the
 * phone number and reports back through onGetUserMobile, which swaps in a ResetPasswordFragment on
 * the back stack. That fragment ends the flow through onChangePassword, which sets RESULT_OK or
 * RESULT_CANCELED and finishes with a slide-out animation. The toolbar back button either returns
 * to the first step or cancels, and logs which step it left.
 */
package com.wellatro.news.ui.settings;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.account.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.AnalyticsReporter;
import unnamed.ResetPasswordFragment;
import unnamed.MobileResetPasswordFragment;

public class MobileResetPasswordActivity extends HipuBaseAppCompatActivity implements MobileResetPasswordFragment.OnGetUserMobileListener, ResetPasswordFragment.OnChangePasswordListener{
    public final String simpleName = MobileResetPasswordActivity.class.getSimpleName();

    public static void launch(Activity activity, String userMobile) {
        if(activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, MobileResetPasswordActivity.class);
        // A leading "86" is removed before the number is passed on, so "86123" becomes "123"; the
        // result is stored under the "lastMobile" extra that onCreate reads back.
        if (userMobile.startsWith("86")) {
            userMobile = userMobile.substring(2);
        }
        intent.putExtra("lastMobile", userMobile);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_fragment_activity_layout);
        setToolbarTitleText(getString(R.string.reset_password));

        Intent intent = getIntent();
        String lastMobile = null;
        if (intent != null) {
            lastMobile = intent.getStringExtra("lastMobile");
        }

        MobileResetPasswordFragment get = new MobileResetPasswordFragment();
        // Arguments are set only for a non-empty number, so the first fragment gets no arguments
        // when none was passed.
        if (!TextUtils.isEmpty(lastMobile)) {
            Bundle bundle = new Bundle();
            bundle.putString(MobileResetPasswordFragment.mobileArgKey, lastMobile);
            get.setArguments(bundle);
        }
        try {
            // The first fragment is added without a back stack entry, so the back stack stays
            // empty until the second step is shown.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, get)
                    .commitNowAllowingStateLoss();
        }catch (IllegalStateException e){

        }
    }
    @Override
    public void onBack(View view) {
        ContentValues contentValues = new ContentValues();
        // A non-empty back stack means the second step is showing, so popping returns to the
        // phone-number step; otherwise the flow is cancelled. Both branches log "mbRegResetBack"
        // with the step recorded in "from".
        if(getSupportFragmentManager().getBackStackEntryCount() > 0){
            getSupportFragmentManager().popBackStack();
            contentValues.put("from", "reset_f2");
            AnalyticsReporter.reportEventWithValues(this, "mbRegResetBack", simpleName, contentValues);
        } else{
            onChangePassword(false, null);
            contentValues.put("from", "reset_f1");
            AnalyticsReporter.reportEventWithValues(this, "mbRegResetBack", simpleName, contentValues);
        }
    }
    @Override
    public void onGetUserMobile(boolean nextStep, String mobile){

        if(nextStep) {
            ResetPasswordFragment get = new ResetPasswordFragment();
            Bundle bundle = new Bundle();
            bundle.putString(ResetPasswordFragment.PHONE_ARG_KEY, mobile);
            get.setArguments(bundle);
            try {
                // The four animations are enter, exit, pop enter and pop exit, so going back
                // slides the first step in from the left. addToBackStack is what lets onBack pop
                // back to it.
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.mobile_register_fragment_slide_in_right,
                        R.anim.mobile_register_fragment_slide_out_left,
                        R.anim.mobile_register_fragment_slide_in_left,
                        R.anim.mobile_register_fragment_slide_out_right)
                        .replace(R.id.container, get)
                        .addToBackStack(null)
                        .commit();
            }catch (IllegalStateException e){

            }
        } else {
            onChangePassword(false, null);
        }
    }

    @Override
    public void onChangePassword(boolean modified, String newPassword){
        if (modified) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
        // This is called after finish so the closing transition uses these animations.
        overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
    }


}
