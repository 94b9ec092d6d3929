/*
 * Requests a captcha image from AccountApi using the device app key and reports the outcome to the
 * FeedbackCallback view as a StatusResult. On success the level is 0 and the image is the message;
 * on failure the error code is the level. The loading flag keeps requests from overlapping and is
 * cleared on success, on failure and by destroy(). Error code 220 starts a new request instead of
 * reporting.
 */
package unnamed;

import com.wellatro.account.api.response.GetCaptchaResponse;

public class CaptchaPresenter implements CaptchaPresenter2 {
    public FeedbackCallback view;
    public boolean loading;

    public CaptchaPresenter(FeedbackCallback view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        view = null;
        loading = false;
    }

    @Override
    public void loadCaptcha() {
        // A call made while a request is still pending returns here with no effect.
        if (loading) {
            return;
        }
        loading = true;

        if (view != null) {
            view.onComplete();
        }
        ApiClient.create(AccountApi.class)
                .getCaptcha(DeviceInfoUtil2.getAppKey())
                .compose(RxTransformers.applyViewSchedulers(view))
                .subscribe(new ResultObserver2<GetCaptchaResponse>() {
                    @Override
                    public void onSuccess(GetCaptchaResponse response) {
                        StatusResult.Builder builder = new StatusResult.Builder();
                        // Level 0 marks success, and the captcha image travels in the message
                        // field.
                        builder.setLevel(0);
                        builder.setMessage(response.image);
                        StatusResult result = builder.build();
                        view.onData(result);
                        loading = false;
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // This is cleared before the 220 check so that the nested loadCaptcha()
                        // call is not turned away by its own guard.
                        loading = false;
                        if (ErrorCodes.getErrorCode(throwable) == 220) {
                            loadCaptcha();
                        } else {
                            StatusResult.Builder builder = new StatusResult.Builder();
                            // The raw error code becomes the level, so any code other than 220
                            // reaches the view, and none of them is 0 unless the lookup returns 0.
                            builder.setLevel(ErrorCodes.getErrorCode(throwable));
                            StatusResult result = builder.build();
                            view.onData(result);
                        }
                    }
                });
    }
}
