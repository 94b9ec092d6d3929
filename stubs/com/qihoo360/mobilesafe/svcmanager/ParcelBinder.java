package com.qihoo360.mobilesafe.svcmanager;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/*
 * Stand-in for RePlugin's ParcelBinder: carries a binder inside a Bundle (the service manager's
 * cursor extras).
 */
public class ParcelBinder implements Parcelable {
    private final IBinder mBinder;

    public ParcelBinder(IBinder binder) {
        this.mBinder = binder;
    }

    ParcelBinder(Parcel source) {
        this.mBinder = source.readStrongBinder();
    }

    public IBinder getIBinder() {
        return mBinder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(mBinder);
    }

    public static final Creator<ParcelBinder> CREATOR = new Creator<ParcelBinder>() {
        @Override
        public ParcelBinder createFromParcel(Parcel source) {
            return new ParcelBinder(source);
        }

        @Override
        public ParcelBinder[] newArray(int size) {
            return new ParcelBinder[size];
        }
    };
}
