package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.wellatro.news.data.HipuAccount;

/**
 * Login through the OPPO account on OPPO devices (LoginPresenter's login type 8). Like
 * XiaomiLoginPresenter it works through the login plugin, here the "oppoplug" plugin (plugin id 10
 * in PluginLoginManager); the plugin hands the account's third-party token back in a Bundle
 * (onSaveState), which is then exchanged for an app account with source type 8.
 */
public class OppoAccountUtil extends BaseLoginPresenter {

    /** Plugin id of the OPPO account plugin in PluginLoginManager. */
    public static final int PLUGIN_ID = 10;
    /** Login/source type of the OPPO account, as LoginPresenter uses it. */
    public static final int LOGIN_TYPE = 8;

    public HipuAccount oppoAccount = new HipuAccount();

    public OppoAccountUtil(Activity activity) {
        super(activity);
    }

    @Override
    public boolean shouldLogin() {
        return PluginLoginManager.isPluginInstalled(PLUGIN_ID);
    }

    @Override
    public void onBeforeLogin() {
        applyLogin();
    }

    /** Asks the plugin to start its login (action 1). */
    public final void applyLogin() {
        PluginLoginManager.initLoginActivity(PLUGIN_ID, activity);
        PluginLoginManager.dispatchLoginEvent(PLUGIN_ID, 1, null);
    }

    @Override
    public void onAccountReady(HipuAccount account) {
        applyLogin();
    }

    /** The plugin's answer: the OPPO account's token and profile, exchanged for an app account. */
    @Override
    public void onSaveState(Bundle outState) {
        if (outState == null) {
            return;
        }
        HipuAccount account = ComponentRegistry.get(LoginService.class).getAccount();
        account.thirdPartyExtraInfo = outState.getString("third_party_extrainfo");
        account.thirdPartyToken = outState.getString("third_party_token");
        account.token = outState.getString("third_party_token");
        account.profileImage = outState.getString("third_party_profileimage");
        account.thirdPartyExpire = outState.getString("third_party_expire");
        account.thirdPartyUid = outState.getString("third_party_uid");
        account.thirdPartyType = outState.getInt("third_party_type", PLUGIN_ID);
        loginWithThirdParty(account, LOGIN_TYPE);
    }

    @Override
    public void onAccountUpdated(@NonNull HipuAccount account) {
        oppoAccount = account;
        oppoAccount.accountType = 2;
        oppoAccount.thirdPartyType = PLUGIN_ID;
        ComponentRegistry.get(LoginService.class).setAccount(oppoAccount);
        oppoAccount.save();
        AppLaunchStats.getInstance().setFirstLaunch(true);
    }

    /** Status 34 is a failed login; any other status cancels the plugin's login (action 3). */
    @Override
    public void onLoginStatus(int status) {
        if (status == 34) {
            notifyLoginFail(status, null);
        } else {
            PluginLoginManager.dispatchLoginEvent(PLUGIN_ID, 3, null);
        }
    }
}
