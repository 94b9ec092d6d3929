/*
 * A bind-tip dialog telling the user this third-party account is bound to another account, letting
 * them cancel or ask the presenter to start a bind. newInstance stores the info as a serialized
 * argument; onViewCreated reads it back before filling the texts. The right button passes the
 * stored token to the presenter, and auth callbacks hide progress and show a toast or close
 * through the listener.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.wellatro.account.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.settings.bindMobile.Bean.ThirdPartyPartyBind.BindThirdPartyInfo;

public class ThirdPartyBindFragment extends BindTipDialog implements ThirdPartyLoginView {
    /**
     * Presenter and listener come from setters and may be null; each use checks for that.
     */
    public LoginPresenter3 presenter;
    public LoginHost listener;
    public BindThirdPartyInfo thirdPartyInfo;
    /**
     * Keeping the info in the arguments bundle lets it survive fragment recreation instead of
     * living only in a field.
     */
    public static ThirdPartyBindFragment newInstance(BindThirdPartyInfo info) {
        ThirdPartyBindFragment fragment = new ThirdPartyBindFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("third_party_info", info);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onLeftButtonClick() {
        if (listener != null) {
            listener.onCloseUI(false);
        }
    }

    @Override
    public void onRightButtonClick() {
        if (presenter != null) {
            // Does nothing until setPresenter is called; with no thirdPartyInfo the token passed
            // is null.
            presenter.startBind(true, 1, getThirdPartyToken());
        }
    }

    @Override
    public void onCloseClick() {
        if (listener != null) {
            listener.onCloseUI(false);
        }
    }

    public String getOtherBindAccountName() {
        // Falls back to an empty name so the formatted texts still render without info.
        return thirdPartyInfo == null ? "" : thirdPartyInfo.getOtherBindAccName();
    }

    public HipuAccount.ThirdPartyToken getThirdPartyToken() {
        return thirdPartyInfo == null ? null : thirdPartyInfo.getThirdPartyToken();
    }

    public final void showBindInfo() {
        bindTipText1.setText(ResourceUtil.getString(R.string.wechat_bind_other_account_title_1));
        String bindOtherAccName = getOtherBindAccountName();
        bindAccountText.setText(ResourceUtil.formatString(R.string.mobile_value_binding_account_name, new Object[]{bindOtherAccName}));
        bindTipText2.setText(ResourceUtil.formatString(R.string.wechat_bind_other_account_summary, new Object[]{bindOtherAccName}));

        leftButton.setText(ResourceUtil.getString(R.string.profile_cancel_bind));
        rightButton.setText(ResourceUtil.getString(R.string.unbind_account));
    }

    @Override
    public void onAuthError(int code, String message) {
        hideProgress();
        ToastUtil.show(message, false);
    }

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public void onAuthFinish() {
        super.showProgress2();
    }

    @Override
    public void onAuthResult(int code, String message, HipuAccount.ThirdPartyToken token) {
        hideProgress();
        ToastUtil.show(message, false);
    }

    @Override
    public void onAuthStart() {
        hideProgress();
        if (listener != null) {
            // Passes true here, while both cancel paths pass false.
            listener.onCloseUI(true);
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            // The presenter must be set before the view is created, since this is the only place
            // it is attached.
            presenter.attachView(this);
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            thirdPartyInfo = (BindThirdPartyInfo) arguments.getSerializable("third_party_info");
        }
        // Runs after thirdPartyInfo is read so the texts use the account name; without arguments
        // it shows an empty name.
        showBindInfo();

    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            super.showProgress2();
        } else {
            super.hideProgress();
        }

    }

    public void setPresenter(LoginPresenter3 presenter) {
        this.presenter = presenter;
    }

    public void setListener(LoginHost listener) {
        this.listener = listener;
    }
}
