package com.wellatro.news.plugexport;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Host share service for plugins: share sends the content in the bundle to the platform.
 */
public interface IShare extends IInterface {
    void share(int platform, Bundle bundle) throws RemoteException;

    /** Invites friends on the given platform (deprecated on the app side). */
    void invite(int platform, Bundle bundle) throws RemoteException;

    /** Binder side: turns incoming transactions into calls of the interface. */
    abstract class Stub extends Binder implements IShare {
        public static final String DESCRIPTOR = "com.wellatro.news.plugexport.IShare";
        static final int TRANSACTION_share = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_invite = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object when the binder lives in this process, else a proxy. */
        public static IShare asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IShare) {
                return (IShare) local;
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
                case TRANSACTION_share: {
                    data.enforceInterface(DESCRIPTOR);
                    int _platform = data.readInt();
                    Bundle _bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    share(_platform, _bundle);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_invite: {
                    data.enforceInterface(DESCRIPTOR);
                    int _platform = data.readInt();
                    Bundle _bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    invite(_platform, _bundle);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** Caller side: writes each call into a transaction to the remote binder. */
        private static class Proxy implements IShare {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void share(int platform, Bundle bundle) throws RemoteException {
                call(TRANSACTION_share, platform, bundle);
            }

            @Override
            public void invite(int platform, Bundle bundle) throws RemoteException {
                call(TRANSACTION_invite, platform, bundle);
            }

            private void call(int transaction, int platform, Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(platform);
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(transaction, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
