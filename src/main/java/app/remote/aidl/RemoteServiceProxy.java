/*
 * Client side of a Binder interface: each IRemoteService call is packed into a Parcel, sent
 * through the wrapped IBinder with its code from RemoteServiceStub, and its reply is unpacked.
 * Every method takes the same steps in order. It obtains the request and reply parcels, writes the
 * token from qqg9q9qq99999g9qggq9.q99qqgggqqgg9qg99g99g, and calls transact with flags 0, so the
 * caller blocks until the reply arrives. It then rethrows any remote exception through
 * readException before reading the result. Both parcels are recycled in a finally block on every
 * path.
 */
package app.remote.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import cn.zenbedex.android.shell.q99qqgggqqgg9qg99g99g.qqg9q9qq99999g9qggq9;

public class RemoteServiceProxy implements app.remote.aidl.IRemoteService {
    /**
     * The binder every transaction goes through; asBinder hands back this same object.
     */
    public IBinder remote;

    public RemoteServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public boolean isEnabled() throws RemoteException {
        // Pooled parcels must be returned with recycle, which the finally block does even when
        // transact or a read throws.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
            _data.writeInterfaceToken(qqg9q9qq99999g9qggq9.q99qqgggqqgg9qg99g99g("", "", ""));
            // A false result from transact means the remote side did not handle this code; only
            // then, and only if getDefaultImpl is non-null, the local fallback answers instead.
            if (!remote.transact(RemoteServiceStub.TRANSACTION_isEnabled, _data, _reply, 0) && RemoteServiceStub.getDefaultImpl() != null) {
                return RemoteServiceStub.getDefaultImpl().isEnabled();
            }
            // readException must run before the value is read: it consumes the header the stub
            // writes first and rethrows any exception the stub recorded there.
            _reply.readException();
            // Booleans travel as ints: the stub writes 1 or 0, and any non-zero value reads as
            // true.
            _result = (_reply.readInt() != 0);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public String getName() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
            _data.writeInterfaceToken(qqg9q9qq99999g9qggq9.q99qqgggqqgg9qg99g99g("", "", ""));
            if (!remote.transact(RemoteServiceStub.TRANSACTION_getName, _data, _reply, 0) && RemoteServiceStub.getDefaultImpl() != null) {
                return RemoteServiceStub.getDefaultImpl().getName();
            }
            _reply.readException();
            _result = _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public String getVersion() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
            _data.writeInterfaceToken(qqg9q9qq99999g9qggq9.q99qqgggqqgg9qg99g99g("", "", ""));
            if (!remote.transact(RemoteServiceStub.TRANSACTION_getVersion, _data, _reply, 0) && RemoteServiceStub.getDefaultImpl() != null) {
                return RemoteServiceStub.getDefaultImpl().getVersion();
            }
            _reply.readException();
            _result = _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public boolean isRunning() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
            _data.writeInterfaceToken(qqg9q9qq99999g9qggq9.q99qqgggqqgg9qg99g99g("", "", ""));
            if (!remote.transact(RemoteServiceStub.TRANSACTION_isRunning, _data, _reply, 0) && RemoteServiceStub.getDefaultImpl() != null) {
                return RemoteServiceStub.getDefaultImpl().isRunning();
            }
            _reply.readException();
            _result = (_reply.readInt() != 0);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public String getToken() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
            _data.writeInterfaceToken(qqg9q9qq99999g9qggq9.q99qqgggqqgg9qg99g99g("", "", ""));
            if (!remote.transact(RemoteServiceStub.TRANSACTION_getToken, _data, _reply, 0) && RemoteServiceStub.getDefaultImpl() != null) {
                return RemoteServiceStub.getDefaultImpl().getToken();
            }
            _reply.readException();
            _result = _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public void reset() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(qqg9q9qq99999g9qggq9.q99qqgggqqgg9qg99g99g("", "", ""));
            // reset returns nothing, so the reply only carries the exception header checked below.
            if (!remote.transact(RemoteServiceStub.TRANSACTION_reset, _data, _reply, 0) && RemoteServiceStub.getDefaultImpl() != null) {
                RemoteServiceStub.getDefaultImpl().reset();
                return;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Static fallback shared by all proxies and read through RemoteServiceStub.getDefaultImpl;
     * while it is null, a false transact result is not redirected.
     */
    public static IRemoteService defaultImpl;
}
