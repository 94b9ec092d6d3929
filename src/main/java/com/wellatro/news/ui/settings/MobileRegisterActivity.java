/*
 * Hosts phone registration as a fragment flow. onCreate adds a MobileRegisterFragment to the
 * container, and onPhoneInfo either replaces it with a ConfirmFragment on the back stack or ends
 * the screen. onBack pops that back-stack entry when present; otherwise it finishes through
 * onFinished, logging which step the user left from. onFinished sets RESULT_OK or RESULT_CANCELED
 * and closes with a custom transition.
 */
package com.wellatro.news.ui.settings;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseFragmentActivity;

import unnamed.BackClickListener;
import unnamed.ConfirmFragment;
import unnamed.EventTracker;
import unnamed.MobileRegisterFragment;
import unnamed.PhoneInfoListener;
import unnamed.RegisterFinishListener;

public class MobileRegisterActivity extends HipuBaseFragmentActivity
  implements PhoneInfoListener, RegisterFinishListener, BackClickListener.Page
{
  public static final String TAG7 = MobileRegisterActivity.class.getSimpleName();

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    this.mPageName = "uiMobileReg";
    super.onCreate(savedInstanceState);
    HipuApplication.setStatusBarColor(this, this.mNightMode ? getResources().getColor(2131493170) : getResources().getColor(2131493058), !this.mNightMode, false);
    if (HipuApplication.getInstance().nightMode)
      setContentView(2130903422);
    else
      setContentView(2130903421);

      findViewById(R.id.back_btn).setOnClickListener(new BackClickListener(this));
      TextView title = (TextView)findViewById(R.id.title);
        title.setText(getString(2131231103));
        MobileRegisterFragment inputPhoneFragment = new MobileRegisterFragment();
        if (!TextUtils.isEmpty(null)) {
            Bundle args = new Bundle();
            args.putString(MobileRegisterFragment.ARG_PHONE, null);
            inputPhoneFragment.setArguments(args);
        }
        // commitAllowingStateLoss lets the add go through even after state has been saved; an
        // IllegalStateException just ends onCreate with no fragment added.
        try {
            getSupportFragmentManager().beginTransaction().add(R.id.container, inputPhoneFragment).commitAllowingStateLoss();
        }
        catch (IllegalStateException ex)
        {
            return;
        }
  }

  public void onBack(View v)
  {
    ContentValues values = new ContentValues();

    // A back-stack entry exists only after onPhoneInfo has pushed the ConfirmFragment, so "reg_f2"
    // marks leaving the second step and "reg_f1" the first.
    if (getSupportFragmentManager().getBackStackEntryCount() > 0)
    {
      getSupportFragmentManager().popBackStack();
      values.put("from", "reg_f2");
      EventTracker.track(this, "mbRegResetBack", TAG7, values);
    }
    else {
      onFinished(false);
      values.put("from", "reg_f1");
      EventTracker.track(this, "mbRegResetBack", TAG7, values);
    }
  }

  @Override
  public void onPhoneInfo(boolean isTest, String mobile, String pwd)
  {
      ConfirmFragment confirmFragment;
      Bundle args;
    // Only a true isTest continues to confirmation, passing the number and password as "m" and
    // "p"; false closes the screen as cancelled.
    if (isTest) {
        confirmFragment = new ConfirmFragment();
        args = new Bundle();
        args.putString("m", mobile);
        args.putString("p", pwd);
        confirmFragment.setArguments(args);try {
            // addToBackStack lets onBack return to the phone-entry fragment; a commit refused with
            // IllegalStateException leaves the current fragment in place.
            getSupportFragmentManager().beginTransaction().setCustomAnimations(2130968601, 2130968602, 2130968600, 2130968603).replace(R.id.container, confirmFragment).addToBackStack(null).commit();
        }
        catch (IllegalStateException ex)
        {
        }
    }else {
        onFinished(false);
    }
  }

  @Override
  public void onFinished(boolean succeed)
  {
    setResult(succeed ? -1 : 0);
    finish();
    overridePendingTransition(2130968648, 2130968642);
  }
}
