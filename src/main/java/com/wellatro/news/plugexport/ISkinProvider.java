/*
 * Defines a Binder IPC contract through which another process asks for skin data keyed by a sender
 * id string: a bottom-tab object, a top info bar object and a general Bundle. Stub receives calls,
 * sends each transaction code in onTransact to the matching abstract method, then writes the
 * result. Proxy, returned by asInterface for remote binders, writes the id into a Parcel, performs
 * a blocking transact and rebuilds the result from the reply. All three calls share one wire
 * layout. The interface token and the id string go out. Coming back are an exception header, a
 * presence int and, when that int is nonzero, the parcelable result.
 */
package com.wellatro.news.plugexport;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.wellatro.news.data.PlugSkinHomeBottomTab;
import com.wellatro.news.data.PlugSkinTopInfoBar;

public interface ISkinProvider extends IInterface{
	
	
    /**
     * Over a Proxy, a null result from the remote implementation arrives here as null, because
     * only a presence flag of 0 is sent for it.
     */
    public PlugSkinHomeBottomTab getPlugHomeBottomTab(String AppSenderId) throws RemoteException;
    
    public PlugSkinTopInfoBar getPlugTopInfoBar(String AppSenderId) throws RemoteException;
    
    public Bundle getPlugSkinInfo(String AppSenderId) throws RemoteException;
	
	
    ///////////////////////////////////////////////////////////////////////////
    // Stub CODE And Proxy CODE Define
    ///////////////////////////////////////////////////////////////////////////	

    static abstract class Stub extends Binder implements ISkinProvider{
        public static final String DESCRIPTOR = "com.wellatro.news.plugexport.ISkinProvider";
        /**
         * Codes are derived from the first one: bottom tab is FIRST_CALL_TRANSACTION (1), top bar
         * is 1+1=2 and skin info is 1+2=3. Reordering them changes numbers that both sides must
         * share.
         */
        public static final int TRANSACTION_getPlugHomeBottomTab = Binder.FIRST_CALL_TRANSACTION + 0;
        public static final int TRANSACTION_getPlugTopInfoBar = TRANSACTION_getPlugHomeBottomTab + 1;
        public static final int TRANSACTION_getPlugSkinInfo = TRANSACTION_getPlugHomeBottomTab + 2;

        public Stub(){
            // Attaching the descriptor is what lets asInterface return this object directly to
            // callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static ISkinProvider asInterface(IBinder binder){
            if (binder == null) return null;
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof ISkinProvider){
                return (ISkinProvider)iInterface;
            } else {
                // Same-process callers get the Stub itself and skip parceling; any other binder is
                // reached through a Proxy.
                return new Proxy(binder);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException{
            switch (code){
            // Answers the framework's descriptor query so that a remote side can check which
            // interface this binder implements.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;            
            case TRANSACTION_getPlugHomeBottomTab:{
                // enforceInterface rejects a parcel whose leading token is not this descriptor
                // before any argument is read.
                data.enforceInterface(DESCRIPTOR);
                String para = data.readString();
                PlugSkinHomeBottomTab result = getPlugHomeBottomTab(para);
                reply.writeNoException();
                // The 1 written before the object lets the Proxy tell a real result from null, and
                // flags 1 marks the write as a return value.
                if (null != result){
                    reply.writeInt(1);
                    result.writeToParcel(reply, 1);								
                } else {
                    reply.writeInt(0);
                }            	
                return true;
            }
            
            case TRANSACTION_getPlugTopInfoBar:{
                data.enforceInterface(DESCRIPTOR);
                String para = data.readString();
                PlugSkinTopInfoBar result = getPlugTopInfoBar(para);
                reply.writeNoException();
                if (null != result){
                    reply.writeInt(1);
                    result.writeToParcel(reply, 1);								
                } else {
                    reply.writeInt(0);
                }            	
                return true;
            }
            
            case TRANSACTION_getPlugSkinInfo:{
                data.enforceInterface(DESCRIPTOR);
                String para = data.readString();
                Bundle result = getPlugSkinInfo(para);
                // writeNoException must come before the result, because the Proxy calls
                // readException first and only then reads the presence flag.
                reply.writeNoException();
                if (null != result){
                    reply.writeInt(1);
                    result.writeToParcel(reply, 1);								
                } else {
                    reply.writeInt(0);
                }            	
                return true;
            }

            default:
                // Unknown codes fall through to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements ISkinProvider{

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

            public PlugSkinHomeBottomTab getPlugHomeBottomTab(String AppSenderId) throws RemoteException{
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                PlugSkinHomeBottomTab result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Both branches pass the id to writeString, which also encodes null, so a null
                    // id reaches the Stub as null.
                    if (AppSenderId != null){
                        _data.writeString(AppSenderId);
                    } else {
                        _data.writeString(null);
                    }                       

                    mRemote.transact(TRANSACTION_getPlugHomeBottomTab, _data, _reply, 0);
                    // Rethrows on this side any exception that the Stub recorded in the reply in
                    // place of writeNoException.
                    _reply.readException();
                    if(0 != _reply.readInt()) {
                        result = PlugSkinHomeBottomTab.CREATOR.createFromParcel(_reply);
                    } else {
                        result = null;
                    }
                } finally{
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws. The result has already been built from the reply by
                    // then.
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }
            
            public PlugSkinTopInfoBar getPlugTopInfoBar(String AppSenderId) throws RemoteException{
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                PlugSkinTopInfoBar result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (AppSenderId != null){
                        _data.writeString(AppSenderId);
                    } else {
                        _data.writeString(null);
                    }                       

                    mRemote.transact(TRANSACTION_getPlugTopInfoBar, _data, _reply, 0);
                    _reply.readException();
                    // Same presence protocol as the bottom tab: 0 yields null, and any other value
                    // is read with PlugSkinTopInfoBar's CREATOR.
                    if(0 != _reply.readInt()) {
                        result = PlugSkinTopInfoBar.CREATOR.createFromParcel(_reply);
                    } else {
                        result = null;
                    }
                } finally{
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }
            
            
            public Bundle getPlugSkinInfo(String AppSenderId) throws RemoteException{
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Bundle result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (AppSenderId != null){
                        _data.writeString(AppSenderId);
                    } else {
                        _data.writeString(null);
                    }                       

                    mRemote.transact(TRANSACTION_getPlugSkinInfo, _data, _reply, 0);
                    _reply.readException();
                    if(0 != _reply.readInt()) {
                        // A new Bundle is created from the reply. Unlike onShare in
                        // IShareCallback, nothing is copied back into an argument, since the id
                        // string is the only input.
                        result = Bundle.CREATOR.createFromParcel(_reply);
                    } else {
                        result = null;
                    }
                } finally{
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }
            
        }

    }

}
