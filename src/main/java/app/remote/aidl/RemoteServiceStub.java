/*
 * Server side of the same Binder interface. A concrete subclass implements the IRemoteService
 * methods. onTransact decodes each incoming code, checks the interface token, calls the matching
 * method and writes its result in the layout RemoteServiceProxy reads back. asInterface turns any
 * IBinder into an IRemoteService: it returns the local object when one is attached and a
 * RemoteServiceProxy otherwise.
 */
package app.remote.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import cn.zenbedex.android.shell.q99qqgggqqgg9qg99g99g.qqg9q9qq99999g9qggq9;

public abstract class RemoteServiceStub extends Binder implements IRemoteService {
    public static final String DESCRIPTOR = qqg9q9qq99999g9qggq9.q99qqgggqqgg9qg99g99g("", "", "");

    /**
     * Codes are offsets from FIRST_CALL_TRANSACTION and must agree between proxy and stub;
     * getToken uses offset 3 and isRunning offset 4, so these numbers, not declaration order,
     * define the protocol.
     */
    static final int TRANSACTION_isEnabled = (IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_getName = (IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_getVersion = (IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_isRunning = (IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_getToken = (IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_reset = (IBinder.FIRST_CALL_TRANSACTION + 5);

    public static IRemoteService getDefaultImpl() {
        return RemoteServiceProxy.defaultImpl;
    }

    /**
     * A null binder yields null; queryLocalInterface finds an object attached in the same process,
     * which avoids parceling entirely.
     */
    public static IRemoteService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(qqg9q9qq99999g9qggq9.q99qqgggqqgg9qg99g99g("", "", ""));
        if (iin != null && iin instanceof IRemoteService) {
            return (IRemoteService) iin;
        }
        return new RemoteServiceProxy(obj);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String _descriptor = qqg9q9qq99999g9qggq9.q99qqgggqqgg9qg99g99g("", "", "");
        switch (code) {
            // Answering the platform's descriptor query lets clients check which interface this
            // binder implements.
            case INTERFACE_TRANSACTION:
                reply.writeString(_descriptor);
                return true;
            case TRANSACTION_isEnabled:
                // enforceInterface reads the token the proxy wrote first and throws
                // SecurityException on a mismatch, before any method runs.
                data.enforceInterface(_descriptor);
                boolean _result = isEnabled();
                // Writes the header the proxy's readException consumes; the value must follow it.
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            case TRANSACTION_getName:
                data.enforceInterface(_descriptor);
                String _result2 = getName();
                reply.writeNoException();
                reply.writeString(_result2);
                return true;
            case TRANSACTION_getVersion:
                data.enforceInterface(_descriptor);
                String _result3 = getVersion();
                reply.writeNoException();
                reply.writeString(_result3);
                return true;
            case TRANSACTION_isRunning:
                data.enforceInterface(_descriptor);
                boolean _result4 = isRunning();
                reply.writeNoException();
                reply.writeInt(_result4 ? 1 : 0);
                return true;
            case TRANSACTION_getToken:
                data.enforceInterface(_descriptor);
                String _result5 = getToken();
                reply.writeNoException();
                reply.writeString(_result5);
                return true;
            case TRANSACTION_reset:
                data.enforceInterface(_descriptor);
                reset();
                reply.writeNoException();
                return true;
        }
        // Other codes go to Binder.onTransact, which returns false for codes it does not know.
        return super.onTransact(code, data, reply, flags);
    }


}
