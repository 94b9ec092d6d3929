package com.wellatro.news.plugexport;

import android.content.ContentValues;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Host statistics service for plugins: plain, valued and parameterised events, offline log
 * records and online reports.
 */
public interface IReport extends IInterface {
    void logEvent0(String event) throws RemoteException;

    void logEvent1(String eventKey, int eventValue) throws RemoteException;

    void logEvent2(String event, Bundle params) throws RemoteException;

    void logEvent3(String eventKey, Bundle params, int eventValue) throws RemoteException;

    void offlineLog(int eventType, Bundle action, Bundle entity, Bundle antispam, ContentValues map) throws RemoteException;

    void postOnlineReport(Bundle report) throws RemoteException;

    /** Binder side: turns incoming transactions into calls of the interface. */
    abstract class Stub extends Binder implements IReport {
        public static final String DESCRIPTOR = "com.wellatro.news.plugexport.IReport";
        static final int TRANSACTION_logEvent0 = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_logEvent1 = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_logEvent2 = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_logEvent3 = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_offlineLog = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_postOnlineReport = IBinder.FIRST_CALL_TRANSACTION + 5;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object when the binder lives in this process, else a proxy. */
        public static IReport asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IReport) {
                return (IReport) local;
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
                case TRANSACTION_logEvent0: {
                    data.enforceInterface(DESCRIPTOR);
                    String _event = data.readString();
                    logEvent0(_event);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_logEvent1: {
                    data.enforceInterface(DESCRIPTOR);
                    String _eventKey = data.readString();
                    int _eventValue = data.readInt();
                    logEvent1(_eventKey, _eventValue);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_logEvent2: {
                    data.enforceInterface(DESCRIPTOR);
                    String _event = data.readString();
                    Bundle _params = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    logEvent2(_event, _params);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_logEvent3: {
                    data.enforceInterface(DESCRIPTOR);
                    String _eventKey = data.readString();
                    Bundle _params = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    int _eventValue = data.readInt();
                    logEvent3(_eventKey, _params, _eventValue);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_offlineLog: {
                    data.enforceInterface(DESCRIPTOR);
                    int _eventType = data.readInt();
                    Bundle _action = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    Bundle _entity = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    Bundle _antispam = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    ContentValues _map = data.readInt() != 0 ? ContentValues.CREATOR.createFromParcel(data) : null;
                    offlineLog(_eventType, _action, _entity, _antispam, _map);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_postOnlineReport: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _report = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    postOnlineReport(_report);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** Caller side: writes each call into a transaction to the remote binder. */
        private static class Proxy implements IReport {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void logEvent0(String event) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(event);
                    remote.transact(TRANSACTION_logEvent0, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void logEvent1(String eventKey, int eventValue) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(eventKey);
                    _data.writeInt(eventValue);
                    remote.transact(TRANSACTION_logEvent1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void logEvent2(String event, Bundle params) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(event);
                    if (params != null) {
                        _data.writeInt(1);
                        params.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_logEvent2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void logEvent3(String eventKey, Bundle params, int eventValue) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(eventKey);
                    if (params != null) {
                        _data.writeInt(1);
                        params.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(eventValue);
                    remote.transact(TRANSACTION_logEvent3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void offlineLog(int eventType, Bundle action, Bundle entity, Bundle antispam, ContentValues map) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(eventType);
                    if (action != null) {
                        _data.writeInt(1);
                        action.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (entity != null) {
                        _data.writeInt(1);
                        entity.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (antispam != null) {
                        _data.writeInt(1);
                        antispam.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (map != null) {
                        _data.writeInt(1);
                        map.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_offlineLog, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void postOnlineReport(Bundle report) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (report != null) {
                        _data.writeInt(1);
                        report.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_postOnlineReport, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
