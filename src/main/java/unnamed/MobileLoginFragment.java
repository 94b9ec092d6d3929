/*
 * Login screen that signs a user in with a mobile number and an SMS code. onCreateView reads the
 * reminder text, then initViews binds the views, restores the last number from activity
 * preferences and adds watchers that format the number and toggle the clear buttons. Taps pass
 * through onClick to close, clear, request a code or submit; validation stores the "86"-prefixed
 * number and the code in fields the presenter calls read. The presenter answers through the
 * LoginView2 callbacks, which update the error and progress views or notify the LoginListener, so
 * setPresenter must come before any tap that reaches the presenter.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.account.R;

public class MobileLoginFragment extends ChildFragmentHostFragment implements View.OnClickListener, LoginView2 {
    public LoginView presenter;
    public CountDownTimer countDownTimer;
    public EditText captchaEdit;
    public EditText mobileEdit;
    public TextView loginReminderView;
    public TextView errorView;
    /**
     * The code as typed, set by validateCaptcha.
     */
    public String captcha;
    public TextView getCaptchaButton;
    public View clearCaptchaButton;
    public LinearLayout mobileLayout;
    public RelativeLayout captchaLayout;
    public View clearMobileButton;
    public View progressLayout;
    /**
     * Full number with the "86" prefix, set by validateMobile even when the check fails.
     */
    public String mobileNumber;
    /**
     * True between the mobile watcher's own reformatting setText and the nested onTextChanged call
     * that setText triggers.
     */
    public boolean formatting;
    public Activity activity;
    public LoginListener loginListener;
    /**
     * The default reminder, also put back when the argument is missing or empty.
     */
    public String reminderText = "欢迎使用快捷登录方式";
    public final View[] inputLayouts = new View[2];

    public MobileLoginFragment() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.activity = this.getActivity();
        View view = inflater.inflate(R.layout.mobile_login_layout, container, false);
        Bundle args = this.getArguments();
        if(args != null) {
            // getString gives null for a missing key, and the empty check below then restores the
            // default.
            this.reminderText = args.getString("light_login_reminderString");
        }

        if(TextUtils.isEmpty(this.reminderText)) {
            this.reminderText = "欢迎使用快捷登录方式";
        }

        this.initViews(view);
        return view;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned inflater pick up the day or night overlay chosen at
        // the time of inflation.
        int theme = ThemeManager.getInstance().isNightMode()?R.style.ThemeOverlay_Night:R.style.ThemeOverlay;
        return inflater.cloneInContext(new ContextThemeWrapper(this.getContext(), theme));
    }

    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from updating the code button after destroy. Dropping the
        // listener keeps late presenter results from reaching the host.
        if(this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }

        this.loginListener = null;
    }

    public void setPresenter(LoginView presenter) {
        this.presenter = presenter;
        // Registers this fragment as the presenter's view so results come back to the callbacks
        // below; a null presenter throws here.
        this.presenter.setPresenterView(this);
    }

    public void setLoginListener(LoginListener listener) {
        this.loginListener = listener;
    }

    /**
     * Must run on the freshly inflated view: every field it assigns is used later by the click
     * handlers and watchers.
     */
    public final void initViews(View rootView) {
        rootView.findViewById(R.id.ImageClose).setOnClickListener(this);
        this.loginReminderView = (TextView)rootView.findViewById(R.id.loginReminder);
        this.loginReminderView.setText(this.reminderText);
        this.errorView = (TextView)rootView.findViewById(R.id.errorDescribe);
        this.errorView.setVisibility(View.INVISIBLE);
        this.mobileLayout = (LinearLayout)rootView.findViewById(R.id.mobile_layout);
        this.mobileEdit = (EditText)rootView.findViewById(R.id.mobile_edit);
        // The watcher reads clearMobileButton, which is assigned on the next line. It first fires
        // at the setText further down, after all fields are set.
        this.mobileEdit.addTextChangedListener(this.createMobileTextWatcher());
        this.clearMobileButton = rootView.findViewById(R.id.clear_mobile);
        this.clearMobileButton.setOnClickListener(this);
        this.captchaLayout = (RelativeLayout)rootView.findViewById(R.id.captcha_layout);
        this.getCaptchaButton = (TextView)rootView.findViewById(R.id.getCaptchaTextView);
        this.getCaptchaButton.setOnClickListener(this);
        this.clearCaptchaButton = rootView.findViewById(R.id.clear_captcha);
        this.clearCaptchaButton.setOnClickListener(this);
        this.captchaEdit = (EditText)rootView.findViewById(R.id.captcha_edit);
        // HideReturnsTransformationMethod keeps the code visible instead of masking it.
        this.captchaEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        this.captchaEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable e) {
                MobileLoginFragment.this.setClearVisibility(MobileLoginFragment.this.captchaEdit.getText().length(), MobileLoginFragment.this.clearCaptchaButton);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                MobileLoginFragment.this.setClearVisibility(MobileLoginFragment.this.captchaEdit.getText().length(), MobileLoginFragment.this.clearCaptchaButton);
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        this.inputLayouts[0] = this.mobileLayout;
        this.inputLayouts[1] = this.captchaLayout;
        MobileLoginUtils.clearInputFocus(this.mobileLayout, this.mobileEdit);
        MobileLoginUtils.clearInputFocus(this.captchaLayout, this.captchaEdit);
        View nextButton = rootView.findViewById(R.id.login_button);
        nextButton.setOnClickListener(this);
        this.progressLayout = rootView.findViewById(R.id.progressBar_layout);
        // Created here and started later by startCountDown when a code is requested.
        this.countDownTimer = MobileLoginUtils.createCountDownTimer(this.getCaptchaButton);
        // Hides the progress layout at start.
        this.showProgressEnableLoginButton(false);
        this.hideKeyboard();
        // Mode 0 is Context.MODE_PRIVATE. A number stored under "lastMobile" is shown formatted,
        // and that setText passes through the mobile watcher.
        String str = this.activity.getPreferences(0).getString("lastMobile", null);
        if(!TextUtils.isEmpty(str)) {
            this.mobileEdit.setText(MobileLoginUtils.formatPhoneNumber(str, " "));
        }

        this.setClearVisibility(this.mobileEdit.getText().length(), this.clearMobileButton);
        // Clearing the code fires its watcher, and the explicit call after it hides the clear
        // button in any case.
        this.captchaEdit.setText(null);
        this.setClearVisibility(0, this.clearCaptchaButton);
    }

    public final TextWatcher createMobileTextWatcher() {
        return new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                MobileLoginFragment.this.setClearVisibility(MobileLoginFragment.this.mobileEdit.getText().length(), MobileLoginFragment.this.clearMobileButton);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                MobileLoginFragment.this.setClearVisibility(MobileLoginFragment.this.mobileEdit.getText().length(), MobileLoginFragment.this.clearMobileButton);
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String originalStr = s.toString();
                // Input longer than 13 characters is cut to its first 13 and the cursor goes to
                // the end. That setText re-enters this method with the shorter text, which then
                // goes through formatting.
                if(originalStr.length() > 13) {
                    String str = originalStr.substring(0, 13);
                    MobileLoginFragment.this.mobileEdit.setText(str);
                    MobileLoginFragment.this.mobileEdit.setSelection(13);
                } else {
                    // Skip the callback caused by our own setText below.
                    if(MobileLoginFragment.this.formatting) {
                        MobileLoginFragment.this.formatting = false;
                        return;
                    }

                    // Set before the setText below so the nested callback returns at once and
                    // resets it. Spaces are stripped before reformatting so old separators don't
                    // pile up.
                    MobileLoginFragment.this.formatting = true;
                    originalStr = MobileLoginUtils.formatPhoneNumber(s.toString().replace(" ", ""), " ");
                    int selectionStart = MobileLoginFragment.this.mobileEdit.getSelectionStart();
                    // Cursor shift: if the text grew (before < count), a cursor at 4 or 9 moves
                    // one right, and if it shrank it moves one left. For example, after an
                    // insertion 4 becomes 5, and after a deletion 9 becomes 8.
                    if(before < count) {
                        if(selectionStart == 9 || selectionStart == 4) {
                            ++selectionStart;
                        }
                    } else if(selectionStart == 9 || selectionStart == 4) {
                        --selectionStart;
                    }

                    MobileLoginFragment.this.mobileEdit.setText(originalStr);
                    // setSelection throws when the adjusted position is past the end of the new
                    // text, so the fallback puts the cursor at the end.
                    try {
                        MobileLoginFragment.this.mobileEdit.setSelection(selectionStart);
                    } catch (Exception e) {
                        MobileLoginFragment.this.mobileEdit.setSelection(originalStr.length());
                    }

                }
            }
        };
    }

    public final boolean validateMobile() {
        // Spaces are stripped, so "100 0000 0000" is checked as "10000000000" and stored as
        // "8610000000000".
        String mobileNumber = this.mobileEdit.getText().toString().replaceAll(" ", "");
        this.mobileNumber = "86" + mobileNumber;
        // A failure message from the check is shown in the error view.
        return MobileLoginUtils.validateMobile(mobileNumber, new MobileLoginUtils.MessageCallback() {
            public void onMessage(String message) {
                MobileLoginFragment.this.errorView.setVisibility(View.VISIBLE);
                MobileLoginFragment.this.errorView.setText(message);
            }
        });
    }

    public final boolean validateCaptcha() {
        this.captcha = this.captchaEdit.getText().toString();
        return MobileLoginUtils.validateCode(this.captcha, new MobileLoginUtils.MessageCallback() {
            public void onMessage(String message) {
                MobileLoginFragment.this.errorView.setVisibility(View.VISIBLE);
                MobileLoginFragment.this.errorView.setText(message);
            }
        });
    }

    public final boolean validateInputs() {
        // Short-circuits: when the number fails, the code is neither checked nor copied into
        // captcha.
        return this.validateMobile() && this.validateCaptcha();
    }

    public final void clearMobileInput() {
        // setText(null) empties the field and fires the watcher, which hides the clear button.
        this.mobileEdit.setText(null);
        this.mobileNumber = null;
    }

    public final void clearCaptchaInput() {
        this.captchaEdit.setText(null);
        this.captcha = null;
    }

    public final void hideKeyboard() {
        // peekDecorView returns the decor view only if it already exists and never creates it.
        KeyboardUtils.hideSoftInput(this.activity.getWindow().peekDecorView());
    }

    public final void cancelLogin() {
        if(this.loginListener != null) {
            // Reports the close with the presenter's request position before telling the host, so
            // a presenter must be set. Without a listener nothing happens.
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3236);
            builder.setRequestPosition(this.presenter.reportRequestPosition());
            builder.dispatch();
            this.loginListener.onCloseLoginUI(false);
        }

    }

    public final void requestCaptcha(String imgCapha) {
        // validateMobile must come first, because it fills mobileNumber, which the save and
        // request calls use.
        if(this.validateMobile()) {
            this.showProgressEnableLoginButton(false);
            this.errorView.setVisibility(View.INVISIBLE);
            // Greys and disables the code button before the request goes out, so it can't be
            // tapped again while the countdown runs.
            this.startCountDown();
            this.presenter.saveMobileNumberInfo(this.mobileNumber);
            this.presenter.onGetMobileCaptcha(imgCapha, this.mobileNumber);
        }

    }

    public final void submitLogin() {
        if(this.validateInputs()) {
            // Both values were refreshed by validateInputs just above.
            this.presenter.onMobileFastLogin(this.mobileNumber, this.captcha);
        }

    }

    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.ImageClose) {
            this.cancelLogin();
        } else if(id == R.id.clear_mobile) {
            this.clearMobileInput();
        } else if(id == R.id.getCaptchaTextView) {
            // The button tap requests an SMS code with no image code.
            this.requestCaptcha(null);
        } else if(id == R.id.clear_captcha) {
            this.clearCaptchaInput();
        } else if(id == R.id.login_button) {
            this.submitLogin();
        }

    }

    public final void setClearVisibility(int length, View clearButton) {
        MobileLoginUtils.setViewVisible(length, clearButton);
    }

    public final void startCountDown() {
        this.getCaptchaButton.setTextColor(this.activity.getResources().getColor(R.color.text_grey));
        this.getCaptchaButton.setEnabled(false);
        // The timer is null after onDestroy, so a fresh one is made in that case.
        if(this.countDownTimer != null) {
            this.countDownTimer.start();
        } else {
            this.countDownTimer = MobileLoginUtils.createCountDownTimer(this.getCaptchaButton);
            this.countDownTimer.start();
        }

    }

    /**
     * Only the progress layout changes. The null check covers calls made before initViews has run.
     */
    public void showProgressEnableLoginButton(boolean show) {
        if(this.progressLayout != null) {
            if(show) {
                this.progressLayout.setVisibility(View.VISIBLE);
            } else {
                this.progressLayout.setVisibility(View.GONE);
            }

        }
    }

    public void handleLoginFinish() {
        if(this.loginListener != null) {
            // True marks a finished login, unlike the false sent by cancelLogin.
            this.loginListener.onCloseLoginUI(true);
        }

    }

    public void loginStart() {
        this.hideKeyboard();
        this.showProgressEnableLoginButton(true);
    }

    public void handleLoginFailed(LoginError error) {
        // A null error is ignored. Otherwise it is passed on and its message is shown.
        if(error != null) {
            MobileLoginUtils.handleLoginError(error);
            this.errorView.setVisibility(View.VISIBLE);
            this.errorView.setText(error.getErrorMessage());
        }
    }

    public void handleGetMobileCaptchaSuccess(int code, String message) {
        MobileLoginUtils.showSendCodeResult(code, message);
    }

    public void handleGetMobileCaptchaFail(int code, String message, String data) {
        // Code 220 with a listener asks the host to show an image code for the stored number. Any
        // other code, or a missing listener, shows the result message instead.
        if(code == 220 && this.loginListener != null) {
            this.loginListener.onShowImageCaptcha(this.mobileNumber);
        } else {
            MobileLoginUtils.showSendCodeResult(code, message);
        }
    }

    /**
     * Host callbacks: onCloseLoginUI gets true from handleLoginFinish and false from cancelLogin,
     * and onShowImageCaptcha gets the "86"-prefixed number.
     */
    public interface LoginListener {
        void onCloseLoginUI(boolean success);

        void onShowImageCaptcha(String mobile);
    }

    /** The presenter's results are shown only while the fragment is attached. */
    @Override
    public boolean isAlive() {
        return isAdded();
    }
}
