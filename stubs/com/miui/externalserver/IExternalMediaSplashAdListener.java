package com.miui.externalserver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/*
 * Stand-in for MIUI's IExternalMediaSplashAdListener (an AIDL interface of MIUI's external
 * media service, not served): how that service tells an app about its splash ad. Stub is the
 * binder side an app implements; its transactions call onAdError / onAdLoaded.
 */
public interface IExternalMediaSplashAdListener extends IInterface {
    void onAdError(int errorCode) throws RemoteException;

    void onAdLoaded() throws RemoteException;

    abstract class Stub extends Binder implements IExternalMediaSplashAdListener {
        private static final String DESCRIPTOR = "com.miui.externalserver.IExternalMediaSplashAdListener";
        static final int TRANSACTION_onAdError = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onAdLoaded = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onAdError:
                    data.enforceInterface(DESCRIPTOR);
                    onAdError(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onAdLoaded:
                    data.enforceInterface(DESCRIPTOR);
                    onAdLoaded();
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
