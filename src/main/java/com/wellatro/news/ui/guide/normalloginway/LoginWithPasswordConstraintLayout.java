/*
 * A password-login form: it inflates a layout with an account field that takes a mobile number or
 * an email, a password field, clear buttons, a forget-password link, a login button and a privacy
 * checkbox. Text watchers show or hide the clear buttons and hide error hints as the user types.
 * Clicks go through onClick. Forget-password and login validate the input and, if it passes, hand
 * the account to a callback or the presenter; an account without "@" first gets a country code.
 * Failed validation shows the message in a hint row and runs an animator that is created once and
 * reused. The presenter, privacy listener and privacy-status callback are called without null
 * checks, so they must be set before the user interacts.
 */
package com.wellatro.news.ui.guide.normalloginway;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.account.R;
import com.wellatro.news.ui.guide.widget.UserLoginPrivacyTipView;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.nightmode.widget.YdConstraintLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.KeyboardUtils;
import unnamed.MobileLoginUtils;
import unnamed.ComponentRegistry;
import unnamed.PopupViewContract;
import unnamed.PrivacyListener;
import unnamed.BoolCallback;
import unnamed.FocusAnimationHelper;
import unnamed.ScreenUtil;
import unnamed.StringCallback2;
import unnamed.LoginClickListener;
import unnamed.LoginView;

/**
 * Acts as its own click listener for the two clear views, the forget-password view and the login
 * view, and tells them apart by view id.
 */
public class LoginWithPasswordConstraintLayout extends YdConstraintLayout implements View.OnClickListener{

    public EditText mobileOrEmailEditText;

    public EditText passwordEditText;

    public View mobileOrEmailClearView;

    public View passwordClearView;

    public View forgetPasswordView;

    public YdTextView loginView;

    public TextView mobileOrEmailInvalidHintView;
    public LinearLayout mobileOrEmailInvalidHintLayout;

    /**
     * Created the first time an account message is shown, then reused; onDetachedFromWindow
     * cancels it and clears it to null.
     */
    public Animator mobileOrEmailAnimator;

    public TextView passwordEmptyHintView;
    public LinearLayout passwordEmptyHintLayout;

    /**
     * Same lifecycle as mobileOrEmailAnimator, but driven by password messages.
     */
    public Animator passwordAnimator;

    public CheckBox privacyCheckBox;

    public UserLoginPrivacyTipView privacyTipView;

    public BoolCallback changePrivacyStatusListener;

    /**
     * Mirrors the checkbox. It starts false, so the box is unchecked when inflated. It is updated
     * both by the checkbox listener and by setIsAgreeLoginPrivacy.
     */
    public boolean agreeLoginPrivacy = false;

    public LoginClickListener loginClickListener;

    public PrivacyListener privacyListener;


    public StringCallback2 forgetPasswordClickListener;

    /**
     * Receives onPasswordLogin once login validation passes; it must be non-null by then.
     */
    public LoginView presenter;

    public void setPresenter(LoginView presenter) {
        this.presenter = presenter;
    }

    public LoginWithPasswordConstraintLayout(Context context) {
        this(context, null);
    }

    public LoginWithPasswordConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void hidePrivacyTip(){
        privacyTipView.hide();
    }

    public void showPrivacyTip(){
        privacyTipView.show();
    }

    /**
     * Both shorter constructors chain here, so initViews runs once per instance whichever
     * constructor is used.
     */
    public LoginWithPasswordConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Every view field is null until this method's findViewById calls run, so the other methods
     * depend on it having completed.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.normal_login_login_with_password, this);

        mobileOrEmailEditText = (EditText) findViewById(R.id.normal_login_mobile_or_email_edit_text);
        passwordEditText = (EditText) findViewById(R.id.normal_login_password_edit_text);

        mobileOrEmailClearView = findViewById(R.id.normal_login_mobile_or_email_clear_view);
        passwordClearView = findViewById(R.id.normal_login_password_clear_view);
        mobileOrEmailClearView.setOnClickListener(this);
        passwordClearView.setOnClickListener(this);

        forgetPasswordView = findViewById(R.id.normal_login_forget_password_view);
        forgetPasswordView.setOnClickListener(this);

        loginView = (YdTextView) findViewById(R.id.normal_login_login_with_password_view);
        privacyTipView = (UserLoginPrivacyTipView) findViewById(R.id.password_login_privacy_tip);
        // The login button starts with the unfocused background; the password watcher switches it
        // on once the password is non-empty.
        MobileLoginUtils.setFocusedBackground(loginView, false);
        loginView.setOnClickListener(this);

        mobileOrEmailInvalidHintView = (TextView) findViewById(R.id.normal_login_mobile_or_email_invalid_hint_view);
        mobileOrEmailInvalidHintLayout = (LinearLayout) findViewById(R.id.normal_login_mobile_or_email_invalid_hint_linear_layout);

        passwordEmptyHintView = (TextView) findViewById(R.id.normal_login_password_empty_hint_view);
        passwordEmptyHintLayout = (LinearLayout) findViewById(R.id.normal_login_password_empty_hint_linear_layout);

        // The protocol text view is configured by a component looked up from the registry and is
        // not kept as a field.
        ComponentRegistry
                .get(PopupViewContract.class)
                .setupTextView((TextView) findViewById(R.id.normal_login_protocol_text_view), getContext());

        privacyCheckBox = (CheckBox) findViewById(R.id.agree_login_privacy_checkbox);
        // The checked state is set before the listener is attached, so this initial call fires no
        // callbacks.
        privacyCheckBox.setChecked(agreeLoginPrivacy);
        privacyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The privacy listener is called first, then the state is stored, then the status
                // callback runs. Because setChecked fires this listener when the value changes,
                // setIsAgreeLoginPrivacy triggers it too.
                privacyListener.checkPrivacy();
                agreeLoginPrivacy = isChecked;
                changePrivacyStatusListener.onResult(isChecked);
                // The tip is only hidden on agreement; unchecking the box does not show it again.
                if(agreeLoginPrivacy){
                    privacyTipView.hide();
                }
            }
        });

        mobileOrEmailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button shows only for non-empty text in a focused field. For example,
                // text set while the field is unfocused leaves the button hidden.
                if (TextUtils.isEmpty(editable)) {
                    mobileOrEmailClearView.setVisibility(View.GONE);
                } else {
                    if (mobileOrEmailEditText.hasFocus()) {
                        mobileOrEmailClearView.setVisibility(View.VISIBLE);
                    } else {
                        mobileOrEmailClearView.setVisibility(View.GONE);
                    }
                }
                // Any edit removes the invalid-account hint, so an earlier validation error
                // disappears as soon as the user types.
                mobileOrEmailInvalidHintLayout.setVisibility(View.GONE);
            }
        });

        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    passwordClearView.setVisibility(View.GONE);
                    MobileLoginUtils.setFocusedBackground(loginView, false);
                } else {
                    if (passwordEditText.hasFocus()) {
                        passwordClearView.setVisibility(View.VISIBLE);
                    } else {
                        passwordClearView.setVisibility(View.GONE);
                    }
                    // The button's focused background depends only on the password being
                    // non-empty; the account field has no effect on it.
                    MobileLoginUtils.setFocusedBackground(loginView, true);
                }
                passwordEmptyHintLayout.setVisibility(View.GONE);
            }
        });


        View mobileOrEmailFocusedLineView = findViewById(R.id.normal_login_mobile_or_email_focused_line_view);
        View passwordFocusedLineView = findViewById(R.id.normal_login_password_focused_line_view);
        // Both focus lines share this pivot, which is half of the screen width minus 58dp. For
        // example, on a 1080px screen at density 3, 58dp is 174px, so the pivot is (1080 - 174) /
        // 2 = 453px.
        float pivotX = (ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(58.0F)) / 2f;
        mobileOrEmailFocusedLineView.setPivotX(pivotX);
        passwordFocusedLineView.setPivotX(pivotX);
        // A single interpolator instance is shared by both focus bindings.
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(0.2f);
        FocusAnimationHelper.bindFocusAnimation(mobileOrEmailEditText, mobileOrEmailFocusedLineView,
                decelerateInterpolator, mobileOrEmailClearView);
        FocusAnimationHelper.bindFocusAnimation(passwordEditText, passwordFocusedLineView,
                decelerateInterpolator, passwordClearView);
    }

    public void focusMobileOrEmailInput() {
        requestFocusAndShowKeyboard(mobileOrEmailEditText);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.normal_login_mobile_or_email_clear_view) {
            // Setting empty text fires the watcher, which hides the clear view and the hint; for
            // the password it also resets the login background.
            mobileOrEmailEditText.setText("");
        } else if (id == R.id.normal_login_password_clear_view) {
            passwordEditText.setText("");
        } else if (id == R.id.normal_login_forget_password_view) {
            String mobileOrEmail = mobileOrEmailEditText.getText().toString();
            // Only the account is validated here. Invalid input shows the hint and does not call
            // the callback.
            if (validateMobileOrEmail(mobileOrEmail)) {
                StringCallback2 listener = forgetPasswordClickListener;
                if (listener != null) {
                    listener.onResult(normalizeAccount(mobileOrEmail));
                }
            }
        } else if (id == R.id.normal_login_login_with_password_view) {
            String mobileOrEmail = mobileOrEmailEditText.getText().toString();
            String password = passwordEditText.getText().toString();

            if (validateLoginInputs(mobileOrEmail, password)) {
                // hide input keyboard.
                KeyboardUtils.hideKeyboard(mobileOrEmailEditText);
                KeyboardUtils.hideKeyboard(passwordEditText);
                presenter.onPasswordLogin(normalizeAccount(mobileOrEmail), password);
            }
            // The login click listener is notified on every login tap, whether or not validation
            // passed.
            LoginClickListener listener = loginClickListener;
            if (listener != null) {
                listener.onLoginClick();
            }
        }
    }

    public final String normalizeAccount(String mobileOrEmail) {
        if(!mobileOrEmail.contains("@")){
            return MobileLoginUtils.addCountryCodeIfMissing(mobileOrEmail);
        }else{
            return mobileOrEmail;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels running hint animators when the view leaves the window; setting them to null
        // makes the next message create a fresh animator.
        if (mobileOrEmailAnimator != null) {
            mobileOrEmailAnimator.cancel();
            mobileOrEmailAnimator = null;
        }
        if (passwordAnimator != null) {
            passwordAnimator.cancel();
            passwordAnimator = null;
        }
    }

    public void setChangePrivacyStatus(BoolCallback listener) {
        changePrivacyStatusListener = listener;
    }

    public void setDefaultMobileOrEmail(String mobileOrEmail) {
        // Only a non-empty, valid mobile number is prefilled, with the cursor at its end, and
        // focus then moves to the password field. An email or invalid value leaves the field
        // untouched and focuses the account field instead.
        if (!TextUtils.isEmpty(mobileOrEmail) && MobileLoginUtils.isValidMobile(mobileOrEmail)) {
            mobileOrEmailEditText.setText(mobileOrEmail);
            mobileOrEmailEditText.setSelection(mobileOrEmail.length());
            requestFocusAndShowKeyboard(passwordEditText);
        } else {
            requestFocusAndShowKeyboard(mobileOrEmailEditText);
        }
    }

    @Override
    public void setEnabled(boolean value) {
        // Passes the enabled state on to the two inputs, both clear views, the forget-password
        // view and the login button.
        super.setEnabled(value);
        mobileOrEmailEditText.setEnabled(value);
        passwordEditText.setEnabled(value);
        mobileOrEmailClearView.setEnabled(value);
        passwordClearView.setEnabled(value);
        forgetPasswordView.setEnabled(value);
        loginView.setEnabled(value);
    }

    public void setIsAgreeLoginPrivacy(boolean isAgree) {
        // If the value differs from the current one, setChecked runs the checkbox listener, which
        // calls both privacy listeners.
        agreeLoginPrivacy = isAgree;
        privacyCheckBox.setChecked(isAgree);
    }

    public void setOnForgetPasswordClickListener(StringCallback2 listener) {
        forgetPasswordClickListener = listener;
    }


    public void setOnLoginClickListener(LoginClickListener listener) {
        loginClickListener = listener;
    }

    public void setOnPrivacyListener(PrivacyListener listener) {
        privacyListener = listener;
    }

    /**
     * Returns the result of MobileLoginUtils.validateAccount. When the validator reports a
     * message, it is shown in the hint row. A running animation is cancelled before start, so
     * repeated failures restart it from the beginning.
     */
    public final boolean validateMobileOrEmail(String mobileOrEmail) {
        return MobileLoginUtils.validateAccount(mobileOrEmail, new MobileLoginUtils.MessageCallback() {
            @Override
            public void onMessage(String message) {
                mobileOrEmailInvalidHintView.setText(message);
                mobileOrEmailInvalidHintLayout.setVisibility(View.VISIBLE);
                if (mobileOrEmailAnimator == null) {
                    mobileOrEmailAnimator = AnimationUtil.createAnimator(mobileOrEmailInvalidHintLayout, 33, 80L, 3);
                } else {
                    mobileOrEmailAnimator.cancel();
                }
                mobileOrEmailAnimator.start();
            }
        });
    }

    /**
     * Works like validateMobileOrEmail, but shows the message in the password hint row using
     * passwordAnimator.
     */
    public final boolean validatePassword(String password) {
        return MobileLoginUtils.validatePassword(password, new MobileLoginUtils.MessageCallback() {
            @Override
            public void onMessage(String message) {
                passwordEmptyHintView.setText(message);
                passwordEmptyHintLayout.setVisibility(View.VISIBLE);
                if (passwordAnimator == null) {
                    passwordAnimator = AnimationUtil.createAnimator(passwordEmptyHintLayout, 33, 80L, 3);
                } else {
                    passwordAnimator.cancel();
                }
                passwordAnimator.start();
            }
        });
    }

    public final boolean validateLoginInputs(String mobileOrEmail, String password) {
        // hide input keyboard.
        KeyboardUtils.hideKeyboard(mobileOrEmailEditText);
        KeyboardUtils.hideKeyboard(passwordEditText);

        // Without a privacy listener, agreement counts as given. When a listener is set,
        // checkPrivacy runs before either field is validated.
        boolean agree = true;
        if (privacyListener != null) {
            agree = privacyListener.checkPrivacy();
        }
        // The && short-circuits. With an invalid account, the password is not checked, so only the
        // account hint appears; for example, an empty account and an empty password show just the
        // account message.
        return validateMobileOrEmail(mobileOrEmail) && validatePassword(password) && agree;
    }

    /**
     * 延迟 200ms 后获得焦点并弹出软键盘。
     */
    public final void requestFocusAndShowKeyboard(EditText editText) {
        // A new Timer is created on each call and fires after 200 ms on a background thread. The
        // work therefore goes back to the UI thread through Activity.runOnUiThread, which means
        // the context must be an Activity, or the cast throws.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The field is made focusable first, because requestFocus has no effect on
                        // a view that isn't focusable.
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                        editText.requestFocus();

                        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The soft keyboard is requested with flags 0, after focus is set in the
                        // steps above.
                        imm.showSoftInput(editText, 0);
                    }
                });
            }
        }, 200);
    }

}
