package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of SigninByAppCodeService over the account app's binder, as SigninServiceStub is
 * for SigninService: a local service is used directly, a remote one through a proxy.
 */
public final class SigninByAppCodeServiceStub {
    public static final String DESCRIPTOR = "com.oppo.account.SigninByAppCodeService";
    public static final int TRANSACTION_REQUEST_SIGNIN_BY_APP_CODE = IBinder.FIRST_CALL_TRANSACTION;

    private SigninByAppCodeServiceStub() {
    }

    public static SigninByAppCodeService asLocal(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof SigninByAppCodeService) {
            return (SigninByAppCodeService) local;
        }
        return new Proxy(binder);
    }

    public static final class Proxy implements SigninByAppCodeService {
        public final IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public LoginResult requestSigninByAppCode(String packageName, String appKey, String appId, String phoneNumber,
                                                  String cp, String appCode) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(packageName);
                data.writeString(appKey);
                data.writeString(appId);
                data.writeString(phoneNumber);
                data.writeString(cp);
                data.writeString(appCode);
                remote.transact(TRANSACTION_REQUEST_SIGNIN_BY_APP_CODE, data, reply, 0);
                reply.readException();
                return reply.readInt() != 0 ? LoginResult.CREATOR.createFromParcel(reply) : null;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
