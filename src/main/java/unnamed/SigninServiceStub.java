package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of SigninService over the account app's binder: a service in this process is used
 * directly, a remote one through a proxy that sends the call as one transaction and reads the
 * LoginResult back (AIDL layout: interface token, arguments, then exception and result).
 */
public final class SigninServiceStub {
    public static final String DESCRIPTOR = "com.oppo.account.SigninService";
    public static final int TRANSACTION_REQUEST_SIGNIN = IBinder.FIRST_CALL_TRANSACTION;

    private SigninServiceStub() {
    }

    public static SigninService asLocal(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof SigninService) {
            return (SigninService) local;
        }
        return new Proxy(binder);
    }

    public static final class Proxy implements SigninService {
        public final IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public LoginResult requestSignin(String packageName, String appKey, String appId, String phoneNumber, String cp)
                throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(packageName);
                data.writeString(appKey);
                data.writeString(appId);
                data.writeString(phoneNumber);
                data.writeString(cp);
                remote.transact(TRANSACTION_REQUEST_SIGNIN, data, reply, 0);
                reply.readException();
                return reply.readInt() != 0 ? LoginResult.CREATOR.createFromParcel(reply) : null;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
