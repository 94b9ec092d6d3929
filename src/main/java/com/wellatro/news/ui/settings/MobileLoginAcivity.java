/*
 * Signs a user in with a mobile number and password. onCreate picks a day or night layout, wires
 * focus, click and show-password listeners, and prefills the last number saved in the activity's
 * preferences. onLogin validates the fields, locks the form and starts a LoginTask with this
 * activity as its listener. onLoginResult then either saves the number and finishes with
 * RESULT_OK, or unlocks the form and shows an error toast. The mobile field carries state across
 * calls: validateInput stores it with an "86" prefix, onActivityResult may set it from the
 * reset-password screen, and onResume writes it back into the input without the prefix.
 */
package com.wellatro.news.ui.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;

import unnamed.ErrorToast;
import unnamed.EventTracker;
import unnamed.LoginCallback;
import unnamed.LoginTask;
import unnamed.MobileFocusListener;
import unnamed.PasswordFocusListener;
import unnamed.RegisterTask;
import unnamed.ShowPwdClickListener;
import unnamed.StartupInitializer;
import com.wellatro.news.data.HipuAccount;

public class MobileLoginAcivity extends HipuBaseActivity
  implements View.OnClickListener, LoginCallback
{
  private static String TAG6 = MobileLoginAcivity.class.getSimpleName();
  private ViewGroup accountGroup;
  private ViewGroup passwordGroup;
  private ImageView showPwdIcon;
  /**
   * Replaced on each attempt in onLogin; onLoginResult reads getErrorCode from it when a login
   * fails.
   */
  private LoginTask loginTask = null;
  private EditText mobileInput = null;
  private EditText passwordInput = null;
  private Button loginButton = null;
  private TextView resetPwdText = null;
  /**
   * Holds the number with an "86" prefix after validation, or the value returned by the
   * reset-password screen; onResume consumes it and sets it back to null.
   */
  private String mobile = null;
  private String password = null;
  /**
   * Set in onCreate and cleared only by onBack; onLoginResult ignores results while it is false.
   */
  private boolean pageActive = false;
  /**
   * Flipped by onShowPwd; true means the password text is shown unmasked.
   */
  private boolean passwordVisible = false;

  /**
   * Static helpers give code outside the class access to these private groups and methods.
   */
  public static ViewGroup getAccountGroup(MobileLoginAcivity activity)
  {
    return activity.accountGroup;
  }

  public static void invokeShowPwd(MobileLoginAcivity activity, View view)
  {
    activity.onShowPwd(view);
  }

  public static void invokeSetGroupBackground(MobileLoginAcivity activity, ViewGroup viewGroup, boolean focused)
  {
    activity.setGroupBackground(viewGroup, focused);
  }

  public static ViewGroup getPasswordGroup(MobileLoginAcivity activity)
  {
    return activity.passwordGroup;
  }

  /**
   * A null group is ignored. When unfocused, every child gets one of two colours chosen by
   * HipuApplication.getInstance().nightMode. When focused, every child gets a single third colour.
   */
  private void setGroupBackground(ViewGroup viewGroup, boolean focused)
  {
    if (viewGroup != null)
    {
      int childCount = viewGroup.getChildCount();
      boolean nightMode = HipuApplication.getInstance().nightMode;

      if (!focused)
        for (int j = 0; j < childCount; j++)
          viewGroup.getChildAt(j).setBackgroundColor(getResources().getColor(nightMode ? 2131493244: 2131493243));
      else
        for (int j = 0; j < childCount; j++)
          viewGroup.getChildAt(j).setBackgroundColor(getResources().getColor(2131493245));
    }
  }

  /**
   * Both branches set the text; only the enabled state and the background alpha differ, 255
   * (opaque) versus 102 of 255 when disabled.
   */
  private void updateLoginButton(Boolean status, String text)
  {
    if (status.booleanValue())
    {
      this.loginButton.getBackground().setAlpha(255);
      this.loginButton.setEnabled(true);
      this.loginButton.setText(text);
    }
    else {
      loginButton.getBackground().setAlpha(102 /*40%透明度*/);
      loginButton.setEnabled(false);
      loginButton.setText(text);
    }
  }

  /**
   * Checks run in order: phone non-empty, exactly 11 characters, first character '1', then
   * password non-empty. The first failure shows its toast and returns false. Password is read
   * before any check, but mobile is set only once the phone passes.
   */
  private boolean validateInput()
  {
    this.password = this.passwordInput.getText().toString();
    String phone = this.mobileInput.getText().toString();

    if (TextUtils.isEmpty(phone))
      ErrorToast.show(getResources().getString(2131231092), false);
    else if (phone.length() != 11)
      ErrorToast.show(getResources().getString(2131231093), false);
    else if (phone.charAt(0) != '1')
      ErrorToast.show(getResources().getString(2131231106), false);
    else
    {
      // For "13800000000" this stores "8613800000000", 13 characters; onResume and onLoginResult
      // strip the two-character prefix back off.
      this.mobile = ("86" + phone);
      if (TextUtils.isEmpty(this.password))
        ErrorToast.show(getString(2131231183), false);
      // A valid phone with an empty password still leaves mobile set while returning false.
      return !TextUtils.isEmpty(this.password);
    }
    return false;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    this.mPageName = "uiMobileLogin";
    // mPageName is assigned before super.onCreate, so it is already set when the base class runs.
    super.onCreate(savedInstanceState);
    requestWindowFeature(1);  // no title bar
    if (HipuApplication.getInstance().nightMode)
    {
      setContentView(2130903424);
      if (HipuApplication.setTranslucentStatusBar(this, false))
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(2131493059));
    }
    else {
      setContentView(2130903423);

      if (HipuApplication.setTranslucentStatusBar(this, true))
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(2131493058));
    }
    this.pageActive = true;

    // find views
    this.mobileInput = ((EditText)findViewById(R.id.mobileInput));
    this.mobileInput.setOnFocusChangeListener(new MobileFocusListener(this));

    this.passwordInput = ((EditText)findViewById(R.id.password));
    this.passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));

    this.accountGroup = ((ViewGroup)findViewById(R.id.accountGroup));
    this.passwordGroup = ((ViewGroup)findViewById(R.id.passwordGroup));

    // Both groups start with the unfocused colours.
    setGroupBackground(this.accountGroup, false);
    setGroupBackground(this.passwordGroup, false);

    this.loginButton = ((Button)findViewById(R.id.loginButton));
    updateLoginButton(Boolean.valueOf(true), getResources().getString(2131231073));
    this.loginButton.setOnClickListener(this);

    StartupInitializer.getInstance().init();

    // getPreferences(0) is this activity's private preference file, the same one onLoginResult
    // writes lastMobile to.
    SharedPreferences prefs = getPreferences(0);
         String mobile = prefs.getString("lastMobile", null);
    // With a saved number the caret goes straight to the password field; otherwise it goes to the
    // mobile field.
    if (!TextUtils.isEmpty(mobile))
    {

        mobileInput.setText(mobile);
      passwordInput.requestFocus();
    } else
        mobileInput.requestFocus();

    findViewById(R.id.back_btn).setOnClickListener(this);
    resetPwdText = ((TextView)findViewById(R.id.resetPassword));
    resetPwdText.setOnClickListener(this);
    showPwdIcon = ((ImageView)findViewById(R.id.passwordShow));
    showPwdIcon.setOnClickListener(new ShowPwdClickListener(this));
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // Applies a pending number once, then clears it. substring(2, 13) drops the first two
    // characters and keeps the next eleven, e.g. "8613800000000" gives "13800000000", so selection
    // 11 puts the caret at the end.
    if (!TextUtils.isEmpty(this.mobile))
    {
      this.mobileInput.getText().clear();
      this.mobileInput.setText(this.mobile.substring(2, 13));
      this.mobileInput.setSelection(11);
      this.mobile = null;
    }
    ((InputMethodManager)getSystemService("input_method")).toggleSoftInput(2, 0);
  }

  private void onBack()
  {
    ((InputMethodManager)getSystemService("input_method")).hideSoftInputFromWindow(this.passwordInput.getWindowToken(), 0);
    // Cleared before finishing so that a login result arriving later is ignored.
    this.pageActive = false;
    // 0 is RESULT_CANCELED.
    setResult(0);
    finish();
    overridePendingTransition(2130968648, 2130968642);
  }

  public void onLogin()
  {
    ((InputMethodManager)getSystemService("input_method")).hideSoftInputFromWindow(this.passwordInput.getWindowToken(), 0);
    // After validation the fields and the reset link stay disabled until onLoginResult re-enables
    // them on failure; on success the activity finishes instead.
    if (validateInput())
    {
      updateLoginButton(Boolean.valueOf(false), getResources().getString(2131231075));
      this.mobileInput.setEnabled(false);
      this.passwordInput.setEnabled(false);
      this.resetPwdText.setEnabled(false);
      this.loginTask = new LoginTask(this);
      this.loginTask.setListener(this);
      HipuAccount session = new HipuAccount();
      session.userName = this.mobile;
      // The password is encoded together with the prefixed number, so the same "86" form is used
      // here as in userName.
      session.password = RegisterTask.encodePassword(this.mobile, this.password);
      session.accountType = 1;
      this.loginTask.start(session);
    }
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.back_btn:
    {
        onBack();
        break;
    }
    case R.id.resetPassword:
    {
        Intent intent = new Intent(this, MobileResetPasswordActivity.class);
        // Request code 1 is what onActivityResult matches to read the returned number.
        startActivityForResult(intent,1);
        EventTracker.track(this, "mobile_reset_password");
        break;
    }
    case R.id.loginButton:
    {
        onLogin();
        break;
    }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only an OK result (-1) carrying data for request 1 sets mobile, which onResume then shows.
    if ((requestCode == 1) && (resultCode == -1) && (data != null))
      this.mobile = data.getStringExtra("m");
  }

  @Override
  public void onLoginResult(int result)
  {
    if (this.pageActive)
    {
        // 0 means success.
        if(result==0)
        {
            // Prefers the validated number and falls back to the field text if onResume already
            // consumed it. Either way the stored value has no "86" prefix, which matches what
            // onCreate puts back into the field.
            String phone = this.mobile != null ? this.mobile : this.mobileInput.getText().toString();
            if (phone.startsWith("86")) {
                phone = phone.substring("86".length());
            }
            SharedPreferences.Editor editor = getPreferences(0).edit();
            editor.putString("lastMobile", phone);
            editor.commit();

            // -1 is RESULT_OK.
            setResult(-1);
            finish();
            overridePendingTransition(2130968648, 2130968642);
        }
        else {

            updateLoginButton(Boolean.valueOf(true), getResources().getString(2131231073));
            mobileInput.setEnabled(true);
            passwordInput.setEnabled(true);
            resetPwdText.setEnabled(true);
            ((InputMethodManager)getSystemService("input_method")).toggleSoftInput(2, 0);
            // Codes 30 and 31 share one message; any other code gets a general failure toast.
            switch (loginTask.getErrorCode()) {
                case 30:
                {
                    ErrorToast.show(2131230979, false);
                    return;
                }
                case 31:
                {
                    ErrorToast.show(2131230979, false);
                    return;
                }
                default:
                {
                    ErrorToast.show(2131231167, false);
                }
            }

        }
    }
  }

  private void onShowPwd(View view)
  {
    // The selection is captured before the transformation method changes and is reapplied
    // afterwards, so toggling keeps the caret where it was.
    int selectionStart = this.passwordInput.getSelectionStart();
    int selectionEnd = this.passwordInput.getSelectionEnd();
    this.passwordVisible = !this.passwordVisible;
    if (this.passwordVisible)
    {
      this.passwordInput.setTransformationMethod(null);
      this.showPwdIcon.setImageResource(2130838389);
    }
    else
    {
      this.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
      this.showPwdIcon.setImageResource(2130838388);
    }
    this.passwordInput.setSelection(selectionStart, selectionEnd);
  }
}
