/*
 * Shows an image captcha dialog that must be passed before a text code is sent to a mobile number.
 * When its view is created it reads the number and a function type from its arguments, registers
 * itself as the presenter's view and loads a captcha image from AccountApi. The confirm button
 * hands the typed text and the number to the presenter. The presenter's callbacks either hide the
 * progress overlay and notify the host activity's ImageCaptchaListener, or, on code 220, reload
 * the image, show the error hint and shake the input. setPresenter must be called before the view
 * is created.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.account.R;
import com.wellatro.account.api.response.GetCaptchaResponse;
import com.wellatro.news.image.YdNetworkImageView;

public class ImageCaptchaFragment extends Fragment implements View.OnClickListener, LoginView2 {

    public LoginView presenter;
    public Activity activity;
    public TextView cancelButton;
    public TextView confirmButton;
    public YdNetworkImageView captchaImage;
    public ProgressBar progressBar;
    public EditText captchaInput;
    public TextView loadFailedReminder;
    public View refreshLayout;
    public TextView errorReminder;
    public View confirmProgressLayout;
    public ImageCaptchaListener listener;
    public String lastMobile;
    /**
     * Read from the function_type argument in onCreateView; it stays 0 when no arguments were
     * given.
     */
    public int functionType = 0;

    public interface ImageCaptchaListener {
        void onImageCaptchaCloseUI(boolean isMobileCaptchaSent);
        void onShowMobileCaptchaInput();
    }

    @Override
    public void loginStart() {
    }

    @Override
    public void handleLoginFinish() {
    }

    @Override
    public void handleLoginFailed(LoginError loginError) {
        MobileLoginUtils.handleLoginResult(loginError);
    }

    @Override
    public void handleGetMobileCaptchaSuccess(int retCode, String desc) {
        showProgressEnableLoginButton(false);
        MobileLoginUtils.showSendCodeResult(retCode, desc);
        // Type 1 moves on to the mobile code input, and any other type closes the captcha UI while
        // reporting that the code was sent. Both branches are skipped once onDestroy has cleared
        // the listener.
        if (functionType == 1 && listener != null) {
            listener.onShowMobileCaptchaInput();
        } else if (listener != null) {
            listener.onImageCaptchaCloseUI(true);
        }
    }

    @Override
    public void handleGetMobileCaptchaFail(int retCode, String message, String error_field) {
        showProgressEnableLoginButton(false);
        // Code 220 is handled here as a captcha error; every other code goes to the shared
        // send-result toast.
        if (retCode == 220) {
            showCaptchaError();
        } else {
            MobileLoginUtils.showSendCodeResult(retCode, message);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ImageCaptchaListener, or this cast throws
        // ClassCastException on attach.
        listener = (ImageCaptchaListener) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            lastMobile = bundle.getString("lastMobile");
            functionType =  bundle.getInt("function_type");
        }
        activity = getActivity();
        // presenter must already be set through setPresenter; this line registers the fragment
        // again each time its view is recreated.
        presenter.setPresenterView(this);
        View view = inflater.inflate(R.layout.image_captcha_confirm_layout_fragment, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
    }

    public final void initViews(View view) {
        // All views are looked up before loadCaptchaImage runs, because that call uses progressBar
        // and refreshLayout, and its callbacks use captchaImage and loadFailedReminder.
        int colorFilter = ComponentRegistry.get(ColorSource.class).getColor();
        cancelButton = (TextView) view.findViewById(R.id.cancel_image_captcha);
        cancelButton.setTextColor(colorFilter);
        cancelButton.setOnClickListener(this);

        confirmButton = (TextView) view.findViewById(R.id.confirm_image_captcha);
        confirmButton.setTextColor(colorFilter);
        confirmButton.setOnClickListener(this);

        errorReminder = (TextView) view.findViewById(R.id.image_captcha_error_reminder);
        errorReminder.setVisibility(View.INVISIBLE);

        refreshLayout = view.findViewById(R.id.image_captcha_refresh_layout);
        refreshLayout.setOnClickListener(this);

        loadFailedReminder = (TextView) view.findViewById(R.id.captcha_load_failed_reminder);
        captchaImage = (YdNetworkImageView) view.findViewById(R.id.captcha_image);
        progressBar = (ProgressBar) view.findViewById(R.id.refreshing_captcha_progressBar);
        captchaInput = (EditText) view.findViewById(R.id.image_captcha_value);
        captchaInput.requestFocus();
        confirmProgressLayout = view.findViewById(R.id.captcha_confirm_progressBar_layout);
        confirmProgressLayout.setVisibility(View.GONE);
        loadCaptchaImage();
        showProgressEnableLoginButton(false);
        dismissKeyboard();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cancel_image_captcha) {
            closeImageCaptcha();
        } else if (id == R.id.confirm_image_captcha) {
            submitCaptcha();
        } else if (id == R.id.image_captcha_refresh_layout) {
            loadCaptchaImage();
        }
    }

    public final void dismissKeyboard() {
        KeyboardUtils.hideSoftInput();
    }

    /**
     * Passing false tells the host that the user left without a code being sent. hideKeyboard
     * reads activity, which is set only once onCreateView has run.
     */
    public void closeImageCaptcha() {
        hideKeyboard();
        if (listener != null) {
            listener.onImageCaptchaCloseUI(false);
        }
    }

    public final void hideKeyboard() {
        KeyboardUtils.hideSoftInput(activity.getWindow().peekDecorView());
    }

    public final void submitCaptcha() {
        // Empty input shows a toast and returns without contacting the presenter or showing
        // progress.
        if (TextUtils.isEmpty(captchaInput.getText())) {
            ToastUtil.showToastIfNotEmpty("请先输入图片验证码", false);
            return;
        }
        showProgressEnableLoginButton(true);
        presenter.onGetMobileCaptcha(captchaInput.getText().toString(), lastMobile);
        confirmProgressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressEnableLoginButton(boolean enable) {
        // Despite its name, this only shows or hides the confirm progress overlay: true makes it
        // visible, and false removes it from the layout with GONE.
        if (enable) {
            confirmProgressLayout.setVisibility(View.VISIBLE);
        } else {
            confirmProgressLayout.setVisibility(View.GONE);
        }
    }

    public void setPresenter(LoginView presenter) {
        this.presenter = presenter;
        this.presenter.setPresenterView(this);
    }

    public final void loadCaptchaImage() {
        progressBar.setVisibility(View.VISIBLE);
        // The refresh tap stays disabled while a request is in flight, so repeated taps cannot
        // stack loads; onFinish enables it again.
        refreshLayout.setEnabled(false);
        ApiClient.getService(AccountApi.class)
                .getCaptcha(DeviceInfoUtil2.getAppKey())
                .compose(RxTransformers.bindLifecycle(ImageCaptchaFragment.this))
                .subscribe(new ResultObserver2<GetCaptchaResponse>() {
                    @Override
                    public void onSuccess(GetCaptchaResponse response) {
                        captchaImage.setImageUrl(response.image, 4, true);
                        captchaImage.setVisibility(View.VISIBLE);
                        loadFailedReminder.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Code 220 starts a new load at once instead of showing the failure hint;
                        // any other error hides the image and shows the load-failed text.
                        if (ErrorCodes.getErrorCode(e) == 220) {
                            loadCaptchaImage();
                        } else {
                            captchaImage.setVisibility(View.GONE);
                            loadFailedReminder.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        progressBar.setVisibility(View.GONE);
                        refreshLayout.setEnabled(true);
                    }
                });
    }

    public void showCaptchaError() {
        // 重新获取图片验证码的接口
        loadCaptchaImage();
        // After the reload starts, the error hint is shown, the confirm overlay is hidden and the
        // rejected text is cleared before the shake.
        errorReminder.setVisibility(View.VISIBLE);
        confirmProgressLayout.setVisibility(View.GONE);
        captchaInput.setText(null);
        shakeCaptchaInput();
    }

    public final void shakeCaptchaInput() {
        // Moves the input 20 pixels left and back, 100 ms per pass. Three repeats in REVERSE mode
        // give four passes (left, back, left, back) over 400 ms, ending where it started.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -20, 0, 0);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setDuration(100);
        translateAnimation.setRepeatCount(3);
        translateAnimation.setRepeatMode(TranslateAnimation.REVERSE);
        captchaInput.startAnimation(translateAnimation);
    }

    /** The presenter's results are shown only while the fragment is attached. */
    @Override
    public boolean isAlive() {
        return isAdded();
    }
}
