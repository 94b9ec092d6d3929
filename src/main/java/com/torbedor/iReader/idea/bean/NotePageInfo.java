package com.torbedor.iReader.idea.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Paging of a wonderful-notes list ("pageInfo" object): more pages follow while currentPage is
 * below totalPage.
 */
public class NotePageInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new NotePageInfoCreator();

    public int currentPage;
    public int pageSize;
    public int totalPage;
    public int totalRecord;

    public NotePageInfo() {
    }

    public NotePageInfo(Parcel in) {
        currentPage = in.readInt();
        pageSize = in.readInt();
        totalPage = in.readInt();
        totalRecord = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(currentPage);
        dest.writeInt(pageSize);
        dest.writeInt(totalPage);
        dest.writeInt(totalRecord);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCurrentPage() { return currentPage; }
    public void setCurrentPage(int currentPage) { this.currentPage = currentPage; }
    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    public int getTotalPage() { return totalPage; }
    public void setTotalPage(int totalPage) { this.totalPage = totalPage; }
    public int getTotalRecord() { return totalRecord; }
    public void setTotalRecord(int totalRecord) { this.totalRecord = totalRecord; }
}
