package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.IBinder;

import com.wellatro.news.plugexport.ILoginCallback;
import com.wellatro.news.replugin.export.imp.LoginCallbackImp;

/**
 * The phone maker's account login of the comment login screen: available when the account
 * plug-in is installed; login() asks the plug-in through OppoAccountUtil and listens on
 * LoginCallbackImp for its answer (as LoginPresenter does) until the login completes.
 */
public class LoginManager extends PresenterLogin implements ILoginCallback {
    private final OppoAccountUtil accountUtil;

    public LoginManager(Activity activity) {
        super(activity);
        accountUtil = new OppoAccountUtil(activity);
        accountUtil.setListener(this);
    }

    public boolean isAvailable() {
        return accountUtil.shouldLogin();
    }

    public void login() {
        LoginCallbackImp.getInstance().registerReceiver(this);
        accountUtil.applyLogin();
    }

    @Override
    public void onLoginComplete() {
        LoginCallbackImp.getInstance().unregisterReceiver(this);
        super.onLoginComplete();
    }

    /** Result code 1 carries the account data, which is exchanged for an app account. */
    @Override
    public void onLogin(int loginType, int resultCode, Bundle data) {
        if (resultCode == 1) {
            accountUtil.onSaveState(data);
        }
    }

    /** Status -2, -1 and 0 go to the helper's onCreate, onStart and onResume, as in LoginPresenter. */
    @Override
    public void onLoginStatus(int loginType, int resultCode, Bundle data) {
        switch (resultCode) {
            case -2:
                accountUtil.onCreate(data);
                break;
            case -1:
                accountUtil.onStart(data);
                break;
            case 0:
                accountUtil.onResume(data);
                break;
            default:
                break;
        }
    }

    /** Registered in-process only, so no binder. */
    @Override
    public IBinder asBinder() {
        return null;
    }
}
