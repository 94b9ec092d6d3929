/*
 * Runs the first step of changing a bound mobile number: a form with the old number, the new
 * number and an image captcha. Submission goes through bindPresenter, and the captcha image comes
 * from captchaPresenter. onCreateView lets the injector visit the fragment before inflating;
 * bindViews then wires the views, requests a captcha and installs watchers that keep the next
 * button's background in step with the inputs. Submitting copies the three fields into oldMobile,
 * newMobile and captcha, and the presenter callbacks then drive the progress overlay, the refresh
 * icon's spin and the outcome. A limit of 0 in onItemRemoved hands the stored values to the
 * Step1Listener, while onItemAdded asks the user to confirm and resubmits them with the last
 * argument true.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.account.R;
import com.wellatro.news.image.YdNetworkImageView;

public class ChangeBindMobileStep1Fragment extends ChildFragmentHostFragment implements View.OnClickListener, ChannelEventListener, FeedbackCallback {
    private EditText oldMobileInput;
    private EditText newMobileInput;
    private EditText captchaInput;
    private View oldMobileLayout;
    private View newMobileLayout;
    private View captchaLayout;
    private Button nextButton;
    /**
     * Never assigned in this class, yet bindViews calls refresh on it through refreshCaptcha, so
     * it must already be filled by the injector visit in onCreateView.
     */
    CaptchaPresenter2 captchaPresenter;
    private TextView captchaLoadFailed;
    private YdNetworkImageView captchaImage;
    private Step1Listener listener;
    /**
     * Holds the old-number, new-number and captcha rows in that order, so
     * MobileLoginUtils.setInputBoxBackgrounds can restyle all three whenever one of them gains
     * focus.
     */
    private final View[] inputLayouts = new View[3];
    private TextView tipText;
    private TextView tvCaptchaRefresh;
    private ImageView imgCaptchaRefresh;
    private View oldClearButton;
    private View newClearButton;
    private View progressLayout;

    /**
     * Copies taken from the inputs at submit time. The confirm dialog and the success callback
     * reuse these copies rather than rereading the fields, and each clear button nulls its
     * matching number.
     */
    private String newMobile;
    private String oldMobile;
    private String captcha;

    /**
     * Never assigned in this class; the first submit calls it directly, while the confirmed
     * resubmit checks it for null first.
     */
    ChannelReportListener bindPresenter;

    /**
     * Creates the fragment with an empty argument bundle; the listener is kept only in a field,
     * not in the bundle.
     */
    public static ChangeBindMobileStep1Fragment newInstance(Step1Listener listener) {
        ChangeBindMobileStep1Fragment fragment = new ChangeBindMobileStep1Fragment();
        fragment.setArguments(new Bundle());
        fragment.setListener(listener);
        return fragment;
    }

    public void setListener(Step1Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The injector visits this fragment before inflation because bindViews calls
        // refreshCaptcha on captchaPresenter, so that field has to be filled before the views are
        // bound.
        ViewInjector.Builder builder = ViewInjector.builder();
        builder.setFirstDependency(new PresenterProvider(this));
        builder.setSecondDependency(new RequestFactory(this, null));
        EventVisitor injector = builder.build();
        injector.visit(this);

        View contentView = inflater.inflate(R.layout.change_bind_mobile_step1, container, false);

        bindViews(contentView);
        return contentView;
    }

    private void bindViews(View contentView) {
        oldMobileLayout = contentView.findViewById(R.id.old_bind_mobile_layout);
        oldMobileInput = (EditText) contentView.findViewById(R.id.old_edt_bind_mobile);
        oldClearButton = contentView.findViewById(R.id.old_clear_bind_mobile);
        oldClearButton.setOnClickListener(this);

        newMobileLayout = contentView.findViewById(R.id.new_bind_mobile_layout);
        newMobileInput = (EditText) contentView.findViewById(R.id.new_edt_bind_mobile);
        newClearButton = contentView.findViewById(R.id.new_clear_bind_mobile);
        newClearButton.setOnClickListener(this);


        captchaLayout = contentView.findViewById(R.id.captcha_layout);
        captchaImage = (YdNetworkImageView) contentView.findViewById(R.id.captcha_image);
        captchaLoadFailed = (TextView) contentView.findViewById(R.id.captcha_load_failed_reminder);
        tvCaptchaRefresh = (TextView) contentView.findViewById(R.id.tv_captcha_refresh);
        tvCaptchaRefresh.setOnClickListener(this);

        captchaInput = (EditText) contentView.findViewById(R.id.edit_captcha);
        imgCaptchaRefresh = (ImageView) contentView.findViewById(R.id.img_captcha_refresh);
        imgCaptchaRefresh.setOnClickListener(this);
        // Requests a captcha as soon as the captcha views exist, so the first image or the failure
        // text arrives through onData.
        refreshCaptcha();

        // Filled before setupListeners runs, because its focus listeners and its initial
        // setInputBoxBackgrounds call both read this array.
        inputLayouts[0] = oldMobileLayout;
        inputLayouts[1] = newMobileLayout;
        inputLayouts[2] = captchaLayout;

        nextButton = (Button) contentView.findViewById(R.id.btnNext);
        nextButton.setOnClickListener(this);

        progressLayout = contentView.findViewById(R.id.progressBar_layout);
        // The overlay starts hidden; onRefreshFinished shows it, and onItemRemoved and onItemAdded
        // hide it again.
        showProgress(false);

        hideKeyboard();
        tipText = (TextView) contentView.findViewById(R.id.tip_info);

        setupListeners();
    }

    private void setupListeners() {
        // Shows each clear button only when its field already holds text, then registers the
        // watchers and focus listeners.
        tipText.setText(getResources().getText(R.string.tip_change));
        oldMobileLayout.setVisibility(View.VISIBLE);
        oldMobileInput.setHint(R.string.old_mobile_hint);
        newMobileInput.setHint(R.string.new_mobile_hint);
        MobileLoginUtils.setViewVisible(newMobileInput.getText().length(), newClearButton);
        MobileLoginUtils.setViewVisible(newMobileInput.getText().length(), newClearButton);
        MobileLoginUtils.setViewVisible(oldMobileInput.getText().length(), oldClearButton);

        // Both beforeTextChanged and afterTextChanged refresh the state. The before call still
        // sees the old text, so it is the after call that leaves the button and the clear icon
        // matching the current input.
        oldMobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                updateButtonState();
                MobileLoginUtils.setViewVisible(oldMobileInput.getText().length(), oldClearButton);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButtonState();
                MobileLoginUtils.setViewVisible(oldMobileInput.getText().length(), oldClearButton);
            }
        });

        captchaInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                updateButtonState();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButtonState();
            }
        });
        // Passing null as the focused row gives every row its unfocused background until one of
        // the fields gains focus.
        MobileLoginUtils.setInputBoxBackgrounds(inputLayouts, null);
        newMobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                updateButtonState();
                MobileLoginUtils.setViewVisible(s.length(), newClearButton);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButtonState();
                MobileLoginUtils.setViewVisible(s.length(), newClearButton);
            }
        });
        oldMobileInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    MobileLoginUtils.setInputBoxBackgrounds(inputLayouts, oldMobileLayout);
                }
            }
        });
        newMobileInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    MobileLoginUtils.setInputBoxBackgrounds(inputLayouts, newMobileLayout);
                }
            }
        });
        captchaInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    MobileLoginUtils.setInputBoxBackgrounds(inputLayouts, captchaLayout);
                }
            }
        });

        MobileLoginUtils.clearInputFocus(oldMobileLayout, oldMobileInput);
        MobileLoginUtils.clearInputFocus(newMobileLayout, newMobileInput);

        // Sets the button background once for the initial, usually empty, fields.
        updateButtonState();
    }

    /**
     * Turns the next button's background on only when both numbers pass isValidMobile and the
     * captcha has at least one character; for example, two valid numbers with an empty captcha
     * leave it off. Only the background changes, and onClick does not read this state.
     */
    private void updateButtonState() {
        String oldMobile = oldMobileInput.getText().toString();
        String newMobile = newMobileInput.getText().toString();
        int captchaLength = captchaInput.getText().length();
        if (!MobileLoginUtils.isValidMobile(oldMobile) || !MobileLoginUtils.isValidMobile(newMobile) || captchaLength == 0) {
            MobileLoginUtils.setFocusedBackground(nextButton, false);
        } else {
            MobileLoginUtils.setFocusedBackground(nextButton, true);
        }
    }

    private void refreshCaptcha() {
        captchaPresenter.refresh();
    }

    public final void showProgress(boolean show) {
        if (show) {
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.GONE);
        }
    }

    private void hideKeyboard() {
        // Casts getContext to Activity, so the fragment must be attached to an Activity when this
        // runs; peekDecorView supplies the window's decor view for KeyboardUtils.
        KeyboardUtils.hideSoftInput(((Activity) getContext()).getWindow().peekDecorView());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the listener means a result that arrives after destruction skips the success
        // callback, since onItemRemoved checks the listener for null.
        if (listener != null) {
            listener = null;
        }
        hideKeyboard();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnNext) {
            submitBind();
        } else if (id == R.id.tv_captcha_refresh || id == R.id.img_captcha_refresh) {
            refreshCaptcha();
        } else if (id == R.id.old_clear_bind_mobile) {
            // Clearing the text also fires the watcher, so the button and the clear icon update;
            // the stored copy of the number is dropped as well.
            oldMobileInput.setText(null);
            oldMobile = null;
        } else if (id == R.id.new_clear_bind_mobile) {
            newMobileInput.setText(null);
            newMobile = null;
        }
    }

    /**
     * Reads all three fields and sends them with the last argument false. The stored copies are
     * what onItemRemoved and the confirm dialog in onItemAdded later use.
     */
    private void submitBind() {
        oldMobile = oldMobileInput.getText().toString();
        newMobile = newMobileInput.getText().toString();
        captcha = captchaInput.getText().toString();

        bindPresenter.reportChannelClick(oldMobile, newMobile, captcha,false);

    }

    @Override
    public void onData(StatusResult result) {
        // Stops the spin that onComplete started on the refresh icon, and does so even when the
        // result is null.
        imgCaptchaRefresh.clearAnimation();
        if (result == null) {
            return;
        }
        // Level 0 means the message is the captcha image URL to load; any other level hides the
        // image and shows the failure text.
        if (result.getLevel() == 0) {
            captchaImage.setImageUrl(result.getMessage(), 4, true);
            captchaImage.setVisibility(View.VISIBLE);
            captchaLoadFailed.setVisibility(View.GONE);
        } else {
            captchaImage.setVisibility(View.GONE);
            captchaLoadFailed.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefreshFinished() {
        // Shows the overlay and hides the keyboard; onItemRemoved and onItemAdded hide the overlay
        // again.
        showProgress(true);
        hideKeyboard();
    }

    @Override
    public void onPageChanged(String s) {
        ToastUtil.showToastIfNotEmpty(s, false);
    }

    @Override
    public void onComplete() {
        imgCaptchaRefresh.clearAnimation();
        // Spins the refresh icon a full turn every 500 ms at constant speed, repeating until
        // onData clears the animation.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_cw_360);
        animation.setFillAfter(false);
        animation.setDuration(500);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        imgCaptchaRefresh.startAnimation(animation);
    }

    @Override
    public void onItemRemoved(CommentPage data) {
        showProgress(false);
        if (data == null) {
            return;
        }
        // showSendCodeResult receives the limit and the page token whatever the outcome; only a
        // limit of 0 combined with a live listener moves on to the next step.
        boolean isSuccess = false;
        // 0 means success
        if (data.getLimit() == 0) {
            isSuccess = true;
        }
        MobileLoginUtils.showSendCodeResult(data.getLimit(), data.getPageToken());
        if (isSuccess && listener != null) {
            // Packs the submitted values as title = new number, label = old number and subtitle =
            // captcha, together with the response's enabled flag, for the next step.
            ActionConfig.Builder builder = new ActionConfig.Builder()
                    .setTitle(newMobile).setLabel(oldMobile).setSubtitle(captcha)
                    .setEnabled(data.isEnabled());
            ActionConfig result = builder.build();
            listener.onChangeBindMobileStep1Success(result);
        }
    }

    @Override
    public void onItemAdded(CommentPage data) {
        showProgress(false);
        // Nothing happens without a page token, because the confirm dialog is built from it.
        if (data == null || TextUtils.isEmpty(data.getPageToken())) {
            return;
        }
        final String token = data.getPageToken();
        BindMobileHelper.showConfirmDialog(getContext(), token, new BindMobileHelper.DialogConfirmCallback() {
            @Override
            public void onConfirm() {
                if (bindPresenter != null) {
                    bindPresenter.reportChannelClick(oldMobile, newMobile, captcha, true);
                }
            }
        });
    }

    /**
     * Implemented by the host to receive the submitted values after the first step succeeds.
     */
    public interface Step1Listener {
        void onChangeBindMobileStep1Success(ActionConfig result);
    }
}
