package com.torbedor.iReader.ui.view.widget.editor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A book card put into an editor text: the book's id, name, author and cover picture.
 */
public class BookInsertInfo implements Parcelable {

    public int bookId;
    public String bookName;
    public String author;
    public String pic;

    public BookInsertInfo() {
    }

    protected BookInsertInfo(Parcel in) {
        bookId = in.readInt();
        bookName = in.readString();
        author = in.readString();
        pic = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bookId);
        dest.writeString(bookName);
        dest.writeString(author);
        dest.writeString(pic);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BookInsertInfo> CREATOR = new Creator<BookInsertInfo>() {
        @Override
        public BookInsertInfo createFromParcel(Parcel in) {
            return new BookInsertInfo(in);
        }

        @Override
        public BookInsertInfo[] newArray(int size) {
            return new BookInsertInfo[size];
        }
    };
}
