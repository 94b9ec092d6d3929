package com.wellatro.news.plugexport;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Login results that a login plugin reports to the host: onLogin with the login type, the result
 * code and the account data, onLoginStatus for intermediate states (LoginCallbackImp hands them to
 * the registered login presenters).
 */
public interface ILoginCallback extends IInterface {
    void onLogin(int loginType, int resultCode, Bundle data) throws RemoteException;

    void onLoginStatus(int loginType, int resultCode, Bundle data) throws RemoteException;

    /** Binder side: turns incoming transactions into calls of the interface. */
    abstract class Stub extends Binder implements ILoginCallback {
        public static final String DESCRIPTOR = "com.wellatro.news.plugexport.ILoginCallback";
        static final int TRANSACTION_onLogin = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onLoginStatus = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object when the binder lives in this process, else a proxy. */
        public static ILoginCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ILoginCallback) {
                return (ILoginCallback) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onLogin: {
                    data.enforceInterface(DESCRIPTOR);
                    int _loginType = data.readInt();
                    int _resultCode = data.readInt();
                    Bundle _data = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    onLogin(_loginType, _resultCode, _data);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onLoginStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int _loginType = data.readInt();
                    int _resultCode = data.readInt();
                    Bundle _data = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    onLoginStatus(_loginType, _resultCode, _data);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** Caller side: writes each call into a transaction to the remote binder. */
        private static class Proxy implements ILoginCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onLogin(int loginType, int resultCode, Bundle data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(loginType);
                    _data.writeInt(resultCode);
                    if (data != null) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_onLogin, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onLoginStatus(int loginType, int resultCode, Bundle data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(loginType);
                    _data.writeInt(resultCode);
                    if (data != null) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_onLoginStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
