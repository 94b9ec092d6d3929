/*
 * A login form for signing in with a mobile number and a verification code. init inflates the
 * layout and wires listeners on the two fields, their clear buttons, the get-code button, the
 * privacy checkbox and the login button. Text watchers keep the number grouped with spaces, show a
 * clear button only while its field has text and focus, and enable the get-code button or change
 * the login button background as input appears. Taps on login or get-code validate input first and
 * then go to the presenter. The presenter, privacy listener and privacy-status callback are set
 * from outside; onDetachedFromWindow cancels the countdown and the hint animators.
 */
package com.wellatro.news.ui.guide.normalloginway;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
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
import com.wellatro.news.ui.guide.LightLoginActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.guide.widget.UserLoginPrivacyTipView;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.nightmode.widget.YdConstraintLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.BoolCallback;
import unnamed.ComponentRegistry;
import unnamed.FocusAnimationHelper;
import unnamed.KeyboardUtils;
import unnamed.LoginClickListener;
import unnamed.PrivacyListener;
import unnamed.LoginView;
import unnamed.MobileLoginUtils;
import unnamed.NightModePrefs;
import unnamed.PopupViewContract;
import unnamed.ResourceUtil;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;
import unnamed.AnalyticsReporter;

public class LoginWithMobileConstraintLayout extends YdConstraintLayout implements View.OnClickListener {
    public YdTextView loginButton;//登录按钮
    public EditText mobileEditText;//手机号输入框
    public EditText captchaEditText;//验证码输入框
    public View mobileClearView;//手机号清空按钮
    public View captchaClearView;//验证码清空按钮
    public TextView getCaptchaTextView;//获取验证码
    public TextView countDownTextView;//倒计时
    public TextView mobileInvalidHintView;//手机号错误调
    public LinearLayout mobileInvalidHintLayout;
    public TextView captchaErrorHintView;//验证码错误调
    public LinearLayout captchaErrorHintLayout;
    public Animator mobileInvalidHintAnimator;
    public Animator captchaErrorHintAnimator;
    /**
     * Used in onClick without a null check, so setPresenter must be called before the user can tap
     * login or get-code.
     */
    public LoginView presenter;
    /**
     * Mirrors the checkbox state; the checkbox listener and setIsAgreeLoginPrivacy both update it.
     */
    public boolean isAgreeLoginPrivacy = false;
    /**
     * Created on the first get-code tap, reused by later taps, and dropped in onDetachedFromWindow
     * so a reattached view builds a new one.
     */
    public CountDownTimer countDownTimer;
    public TextView loginReminderView;
    public CheckBox agreePrivacyCheckBox;
    public BoolCallback changePrivacyStatusCallback;
    public PrivacyListener privacyListener;
    public LoginClickListener loginClickListener;
    public UserLoginPrivacyTipView privacyTipView;



    public LoginWithMobileConstraintLayout(Context context) {
        this(context, null);
    }

    public LoginWithMobileConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginWithMobileConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The two shorter constructors chain here, so init runs once for every construction path.
        init();
    }

    public final void init() {

        // Inflates into this view, so the findViewById calls below find the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.normal_login_login_with_mobile, this);
        //登录按钮处理
        loginButton = findViewById(R.id.normal_login_login_with_mobile_view);
        // The login button starts with its unfocused background; the captcha watcher switches it
        // once a code is typed.
        MobileLoginUtils.setFocusedBackground(loginButton, false);
        loginButton.setOnClickListener(this);
        //获取手机号码与验证码的输入控件
        mobileEditText = findViewById(R.id.normal_login_mobile_edit_text);
        captchaEditText = findViewById(R.id.normal_login_captcha_edit_text);
        mobileClearView = findViewById(R.id.normal_login_mobile_clear_view);
        captchaClearView = findViewById(R.id.normal_login_captcha_clear_view);
        getCaptchaTextView = findViewById(R.id.normal_login_get_captcha_text_view);
        privacyTipView = findViewById(R.id.mobile_login_privacy_tip);
        // Night mode is read once at init, so a later mode change does not recolor this button.
        if (NightModePrefs.getInstance().isNightMode()) {
            getCaptchaTextView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.selector_normal_login_get_captcha_night));

        } else {
            getCaptchaTextView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.selector_normal_login_get_captcha));
        }
        //倒计时控件
        countDownTextView = findViewById(R.id.normal_login_count_down_text_view);
        mobileInvalidHintView = findViewById(R.id.normal_login_mobile_invalid_hint_view);
        mobileInvalidHintLayout = findViewById(R.id.normal_login_mobile_invalid_hint_linear_layout);
        captchaErrorHintView = findViewById(R.id.normal_login_captcha_error_hint_view);
        captchaErrorHintLayout = findViewById(R.id.normal_login_captcha_error_hint_linear_layout);
        loginReminderView=findViewById(R.id.login_reminder);
        agreePrivacyCheckBox=findViewById(R.id.agree_login_privacy_checkbox);

        TextView loginProtocolTextView = findViewById(R.id.normal_login_protocol_text_view);
        ComponentRegistry.get(PopupViewContract.class).setupTextView(loginProtocolTextView, getContext());
        //设置点击事件
        mobileClearView.setOnClickListener(this);
        captchaClearView.setOnClickListener(this);
        getCaptchaTextView.setOnClickListener(this);



        // The field is still false here, and the box is set before the listener is attached, so
        // this call does not reach privacyListener or the callback.
        agreePrivacyCheckBox.setChecked(isAgreeLoginPrivacy);
        agreePrivacyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //这里首先 判断 是否需要由用户去确认 隐私
                privacyListener.checkPrivacy();
                // The result of checkPrivacy above is not used; the stored flag and the callback
                // follow the box state.
                isAgreeLoginPrivacy=isChecked;
                changePrivacyStatusCallback.onResult(isChecked);
                // Only a check hides the tip; unchecking does not show it again.
                if(isAgreeLoginPrivacy){
                    privacyTipView.hide();
                }
            }
        });

        mobileEditText.addTextChangedListener(new TextWatcher() {
            // Guards against re-entry: setText inside onTextChanged fires this watcher again, and
            // the nested call returns at once while the flag is false.
            private boolean isFormatting = true;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no digits the get-code button is disabled, so a code cannot be requested
                // for an empty number.
                if (TextUtils.isEmpty(s)) {
                    mobileClearView.setVisibility(GONE);
                    getCaptchaTextView.setEnabled(false);
                } else {
                    if (LoginWithMobileConstraintLayout.this.mobileEditText.hasFocus()) {
                        mobileClearView.setVisibility(VISIBLE);
                    } else {
                        mobileClearView.setVisibility(GONE);
                    }
                    getCaptchaTextView.setEnabled(true);
                }
                // Any edit hides the invalid-number hint left by an earlier check.
                mobileInvalidHintLayout.setVisibility(GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isFormatting) {
                    return;
                }
                isFormatting = false;
                // Strips every space and reformats the digits with a space separator, so earlier
                // grouping never piles up.
                String selectedMobileNumber = MobileLoginUtils.formatPhoneNumber(s.toString().replace(" ", ""), " ");
                // The cursor is read before setText, which would otherwise reset it.
                int prevSeletcionPosition = LoginWithMobileConstraintLayout.this.mobileEditText.getSelectionStart();
                // before >= count means a deletion or an equal-length replacement. A cursor at
                // index 4 or 9 is moved back one on deletion and forward one on insertion; typing
                // a digit that leaves it at 4 moves it to 5.
                if (before >= count) {
                    if (prevSeletcionPosition == 9 || prevSeletcionPosition == 4) {
                        prevSeletcionPosition--;
                    }
                } else {
                    if (prevSeletcionPosition == 9 || prevSeletcionPosition == 4) {
                        prevSeletcionPosition++;
                    }
                }
                LoginWithMobileConstraintLayout.this.mobileEditText.setText(selectedMobileNumber);
                // setSelection throws when the index is past the new text, for example after
                // separators are removed; the fallback puts the cursor at the end.
                try {
                    LoginWithMobileConstraintLayout.this.mobileEditText.setSelection(prevSeletcionPosition);
                } catch (Exception e) {
                    LoginWithMobileConstraintLayout.this.mobileEditText.setSelection(selectedMobileNumber.length());
                }
                isFormatting = true;
            }
        });

        captchaEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The captcha field drives the login button background, unlike the mobile field,
                // which drives the get-code button.
                if (TextUtils.isEmpty(s)) {
                    captchaClearView.setVisibility(GONE);
                    MobileLoginUtils.setFocusedBackground(loginButton, false);
                } else {
                    if (LoginWithMobileConstraintLayout.this.captchaEditText.hasFocus()) {
                        captchaClearView.setVisibility(VISIBLE);
                    } else {
                        captchaClearView.setVisibility(GONE);
                    }
                    MobileLoginUtils.setFocusedBackground(loginButton, true);
                }
                captchaErrorHintLayout.setVisibility(GONE);
            }
        });

        final View mLoginMobileFocusedLineView = findViewById(R.id.normal_login_mobile_focused_line_view);

        final View mLoginCaptchaFocusedLineView = findViewById(R.id.normal_login_captcha_focused_line_view);
        // Both focus lines scale from the center of the screen width minus 58dp; if the screen is
        // 1080 px and dp2px gives 174 px, the pivot is (1080 - 174) / 2 = 453.
        float pivotX = (ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(58.0F)) / 2f;
        mLoginMobileFocusedLineView.setPivotX(pivotX);
        mLoginCaptchaFocusedLineView.setPivotX(pivotX);
        // One interpolator instance is shared by both focus bindings.
        DecelerateInterpolator interpolator = new DecelerateInterpolator(0.2F);
        FocusAnimationHelper.bindFocusAnimation(mobileEditText, mLoginMobileFocusedLineView, interpolator, mobileClearView);
        FocusAnimationHelper.bindFocusAnimation(captchaEditText, mLoginCaptchaFocusedLineView, interpolator, captchaClearView);
    }


    /**
     * 获取去除格式化后的原始手机号
     */
    private String getUnformattedMobile() {
        // Removes the spaces the mobile watcher inserts; login, get-code and error handling all
        // use this digit-only form.
        return mobileEditText.getText().toString().replace(" ", "");
    }


    public void focusMobileInput() {
        focusEditText(mobileEditText);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.normal_login_login_with_mobile_view) {
            String mobile = getUnformattedMobile();
            String captcha = captchaEditText.getText().toString();
            // validateInput already hides the keyboard, shows the matching error hint and runs the
            // privacy check; only a fully valid form reaches the presenter.
            if (validateInput(mobile, captcha)) {
                KeyboardUtils.hideKeyboard(mobileEditText);
                KeyboardUtils.hideKeyboard(captchaEditText);
                // The saved number has no country prefix, while the number passed to the login
                // call has one.
                presenter.saveMobileNumberInfo(mobile);
                presenter.onMobileFastLogin(MobileLoginUtils.prefixCountryCode(mobile), captcha);
            }

            // The listener runs on every login tap, including taps that fail validation.
            LoginClickListener listener =loginClickListener;
            if(listener!=null){
                listener.onLoginClick();
            }

        } else if (id == R.id.normal_login_mobile_clear_view) {
            // Clearing the text fires the mobile watcher, which hides this clear button and
            // disables get-code.
            mobileEditText.setText("");
        } else if (id == R.id.normal_login_captcha_clear_view) {
            captchaEditText.setText("");
        } else if (id == R.id.normal_login_get_captcha_text_view) {
            String mobile = getUnformattedMobile();
            // On an invalid number checkMobile shows the hint, and no event, countdown or request
            // follows.
            if (checkMobile(mobile)) {
                StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(3153);
                eventBuilder.setCategory(22);
                eventBuilder.send();
                AnalyticsReporter.reportEvent(getContext(), "getMobileCaptcha");
                // The countdown starts before the request, so the button is hidden even if the
                // request later fails.
                startCaptchaCountDown();
                presenter.onGetMobileCaptcha(null, MobileLoginUtils.prefixCountryCode(mobile));
            }
        }
    }















    public void hidePrivacyTip() {
        privacyTipView.hide();
    }

    public void showPrivacyTip() {
        privacyTipView.show();
    }


    /**
     * setChecked fires the checkbox listener only when the state actually changes, and that
     * listener then calls privacyListener and the status callback.
     */
    public void setIsAgreeLoginPrivacy(boolean isAgreeLoginPrivacy){
        this.isAgreeLoginPrivacy=isAgreeLoginPrivacy;
        agreePrivacyCheckBox.setChecked(isAgreeLoginPrivacy);
    }

    public void setChangePrivacyStatus(BoolCallback callback){
        changePrivacyStatusCallback=callback;
    }

    /**
     * Returns the validateCode result; on a message it fills the captcha error hint and plays its
     * animation. The animator is built once and cancelled and restarted on repeated errors, so
     * quick failures don't overlap.
     */
    public final boolean checkCaptcha(String value) {
        return MobileLoginUtils.validateCode(value, new MobileLoginUtils.MessageCallback() {
            @Override
            public void onMessage(String msg) {
                captchaErrorHintView.setText(msg);
                captchaErrorHintLayout.setVisibility(VISIBLE);
                if (captchaErrorHintAnimator == null) {
                    captchaErrorHintAnimator = AnimationUtil.createTranslationAnimator(captchaErrorHintLayout, 33, 80L, 3);
                } else {
                    captchaErrorHintAnimator.cancel();
                }
                captchaErrorHintAnimator.start();
            }
        });
    }

    /**
     * Swaps the get-code button for the countdown text until onFinish swaps them back; as the
     * button is hidden meanwhile, the running timer cannot be restarted from the UI.
     */
    public final void startCaptchaCountDown() {
        getCaptchaTextView.setVisibility(GONE);
        countDownTextView.setVisibility(VISIBLE);
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(MobileLoginUtils.countDownMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds come from integer division, so 59500 ms left shows as 59.
                    countDownTextView.setText(ResourceUtil.getString(R.string.mobile_captcha_count_down_txt, Long.toString(millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    getCaptchaTextView.setVisibility(VISIBLE);
                    countDownTextView.setVisibility(GONE);
                }
            };
        }
        countDownTimer.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (mobileInvalidHintAnimator != null) {
            mobileInvalidHintAnimator.cancel();
            mobileInvalidHintAnimator = null;
        }
        if (captchaErrorHintAnimator != null) {
            captchaErrorHintAnimator.cancel();
            captchaErrorHintAnimator = null;
        }
    }

    /**
     * An empty or invalid number only focuses the mobile field. A valid one is filled in, which
     * the watcher formats, and focus moves on to the code field.
     */
    public void setDefaultMobile(String number) {
        if (TextUtils.isEmpty(number) || !MobileLoginUtils.isValidMobile(number)) {
            focusEditText(mobileEditText);
        } else {
            mobileEditText.setText(number);
            // getText here returns the text after the watcher formatted it, so the cursor lands
            // after the last digit.
            mobileEditText.setSelection(mobileEditText.getText().toString().length());
            focusEditText(captchaEditText);
        }
    }

    public final boolean checkMobile(String value) {
        return MobileLoginUtils.validateMobile(value, new MobileLoginUtils.MessageCallback() {
            @Override
            public void onMessage(String msg) {
                mobileInvalidHintView.setText(msg);
                mobileInvalidHintLayout.setVisibility(VISIBLE);
                if (mobileInvalidHintAnimator == null) {
                    mobileInvalidHintAnimator = AnimationUtil.createTranslationAnimator(mobileInvalidHintLayout, 33, 80L, 3);
                } else {
                    mobileInvalidHintAnimator.cancel();
                }
                mobileInvalidHintAnimator.start();
            }
        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mobileEditText.setEnabled(enabled);
        captchaEditText.setEnabled(enabled);
        mobileClearView.setEnabled(enabled);
        captchaClearView.setEnabled(enabled);
        // setClickable rather than setEnabled leaves the button's enabled state to the mobile
        // watcher.
        getCaptchaTextView.setClickable(enabled);
        loginButton.setEnabled(enabled);
    }

    /**
     * A null or empty reminder keeps whatever text the view already shows.
     */
    public void setLoginReminder(String reminder) {
        if (loginReminderView != null && !TextUtils.isEmpty(reminder)) {
            loginReminderView.setText(reminder);
        }
    }

    /**
     * Called by the login branch of onClick before the presenter is used.
     */
    public final boolean validateInput(String mobile, String captcha) {
        KeyboardUtils.hideKeyboard(mobileEditText);
        KeyboardUtils.hideKeyboard(captchaEditText);
        // The privacy check runs first and always, even when the number is invalid; a null
        // listener counts as accepted.
        boolean privacyAccepted = privacyListener==null || privacyListener.checkPrivacy();
        // && stops early, so an invalid number skips the code check and only the mobile hint
        // appears.
        return checkMobile(mobile) && checkCaptcha(captcha) && privacyAccepted;
    }

    /**
     * Each call makes a new Timer that fires once after 200 ms on a background thread; focus and
     * keyboard calls are then posted to the UI thread, which requires the context to be an
     * Activity.
     */
    public final void focusEditText(final EditText et) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    public void run() {
                        // The field is made focusable first, so requestFocus can succeed before
                        // the keyboard is shown.
                        et.setFocusable(true);
                        et.setFocusableInTouchMode(true);
                        et.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(et, 0);
                    }
                });
            }

        }, 200);
    }

    public void setOnPrivacyListener(PrivacyListener listener){
        privacyListener=listener;
    }

    public void setOnLoginClickListener(LoginClickListener listener){
        loginClickListener=listener;
    }

    /**
     * Code 220 logs an event and opens LightLoginActivity with the prefixed number; every other
     * code goes to showSendCodeResult with its message.
     */
    public void handleLoginError(int code, String msg, String token) {
        if (code == 220) {
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(3155);
            eventBuilder.setCategory(22);
            eventBuilder.send();

            LightLoginActivity.launch(getContext(), NormalLoginPosition.UNKNOW, 0,
                    MobileLoginUtils.prefixCountryCode(getUnformattedMobile()));
        } else {
            MobileLoginUtils.showSendCodeResult(code, msg);
        }
    }

    public void setPresenter(LoginView presenter) {
        this.presenter = presenter;
    }

}
