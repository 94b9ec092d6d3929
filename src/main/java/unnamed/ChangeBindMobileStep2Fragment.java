/*
 * Runs the second step of changing the bound mobile number. The user types the code sent to the
 * new number, plus a password when the old number matches the signed-in account's user name, and
 * submits it through bindPresenter; captchaPresenter resends the code. A newInstance overload
 * packs the numbers, image captcha and confirmation flag into the arguments. onCreateView reads
 * them before initViews builds the views and starts the resend countdown. Presenter callbacks
 * drive the rest: a sent code restarts the countdown, a token asks the user to confirm a resend,
 * and a bind result with count 0 reports success to finishListener.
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
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.account.R;

public class ChangeBindMobileStep2Fragment extends ChildFragmentHostFragment implements View.OnClickListener, ChannelEventListener, BoilPointView {
    /**
     * Set by setFinishListener and by the ActionConfig newInstance. The three-argument newInstance
     * leaves it null, so a successful bind then notifies no one. onDestroy drops it.
     */
    public BindMobileStep2Listener finishListener;
    /**
     * Computed once in initViews. It shows or hides the password layout, adds the non-empty
     * password rule in onCodeChanged and picks which bindPresenter call submitBindMobile makes.
     */
    public boolean needPassword;
    /**
     * Neither presenter is assigned in this class, so each must be set before resendCode or
     * submitBindMobile runs.
     */
    public ChannelReportListener captchaPresenter;
    public MessageView bindPresenter;
    public EditText codeInput;
    public EditText passwordInput;
    public ImageView showPwdIcon;
    /**
     * Tracks the state togglePasswordVisibility last set; it starts false, so the first toggle
     * removes the masking.
     */
    public boolean passwordVisible;
    public TextView resendView;
    /**
     * Created and started in initViews and started again by onItemRemoved. onDestroy cancels it
     * and sets it to null so its ticks stop updating resendView.
     */
    public CountDownTimer countDownTimer;
    public Button finishButton;
    public View progressLayout;
    /**
     * Filled in initViews with the code and password layouts, in that order, and passed whole to
     * setInputBoxBackgrounds along with the layout that gained focus.
     */
    public final View[] layouts = new View[2];
    public View codeLayout;
    public View passwordLayout;
    /**
     * Once onCreateView has run, holds the number with a country code added if missing. initViews
     * calls substring on it, so it must be non-null and at least two characters long.
     */
    public String newMobile;
    /**
     * initViews calls equalsIgnoreCase on it, so it must be non-null there; it is also sent on
     * every resend.
     */
    public String oldMobile;
    /**
     * Both are forwarded unchanged by resendCode. userConfirm is false when the arguments lack the
     * key, as with the three-argument newInstance.
     */
    public String imageCaptcha;
    public boolean userConfirm;

    /**
     * Recomputes the finish button's highlight from the current text. Example: with needPassword
     * true, code "1234" and an empty password the result is false; typing any password turns it
     * true.
     */
    public final void onCodeChanged() {
        String code = this.codeInput.getText().toString();
        String password = this.passwordInput.getText().toString();
        if ((this.needPassword && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(password)) || (!this.needPassword && !TextUtils.isEmpty(code))) {
            MobileLoginUtils.setFocusedBackground(this.finishButton, true);
        } else {
            MobileLoginUtils.setFocusedBackground(this.finishButton, false);
        }
    }

    public final void showKeyboard() {
        KeyboardUtils.showKeyboard(this.codeInput);
    }

    /**
     * Reads both fields at click time. With needPassword, the password is passed only through
     * HashUtil3.hash together with the lowercased new number.
     */
    public final void submitBindMobile() {
        String code = this.codeInput.getText().toString();
        String password = this.passwordInput.getText().toString();
        if (this.needPassword) {
            this.bindPresenter.showMessageWithAction(this.newMobile, code, HashUtil3.hash(this.newMobile.toLowerCase(), password), null);
        } else {
            this.bindPresenter.showMessage(this.newMobile, code, null);
        }
    }

    /**
     * Uses the stored userConfirm, whereas the confirm dialog in onItemAdded resends with true.
     */
    public final void resendCode() {
        this.captchaPresenter.reportChannelClick(this.oldMobile, this.newMobile, this.imageCaptcha, this.userConfirm);
    }

    /**
     * The selection is read before the transformation changes and set back afterwards, so the
     * cursor stays where the user left it.
     */
    public final void togglePasswordVisibility() {
        int selectionStart = this.passwordInput.getSelectionStart();
        int selectionEnd = this.passwordInput.getSelectionEnd();
        if (!this.passwordVisible) {
            this.passwordVisible = true;
            this.passwordInput.setTransformationMethod(null);
            this.showPwdIcon.setImageResource(R.drawable.register_display_icon_h);
        } else {
            this.passwordVisible = false;
            this.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            this.showPwdIcon.setImageResource(R.drawable.register_display_icon);
        }
        this.passwordInput.setSelection(selectionStart, selectionEnd);
    }

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToastIfNotEmpty(message, false);
    }

    /**
     * Dispatches on view id; initViews registers this listener on exactly these three views.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.showPwd) {
            togglePasswordVisibility();
        } else if (view.getId() == R.id.btnFinish) {
            submitBindMobile();
        } else if (view.getId() == R.id.resendcode) {
            resendCode();
        }
    }

    /**
     * Runs the injector chain first, then inflates without attaching to the container and reads
     * the arguments. Only then does it call initViews, which depends on newMobile and oldMobile
     * being set.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Injector.builder().setModule(new RequestFactory(this, null)).setDependency(new InteractorFactory(this, null)).build().onEvent(this);
        View root = layoutInflater.inflate(R.layout.change_bind_mobile_step2, viewGroup, false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.newMobile = arguments.getString("newMobile");
            this.oldMobile = arguments.getString("oldMobile");
            this.imageCaptcha = arguments.getString("image_captcha");
            this.userConfirm = arguments.getBoolean("user_confirm");
            // Normalised here, before initViews takes the first two characters as the country
            // code.
            this.newMobile = MobileLoginUtils.addCountryCodeIfMissing(this.newMobile);
        }
        initViews(root);
        return root;
    }

    /**
     * Cancelling the timer stops it updating resendView after the fragment is gone; the progress
     * layout is hidden last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
            this.countDownTimer = null;
        }
        if (this.finishListener != null) {
            this.finishListener = null;
        }
        showProgress(false);
    }

    @Override
    public void onPageChanged(String message) {
        ToastUtil.showToastIfNotEmpty(message, false);
    }

    /**
     * Shows the keyboard and the progress layout, which stays visible until removeListener or
     * onDestroy calls showProgress(false).
     */
    @Override
    public void refresh() {
        new StatisticsEvent.EventBuilder(3162).send();
        showKeyboard();
        showProgress(true);
    }

    /**
     * true selects the send-code shape with #999999 text, and false the resend shape with #222222
     * text. initViews and onRefreshFinished both pass false.
     */
    public final void updateResendStyle(boolean enabled) {
        if (enabled) {
            this.resendView.setTextColor(Color.parseColor("#999999"));
            this.resendView.setBackgroundResource(R.drawable.send_identifying_code_button_shape);
            return;
        }
        this.resendView.setTextColor(Color.parseColor("#222222"));
        this.resendView.setBackgroundResource(R.drawable.resend_identifying_code_button_shape);
    }

    public final void showProgress(boolean show) {
        if (show) {
            this.progressLayout.setVisibility(View.VISIBLE);
        } else {
            this.progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Locks the resend view while a new code is requested, showing the resending label in the
     * false style.
     */
    @Override
    public void onRefreshFinished() {
        this.resendView.setEnabled(false);
        this.resendView.setText("重新发送中");
        updateResendStyle(false);
    }

    /**
     * Maps title to newMobile, label to oldMobile, subtitle to the image captcha and isEnabled to
     * user_confirm. A null config leaves the bundle empty, so onCreateView reads null for both
     * numbers.
     */
    public static ChangeBindMobileStep2Fragment newInstance(ActionConfig actionConfig, BindMobileStep2Listener bindMobileStep2Listener) {
        ChangeBindMobileStep2Fragment changeBindMobileStep2Fragment = new ChangeBindMobileStep2Fragment();
        Bundle bundle = new Bundle();
        if (actionConfig != null) {
            bundle.putString("newMobile", actionConfig.getTitle());
            bundle.putString("oldMobile", actionConfig.getLabel());
            bundle.putString("image_captcha", actionConfig.getSubtitle());
            bundle.putBoolean("user_confirm", actionConfig.isEnabled());
        }
        changeBindMobileStep2Fragment.setArguments(bundle);
        changeBindMobileStep2Fragment.setFinishListener(bindMobileStep2Listener);
        return changeBindMobileStep2Fragment;
    }

    /**
     * The code step of the we-media mobile change (WeMediaChangeMobileActivity), with the numbers
     * and the image captcha of the steps before, under the keys onCreateView reads.
     */
    public static ChangeBindMobileStep2Fragment newInstance(String oldMobile, String newMobile, String imageCaptcha) {
        // Puts no user_confirm key, so userConfirm reads false, and sets no finish listener.
        ChangeBindMobileStep2Fragment fragment = new ChangeBindMobileStep2Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("newMobile", newMobile);
        bundle.putString("oldMobile", oldMobile);
        bundle.putString("image_captcha", imageCaptcha);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setFinishListener(BindMobileStep2Listener bindMobileStep2Listener) {
        this.finishListener = bindMobileStep2Listener;
    }

    /**
     * Restarts the resend countdown whether or not a page came back; a null page only skips the
     * message built from its limit and token.
     */
    @Override
    public void onItemRemoved(CommentPage commentPage) {
        this.countDownTimer.start();
        if (commentPage == null) {
            return;
        }
        MobileLoginUtils.showSendCodeResult(commentPage.getLimit(), commentPage.getPageToken());
    }

    /**
     * Only a page with a non-empty token opens the confirm dialog showing that token, and
     * confirming resends with the flag true instead of userConfirm. A null page or an empty token
     * does nothing.
     */
    @Override
    public void onItemAdded(final CommentPage commentPage) {
        if (commentPage != null && !TextUtils.isEmpty(commentPage.getPageToken())) {
            BindMobileHelper.showConfirmDialog(getContext(), commentPage.getPageToken(), new BindMobileHelper.DialogConfirmCallback() {
                @Override
                public void onConfirm() {
                    // Resend the code with the user's confirmation set
                    if (ChangeBindMobileStep2Fragment.this.captchaPresenter != null) {
                        ChangeBindMobileStep2Fragment.this.captchaPresenter.reportChannelClick(ChangeBindMobileStep2Fragment.this.oldMobile, ChangeBindMobileStep2Fragment.this.newMobile, ChangeBindMobileStep2Fragment.this.imageCaptcha, true);
                    }
                }
            });
        }
    }

    /**
     * Hides progress first in every case, and a null reward stops there. Count 0 means success:
     * handleSuccess runs and finishListener gets true. Any other count, e.g. 3, goes to
     * handleFailure and the listener is not called, so it never receives false from here.
     */
    @Override
    public void removeListener(CoinReward reward) {
        boolean success = true;
        showProgress(false);
        if (reward != null) {
            if (reward.getCount() != 0) {
                success = false;
            }
            if (success) {
                BindMobileHelper.handleSuccess(reward);
            } else {
                BindMobileHelper.handleFailure(reward);
            }
            if (success && this.finishListener != null) {
                this.finishListener.onBindMobileStep2Finish(true);
            }
        }
    }

    /**
     * Every reward arriving here goes to handleFailure, with no change to progress.
     */
    @Override
    public void addListener(CoinReward reward) {
        BindMobileHelper.handleFailure(reward);
    }

    /**
     * Order matters here: the resend view is disabled and styled before the timer is created and
     * started. onCodeChanged runs last because it reads passwordInput, which is looked up late.
     */
    public final void initViews(View view) {
        this.progressLayout = view.findViewById(R.id.progressBar_layout);
        this.codeInput = (EditText) view.findViewById(R.id.code);
        // Both hooks recompute the state, but beforeTextChanged still sees the old text; the
        // afterTextChanged call is the one that reflects the edit.
        this.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int count, int after) {
                ChangeBindMobileStep2Fragment.this.onCodeChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                ChangeBindMobileStep2Fragment.this.onCodeChanged();
            }
        });
        // Gaining focus gives the code layout the focused background among both layouts; losing
        // focus does nothing here.
        this.codeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    MobileLoginUtils.setInputBoxBackgrounds(ChangeBindMobileStep2Fragment.this.layouts, ChangeBindMobileStep2Fragment.this.codeLayout);
                }
            }
        });
        this.finishButton = (Button) view.findViewById(R.id.btnFinish);
        this.finishButton.setOnClickListener(this);
        this.resendView = (TextView) view.findViewById(R.id.resendcode);
        this.resendView.setEnabled(false);
        updateResendStyle(false);
        this.countDownTimer = MobileLoginUtils.createCountDownTimer(this.resendView);
        // Shows the countdown length in whole seconds, e.g. a countDownMillis of 60000 gives 60;
        // integer division drops any remainder.
        this.resendView.setText(getResources().getString(R.string.mobile_captcha_count_down_txt, Long.toString(MobileLoginUtils.countDownMillis / 1000)));
        this.resendView.setOnClickListener(this);
        this.countDownTimer.start();
        this.codeLayout = view.findViewById(R.id.code_layout);
        this.passwordLayout = view.findViewById(R.id.password_layout);
        View[] viewArr = this.layouts;
        viewArr[0] = this.codeLayout;
        viewArr[1] = this.passwordLayout;
        // A password is required when the account is registered under the old mobile number
        this.needPassword = this.oldMobile.equalsIgnoreCase(ComponentRegistry.get(LoginService.class).getAccount().userName);
        if (this.needPassword) {
            this.passwordLayout.setVisibility(View.VISIBLE);
        } else {
            this.passwordLayout.setVisibility(View.GONE);
        }
        this.showPwdIcon = (ImageView) view.findViewById(R.id.showPwd);
        this.showPwdIcon.setOnClickListener(this);
        this.passwordInput = (EditText) view.findViewById(R.id.password);
        this.passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    MobileLoginUtils.setInputBoxBackgrounds(ChangeBindMobileStep2Fragment.this.layouts, ChangeBindMobileStep2Fragment.this.passwordLayout);
                }
            }
        });
        this.passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int count, int after) {
                ChangeBindMobileStep2Fragment.this.onCodeChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                ChangeBindMobileStep2Fragment.this.onCodeChanged();
            }
        });
        TextView sentToView = (TextView) view.findViewById(R.id.wesentcodetoyou);
        // fromHtml renders the markup held in the string resource.
        sentToView.setText(Html.fromHtml(getString(R.string.verify_code_been_sent_to)));
        TextView phoneView = (TextView) view.findViewById(R.id.phonetextview);
        // The first two characters are the country code
        String countryCode = this.newMobile.substring(0, 2);
        String mobile = this.newMobile;
        // Example: newMobile "861234" shows as "+ 86 1234".
        phoneView.setText("+ " + countryCode + " " + mobile.substring(2, mobile.length()));
        showProgress(false);
        showKeyboard();
        MobileLoginUtils.setInputBoxBackgrounds(this.layouts, null);
        MobileLoginUtils.clearInputFocus(this.codeLayout, this.codeInput);
        // Sets the initial button highlight now that both inputs exist; with an empty code field
        // it is always the unfocused style.
        onCodeChanged();
    }

    /**
     * Receives the step result; this class only ever calls it with true.
     */
    public interface BindMobileStep2Listener {
        void onBindMobileStep2Finish(boolean success);
    }
}
