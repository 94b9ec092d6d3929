package unnamed;

import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.account.api.request.SendCodeWhenReBindMobileRequest;
import com.wellatro.account.api.response.GetCaptchaResponse;
import com.wellatro.apidatasource.api.EmptyBean;

/**
 * Second step of changing the bound mobile (ChangeMobileStep1Fragment): loads the image captcha
 * (user/get-captcha) and, with the new number and the captcha typed, asks the server to send the
 * SMS code to the new number (user/binding-mobile2, with the old number from the fragment's
 * arguments). A sent code moves the page to the code step; a failure shows a toast, gives the
 * inputs back and loads a fresh captcha.
 */
public class ChangeMobilePresenter {

    public final ChangeMobileStep1Fragment view;
    public boolean busy;
    public boolean loadingCaptcha;

    public ChangeMobilePresenter(ChangeMobileStep1Fragment view) {
        this.view = view;
    }

    /** True while the code request runs. */
    public boolean isBusy() {
        return busy;
    }

    /**
     * Loads a captcha image and reports it through onCaptchaResult: 0 and the image URL, else the
     * error code (220 asks the page to load again); cancelled once the page is gone.
     */
    public void refreshCaptcha() {
        if (loadingCaptcha) {
            return;
        }
        loadingCaptcha = true;
        ApiClient.create(AccountApi.class)
                .getCaptcha(DeviceInfoUtil2.getAppKey())
                .compose(RxTransformers.<GetCaptchaResponse>applySchedulers())
                .subscribe(new ResultObserver2<GetCaptchaResponse>() {
                    @Override
                    public void onSuccess(GetCaptchaResponse response) {
                        loadingCaptcha = false;
                        view.onCaptchaResult(!view.isAdded(), 0, response.image);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        loadingCaptcha = false;
                        view.onCaptchaResult(!view.isAdded(), ErrorCodes.getErrorCode(throwable), null);
                    }
                });
    }

    /**
     * Asks for the SMS code to the new number; false (nothing sent) while a request runs, for a
     * number that is not 11 characters long or an empty captcha.
     */
    public boolean submit(String mobile, String captcha, boolean resend) {
        if (busy || TextUtils.isEmpty(mobile) || mobile.length() != 11 || TextUtils.isEmpty(captcha)) {
            return false;
        }
        busy = true;
        String oldMobile = view.getArguments() == null ? null : view.getArguments().getString("old_phone");
        ApiClient.createService(AccountApi.class)
                .sendCodeWhenReBindMobile(new SendCodeWhenReBindMobileRequest(oldMobile, mobile, captcha, resend), !AppFlags.isDebuggable())
                .compose(RxTransformers.<EmptyBean>applySchedulers())
                .subscribe(new ResultObserver2<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean result) {
                        busy = false;
                        if (!view.isAdded()) {
                            return;
                        }
                        view.setLoading(false);
                        view.goToStep2();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        busy = false;
                        if (!view.isAdded()) {
                            return;
                        }
                        view.setLoading(false);
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            ToastUtil.showToastIfNotEmpty(e.getMessage(), false);
                        } else {
                            ToastUtil.showToastById(R.string.operation_fail, false);
                        }
                        view.startCaptchaRefresh();
                    }
                });
        return true;
    }
}
