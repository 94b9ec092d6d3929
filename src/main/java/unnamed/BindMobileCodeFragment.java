/*
 * Runs the step of binding a mobile number where the user types the received code and submits it,
 * or asks for a new code once the countdown allows. onCreateView reads the arguments that
 * newInstance stored, applies an Injector to the fragment, then lets initViews wire the views and
 * start the resend countdown. Clicks go to submitCode, which hands number, code and captcha to
 * bindPresenter, or to resendCode, which asks resendPresenter for a new code. The presenters
 * answer through the overridden callbacks. These toggle the progress overlay, restart the
 * countdown, show results or a confirm dialog, and tell the listener when the bind finishes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.account.R;
import com.wellatro.news.ui.settings.bindMobile.Bean.BindMobileInfo;
import com.wellatro.news.ui.settings.bindMobile.firstBindMobile.mobile.MobileBindActivity;

public class BindMobileCodeFragment extends ChildFragmentHostFragment implements View.OnClickListener, ChannelEventListener, BoilPointView {
    /**
     * Argument keys written by newInstance and read back by onCreateView; both sides must use the
     * same three keys.
     */
    private static final String MOBILE_NUMBER = "mobile_number";
    private static final String USER_CONFIRM = "user_confirm";
    private static final String IMAGE_CAPTCHA = "image_captcha";
    public EditText codeEditText;
    public TextView resendView;
    public Button finishButton;
    public View progressLayout;
    /**
     * Requests a new code; it and bindPresenter are null-checked at every use, so a missing
     * presenter turns clicks into no-ops.
     */
    public ChannelReportListener resendPresenter;
    public MessageView bindPresenter;
    public CountDownTimer countDownTimer;
    /**
     * Told of a finished bind from removeListener and dropped in onDestroy.
     */
    public BindMobileCallback listener;
    public String mobileNumber;
    public String imageCaptcha;
    /**
     * Sent as stored on a manual resend, while the confirm-dialog path in onItemAdded sends true
     * instead.
     */
    public boolean userConfirm;
    public View codeLayout;
    /**
     * One-element array that initViews fills with codeLayout, the form
     * MobileLoginUtils.setInputBoxBackgrounds takes.
     */
    public final View[] codeViews = new View[1];

    public static BindMobileCodeFragment newInstance(BindMobileInfo bindMobileInfo) {
        final BindMobileCodeFragment fragment = new BindMobileCodeFragment();
        final Bundle args = new Bundle();
        // With null info the bundle stays empty, so onCreateView reads null for both strings and
        // false for the flag.
        if (bindMobileInfo != null) {
            args.putString(MOBILE_NUMBER, bindMobileInfo.getMobileNumber());
            args.putString(IMAGE_CAPTCHA, bindMobileInfo.getImageCaptcha());
            args.putBoolean(USER_CONFIRM, bindMobileInfo.isUserConfirm());
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.resendcode) {
            resendCode();
        } else if (id == R.id.btnFinish) {
            submitCode();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.mobile_bind_step2, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.mobileNumber = bundle.getString(MOBILE_NUMBER);
            this.imageCaptcha = bundle.getString(IMAGE_CAPTCHA);
            this.userConfirm = bundle.getBoolean(USER_CONFIRM);
            // Normalized here so the number sent on submit and resend, and the one shown in
            // initViews, carries a country code.
            this.mobileNumber = MobileLoginUtils.addCountryCodeIfMissing(this.mobileNumber);
        }


        // Built and applied after the arguments are read and before initViews; RequestFactory and
        // InteractorFactory are both given this fragment.
        Injector.Builder builder = Injector.builder();
        builder.setModule(new RequestFactory(this, null));
        builder.setDependency(new InteractorFactory(this, null));
        builder.build().onEvent(this);

        initViews(rootView);

        return rootView;
    }

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToastIfNotEmpty(message, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the resend countdown and drops the callback so neither outlives the fragment;
        // the presenters are destroyed after that.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (listener != null) {
            listener = null;
        }
        showProgress(false);
        if (resendPresenter != null) {
            resendPresenter.destroy();
        }
        if (bindPresenter != null) {
            bindPresenter.destroy();
        }
    }

    @Override
    public void onItemAdded(CommentPage bindMobileResult) {
        // A missing result or an empty page token leaves nothing to confirm, so no dialog is
        // shown.
        if (bindMobileResult == null || TextUtils.isEmpty(bindMobileResult.getPageToken())) {
            return;
        }

        BindMobileHelper.showConfirmDialog(getContext(), bindMobileResult.getPageToken(), new BindMobileHelper.DialogConfirmCallback() {
            @Override
            public void onConfirm() {
                if (resendPresenter != null) {
                    // On confirm, a new code is requested with the confirm flag forced to true
                    // rather than the stored userConfirm.
                    resendPresenter.reportChannelShow(mobileNumber, imageCaptcha, true);
                }
            }
        });
    }

    @Override
    public void addListener(CoinReward coinReward) {
        BindMobileHelper.showBindError(coinReward);
    }

    @Override
    public void removeListener(CoinReward coinReward) {
        showProgress(false);
        if (coinReward == null) {
            return;
        }

        // Count 0 shows the bind result and then reports onBindMobileFinish(true); any other
        // count, e.g. 5, shows the bind error and does not notify the listener.
        final boolean notGotReward = coinReward.getCount() == 0;
        if (notGotReward) {
            BindMobileHelper.showBindResult(coinReward);
        } else {
            BindMobileHelper.showBindError(coinReward);
        }

        if (notGotReward && listener != null) {
            listener.onBindMobileFinish(true);
        }
    }

    @Override
    public void onPageChanged(String pageName) {
        ToastUtil.showToastIfNotEmpty(pageName, false);
    }

    @Override
    public void refresh() {
        // Runs as a request starts: sends statistics event 3162, drops the keyboard and shows the
        // overlay.
        new StatisticsEvent.EventBuilder(3162).send();
        hideKeyboard();
        showProgress(true);
    }

    @Override
    public void onRefreshFinished() {
        // Locks the resend control under a fixed in-progress label while a new code is requested.
        resendView.setEnabled(false);
        resendView.setText("重新发送中");
        updateResendButtonStyle(false);
    }

    @Override
    public void onItemRemoved(CommentPage result) {
        // The countdown restarts even when result is null; only the send-result message needs a
        // result.
        countDownTimer.start();
        if (result == null) {
            return;
        }
        MobileLoginUtils.showSendCodeResult(result.getLimit(), result.getPageToken());
    }

    public void setListener(BindMobileCallback listener) {
        this.listener = listener;
    }

    public final void updateResendButtonStyle(boolean enabled) {
        // Two fixed looks: enabled uses the lighter text colour with the send shape, disabled the
        // darker text colour with the resend shape.
        if (enabled) {
            resendView.setTextColor(Color.parseColor("#999999"));
            resendView.setBackgroundResource(R.drawable.send_identifying_code_button_shape);
        } else {
            resendView.setTextColor(Color.parseColor("#222222"));
            resendView.setBackgroundResource(R.drawable.resend_identifying_code_button_shape);
        }
    }

    public final void initViews(View rootView) {
        // progressLayout is set first because showProgress, called further down, uses it.
        progressLayout = rootView.findViewById(R.id.progressBar_layout);
        codeEditText = rootView.findViewById(R.id.code);
        codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Called both before and after each edit, so the finish button follows whether the
                // field holds any text.
                updateFinishButton();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateFinishButton();
            }
        });
        codeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // On focus, codeViews and codeLayout are passed along so the code box gets its
                    // focused background.
                    MobileLoginUtils.setInputBoxBackgrounds(codeViews, codeLayout);
                }
            }
        });
        finishButton = rootView.findViewById(R.id.btnFinish);
        finishButton.setOnClickListener(this);
        resendView = rootView.findViewById(R.id.resendcode);
        // Starts disabled under a countdown label; the timer is made for this view and started
        // right away.
        resendView.setEnabled(false);
        updateResendButtonStyle(false);
        countDownTimer = MobileLoginUtils.createCountDownTimer(resendView);
        // The label shows whole seconds, e.g. countDownMillis of 60000 is formatted as "60".
        resendView.setText(getResources().getString(R.string.mobile_captcha_count_down_txt,
                Long.toString(MobileLoginUtils.countDownMillis / 1000)));
        resendView.setOnClickListener(this);
        countDownTimer.start();
        codeLayout = rootView.findViewById(R.id.code_layout);
        codeViews[0] = codeLayout;
        TextView tips = rootView.findViewById(R.id.wesentcodetoyou);
        tips.setText(Html.fromHtml(getString(R.string.verify_code_been_sent_to)));
        TextView phoneTxt = rootView.findViewById(R.id.phonetextview);
        // The first two characters are taken as the country code, so mobileNumber must be non-null
        // and at least two long; e.g. "861234" shows as "+ 86 1234".
        String countryCode = mobileNumber.substring(0, 2);
        phoneTxt.setText("+ " + countryCode + " " + mobileNumber.substring(2, mobileNumber.length()));
        // Settles the idle state: overlay hidden, keyboard down, no box highlighted, focus
        // cleared, finish button matching the field.
        showProgress(false);
        hideKeyboard();
        MobileLoginUtils.setInputBoxBackgrounds(codeViews, null);
        MobileLoginUtils.clearInputFocus(codeLayout, codeEditText);
        updateFinishButton();
    }

    public final void updateFinishButton() {
        String codeTxt = codeEditText.getText().toString();
        // Any non-empty text, even one character, gives the finish button its focused background.
        if (!TextUtils.isEmpty(codeTxt)) {
            MobileLoginUtils.setFocusedBackground(finishButton, true);
        } else {
            MobileLoginUtils.setFocusedBackground(finishButton, false);
        }
    }

    public final void hideKeyboard() {
        KeyboardUtils.hideSoftInput(codeEditText);
    }

    public final void submitCode() {
        String identifycode = codeEditText.getText().toString();
        // The captcha comes from the host activity only when it is a MobileBindActivity; otherwise
        // null is sent.
        String captcha = getActivity() instanceof MobileBindActivity ? ((MobileBindActivity) getActivity()).mVcode : null;

        if (bindPresenter != null) {
            // Sends number, typed code and captcha together; nothing is sent if bindPresenter was
            // left null.
            bindPresenter.showMessage(mobileNumber, identifycode, captcha);
        }
    }

    public final void resendCode() {
        if (resendPresenter != null) {
            // Requests a new code with the stored image captcha and confirm flag.
            resendPresenter.reportChannelShow(mobileNumber, imageCaptcha, userConfirm);
        }
    }

    /**
     * Requires initViews to have run, since progressLayout is assigned there.
     */
    public final void showProgress(boolean show) {
        if (show) {
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.GONE);
        }
    }
}
