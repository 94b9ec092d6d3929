/*
 * Collects a mobile number for a password reset and asks the account API to send a verification
 * code to it. The host activity must implement OnGetUserMobileListener; onAttach stores it and
 * onDetach swaps in EMPTY_LISTENER, which the API callbacks and updateProgressState treat as
 * "detached". Clicking Next validates the input, stores it with an "86" prefix, shows the progress
 * layout and hides the keyboard. When the request finishes, analytics are sent first; then, if
 * still attached, success hands the number to the host and failure shows the error code.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.wellatro.account.R;
import com.wellatro.account.api.request.SendCodeWhenResetPasswordRequest;
import com.wellatro.apidatasource.api.EmptyBean;

public class MobileResetPasswordFragment extends ChildFragmentHostFragment implements
        View.OnClickListener {
    public static final String TAG = MobileResetPasswordFragment.class.getSimpleName();
    /**
     * Key for the arguments Bundle that onCreateView reads to prefill the input.
     */
    public static String mobileArgKey = "m";

    public Button nextButton;

    public String mobile;
    public EditText mobileInput;
    public View progressLayout;
    public View mobileLayout;
    /**
     * Starts as the no-op listener until onAttach; comparison by identity with EMPTY_LISTENER is
     * how the code tells it is not attached.
     */
    public OnGetUserMobileListener listener = EMPTY_LISTENER;
    public static final OnGetUserMobileListener EMPTY_LISTENER = new OnGetUserMobileListener() {
        @Override
        public void onGetUserMobile(boolean showProgress,
                                    String mobile) {
        }
    };
    /**
     * One-element array handed to MobileLoginUtils.setInputBoxBackgrounds, with mobileLayout as
     * its only box.
     */
    public final View[] layoutHolder = new View[1];

    public interface OnGetUserMobileListener {
        void onGetUserMobile(boolean needProgress, String mobile);
    }

    /**
     * Highlights Next only while the current text passes isValidMobile; runs on edits and once at
     * the end of onCreateView.
     */
    public final void updateNextButton() {
        if (MobileLoginUtils.isValidMobile(mobileInput.getText().toString())) {
            MobileLoginUtils.setFocusedBackground(nextButton, true);
        } else {
            MobileLoginUtils.setFocusedBackground(nextButton, false);
        }
    }

    public final void hideKeyboard() {
        // Casts getContext to Activity, so a non-Activity context throws ClassCastException.
        KeyboardUtils.hideSoftInput(((Activity) getContext()).getWindow().peekDecorView());
    }

    public final void requestVerifyCode() {
        // A failed check returns with only the toast that validateMobile showed; on success mobile
        // holds the prefixed number sent in the request.
        if (!validateMobile()) {
            return;
        }
        AnalyticsReporter.reportNamedEvent(getActivity(), "sendVerifyCode", TAG);
        (new StatisticsEvent.EventBuilder(3078)).send();
        // false shows the progress layout, because updateProgressState inverts its argument; it
        // does nothing when detached.
        updateProgressState(false);
        hideKeyboard();

        ApiClient.getApi(AccountApi.class)
                .sendCodeWhenResetPassword(new SendCodeWhenResetPasswordRequest(mobile), !AppFlags.isDebuggable())
                .compose(RxTransformers.lifecycleTransformer(this))
                .subscribe(new ResultObserver2<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean emptyBean2) {
                        ContentValues values = new ContentValues();
                        values.put("result", "0");
                        values.put("code", "0");
                        AnalyticsReporter.reportEvent(getActivity(),
                                "sendVerifyCodeResult");
                        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(
                                3079);
                        builder.setStatus(1);
                        builder.setReason("0");
                        builder.send();
                        // After reporting, a detached fragment returns here, so neither the views
                        // nor the host are touched.
                        if (listener == EMPTY_LISTENER) {
                            return;
                        }
                        // true hides the progress layout before the prefixed number goes to the
                        // host.
                        updateProgressState(true);
                        listener.onGetUserMobile(true, mobile);
                        MobileLoginUtils.showSendCodeResult(0, "");
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // The derived code is reported as the reason in both analytics calls and
                        // shown together with the throwable's message.
                        int code = ErrorCodes.getErrorCode(t);
                        ContentValues values = new ContentValues();
                        values.put("result", "-1");
                        values.put("reason", Integer.toString(code));
                        AnalyticsReporter.reportEventWithValues(getActivity(),
                                "sendVerifyCodeResult", TAG, values);
                        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(
                                3079);
                        // Status 3 marks failure here, against 1 on the success path.
                        builder.setStatus(3);
                        builder.setReason(Integer.toString(code));
                        builder.send();
                        if (listener == EMPTY_LISTENER) {
                            return;
                        }
                        updateProgressState(true);
                        MobileLoginUtils.showSendCodeResult(code, t.getMessage());
                    }
                });
    }

    /**
     * Checks, in order, empty text, exactly 11 characters, then isValidMobile, and toasts the
     * first rule that fails. If 13800000000 passes all three, mobile becomes 8613800000000.
     */
    public final boolean validateMobile() {
        String number = mobileInput.getText().toString();

        if (TextUtils.isEmpty(number)) {
            ToastUtil.showToastIfNotEmpty(getResources().getString(
                    R.string.mobile_is_empty), false);
            return false;
        }

        if (number.length() != 11) {
            ToastUtil.showToastIfNotEmpty(getResources().getString(
                    R.string.mobile_length_wrong), false);
            return false;
        }

        if (!MobileLoginUtils.isValidMobile(number)) {
            ToastUtil
                    .showToastIfNotEmpty(getResources().getString(R.string.mobile_wrong),
                            false);
            return false;
        }

        // Only this path writes mobile, so a failed check leaves the earlier value in place.
        this.mobile = "86" + number;
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Activity host = activity;
        try {
            // A host that lacks the interface fails at attach time, and the exception is rethrown
            // with the activity named in its message.
            listener = ((OnGetUserMobileListener) host);
        } catch (ClassCastException ex) {
            throw new ClassCastException(activity
                    + " must implement OnGetUserMobile");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnNext) {
            requestVerifyCode();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View itemView = inflater.inflate(
                R.layout.fragment_mobile_reset_password_get_number, container, false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The argument fills the input box unchanged; validateMobile later replaces mobile
            // with the prefixed form.
            this.mobile = arguments.getString(mobileArgKey);
        }

        mobileInput = (EditText) itemView.findViewById(R.id.mobile);
        if (!TextUtils.isEmpty(mobile)) {
            mobileInput.setText(mobile);
        }
        mobileLayout = itemView.findViewById(R.id.mobile_layout);
        layoutHolder[0] = mobileLayout;
        MobileLoginUtils.setInputBoxBackgrounds(layoutHolder, null);
        MobileLoginUtils.clearInputFocus(mobileLayout, mobileInput);

        hideKeyboard();

        progressLayout = itemView.findViewById(R.id.progressBar_layout);
        // The progress layout starts hidden.
        showProgress(false);

        nextButton = (Button) itemView.findViewById(R.id.btnNext);
        nextButton.setOnClickListener(this);

        mobileInput.addTextChangedListener(new TextWatcher() {
            // afterTextChanged and beforeTextChanged both refresh the button, so it follows the
            // text around each edit.
            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                updateNextButton();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        mobileInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // On focus, mobileLayout is marked as the active box among those in
                    // layoutHolder.
                    MobileLoginUtils.setInputBoxBackgrounds(layoutHolder, mobileLayout);
                }
            }
        });

        // Sets the starting button state for any prefilled number.
        updateNextButton();
        return itemView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideKeyboard();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Restoring the sentinel makes pending API callbacks return early after detach.
        listener = EMPTY_LISTENER;
    }

    /**
     * Inverted: true hides the progress layout and false shows it; nothing happens while the
     * listener is the sentinel, such as before onAttach or after onDetach.
     */
    public final void updateProgressState(boolean needProgress) {
        if (listener == EMPTY_LISTENER) {
            return;
        }
        showProgress(!needProgress);
    }

    /**
     * Switches between VISIBLE and GONE, so the hidden layout takes no space.
     */
    public final void showProgress(boolean needProgress) {
        if (needProgress) {
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.GONE);
        }
    }
}
