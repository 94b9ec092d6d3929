/*
 * Screen that checks the user's current phone number before it is changed: the user types an
 * 11-character number, asks for a captcha, types the captcha and taps next. A presenter built with
 * this fragment accepts or rejects each request, and its isLoading state keeps the next button
 * from being enabled. A countdown timer bound to the captcha button runs after a captcha request
 * is accepted and is cancelled when the view is destroyed. goToNewPhoneStep passes the typed
 * number to the hosting activity and moves it on with moveTo(1).
 */
package unnamed;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.account.R;
import com.wellatro.news.ui.settings.wemedialogin.activity.WeMediaChangeMobileActivity;

public class OldMobileVerifyFragment extends ChildFragmentHostFragment implements View.OnClickListener {

    public OldMobileVerifyPresenter presenter;
    public EditText mobileInput;
    public EditText captchaInput;
    public View clearButton;
    public TextView getCaptchaButton;
    public View nextButton;
    public View progressLayout;
    public CountDownTimer captchaCountDownTimer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_old_mobile_verify, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The presenter has to exist before initViews, because the text watchers call
        // refreshNextButton, which asks presenter.isLoading().
        presenter = new OldMobileVerifyPresenter(this);
        initViews(view);
    }

    public final void initViews(View view) {
        mobileInput = (EditText) view.findViewById(R.id.login_mobile);
        captchaInput = (EditText) view.findViewById(R.id.captcha);
        clearButton = view.findViewById(R.id.clear);
        getCaptchaButton = (TextView) view.findViewById(R.id.get_captcha);
        nextButton = view.findViewById(R.id.next);
        progressLayout = view.findViewById(R.id.progressBar_layout);
        // Starting state: the clear button is hidden and next stays disabled until both fields
        // pass refreshNextButton.
        clearButton.setVisibility(View.INVISIBLE);
        setCaptchaButtonEnabled(true);
        nextButton.setEnabled(false);
        progressLayout.setVisibility(View.INVISIBLE);
        getCaptchaButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        mobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean mobileInputEmpty = TextUtils.isEmpty(s.toString());
                // The clear button shows only while the number field holds text.
                clearButton.setVisibility(mobileInputEmpty ? View.INVISIBLE : View.VISIBLE);
                refreshNextButton();
            }
        });
        captchaInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshNextButton();
            }
        });
        // The timer is built after getCaptchaButton is found, since it is created for that button.
        captchaCountDownTimer = MobileLoginUtils.createCountDownTimer(getCaptchaButton);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is null if the view is destroyed before initViews assigned it.
        if (captchaCountDownTimer != null) {
            captchaCountDownTimer.cancel();
        }
    }

    public final void refreshNextButton() {
        // While a request is loading, next stays disabled, so typing cannot turn it back on.
        if (presenter.isLoading()) {
            return;
        }
        String phoneStr = mobileInput.getText().toString();
        String captchaStr = captchaInput.getText().toString();
        // A 10-character number such as "1234567890" leaves next disabled, while "12345678901"
        // with any non-empty captcha enables it.
        if (!TextUtils.isEmpty(phoneStr) && phoneStr.length() == 11
                && !TextUtils.isEmpty(captchaStr)) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.clear) {
            mobileInput.setText(null);
        } else if (id == R.id.get_captcha) {
            String mobileStr = mobileInput.getText().toString();
            // The button is greyed and the countdown starts only if the presenter accepts the
            // request by returning true.
            if (presenter.requestCaptcha(mobileStr)) {
                setCaptchaButtonEnabled(false);
                captchaCountDownTimer.start();
            }
        } else if (id == R.id.next) {
            String mobileStr = mobileInput.getText().toString();
            String captchaStr = captchaInput.getText().toString();
            // Inputs lock only when the presenter accepts both values.
            if (presenter.verifyOldMobile(mobileStr, captchaStr)) {
                setLoading(true);
            }
        }
    }

    public void goToNewPhoneStep() {
        // The cast fails with ClassCastException if the host is any other activity.
        WeMediaChangeMobileActivity activity = (WeMediaChangeMobileActivity) getActivity();
        activity.setOldPhone(mobileInput.getText().toString());
        activity.moveTo(1);
    }

    /**
     * reset captcha button
     */
    public void resetCaptchaButton() {
        // The countdown is stopped first, so it does not keep running after the button is enabled
        // again.
        captchaCountDownTimer.cancel();
        setCaptchaButtonEnabled(true);
    }

    public final void setCaptchaButtonEnabled(boolean enabled) {
        getCaptchaButton.setEnabled(enabled);
        // The hint text is set on both paths, so whatever text was shown before is replaced.
        getCaptchaButton.setText(R.string.fast_login_get_mobile_captcha_hint);
        if (enabled) {
            // The colour of the enabled button follows the night-mode setting.
            if (NightModePrefs.getInstance().isNightMode()) {
                getCaptchaButton.setTextColor(getResources().getColor(R.color.login_txt_color_nt));
            } else {
                getCaptchaButton.setTextColor(getResources().getColor(R.color.login_txt_color));
            }
        } else {
            getCaptchaButton.setTextColor(getResources().getColor(R.color.text_grey));
            getCaptchaButton.setEnabled(false);
        }
    }

    public void setLoading(boolean loading) {
        if (loading) {
            nextButton.setEnabled(false);
            mobileInput.setEnabled(false);
            clearButton.setEnabled(false);
            captchaInput.setEnabled(false);
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            // Next is not enabled directly: refreshNextButton leaves it disabled unless
            // presenter.isLoading() is already false and both fields are valid.
            refreshNextButton();
            mobileInput.setEnabled(true);
            clearButton.setEnabled(true);
            captchaInput.setEnabled(true);
            progressLayout.setVisibility(View.INVISIBLE);
        }
    }
}
