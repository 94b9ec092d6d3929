/*
 * Checks phone and code input, sends verification-code requests through the account API, and
 * reports the outcome to a ChannelEventListener view. reportChannelShow covers binding one number
 * and blocks a second request while the sending flag is set. reportChannelClick covers rebinding
 * from an old number to a new one. SendCodeCallback packs each response into a CommentPage, with
 * limit 0 for success or the error code otherwise. Validation messages reach the view through
 * errorListener and onPageChanged. After destroy the view is null, so later responses are dropped.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.account.R;
import com.wellatro.account.api.request.SendCodeWhenBindMobileRequest;
import com.wellatro.account.api.request.SendCodeWhenReBindMobileRequest;
import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.news.ui.guide.NormalLoginPosition;

public class BindMobilePresenter2 implements ChannelReportListener {
    public ChannelEventListener view;
    public boolean sending;

    public BindMobilePresenter2(ChannelEventListener view, String startFrom) {
        this.view = view;
        if (TextUtils.isEmpty(startFrom)) {
            String position = NormalLoginPosition.UNKNOW.position;
        }
    }

    /** Nothing to load when the screen starts: codes are sent on request. */
    @Override
    public void start() {
    }

    @Override
    public void destroy() {
        // Every callback below checks view before using it, so nulling it here discards any
        // responses still in flight; sending is also reset so a new request is not blocked.
        view = null;
        sending = false;
    }

    @Override
    public void reportChannelShow(String imageCaptcha, String uuid, boolean isReSend) {
        // The flag is set just before subscribing and cleared in both SendCodeCallback branches,
        // so only one bind request runs at a time.
        if (sending) return;
        // The first parameter carries the phone number, since the fragment passes getMobile()
        // here, and isMobileInvalid reports any problem through errorListener with an empty label.
        if (BindMobileHelper.isMobileInvalid(imageCaptcha, "", errorListener)) {
            return;
        }

        // An empty second value stops the request with an error message, before any progress is
        // shown.
        if (TextUtils.isEmpty(uuid)) {
            errorListener.onError("验证码不可为空");
            return;
        }
        // Progress is requested only once validation has passed, so a rejected input never leaves
        // a spinner with no result to hide it.
        if (view != null) {
            view.onRefreshFinished();
        }
        sending = true;
        ApiClient.create(AccountApi.class)
                .sendCodeWhenBindMobile(new SendCodeWhenBindMobileRequest(MobileLoginUtils.addCountryCodeIfMissing(imageCaptcha),uuid, isReSend), !AppFlags.isDebuggable())
                .compose(RxTransformers.bindToView(view))
                .subscribe(new SendCodeCallback(isReSend));
    }

    @Override
    public void reportChannelClick(String oldPhone, String newPhone, String imageCaptcha, boolean isReSend) {
        // The label strings passed with each number tell the error message which of the two
        // numbers is wrong.
        if (BindMobileHelper.isMobileInvalid(oldPhone, "当前", errorListener)) {
            return;
        }
        if (BindMobileHelper.isMobileInvalid(newPhone, "新", errorListener)) {
            return;
        }
        // Both numbers get the country code before they are compared, so the same number typed
        // with and without the prefix counts as equal and is rejected.
        oldPhone = MobileLoginUtils.addCountryCodeIfMissing(oldPhone);
        newPhone = MobileLoginUtils.addCountryCodeIfMissing(newPhone);
        if (TextUtils.equals(oldPhone, newPhone)) {
            errorListener.onError(ResourceUtil.getString(R.string.mobile_is_equal));
            return;
        }
        if (TextUtils.isEmpty(imageCaptcha)) {
            errorListener.onError("验证码不可为空");
            return;
        }
        // Unlike reportChannelShow, this path neither checks the sending flag nor asks the view to
        // show progress, though the callback still clears sending.
        ApiClient.create(AccountApi.class)
                .sendCodeWhenReBindMobile(new SendCodeWhenReBindMobileRequest(oldPhone,  newPhone, imageCaptcha, isReSend), !AppFlags.isDebuggable())
                .compose(RxTransformers.bindToView(this.view))
                .subscribe(new SendCodeCallback(isReSend));
    }

    /**
     * Validation errors go to the view's onPageChanged only while a view is attached.
     */
    public final BindMobileHelper.ErrorListener errorListener = new BindMobileHelper.ErrorListener() {

        @Override
        public void onError(String errorMsg) {
            if (view != null) {
                view.onPageChanged(errorMsg);
            }
        }
    };

    public class SendCodeCallback extends ResultObserver2<EmptyBean> {
        public final boolean isReSend;

        public SendCodeCallback(boolean isReSend) {
            this.isReSend = isReSend;
        }

        @Override
        public void onSuccess(EmptyBean result) {
            // Success is encoded as limit 0, and the enabled flag carries whether this was a
            // resend.
            CommentPage.Builder builder = new CommentPage.Builder();
            builder.setLimit(0);
            builder.setEnabled(isReSend);
            CommentPage data = builder.build();
            sending = false;
            if (BindMobilePresenter2.this.view != null) {
                BindMobilePresenter2.this.view.onItemRemoved(data);
            }
        }

        @Override
        public void onFailure(Throwable e) {
            sending = false;
            // On failure the error code becomes the limit and the exception message becomes the
            // page token; code 246 goes to onItemAdded and every other code goes to onItemRemoved.
            final int errorCode = ErrorCodes.getErrorCode(e);
            CommentPage.Builder builder = new CommentPage.Builder();
            builder.setLimit(errorCode);
            builder.setPageToken(e.getMessage());
            CommentPage pa = builder.build();
            if (errorCode == 246) {
                if (BindMobilePresenter2.this.view != null) {
                    BindMobilePresenter2.this.view.onItemAdded(pa);
                }
            } else {
                if (BindMobilePresenter2.this.view != null) {
                    BindMobilePresenter2.this.view.onItemRemoved(pa);
                }
            }
        }
    }
}
