/*
 * Runs a dialog for binding a mobile number, with a presenter doing the requests. newInstance
 * stores the bind info and start source in the arguments and attaches the tip listener and the
 * bind callback. onViewCreated fills the texts and creates a BindMobilePresenter2 with this
 * fragment as its view. sendCode passes the typed mobile and captcha to the presenter. The
 * presenter reports back through the ChannelEventListener methods: progress is shown before the
 * request and hidden when a result arrives in onItemRemoved.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.wellatro.account.R;
import com.wellatro.news.ui.settings.bindMobile.Bean.BindMobileInfo;

public class BindMobileFragment extends BindTipDialog2 implements ChannelEventListener {
    public ChannelReportListener presenter;

    /**
     * The info entry is written only when info is non-null, so code reading "bind_mobile_info" has
     * to handle a missing key.
     */
    public static BindTipDialog2 newInstance(BindMobileInfo info, String startFrom, BindTipDialog2.BindTipListener listener, BindMobileCallback callback) {
        BindMobileFragment fragment = new BindMobileFragment();
        Bundle bundle = new Bundle();
        if (info != null) {
            bundle.putSerializable("bind_mobile_info", info);
        }
        bundle.putString("startbindfrom", startFrom);
        fragment.setArguments(bundle);
        fragment.setBindTipListener(listener);
        fragment.setBindMobileCallback(callback);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fillTexts();
        // The presenter exists only from here until onDestroy, which is why sendCode checks it for
        // null.
        presenter = new BindMobilePresenter2(this, startFrom);
    }

    @Override
    public void sendCode() {
        if (presenter != null) {
            // The mobile goes into the presenter's first parameter and the captcha into its
            // second, and the resend flag is always true from this dialog.
            presenter.reportChannelShow(getMobile(), getCaptcha(), true);
        }
    }

    @Override
    public void onRefreshFinished() {
        // The presenter calls this only after the input has passed validation and just before the
        // request, so the progress stays up until onItemRemoved hides it.
        showProgress();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        bindMobileCallback = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // destroy clears the presenter's view reference, and every presenter callback checks
            // it, so a response that arrives late no longer reaches this fragment.
            presenter.destroy();
            presenter = null;
        }
    }

    /**
     * The presenter sends failures with error code 246 here, and this dialog does nothing for
     * them.
     */
    @Override
    public void onItemAdded(CommentPage commentPage) {

    }

    /**
     * Called on success with limit 0, and on other failures with the error code as limit and the
     * error message as page token; only limit 0 continues binding the new mobile through the tip
     * listener.
     */
    @Override
    public void onItemRemoved(CommentPage commentPage) {
        hideProgress();
        if (commentPage == null) {
            return;
        }
        MobileLoginUtils.showSendCodeResult(commentPage.getLimit(), commentPage.getPageToken());
        if (commentPage.getLimit() == 0 && bindTipListener != null) {
            BindMobileInfo.BindMobileInfoBuilder bindMobileInfoBuilder = new BindMobileInfo.BindMobileInfoBuilder();
            bindMobileInfoBuilder.setImageCaptcha(getCaptcha());
            bindMobileInfoBuilder.setMobileNumber(getMobile());
            bindMobileInfoBuilder.setUserConfirm(true);
            BindMobileInfo info = bindMobileInfoBuilder.build();
            bindTipListener.bindTipContinueBindNewMobile(info);
        }
    }

    /**
     * The presenter sends its validation error messages here, and this dialog does not show them.
     */
    @Override
    public void onPageChanged(String progressTip) {

    }

    /**
     * Both the account name text and the abandon tip embed the old mobile returned by
     * getOldMobile.
     */
    public final void fillTexts() {
        tipView.setText(ResourceUtil.getString(R.string.mobile_value_binding_account_tip));
        String oldMobile = getOldMobile();
        accountNameView.setText(ResourceUtil.formatString(R.string.mobile_value_binding_account_name, new Object[]{oldMobile}));
        abandonTipView.setText(ResourceUtil.formatString(R.string.confirm_abandon_old_account, new Object[]{oldMobile}));
        changeBindView.setText(ResourceUtil.getString(R.string.change_bind_mobile));
        unbindView.setText(ResourceUtil.getString(R.string.unbind_account));
    }
}
