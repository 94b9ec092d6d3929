package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the account app's sign-in service for apps published under several
 * packages (bound by ReqSigninAgent from account service version 230): like SigninService, plus
 * the app code that tells the packages apart.
 */
public interface SigninByAppCodeService extends IInterface {
    LoginResult requestSigninByAppCode(String packageName, String appKey, String appId, String phoneNumber,
                                       String cp, String appCode) throws RemoteException;
}
