package com.wellatro.share2.sharedata;

import android.os.Parcel;

import com.wellatro.share2.YdShareDataType;

/**
 * Holds the data type of a share and writes it first to the parcel; subclasses write their own
 * fields after it and read them back in the same order.
 */
public abstract class BaseShareData implements IShareData {
    public final YdShareDataType dataType;

    public BaseShareData(YdShareDataType dataType) {
        this.dataType = dataType == null ? YdShareDataType.DEFAULT : dataType;
    }

    public BaseShareData(Parcel in) {
        this.dataType = YdShareDataType.values()[in.readInt()];
    }

    @Override
    public YdShareDataType getDataType() {
        return dataType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dataType.ordinal());
    }
}
