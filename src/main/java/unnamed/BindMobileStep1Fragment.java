/*
 * Runs the first step of binding a phone number: the user types a number and an image captcha, and
 * the next button gets its enabled style only when both look usable. onCreateView reads the
 * real-name flag and runs the injector on this fragment, then bindViews looks up the views,
 * requests the first captcha and calls setupListeners. Submitting stores the phone and captcha in
 * fields and hands them to bindPresenter. The result callbacks later reuse those stored fields,
 * either to build a BindMobileInfo for the listener or to resend after a confirm dialog. Captcha
 * loading spins the refresh icon until a captcha result arrives.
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
import com.wellatro.news.ui.settings.bindMobile.Bean.BindMobileInfo;

/**
 * First step of binding a mobile number: phone number and captcha input.
 */
public class BindMobileStep1Fragment extends ChildFragmentHostFragment
        implements View.OnClickListener, FeedbackCallback, ChannelEventListener {

    public BindMobileStep1Fragment.BindStep1Listener listener;
    public View progressLayout;
    public View phoneLayout;
    public EditText phoneEdit;
    public TextView tipText;
    public View clearPhoneButton;
    public View captchaLayout;
    public YdNetworkImageView captchaImage;
    public TextView captchaFailedText, refreshCaptchaText;
    public EditText captchaEdit;
    public ImageView refreshCaptchaImage;
    public Button nextButton;
    /**
     * Holds the phone layout at index 0 and the captcha layout at index 1, filled in bindViews;
     * the focus handlers pass it with the focused box so both boxes are restyled together.
     */
    public final View[] layouts = new View[2];
    /**
     * Snapshots taken in submit, not live text; onItemRemoved and the confirm dialog read these,
     * so they send what was submitted even if the boxes changed since.
     */
    public String phone, captcha;
    public boolean needRealName;

    public ChannelReportListener bindPresenter;

    public CaptchaPresenter2 captchaPresenter;

    /**
     * The flag travels in the arguments bundle under "need_real_name" and is read back in
     * onCreateView, where it chooses the tip text; without arguments it stays false.
     */
    public static BindMobileStep1Fragment newInstance(boolean needRealName) {
        BindMobileStep1Fragment fragment = new BindMobileStep1Fragment();
        Bundle args = new Bundle();
        args.putBoolean("need_real_name", needRealName);
        fragment.setArguments(args);
        return fragment;
    }

    public static void refreshNextState(BindMobileStep1Fragment ip) {
        ip.updateNextState();
    }

    public static View getClearPhoneButton(BindMobileStep1Fragment ip) {
        return ip.clearPhoneButton;
    }

    public static View[] getLayouts(BindMobileStep1Fragment ip) {
        return ip.layouts;
    }

    public static View getPhoneLayout(BindMobileStep1Fragment ip) {
        return ip.phoneLayout;
    }

    public static View getCaptchaLayout(BindMobileStep1Fragment ip) {
        return ip.captchaLayout;
    }

    public static String getPhone(BindMobileStep1Fragment ip) {
        return ip.phone;
    }

    public static String getCaptcha(BindMobileStep1Fragment ip) {
        return ip.captcha;
    }

    /**
     * Reads both boxes into the fields first, because the later result callbacks rely on them; the
     * last argument false marks the first attempt, while the confirm dialog resends the same
     * values with true.
     */
    public final void submit() {
        this.captcha = this.captchaEdit.getText().toString();
        this.phone = this.phoneEdit.getText().toString();


        if (this.bindPresenter != null) {
            this.bindPresenter.reportChannelShow(this.phone, this.captcha, false);
        }
    }

    /**
     * Example: a number accepted by isValidMobile with captcha "ab" gives length 2 and the enabled
     * style; an empty captcha gives the disabled style whatever the number.
     */
    public final void updateNextState() {
        String phone = this.phoneEdit.getText().toString();

        int captchaLength = this.captchaEdit.getText().length();

        if (!MobileLoginUtils.isValidMobile(phone) || captchaLength == 0) {
            MobileLoginUtils.setFocusedBackground(this.nextButton, Boolean.valueOf(false));
        } else {
            MobileLoginUtils.setFocusedBackground(this.nextButton, Boolean.valueOf(true));
        }
    }

    public final void hideKeyboard() {
        // Casts the context to Activity, so this must run while the fragment is attached;
        // peekDecorView returns the window's decor view without creating it.
        KeyboardUtils.hideSoftInput(((Activity) getContext()).getWindow().peekDecorView());
    }

    /**
     * Must run after every view field is bound, since it touches the tip, both edit boxes, the
     * clear button, the layouts and the next button.
     */
    public final void setupListeners() {
        if (this.needRealName) {
            this.tipText.setText(getResources().getText(R.string.tip_need_real_name));
        } else {
            this.tipText.setText(getResources().getText(R.string.tip_bind));
        }

        this.phoneEdit.setHint(R.string.old_mobile_hint);

        int length = this.phoneEdit.getText().length();

        // Sets the clear button from the current phone length before any watcher exists, so a
        // prefilled number starts in the right state.
        MobileLoginUtils.setViewVisible(length, this.clearPhoneButton);
        captchaEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before the edit and so sees the old text; the call in afterTextChanged is
                // the one that leaves the button matching the new text.
                BindMobileStep1Fragment.refreshNextState(BindMobileStep1Fragment.this);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                BindMobileStep1Fragment.refreshNextState(BindMobileStep1Fragment.this);
            }

        });

        // Passing null as the focused box gives both boxes their unfocused look until one of them
        // gains focus.
        MobileLoginUtils.setInputBoxBackgrounds(this.layouts, null);

        this.phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                BindMobileStep1Fragment.refreshNextState(BindMobileStep1Fragment.this);
                // Besides the button state, this keeps the clear button shown or hidden by the
                // phone length; afterTextChanged settles it from the new length.
                MobileLoginUtils.setViewVisible(s.length(), BindMobileStep1Fragment.this.clearPhoneButton);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                BindMobileStep1Fragment.refreshNextState(BindMobileStep1Fragment.this);
                MobileLoginUtils.setViewVisible(s.length(), BindMobileStep1Fragment.this.clearPhoneButton);
            }
        });
        this.phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus restyles; losing focus does nothing, since the box that gains
                // focus repaints both.
                if (hasFocus) {
                    MobileLoginUtils.setInputBoxBackgrounds(BindMobileStep1Fragment.this.layouts, BindMobileStep1Fragment.this.phoneLayout);
                }
            }
        });
        this.captchaEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    MobileLoginUtils.setInputBoxBackgrounds(BindMobileStep1Fragment.this.layouts, BindMobileStep1Fragment.this.captchaLayout);
                }
            }
        });
        // After focus is cleared, updateNextState sets the button style for whatever text the
        // boxes hold at startup.
        MobileLoginUtils.clearInputFocus(this.phoneLayout, this.phoneEdit);
        updateNextState();
    }

    public final void refreshCaptcha() {
        // Does nothing while the presenter is unset; the refresh text, the refresh icon and
        // bindViews all come here.
        if (this.captchaPresenter != null) {
            this.captchaPresenter.loadCaptcha();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            this.needRealName = args.getBoolean("need_real_name");
        }
        // The injector runs before inflation and bindViews, so whatever it assigns to this
        // fragment is in place when bindViews asks for the first captcha.
        ViewInjector.Builder builder = ViewInjector.builder();
        builder.setFirstDependency(new PresenterProvider(this));
        builder.setSecondDependency(new RequestFactory(this, null));
        builder.build().visit(this);
        View view = inflater.inflate(R.layout.mobile_bind_step1, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the endless spin started in onComplete, then drops the listener and releases both
        // presenters; the view fields are still set, so these calls can run.
        this.refreshCaptchaImage.clearAnimation();
        hideKeyboard();
        showProgress(false);
        if (this.listener != null) {
            this.listener = null;
        }
        if (this.bindPresenter != null) {
            this.bindPresenter.destroy();
        }
        if (this.captchaPresenter != null) {
            this.captchaPresenter.destroy();
        }
    }

    @Override
    public void onPageChanged(String info) {
        // The info string goes to showToastIfNotEmpty, so an empty message shows nothing.
        ToastUtil.showToastIfNotEmpty(info, false);
    }

    public final void showProgress(boolean show) {
        this.progressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onComplete() {
        this.refreshCaptchaImage.clearAnimation();
        // The animation repeats forever (repeat count -1) at 500 ms per linear turn, so the icon
        // spins until onData, onDestroy or the next call here clears it; clearing first restarts
        // it rather than stacking it.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_cw_360);
        animation.setFillAfter(false);
        animation.setDuration(500);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(-1);
        this.refreshCaptchaImage.startAnimation(animation);
    }

    @Override
    public void onRefreshFinished() {
        // Shows the progress layer and hides the keyboard; onItemAdded and onItemRemoved hide the
        // progress again when a result comes back.
        showProgress(true);
        hideKeyboard();
    }

    public void setListener(BindMobileStep1Fragment.BindStep1Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemRemoved(CommentPage c) {
        // Hides the progress first so it goes away even for a null result. The send-code result is
        // shown for every non-null result, but only a limit of 0 goes on to the listener; a limit
        // of 1, for example, stops after the message.
        showProgress(false);
        if (c == null) {
            return;
        }
        MobileLoginUtils.showSendCodeResult(c.getLimit(), c.getPageToken());

        if (c.getLimit() != 0) {
            return;
        }


        if (this.listener != null) {
            BindMobileInfo.BindMobileInfoBuilder builder = new BindMobileInfo.BindMobileInfoBuilder();
            builder.setImageCaptcha(this.captcha);
            builder.setMobileNumber(this.phone);
            // The result's data names the account the number is bound to now.
            builder.setOtherBindAccName(c.getPageToken());
            BindMobileInfo bindMobileInfo = builder.build();
            this.listener.onBindMobileStep1Success(bindMobileInfo);
        }
    }

    public final void bindViews(View root) {
        this.phoneLayout = root.findViewById(R.id.new_bind_mobile_layout);
        this.phoneEdit = (EditText) root.findViewById(R.id.new_edt_bind_mobile);
        this.clearPhoneButton = root.findViewById(R.id.new_clear_bind_mobile);
        this.clearPhoneButton.setOnClickListener(this);
        this.captchaLayout = root.findViewById(R.id.captcha_layout);
        this.captchaImage = (YdNetworkImageView) root.findViewById(R.id.captcha_image);
        this.captchaFailedText = (TextView) root.findViewById(R.id.captcha_load_failed_reminder);
        this.refreshCaptchaText = (TextView) root.findViewById(R.id.tv_captcha_refresh);
        this.refreshCaptchaText.setOnClickListener(this);
        this.captchaEdit = (EditText) root.findViewById(R.id.edit_captcha);
        this.refreshCaptchaImage = (ImageView) root.findViewById(R.id.img_captcha_refresh);
        this.refreshCaptchaImage.setOnClickListener(this);
        // Asks for the first captcha as soon as the captcha views and the refresh icon are bound.
        refreshCaptcha();

        // Filled only after both layouts are looked up; setupListeners and the focus handlers read
        // this array.
        this.layouts[0] = this.phoneLayout;
        this.layouts[1] = this.captchaLayout;
        this.nextButton = (Button) root.findViewById(R.id.btnNext);
        this.nextButton.setOnClickListener(this);
        this.progressLayout = root.findViewById(R.id.progressBar_layout);
        // Starts with the progress layer hidden; the request callbacks toggle it later.
        showProgress(false);
        hideKeyboard();

        this.tipText = (TextView) root.findViewById(R.id.tip_info);
        // Called last so that every view it uses, including the tip text found just above, is
        // already bound.
        setupListeners();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both the refresh text and the refresh icon fetch a new captcha.
        if (id == R.id.tv_captcha_refresh || id == R.id.img_captcha_refresh) {
            refreshCaptcha();
        } else if (id == R.id.btnNext) {
            submit();
        } else if (id == R.id.new_clear_bind_mobile) {
            // Setting the text to null empties the box, which fires the phone watcher so the next
            // button and clear button are re-evaluated; the stored phone is cleared as well.
            this.phoneEdit.setText(null);
            this.phone = null;
        }
    }

    @Override
    public void onData(StatusResult bindMobileStatus) {
        // Any captcha result, even null, stops the refresh spin first.
        this.refreshCaptchaImage.clearAnimation();
        if (bindMobileStatus == null) {
            return;
        }
        // At level 0 the message is loaded as the captcha image URL and shown; any other level
        // hides the image and shows the failure text.
        if (bindMobileStatus.getLevel() == 0) {
            this.captchaImage.setImageUrl(bindMobileStatus.getMessage(), 4, true);
            this.captchaImage.setVisibility(View.VISIBLE);
            this.captchaFailedText.setVisibility(View.GONE);
        } else {
            this.captchaImage.setVisibility(View.GONE);
            this.captchaFailedText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemAdded(CommentPage c) {
        showProgress(false);
        // A null result or an empty page token ends here after hiding progress; otherwise the
        // token is shown in a confirm dialog.
        if (c == null || TextUtils.isEmpty(c.getPageToken())) {
            return;
        }
        BindMobileHelper.showConfirmDialog(getContext(), c.getPageToken(), new BindMobileHelper.DialogConfirmCallback() {
            @Override
            public void onConfirm() {
                // On confirm, the phone and captcha stored by submit are sent again with the flag
                // set to true.
                if (BindMobileStep1Fragment.this.bindPresenter != null) {
                    BindMobileStep1Fragment.this.bindPresenter.reportChannelShow(BindMobileStep1Fragment.getPhone(BindMobileStep1Fragment.this), BindMobileStep1Fragment.getCaptcha(BindMobileStep1Fragment.this), true);
                }
            }
        });
    }

    /**
     * Receives the number, captcha and other-account name once step one succeeds; onDestroy sets
     * it to null.
     */
    public interface BindStep1Listener {
        void onBindMobileStep1Success(BindMobileInfo bindMobileInfo);
    }
}
