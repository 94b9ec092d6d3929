/*
 * First step of changing a bound mobile number: the user types a new 11-character number and an
 * image captcha, and Next submits both through ChangeMobilePresenter. onViewCreated creates the
 * presenter, binds the views, then starts a captcha load. The presenter reports back through
 * onCaptchaResult, which stops the spinning refresh icon and shows the image or a failure tip. The
 * Next button's enabled state is recomputed on every text change and whenever loading ends, and it
 * stays untouched while the presenter is busy. goToStep2 hands both inputs to the host activity.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;

import com.wellatro.account.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.settings.wemedialogin.activity.WeMediaChangeMobileActivity;

public class ChangeMobileStep1Fragment extends ChildFragmentHostFragment implements View.OnClickListener {
    public EditText phoneEditText;
    public EditText captchaEditText;
    public ChangeMobilePresenter presenter;

    public View clearButton;
    public View nextButton;
    public View progressLayout;
    public YdNetworkImageView captchaImage;
    public View captchaLoadFailedTip;
    public View reloadCaptchaButton;
    public View captchaRefreshView;
    public Animation rotateAnimation;

    /**
     * Stores the current number under the "old_phone" argument key, so it travels with the
     * fragment's arguments and survives re-creation.
     */
    public static ChangeMobileStep1Fragment newInstance(String oldPhone) {
        ChangeMobileStep1Fragment fragment = new ChangeMobileStep1Fragment();
        Bundle args = new Bundle();
        args.putString("old_phone", oldPhone);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_mobile_step1, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The presenter must exist before bindViews, because bindViews calls setLoading(false),
        // which reaches refreshNextButton and presenter.isBusy().
        presenter = new ChangeMobilePresenter(this);
        bindViews(view);
        // Runs after bindViews because it needs captchaRefreshView and the rotateAnimation that
        // bindViews creates at its end.
        startCaptchaRefresh();
    }

    public final void startCaptchaRefresh() {
        // An attached animation means a captcha request is still pending, so repeated taps do not
        // send extra requests; onCaptchaResult clears the animation again.
        if (captchaRefreshView.getAnimation() != null) {
            return;
        }
        captchaRefreshView.startAnimation(rotateAnimation);
        presenter.refreshCaptcha();
    }

    public final void bindViews(View view) {
        phoneEditText = (EditText) view.findViewById(R.id.login_mobile);
        captchaEditText = (EditText) view.findViewById(R.id.edit_captcha);
        clearButton = view.findViewById(R.id.clear);
        nextButton = view.findViewById(R.id.next);
        progressLayout = view.findViewById(R.id.progressBar_layout);
        captchaImage = (YdNetworkImageView) view.findViewById(R.id.captcha_image);
        captchaLoadFailedTip = view.findViewById(R.id.captcha_load_failed_tip);
        reloadCaptchaButton = view.findViewById(R.id.reload_captcha);
        captchaRefreshView = view.findViewById(R.id.img_captcha_refresh);

        clearButton.setVisibility(View.INVISIBLE);
        // Computes Next's enabled state from the still-empty fields.
        setLoading(false);

        clearButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        captchaImage.setOnClickListener(this);
        captchaLoadFailedTip.setOnClickListener(this);
        reloadCaptchaButton.setOnClickListener(this);
        captchaRefreshView.setOnClickListener(this);

        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the number field has text.
                boolean isEmpty = TextUtils.isEmpty(s.toString());
                clearButton.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
                refreshNextButton();
            }
        });

        captchaEditText.addTextChangedListener(new TextWatcher() {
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

        // The infinite linear repeat keeps the icon spinning until onCaptchaResult calls
        // clearAnimation.
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_cw_360);
        rotateAnimation.setFillAfter(false);
        rotateAnimation.setDuration(500);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.clear) {
            phoneEditText.setText(null);
        } else if (id == R.id.next) {
            // The loading state is entered only if the presenter accepts the submission; a false
            // return leaves the form editable.
            if (presenter.submit(
                    phoneEditText.getText().toString(),
                    captchaEditText.getText().toString(), false)) {
                setLoading(true);
            }
        } else if (id == R.id.captcha_image || id == R.id.captcha_load_failed_tip
                || id == R.id.reload_captcha || id == R.id.img_captcha_refresh) {
            // Any of the four captcha views triggers a reload, subject to the pending-request
            // guard in startCaptchaRefresh.
            startCaptchaRefresh();
        }
    }

    public final void refreshNextButton() {
        // While a request runs, the button keeps the disabled state from setLoading(true), so
        // typing cannot re-enable it.
        if (presenter.isBusy()) return;

        String mobile = phoneEditText.getText().toString();
        String captcha = captchaEditText.getText().toString();
        // Enabled only for exactly 11 characters plus a non-empty captcha: "0123456789" (10
        // characters) keeps it disabled even with a captcha typed.
        if (!TextUtils.isEmpty(mobile) && mobile.length() == 11 && !TextUtils.isEmpty(captcha)) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    public void setLoading(boolean isLoading) {
        phoneEditText.setEnabled(!isLoading);
        clearButton.setEnabled(!isLoading);
        captchaImage.setEnabled(!isLoading);
        captchaLoadFailedTip.setEnabled(!isLoading);
        reloadCaptchaButton.setEnabled(!isLoading);
        captchaRefreshView.setEnabled(!isLoading);
        progressLayout.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
        // Leaving the loading state recomputes Next from the fields instead of simply enabling it.
        if (isLoading) {
            nextButton.setEnabled(false);
        } else {
            refreshNextButton();
        }
    }

    public void onCaptchaResult(boolean cancelled, int result, String url) {
        // Cleared before the cancelled check so even a cancelled load stops the spinner and lets
        // startCaptchaRefresh run again.
        captchaRefreshView.clearAnimation();
        if (cancelled) return;

        if (result == 0) {
            captchaImage.setImageUrl(url, 4, true);
            captchaImage.setVisibility(View.VISIBLE);
            captchaLoadFailedTip.setVisibility(View.GONE);
        } else if (result == 220) {
            // The animation was just cleared, so this reload passes the guard and starts at once.
            startCaptchaRefresh();
        } else {
            // Any other result hides the image and shows the failure tip, which is itself
            // clickable to retry.
            captchaImage.setVisibility(View.GONE);
            captchaLoadFailedTip.setVisibility(View.VISIBLE);
        }
    }

    public void goToStep2() {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        WeMediaChangeMobileActivity host = (WeMediaChangeMobileActivity) getActivity();
        host.setNewPhone(phoneEditText.getText().toString());
        host.setImageCaptcha(captchaEditText.getText().toString());
        host.moveTo(2);
    }
}
