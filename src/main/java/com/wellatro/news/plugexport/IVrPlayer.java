package com.wellatro.news.plugexport;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The VR player of the "vrplug" plugin, driven by VrVideoPlayerView: activity and video
 * life-cycle events, seeking, screen mode, and the play position and duration in ms.
 */
public interface IVrPlayer extends IInterface {
    void onActivityPause() throws RemoteException;

    void onActivityResume() throws RemoteException;

    void onVideoPreparing(String url) throws RemoteException;

    void onVideoDragEnd(int position) throws RemoteException;

    void onVideoPause() throws RemoteException;

    void onVideoPrepared() throws RemoteException;

    void onVideoRelease() throws RemoteException;

    void onVideoResume() throws RemoteException;

    void onVideoSeek(long position) throws RemoteException;

    void switchFullScreen() throws RemoteException;

    void switchNormalScreen() throws RemoteException;

    long getDuration() throws RemoteException;

    long getPosition() throws RemoteException;

    /** Binder side: turns incoming transactions into calls of the interface. */
    abstract class Stub extends Binder implements IVrPlayer {
        public static final String DESCRIPTOR = "com.wellatro.news.plugexport.IVrPlayer";
        static final int TRANSACTION_onActivityPause = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onActivityResume = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onVideoPreparing = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onVideoDragEnd = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onVideoPause = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onVideoPrepared = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onVideoRelease = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_onVideoResume = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_onVideoSeek = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_switchFullScreen = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_switchNormalScreen = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_getDuration = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_getPosition = IBinder.FIRST_CALL_TRANSACTION + 12;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object when the binder lives in this process, else a proxy. */
        public static IVrPlayer asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IVrPlayer) {
                return (IVrPlayer) local;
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
                case TRANSACTION_onActivityPause: {
                    data.enforceInterface(DESCRIPTOR);
                    onActivityPause();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onActivityResume: {
                    data.enforceInterface(DESCRIPTOR);
                    onActivityResume();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onVideoPreparing: {
                    data.enforceInterface(DESCRIPTOR);
                    String _url = data.readString();
                    onVideoPreparing(_url);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onVideoDragEnd: {
                    data.enforceInterface(DESCRIPTOR);
                    int _position = data.readInt();
                    onVideoDragEnd(_position);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onVideoPause: {
                    data.enforceInterface(DESCRIPTOR);
                    onVideoPause();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onVideoPrepared: {
                    data.enforceInterface(DESCRIPTOR);
                    onVideoPrepared();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onVideoRelease: {
                    data.enforceInterface(DESCRIPTOR);
                    onVideoRelease();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onVideoResume: {
                    data.enforceInterface(DESCRIPTOR);
                    onVideoResume();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onVideoSeek: {
                    data.enforceInterface(DESCRIPTOR);
                    long _position = data.readLong();
                    onVideoSeek(_position);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_switchFullScreen: {
                    data.enforceInterface(DESCRIPTOR);
                    switchFullScreen();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_switchNormalScreen: {
                    data.enforceInterface(DESCRIPTOR);
                    switchNormalScreen();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getDuration: {
                    data.enforceInterface(DESCRIPTOR);
                    long _result = getDuration();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_getPosition: {
                    data.enforceInterface(DESCRIPTOR);
                    long _result = getPosition();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** Caller side: writes each call into a transaction to the remote binder. */
        private static class Proxy implements IVrPlayer {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onActivityPause() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onActivityPause, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onActivityResume() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onActivityResume, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onVideoPreparing(String url) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(url);
                    remote.transact(TRANSACTION_onVideoPreparing, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onVideoDragEnd(int position) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(position);
                    remote.transact(TRANSACTION_onVideoDragEnd, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onVideoPause() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onVideoPause, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onVideoPrepared() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onVideoPrepared, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onVideoRelease() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onVideoRelease, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onVideoResume() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onVideoResume, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onVideoSeek(long position) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(position);
                    remote.transact(TRANSACTION_onVideoSeek, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void switchFullScreen() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_switchFullScreen, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void switchNormalScreen() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_switchNormalScreen, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long getDuration() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getDuration, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long getPosition() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getPosition, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
