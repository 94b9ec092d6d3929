package unnamed;

import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.account.api.request.SendCodeWithOldMobileWhenReBindMobileRequest;
import com.wellatro.account.api.request.VerifyCodeWithOldMobileWhenBindMobileRequest;

/**
 * First step of changing the bound mobile (OldMobileVerifyFragment): asks the server for an SMS
 * code on the old number and checks that code (user/binding-mobile2). A verified code moves the
 * page to the new-number step; a failed request shows a toast and gives the inputs back. Each
 * method returns whether it sent the request, so the page locks its inputs only then.
 */
public class OldMobileVerifyPresenter {

    public final OldMobileVerifyFragment view;
    public boolean loading;

    public OldMobileVerifyPresenter(OldMobileVerifyFragment view) {
        this.view = view;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Sends the code to an 11-digit number; false (nothing sent) for any other input. */
    public boolean requestCaptcha(String mobile) {
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            return false;
        }
        ApiClient.createService(AccountApi.class)
                .sendCodeWithOldMobileWhenReBindMobile(new SendCodeWithOldMobileWhenReBindMobileRequest(mobile), !AppFlags.isDebuggable())
                .compose(RxTransformers.<EmptyBean>applySchedulers())
                .subscribe(new ResultObserver2<EmptyBean>() {
                    @Override
                    public void onFailure(Throwable e) {
                        showError(e);
                        view.resetCaptchaButton();
                    }
                });
        return true;
    }

    /** Checks the code; false (nothing sent) while a check runs or when an input is empty. */
    public boolean verifyOldMobile(String mobile, String captcha) {
        if (loading || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(captcha)) {
            return false;
        }
        loading = true;
        ApiClient.createService(AccountApi.class)
                .verifyCodeWithOldMobileWhenBindMobile(new VerifyCodeWithOldMobileWhenBindMobileRequest(mobile, captcha), !AppFlags.isDebuggable())
                .compose(RxTransformers.<EmptyBean>applySchedulers())
                .subscribe(new ResultObserver2<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean result) {
                        loading = false;
                        view.setLoading(false);
                        view.goToNewPhoneStep();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        loading = false;
                        view.setLoading(false);
                        showError(e);
                    }
                });
        return true;
    }

    /** The server's message when it gave one, else the generic failure text. */
    public final void showError(Throwable e) {
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            ToastUtil.showToastIfNotEmpty(e.getMessage(), false);
        } else {
            ToastUtil.showToastById(R.string.operation_fail, false);
        }
    }
}
