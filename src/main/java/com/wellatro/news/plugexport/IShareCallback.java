/*
 * Defines a Binder IPC contract with one call, onShare, which carries an int target and an
 * optional Bundle between processes. Stub is the receiving side: a subclass implements onShare,
 * and onTransact unpacks incoming parcels into that call. asInterface gives callers either the
 * local Stub itself or a Proxy. The Proxy packs the arguments into a Parcel, sends them through
 * the remote IBinder and copies the returned Bundle back into the caller's object. Both sides must
 * write and read the parcel fields in the same order.
 */
package com.wellatro.news.plugexport;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IShareCallback extends IInterface{
	
	void onShare(int shareTarget, Bundle data) throws RemoteException;

    public static abstract class Stub extends Binder implements com.wellatro.news.plugexport.IShareCallback{
        public static final String DESCRIPTOR = "com.wellatro.news.plugexport.IShareCallback";
        /**
         * Both processes must agree on this code. FIRST_CALL_TRANSACTION is 1, so onShare is
         * transaction 1, and renumbering it breaks peers built with the old value.
         */
        public static final int TRANSACTION_onShare = Binder.FIRST_CALL_TRANSACTION + 0;

        public Stub(){
            // Registering the descriptor lets queryLocalInterface in asInterface find this object
            // when caller and implementation share a process.
            attachInterface(this, DESCRIPTOR);
        }

        public static com.wellatro.news.plugexport.IShareCallback asInterface(IBinder binder){
            if (binder == null) return null;
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof com.wellatro.news.plugexport.IShareCallback){
                return (com.wellatro.news.plugexport.IShareCallback)iInterface;
            } else {
                // A binder from another process, or one whose local interface is of another type,
                // is wrapped in a Proxy so that each call is marshalled.
                return new com.wellatro.news.plugexport.IShareCallback.Stub.Proxy(binder);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException{
            switch (code){
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_onShare:{
                data.enforceInterface(DESCRIPTOR);
                int target = data.readInt();
                Bundle para = null;
                // A leading int of 0 means the sender passed a null Bundle; any other value means
                // a Bundle follows.
                if (data.readInt() != 0){
                    para = Bundle.CREATOR.createFromParcel(data);
                }
                onShare(target, para);
                reply.writeNoException();
                // The Bundle is written back after the call so that changes made by onShare reach
                // the Proxy, which reads them into the caller's Bundle.
                if (para != null){
                    reply.writeInt(1);
                    para.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements com.wellatro.news.plugexport.IShareCallback{

            public IBinder mRemote;

            public Proxy(IBinder binder){
                mRemote = binder;
            }

            public IBinder asBinder(){
                return mRemote;
            }

            public String getInterfaceDescriptor(){
                return DESCRIPTOR;
            }

            public void onShare(int targetType, Bundle para) throws RemoteException{
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try{
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(targetType);
                    if (para != null){
                        _data.writeInt(1);
                        para.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flag 0 makes this a blocking call that waits for the Stub's reply.
                    mRemote.transact(TRANSACTION_onShare, _data, _reply, 0);
                    _reply.readException();
                    // The Stub sends a nonzero flag only when it received a Bundle, so para is
                    // non-null here and is refilled in place with the Stub's copy.
                    if(_reply.readInt() != 0){
                        para.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

    }
}
