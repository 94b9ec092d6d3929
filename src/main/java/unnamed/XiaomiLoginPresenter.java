/*
 * Login presenter for the third-party login plugin with id 6. It checks that the plugin is
 * installed, opens the plugin's login activity and dispatches plugin events. It turns the plugin's
 * results into a saved account or a reported login failure.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.wellatro.account.R;
import com.wellatro.news.data.HipuAccount;

public class XiaomiLoginPresenter extends BaseLoginPresenter {

    public HipuAccount account2 = new HipuAccount();

    public XiaomiLoginPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public boolean shouldLogin() {
        return PluginLoginManager.isPluginInstalled(6);
    }

    @Override
    public void onBeforeLogin() {
        applyLogin();
    }

    public final void applyLogin() {
        PluginLoginManager.initLoginActivity(6, activity);
        PluginLoginManager.dispatchLoginEvent(6, 1, null);
    }

    @Override
    public void onStart(Bundle bundle) {
        // The toast appears only when the bundle has show_toast set to true; the failure with code
        // -1 is reported either way.
        if (bundle != null && bundle.getBoolean("show_toast")) {
            ToastUtil.showToastById(R.string.xiaomi_login_failed, false);
        }
        notifyLoginFail(-1, null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        notifyLoginFail(-2, null);
    }

    @Override
    public void onAccountReady(HipuAccount account) {
        applyLogin();
    }

    @Override
    public void onSaveState(Bundle outState) {
        if (outState == null) {
            return;
        }
        // This callback reads the bundle rather than writing it. It copies the third-party fields
        // onto the registered account, with third_party_token filling both token fields and the
        // type defaulting to 6 when absent. It then logs in through the third-party flow.
        HipuAccount account = ComponentRegistry.get(LoginService.class).getAccount();
        account.thirdPartyExtraInfo = outState.getString("third_party_extrainfo");
        account.thirdPartyToken = outState.getString("third_party_token");
        account.token = outState.getString("third_party_token");
        account.profileImage = outState.getString("third_party_profileimage");
        account.thirdPartyExpire = outState.getString("third_party_expire");
        account.thirdPartyUid = outState.getString("third_party_uid");
        account.thirdPartyType = outState.getInt("third_party_type", 6);
        loginWithThirdParty(account, 5);
    }

    public final void cancelLogin() {
        PluginLoginManager.dispatchLoginEvent(6, 3, null);
    }

    @Override
    public void onFinish() {
        ComponentRegistry.get(PopupViewContract.class).setTitle("xiaomiplug");
    }

    @Override
    public String getExtraInfo(String data) {
        return data;
    }

    @Override
    public void onAccountUpdated(@NonNull HipuAccount account) {
        // account2 becomes the argument itself, so the caller's account is changed in place before
        // it is registered and saved.
        account2 = account;
        account2.accountType = 2;
        account2.thirdPartyType = 6;
        ComponentRegistry.get(LoginService.class).setAccount(account2);
        account2.save();
        AppLaunchStats.getInstance().setFirstLaunch(true);
    }

    @Override
    public void onLoginStatus(int status) {

        // Status 34 is reported as a failure; any other status cancels the plugin login with event
        // 3.
        if (status == 34) {
            notifyLoginFail(status, null);
        } else {
            cancelLogin();
        }
    }

    @Override
    public void onResume(Bundle bundle) {

    }
}
