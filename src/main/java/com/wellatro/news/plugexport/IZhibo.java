package com.wellatro.news.plugexport;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Host services for the live-stream plugin: favourite changes, the result of fetching a Migu
 * play URL, and whether a comment earns coins.
 */
public interface IZhibo extends IInterface {
    void onFavorite(int zhiboType, String docId, int favoriteFlag) throws RemoteException;

    void onFetchMiguUrlFailed(String channelId, String channelName) throws RemoteException;

    void onFetchMiguUrlSuccess(String channelId, String playUrl) throws RemoteException;

    boolean tryGetCoinForComment() throws RemoteException;

    /** Binder side: turns incoming transactions into calls of the interface. */
    abstract class Stub extends Binder implements IZhibo {
        public static final String DESCRIPTOR = "com.wellatro.news.plugexport.IZhibo";
        static final int TRANSACTION_onFavorite = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onFetchMiguUrlFailed = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onFetchMiguUrlSuccess = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_tryGetCoinForComment = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object when the binder lives in this process, else a proxy. */
        public static IZhibo asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IZhibo) {
                return (IZhibo) local;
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
                case TRANSACTION_onFavorite: {
                    data.enforceInterface(DESCRIPTOR);
                    int _zhiboType = data.readInt();
                    String _docId = data.readString();
                    int _favoriteFlag = data.readInt();
                    onFavorite(_zhiboType, _docId, _favoriteFlag);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFetchMiguUrlFailed: {
                    data.enforceInterface(DESCRIPTOR);
                    String _channelId = data.readString();
                    String _channelName = data.readString();
                    onFetchMiguUrlFailed(_channelId, _channelName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFetchMiguUrlSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    String _channelId = data.readString();
                    String _playUrl = data.readString();
                    onFetchMiguUrlSuccess(_channelId, _playUrl);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_tryGetCoinForComment: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = tryGetCoinForComment();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** Caller side: writes each call into a transaction to the remote binder. */
        private static class Proxy implements IZhibo {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onFavorite(int zhiboType, String docId, int favoriteFlag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(zhiboType);
                    _data.writeString(docId);
                    _data.writeInt(favoriteFlag);
                    remote.transact(TRANSACTION_onFavorite, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onFetchMiguUrlFailed(String channelId, String channelName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(channelId);
                    _data.writeString(channelName);
                    remote.transact(TRANSACTION_onFetchMiguUrlFailed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onFetchMiguUrlSuccess(String channelId, String playUrl) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(channelId);
                    _data.writeString(playUrl);
                    remote.transact(TRANSACTION_onFetchMiguUrlSuccess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean tryGetCoinForComment() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_tryGetCoinForComment, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
