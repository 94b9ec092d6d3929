/*
 * Second step of a phone-number password reset: the user types the SMS code and a new password,
 * can ask for the code again, and submits. onCreateView reads the phone from the arguments, wires
 * up the inputs and starts the resend countdown, while sendVerifyCode and changePassword call
 * AccountApi and report analytics. The host activity must implement OnChangePasswordListener.
 * mListener holds the host while the fragment is attached and the NO_OP_LISTENER sentinel
 * otherwise, and the UI callbacks check it before touching views. After a successful reset the
 * host is told, along with the phone.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.account.R;
import com.wellatro.account.api.request.ChangePasswordRequest;
import com.wellatro.account.api.request.SendCodeWhenResetPasswordRequest;
import com.wellatro.apidatasource.api.EmptyBean;

public class ResetPasswordFragment extends BaseMobileFragment implements View.OnClickListener {
    private static final String TAG = ResetPasswordFragment.class.getSimpleName();
    /**
     * Sentinel used whenever no host is attached; callbacks compare mListener to it by identity to
     * tell whether the host is still there.
     */
    private static final OnChangePasswordListener NO_OP_LISTENER = new OnChangePasswordListener() {
        public void onChangePassword(boolean success, String str) {
        }
    };
    /**
     * Argument key under which callers must put the phone number; onCreateView needs at least two
     * characters to split it for display.
     */
    public static String PHONE_ARG_KEY = "m";
    private String code;
    private EditText codeEditText;
    private View codeLayout;
    private CountDownTimer countDownTimer;
    private OnChangePasswordListener mListener = NO_OP_LISTENER;
    private String password;
    private EditText passwordEditText;
    private boolean passwordVisible;
    private View passwordLayout;
    private View progressLayout;
    private String phone;
    private Button registerButton;
    private Button resendButton;
    private ImageView showPwdIcon;
    /**
     * The code box and the password box, in that order, passed together to MobileLoginUtils so one
     * call restyles both around the focused box.
     */
    private final View[] layouts = new View[2];

    public interface OnChangePasswordListener {
        void onChangePassword(boolean success, String phone);
    }

    /**
     * Styles the submit button as active only when both fields are non-empty; the text watchers
     * call this on every edit, and onCreateView calls it once at the end.
     */
    private void updateRegisterButtonState() {
        boolean isEnabledResend;
        String verificationCode_s = this.codeEditText.getText().toString();
        String userPassword_s = this.passwordEditText.getText().toString();
        if (verificationCode_s.isEmpty() || userPassword_s.isEmpty()) {
            isEnabledResend = false;
        } else {
            isEnabledResend = true;
        }
        MobileLoginUtils.setFocusedBackground(this.registerButton, Boolean.valueOf(isEnabledResend));
    }

    /**
     * Goes on only after validateInput has accepted the fields and copied them into code and
     * password, which changePassword later reads; setLoading(false) shows the progress layout.
     */
    private void submitChange() {
        if (validateInput()) {
            AnalyticsReporter.reportEvent(getActivity(), "Mobile_ResetPassword_changeClick");
            setLoading(false);
            toggleKeyboard(false);
            changePassword(this.phone, this.phone);
        }
    }

    /**
     * Disables resend and shows a sending label until the result arrives; while a host is
     * attached, either outcome restarts the countdown, and its onFinish enables the button again.
     */
    private void sendVerifyCode() {
        this.resendButton.setEnabled(false);
        this.resendButton.setText(getString(R.string.mobile_resending_code));
        AnalyticsReporter.reportNamedEvent(getActivity(), "sendVerifyCode", TAG);
        new EventReporter.Builder(3078).report();
        // Both callbacks write into one ContentValues: success puts "0" for result and code,
        // failure puts "-1" for result and the error code for reason.
        final ContentValues values = new ContentValues();
        // The boolean sent with the request is the opposite of DebugFlags.isDebuggable().
        ApiClient.getApi(AccountApi.class).sendCodeWhenResetPassword(new SendCodeWhenResetPasswordRequest(this.phone), !DebugFlags.isDebuggable()).compose(RxSchedulers.bindLifecycle(this)).subscribe(new ResultObserver2<EmptyBean>() {
            public void onSuccess(EmptyBean bean) {
                values.put("result", "0");
                values.put("code", "0");
                AnalyticsReporter.reportEventWithValues(ResetPasswordFragment.this.getActivity(), "sendVerifyCodeResult", ResetPasswordFragment.TAG, values);
                EventReporter.Builder builder = new EventReporter.Builder(3079);
                builder.setResult(1);
                builder.setReason("0");
                builder.report();
                // Analytics are reported in every case, but the countdown restarts and the result
                // is shown only while a host is attached.
                if (ResetPasswordFragment.this.mListener != ResetPasswordFragment.NO_OP_LISTENER) {
                    ResetPasswordFragment.this.countDownTimer.start();
                    MobileLoginUtils.showSendCodeResult(0, "");
                }
            }

            public void onError(Throwable e) {
                int reason = ErrorCodes.getErrorCode(e);
                values.put("result", "-1");
                values.put("reason", Integer.toString(reason));
                AnalyticsReporter.reportEventWithValues(ResetPasswordFragment.this.getActivity(), "sendVerifyCodeResult", ResetPasswordFragment.TAG, values);
                EventReporter.Builder builder = new EventReporter.Builder(3079);
                builder.setResult(3);
                builder.setReason(Integer.toString(reason));
                builder.report();
                if (ResetPasswordFragment.this.mListener != ResetPasswordFragment.NO_OP_LISTENER) {
                    ResetPasswordFragment.this.countDownTimer.start();
                    MobileLoginUtils.showSendCodeResult(reason, e.getMessage());
                }
            }
        });
    }

    /**
     * Copies both fields into code and password, then checks them in order and shows a toast for
     * the first failure: code present, code at least 4 characters, password present, password at
     * least 6. For example code "123" fails with code_length_wrong before the password is looked
     * at.
     */
    private boolean validateInput() {
        this.code = this.codeEditText.getText().toString();
        this.password = this.passwordEditText.getText().toString();
        if (TextUtils.isEmpty(this.code)) {
            ToastUtils.showToast(getString(R.string.code_is_empty), false);
            return false;
        } else if (this.code.length() < 4) {
            ToastUtils.showToast(getString(R.string.code_length_wrong), false);
            return false;
        } else if (TextUtils.isEmpty(this.password)) {
            ToastUtils.showToast(getString(R.string.password_is_empty), false);
            return false;
        } else if (this.password.length() >= 6) {
            return true;
        } else {
            ToastUtils.showToast(getString(R.string.pass_length_wrong), false);
            return false;
        }
    }

    /**
     * A host that does not implement OnChangePasswordListener fails here with a ClassCastException
     * naming the activity, not later on a callback.
     */
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.mListener = (OnChangePasswordListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement OnChangePasswordListener");
        }
    }

    /**
     * The eye icon, the resend button and the submit button all register this fragment as their
     * click listener, so dispatch goes by view id.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.showPwd) {
            togglePasswordVisibility(v);
        } else if (id == R.id.resendcode) {
            sendVerifyCode();
        } else if (id == R.id.btnRegister) {
            submitChange();
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mobile_reset_password_change, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.phone = bundle.getString(PHONE_ARG_KEY);
        }
        this.codeEditText = (EditText) view.findViewById(R.id.code);
        this.passwordEditText = (EditText) view.findViewById(R.id.password);
        this.codeLayout = view.findViewById(R.id.code_layout);
        this.passwordLayout = view.findViewById(R.id.password_layout);
        this.layouts[0] = this.codeLayout;
        this.layouts[1] = this.passwordLayout;
        this.progressLayout = view.findViewById(R.id.progressBar_layout);
        // onAttach has already set the listener by this point, so the keyboard hide in
        // toggleKeyboard takes effect.
        showProgress(false);
        toggleKeyboard(false);
        // A null focused box gives both inputs the unfocused style; the focus listeners below
        // highlight whichever box gains focus.
        MobileLoginUtils.setInputBoxBackgrounds(this.layouts, null);
        MobileLoginUtils.clearInputFocus(this.codeLayout, this.codeEditText);
        MobileLoginUtils.clearInputFocus(this.passwordLayout, this.passwordEditText);
        this.passwordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    MobileLoginUtils.setInputBoxBackgrounds(ResetPasswordFragment.this.layouts, ResetPasswordFragment.this.passwordLayout);
                }
            }
        });
        this.codeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    MobileLoginUtils.setInputBoxBackgrounds(ResetPasswordFragment.this.layouts, ResetPasswordFragment.this.codeLayout);
                }
            }
        });
        ((TextView) view.findViewById(R.id.wesentcodetoyou)).setText(Html.fromHtml(getString(R.string.verify_code_been_sent_to)));
        TextView phoneTextView = (TextView) view.findViewById(R.id.phonetextview);
        // The phone is shown as "+ ", its first two characters, a space and the rest, so
        // "8612345678" displays as "+ 86 12345678"; a phone that is missing or shorter than two
        // characters makes this throw.
        String code = this.phone.substring(0, 2);
        String number = this.phone.substring(2, this.phone.length());
        StringBuilder sb = new StringBuilder();
        sb.append("+ ");
        sb.append(code);
        sb.append(" ");
        sb.append(number);
        phoneTextView.setText(sb.toString());
        this.showPwdIcon = (ImageView) view.findViewById(R.id.showPwd);
        this.showPwdIcon.setOnClickListener(this);
        this.registerButton = (Button) view.findViewById(R.id.btnRegister);
        this.registerButton.setOnClickListener(this);
        this.resendButton = (Button) view.findViewById(R.id.resendcode);
        this.resendButton.setEnabled(false);
        // Counts down countDownMillis in one-second ticks, writing the remaining whole seconds
        // into the resend label, then restores the resend text and enables the button; each
        // callback does nothing once the sentinel is back.
        this.countDownTimer = new CountDownTimer(MobileLoginUtils.countDownMillis, 1000) {
            public void onTick(long millisUntilFinished) {
                if (ResetPasswordFragment.this.mListener != ResetPasswordFragment.NO_OP_LISTENER) {
                    Resources resources = ResetPasswordFragment.this.getResources();
                    int i = R.string.mobile_captcha_count_down_txt;
                    Object[] objArr = new Object[1];
                    StringBuilder sb = new StringBuilder();
                    sb.append("");
                    // Integer division drops the fraction, so 59400 ms remaining shows as 59.
                    sb.append(millisUntilFinished / 1000);
                    objArr[0] = sb.toString();
                    ResetPasswordFragment.this.resendButton.setText(resources.getString(i, objArr));
                }
            }

            public void onFinish() {
                if (ResetPasswordFragment.this.mListener != ResetPasswordFragment.NO_OP_LISTENER) {
                    ResetPasswordFragment.this.resendButton.setText(ResetPasswordFragment.this.getResources().getString(R.string.resend_code));
                    ResetPasswordFragment.this.resendButton.setEnabled(true);
                }
            }
        };
        this.codeEditText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Both the before and the after callback recompute the button state; afterTextChanged
            // is the one that sees the edited text.
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ResetPasswordFragment.this.updateRegisterButtonState();
            }

            public void afterTextChanged(Editable s) {
                ResetPasswordFragment.this.updateRegisterButtonState();
            }
        });
        this.passwordEditText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ResetPasswordFragment.this.updateRegisterButtonState();
            }

            public void afterTextChanged(Editable s) {
                ResetPasswordFragment.this.updateRegisterButtonState();
            }
        });
        // The first label appends the total seconds to the resend text, so with a countDownMillis
        // of 60000 it ends in "60"; the timer's ticks then replace it.
        this.resendButton.setText(getResources().getString(R.string.resend_code) + Long.toString(MobileLoginUtils.countDownMillis / 1000));
        this.resendButton.setOnClickListener(this);
        // Starting the countdown here keeps resend disabled until the timer's first onFinish.
        this.countDownTimer.start();
        updateRegisterButtonState();
        return view;
    }

    /**
     * Putting the sentinel back makes network and timer callbacks that arrive later skip their UI
     * work, and the timer is cancelled if it was ever created.
     */
    public void onDetach() {
        super.onDetach();
        this.mListener = NO_OP_LISTENER;
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        toggleKeyboard(false);
    }

    /**
     * true toggles the soft keyboard; false hides it with the code box's window token, and only
     * once that view exists. Nothing happens while no host is attached, since getActivity is
     * needed.
     */
    private void toggleKeyboard(boolean flag) {
        if (this.mListener != NO_OP_LISTENER) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService("input_method");
            if (flag) {
                imm.toggleSoftInput(2, 0);
            } else if (this.codeEditText != null) {
                imm.hideSoftInputFromWindow(this.codeEditText.getWindowToken(), 0);
            }
        }
    }

    /**
     * Inverts its argument: setLoading(false) shows the progress layout and setLoading(true) hides
     * it; the reset callbacks pass true once a reply arrives.
     */
    private void setLoading(boolean flag) {
        if (this.mListener != NO_OP_LISTENER) {
            showProgress(flag ^ true);
        }
    }

    private void showProgress(boolean shouldShow) {
        if (shouldShow) {
            this.progressLayout.setVisibility(View.VISIBLE);
        } else {
            this.progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the request on a background thread. The password is encrypted with HashUtil3.encode
     * and also hashed, then sent with the phone and the code captured by validateInput. Success
     * reports analytics, hides progress, shows a toast and tells the host; failure hides progress
     * and shows the error message, or a network-disconnected toast when the message is empty.
     */
    private void changePassword(final String phone, final String sid) {
        ThreadUtils3.runInBackground(new Runnable() {
            public void run() {
                // the lower-cased sid is the key the password is encrypted with
                String encryptPassword = HashUtil3.encode(sid.toLowerCase(), ResetPasswordFragment.this.password);
                ApiClient.getApi(AccountApi.class).resetPassword(new ChangePasswordRequest(phone, ResetPasswordFragment.this.code, encryptPassword, HashUtil3.hash(ResetPasswordFragment.this.password)), !DebugFlags.isDebuggable()).compose(RxSchedulers.bindLifecycle(ResetPasswordFragment.this)).subscribe(new ResultObserver2<EmptyBean>() {
                    public void onSuccess(EmptyBean emptyBean) {
                        AnalyticsReporter.reportEvent(ResetPasswordFragment.this.getActivity(), String.format("Mobile_ResetPassword_change_Success_%d", new Object[]{Integer.valueOf(0)}));
                        if (ResetPasswordFragment.this.mListener != ResetPasswordFragment.NO_OP_LISTENER) {
                            ResetPasswordFragment.this.setLoading(true);
                            ToastUtils.showToast(ResetPasswordFragment.this.getString(R.string.reset_password_success), false);
                            ResetPasswordFragment.this.mListener.onChangePassword(true, ResetPasswordFragment.this.phone);
                        }
                    }

                    public void onError(Throwable e) {
                        AnalyticsReporter.reportEvent(ResetPasswordFragment.this.getActivity(), String.format("Mobile_ResetPassword_change_Failed_%d", new Object[]{Integer.valueOf(ErrorCodes.getErrorCode(e))}));
                        if (ResetPasswordFragment.this.mListener != ResetPasswordFragment.NO_OP_LISTENER) {
                            ResetPasswordFragment.this.setLoading(true);
                            if (TextUtils.isEmpty(e.getMessage())) {
                                ToastUtils.showNetworkDisconnectedToast();
                            } else {
                                ToastUtils.showToast(e.getMessage(), false);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Switches the password between plain and masked display and swaps the eye icon; the selection
     * is saved before the transformation method changes and restored afterwards so the cursor
     * stays where it was.
     */
    private void togglePasswordVisibility(View view) {
        int selectionStart = this.passwordEditText.getSelectionStart();
        int selectionEnd = this.passwordEditText.getSelectionEnd();
        this.passwordVisible = !this.passwordVisible;
        if (this.passwordVisible) {
            this.passwordEditText.setTransformationMethod(null);
            this.showPwdIcon.setImageResource(R.drawable.register_display_icon_h);
        } else {
            this.passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            this.showPwdIcon.setImageResource(R.drawable.register_display_icon);
        }
        this.passwordEditText.setSelection(selectionStart, selectionEnd);
    }
}
