/*
 * Runs a mobile-number change as three steps swapped into one container, chosen by moveTo with the
 * state constants. onCreate starts at step 0. The setters store values that moveTo later passes to
 * the step fragments: oldPhone to step 1, and all three values to step 2. The activity finishes
 * only when step 2 reports a successful binding.
 */
package com.wellatro.news.ui.settings.wemedialogin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellatro.account.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ChangeBindMobileStep2Fragment;
import unnamed.ChangeMobileStep1Fragment;
import unnamed.ChildFragmentHostFragment;
import unnamed.OldMobileVerifyFragment;

public class WeMediaChangeMobileActivity
extends HipuBaseAppCompatActivity {
    public String oldPhone;
    public String newPhone;
    public String imageCaptcha;
    /**
     * These values match the branches in moveTo; any other number leaves the current fragment and
     * title unchanged.
     */
    public static final int STATE_OLD_MOBILE = 0;
    public static final int STATE_NEW_STEP1 = 1;
    public static final int STATE_NEW_STEP2 = 2;

    /**
     * Starts the flow with no extras and no result.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, WeMediaChangeMobileActivity.class));
    }

    public void moveTo(int n) {
        ChildFragmentHostFragment childFragmentHostFragment = null;
        if (n == 0) {
            childFragmentHostFragment = new OldMobileVerifyFragment();
            this.setToolbarTitleText("\u66f4\u6362\u624b\u673a\u53f7");
        } else if (n == 1) {
            // Only oldPhone goes to step 1, so setOldPhone must run before moveTo(1), or null is
            // passed.
            childFragmentHostFragment = ChangeMobileStep1Fragment.newInstance(this.oldPhone);
            this.setToolbarTitleText("\u66f4\u6362\u624b\u673a\u53f7");
        } else if (n == 2) {
            // All three values are read at this moment, so their setters must run before
            // moveTo(2).
            // The code step of the mobile change; a successful binding closes the flow.
            ChangeBindMobileStep2Fragment step2 = ChangeBindMobileStep2Fragment.newInstance(this.oldPhone, this.newPhone, this.imageCaptcha);
            step2.setFinishListener(new ChangeBindMobileStep2Fragment.BindMobileStep2Listener() {
                @Override
                public void onBindMobileStep2Finish(boolean success) {
                    // A failure leaves the step 2 fragment in place.
                    if (success) {
                        finish();
                    }
                }
            });
            childFragmentHostFragment = step2;
            this.setToolbarTitleText("\u7ed1\u5b9a\u624b\u673a\u53f7");
        }
        if (childFragmentHostFragment != null) {
            // replace keeps one step fragment in the container at a time. commitAllowingStateLoss
            // lets the swap run even after state is saved, though it may then be lost if the
            // activity is restored.
            this.getSupportFragmentManager().beginTransaction().replace(R.id.container, childFragmentHostFragment).commitAllowingStateLoss();
        }
    }

    public void setNewPhone(String string2) {
        this.newPhone = string2;
    }

    public void setImageCaptcha(String string2) {
        this.imageCaptcha = string2;
    }

    public void setOldPhone(String string2) {
        this.oldPhone = string2;
    }

    @Override
    public void onBack(View view) {
        this.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_wemedia_change_mobile);
        this.moveTo(0);
    }
}
