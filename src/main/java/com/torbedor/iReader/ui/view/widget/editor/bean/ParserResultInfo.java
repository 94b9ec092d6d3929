package com.torbedor.iReader.ui.view.widget.editor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.BookInsertSpan;
import unnamed.EditorImageSpan;

/**
 * Result of parsing editor content: plain text plus the inserted books and images, kept in
 * insertion order.
 */
public class ParserResultInfo implements Parcelable {

    public String content = "";
    public String draftExt;
    public StringBuilder contentBuilder = new StringBuilder();
    public List<BookInsertInfo> bookList = null;
    public List<ImgInsertInfo> picList = null;

    /**
     * Only books with a positive bookId are kept. Returns the new list size, or -1 when the span
     * is rejected.
     */
    public int addBook(BookInsertSpan span) {
        if (span != null && span.getBookInfo() != null && span.getBookInfo().bookId > 0) {
            if (bookList == null) {
                bookList = new ArrayList<BookInsertInfo>();
            }
            bookList.add(span.getBookInfo());
            return bookList.size();
        }
        return -1;
    }

    /**
     * Returns the new list size, or -1 when the span or its image info is null.
     */
    public int addImg(EditorImageSpan span) {
        if (span != null && span.getImageInfo() != null) {
            if (picList == null) {
                picList = new ArrayList<ImgInsertInfo>();
            }
            picList.add(span.getImageInfo());
            return picList.size();
        }
        return -1;
    }

    public String getBooksFormated() {
        String books = "";
        if (bookList != null && bookList.size() > 0) {
            StringBuilder sbBooks = new StringBuilder();
            for (BookInsertInfo info : bookList) {
                if (sbBooks.length() > 0) {
                    sbBooks.append(",");
                }
                // Book ids 12 and 34 give "B12,B34". With no books the result is "".
                sbBooks.append("B").append(info.bookId);
            }
            books = sbBooks.toString();
        }
        return books;
    }

    public String getImgsFormated() {
        String pics = "";
        if (picList != null && picList.size() > 0) {
            StringBuilder sbPics = new StringBuilder();
            for (ImgInsertInfo info : picList) {
                if (sbPics.length() > 0) {
                    sbPics.append(",");
                }
                // Image URLs are joined with commas in insertion order. With no images the result
                // is "".
                sbPics.append(info.saveImgurl);
            }
            pics = sbPics.toString();
        }
        return pics;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in ParserResultInfo(Parcel): content, builder,
        // books, pictures, draftExt.
        dest.writeString(this.content);
        // StringBuilder is not Parcelable, so it travels as Serializable.
        dest.writeSerializable(this.contentBuilder);
        dest.writeTypedList(this.bookList);
        dest.writeTypedList(this.picList);
        dest.writeString(this.draftExt);
    }

    public ParserResultInfo() {
    }

    public ParserResultInfo(Parcel in) {
        this.content = in.readString();
        this.contentBuilder = (StringBuilder) in.readSerializable();
        // A null list written with writeTypedList comes back as null here, not as an empty list.
        this.bookList = in.createTypedArrayList(BookInsertInfo.CREATOR);
        this.picList = in.createTypedArrayList(ImgInsertInfo.CREATOR);
        this.draftExt = in.readString();
    }

    public static final Parcelable.Creator<ParserResultInfo> CREATOR = new ParserResultInfoCreator();
}
