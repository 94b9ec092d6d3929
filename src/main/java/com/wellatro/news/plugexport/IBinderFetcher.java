/*
 * Defines a cross-process interface with one call, query, which takes a string tag and returns an
 * IBinder. Stub is the receiving side: it unpacks the tag from the incoming Parcel, calls the
 * subclass's query and writes the resulting binder back. Proxy is the calling side: it packs the
 * tag, transacts and reads the binder from the reply. asInterface picks between the two, returning
 * the local object when the binder lives in this process and wrapping it in a Proxy otherwise.
 */
package com.wellatro.news.plugexport;

/**
 * 按名称查询 IBinder 的跨进程接口。
 */
public interface IBinderFetcher extends android.os.IInterface {

    abstract class Stub extends android.os.Binder implements com.wellatro.news.plugexport.IBinderFetcher {
        /**
         * Proxy writes this as the interface token and onTransact checks it with enforceInterface,
         * so both sides must use the same string.
         */
        public static final java.lang.String DESCRIPTOR = "com.wellatro.news.plugexport.IBinderFetcher";
        /**
         * Transaction code shared by Proxy.query and onTransact.
         */
        public static final int TRANSACTION_query = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface can find it in
            // asInterface.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static com.wellatro.news.plugexport.IBinderFetcher asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null result means the binder was created in this process, so calls go straight
            // to the object without Parcel marshalling.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.wellatro.news.plugexport.IBinderFetcher))) {
                return (com.wellatro.news.plugexport.IBinderFetcher) iin;
            }
            return new com.wellatro.news.plugexport.IBinderFetcher.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_query: {
                    // enforceInterface throws a SecurityException when the Parcel's interface
                    // token is not DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    android.os.IBinder _result = this.query(_arg0);
                    // The no-exception header must come before the binder, matching the
                    // readException then readStrongBinder order in Proxy.query.
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                }
                default: {
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements IBinderFetcher {
            public android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public android.os.IBinder query(java.lang.String tag) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                android.os.IBinder _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tag);
                    // Flags 0 make the call synchronous; readException rethrows any exception the
                    // remote side wrote into the reply.
                    mRemote.transact(Stub.TRANSACTION_query, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readStrongBinder();
                } finally {
                    // Both Parcels are recycled in finally, even when transact or readException
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    android.os.IBinder query(java.lang.String tag) throws android.os.RemoteException;
}
