package com.torbedor.iReader.ui.view.widget.editor.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A picture put into an editor text: the local file it came from, the URLs the server gave it
 * (to show and to save in the text), its size and the circle it was uploaded for.
 */
public class ImgInsertInfo implements Parcelable {

    public String mLocalPath;
    public String mCircleId;
    public String showImgurl;
    public String saveImgurl;
    public int width;
    public int height;

    public ImgInsertInfo() {
    }

    protected ImgInsertInfo(Parcel in) {
        mLocalPath = in.readString();
        mCircleId = in.readString();
        showImgurl = in.readString();
        saveImgurl = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    /** Already on the server (it has a URL to show). */
    public boolean isRemoteImage() {
        return !TextUtils.isEmpty(showImgurl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mLocalPath);
        dest.writeString(mCircleId);
        dest.writeString(showImgurl);
        dest.writeString(saveImgurl);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImgInsertInfo> CREATOR = new Creator<ImgInsertInfo>() {
        @Override
        public ImgInsertInfo createFromParcel(Parcel in) {
            return new ImgInsertInfo(in);
        }

        @Override
        public ImgInsertInfo[] newArray(int size) {
            return new ImgInsertInfo[size];
        }
    };
}
