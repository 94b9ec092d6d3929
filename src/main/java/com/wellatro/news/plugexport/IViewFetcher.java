/*
 * Defines a Binder IPC contract with two calls keyed by an int view type: getViewLayout returns an
 * int from the implementing side, and setData passes a string to it. Stub unpacks each transaction
 * in onTransact and calls the abstract method. Proxy, handed out by asInterface for binders in
 * another process, packs the arguments, blocks on transact and reads the reply. Neither call
 * carries a parcelable, so the wire layout is plain ints and a string in the order they are
 * written.
 */
package com.wellatro.news.plugexport;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IViewFetcher extends IInterface{
	
	public int getViewLayout(int viewType) throws RemoteException;
	
	public void setData(int viewType, String strData) throws RemoteException;

    public static abstract class Stub extends Binder implements com.wellatro.news.plugexport.IViewFetcher{
        public static final String DESCRIPTOR = "com.wellatro.news.plugexport.IViewFetcher";
        public static final int TRANSACTION_getViewLayout = Binder.FIRST_CALL_TRANSACTION + 0;
        /**
         * setData is FIRST_CALL_TRANSACTION + 1, so the codes are 1 for getViewLayout and 2 for
         * setData; the Proxy and the Stub must use the same numbers.
         */
        public static final int TRANSACTION_setData = TRANSACTION_getViewLayout + 1;

        public Stub(){
            attachInterface(this, DESCRIPTOR);
        }

        public static com.wellatro.news.plugexport.IViewFetcher asInterface(IBinder binder){
            if (binder == null) return null;
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            // queryLocalInterface finds the Stub registered by the constructor only within its own
            // process, and there the cast avoids marshalling.
            if (iInterface != null && iInterface instanceof com.wellatro.news.plugexport.IViewFetcher){
                return (com.wellatro.news.plugexport.IViewFetcher)iInterface;
            } else {
                return new Proxy(binder);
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
            case TRANSACTION_getViewLayout: {
                data.enforceInterface(DESCRIPTOR);
                int viewType = data.readInt();

                int viewLayout = getViewLayout(viewType);
                reply.writeNoException();
                // The layout int follows the exception header directly, with no presence flag,
                // because an int cannot be null.
                reply.writeInt(viewLayout);
                return true;
            }
            case TRANSACTION_setData: {
                data.enforceInterface(DESCRIPTOR);
                int viewType = data.readInt();
                // The string is read after the view type because the Proxy writes them in that
                // order.
                String strData = data.readString();

                setData(viewType, strData);
                // setData returns nothing, but the exception header is still written so that the
                // Proxy's readException has something to read.
                reply.writeNoException();
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements com.wellatro.news.plugexport.IViewFetcher{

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
            
            
            public int getViewLayout(int viewType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(viewType);
                	mRemote.transact(TRANSACTION_getViewLayout, _data, _reply, 0);
                    _reply.readException();
                    // The int is read before finally runs, so recycling the parcels does not
                    // affect the returned value.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }            	
            }

            @Override
            public void setData(int viewType, String strData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(viewType);
                    _data.writeString(strData);
                    // setData has no result, yet transact is called with flag 0, so the caller
                    // waits until the Stub has run setData and any exception reaches
                    // readException.
                    mRemote.transact(TRANSACTION_setData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
        }

    }

}
