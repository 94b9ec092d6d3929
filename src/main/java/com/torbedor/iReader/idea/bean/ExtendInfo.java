package com.torbedor.iReader.idea.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Extra data of a wonderful note ("ext" object): the book text it quotes.
 */
public class ExtendInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ExtendInfoCreator();

    public Quotation quotation;

    public ExtendInfo() {
    }

    public ExtendInfo(Parcel in) {
        quotation = (Quotation) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(quotation);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Quotation getQuotation() { return quotation; }
    public void setQuotation(Quotation quotation) { this.quotation = quotation; }
}
