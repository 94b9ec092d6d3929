package com.torbedor.iReader.idea.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The book circle a wonderful note was posted in ("circle" object of a note).
 */
public class NoteCircle implements Parcelable {
    public static final Parcelable.Creator CREATOR = new NoteCircleCreator();

    public String image;
    public String circleType;
    public String circleDesc;
    public String circleName;
    public String circleCode;

    public NoteCircle() {
    }

    public NoteCircle(Parcel in) {
        image = in.readString();
        circleType = in.readString();
        circleDesc = in.readString();
        circleName = in.readString();
        circleCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(circleType);
        dest.writeString(circleDesc);
        dest.writeString(circleName);
        dest.writeString(circleCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getCircleType() { return circleType; }
    public void setCircleType(String circleType) { this.circleType = circleType; }
    public String getCircleDesc() { return circleDesc; }
    public void setCircleDesc(String circleDesc) { this.circleDesc = circleDesc; }
    public String getCircleName() { return circleName; }
    public void setCircleName(String circleName) { this.circleName = circleName; }
    public String getCircleCode() { return circleCode; }
    public void setCircleCode(String circleCode) { this.circleCode = circleCode; }
}
