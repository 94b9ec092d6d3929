package com.wellatro.news.plugexport;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calls from the VR player plugin back into the host: screen state questions, the
 * player's status, progress and completion, and the user's taps on its controls
 * (IVrPlayerCallbackImp hands them to the registered presenters).
 */
public interface IVrPlayerCallback extends IInterface {
    boolean isFullScreen() throws RemoteException;

    void addView() throws RemoteException;

    void removeView() throws RemoteException;

    void onStatus(int status) throws RemoteException;

    void onVideoProgress(long position, long duration) throws RemoteException;

    void onVideoComplete() throws RemoteException;

    void onVideoPrepared() throws RemoteException;

    void onVideoError() throws RemoteException;

    void onFullScreenSwitched() throws RemoteException;

    void onNormalScreenSwitched() throws RemoteException;

    void onFullScreenState(boolean fullScreen) throws RemoteException;

    void toggleControllerView() throws RemoteException;

    void onPlayPauseClick() throws RemoteException;

    /** Binder side: turns incoming transactions into calls of the interface. */
    abstract class Stub extends Binder implements IVrPlayerCallback {
        public static final String DESCRIPTOR = "com.wellatro.news.plugexport.IVrPlayerCallback";
        static final int TRANSACTION_isFullScreen = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_addView = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_removeView = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onStatus = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onVideoProgress = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onVideoComplete = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onVideoPrepared = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_onVideoError = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_onFullScreenSwitched = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_onNormalScreenSwitched = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_onFullScreenState = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_toggleControllerView = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_onPlayPauseClick = IBinder.FIRST_CALL_TRANSACTION + 12;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object when the binder lives in this process, else a proxy. */
        public static IVrPlayerCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IVrPlayerCallback) {
                return (IVrPlayerCallback) local;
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
                case TRANSACTION_isFullScreen: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isFullScreen();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_addView: {
                    data.enforceInterface(DESCRIPTOR);
                    addView();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeView: {
                    data.enforceInterface(DESCRIPTOR);
                    removeView();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int _status = data.readInt();
                    onStatus(_status);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onVideoProgress: {
                    data.enforceInterface(DESCRIPTOR);
                    long _position = data.readLong();
                    long _duration = data.readLong();
                    onVideoProgress(_position, _duration);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onVideoComplete: {
                    data.enforceInterface(DESCRIPTOR);
                    onVideoComplete();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onVideoPrepared: {
                    data.enforceInterface(DESCRIPTOR);
                    onVideoPrepared();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onVideoError: {
                    data.enforceInterface(DESCRIPTOR);
                    onVideoError();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFullScreenSwitched: {
                    data.enforceInterface(DESCRIPTOR);
                    onFullScreenSwitched();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onNormalScreenSwitched: {
                    data.enforceInterface(DESCRIPTOR);
                    onNormalScreenSwitched();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFullScreenState: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _fullScreen = data.readInt() != 0;
                    onFullScreenState(_fullScreen);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_toggleControllerView: {
                    data.enforceInterface(DESCRIPTOR);
                    toggleControllerView();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPlayPauseClick: {
                    data.enforceInterface(DESCRIPTOR);
                    onPlayPauseClick();
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** Caller side: writes each call into a transaction to the remote binder. */
        private static class Proxy implements IVrPlayerCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isFullScreen() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isFullScreen, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void addView() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_addView, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeView() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_removeView, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onStatus(int status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(status);
                    remote.transact(TRANSACTION_onStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onVideoProgress(long position, long duration) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(position);
                    _data.writeLong(duration);
                    remote.transact(TRANSACTION_onVideoProgress, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onVideoComplete() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onVideoComplete, _data, _reply, 0);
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
            public void onVideoError() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onVideoError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onFullScreenSwitched() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onFullScreenSwitched, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onNormalScreenSwitched() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onNormalScreenSwitched, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onFullScreenState(boolean fullScreen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(fullScreen ? 1 : 0);
                    remote.transact(TRANSACTION_onFullScreenState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void toggleControllerView() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_toggleControllerView, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPlayPauseClick() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onPlayPauseClick, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
