package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the account app's sign-in service (bound by ReqSigninAgent): asks it for a
 * token of the calling package for the given app key, app id, phone number and cp.
 */
public interface SigninService extends IInterface {
    LoginResult requestSignin(String packageName, String appKey, String appId, String phoneNumber, String cp)
            throws RemoteException;
}
