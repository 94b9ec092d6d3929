package com.torbedor.iReader.cloud3.vo;

import android.text.TextUtils;

import com.torbedor.iReader.tools.FILE;

/**
 * A book of the cloud shelf (bought or read on any device), as the cloud book list
 * (CloudBookUtils) and the cloud book table (CloudBookDb) hold it. type 1 is an e-book file;
 * extTxt1 1 marks a serialised (.zyepub) copy; fileState 1 says the file is not on this device.
 */
public class CloudBookInfo extends CloudBookGroup {

    public int id;
    public int bookId;
    public int lcid;
    public int type;
    public int status;
    public String name;
    public String author;
    public String filePath;
    public int fileType;
    public int sourceType;
    public int bookType;
    public int bookState;
    public int downloadStatus;
    public int fileState;
    public int relEbkId;
    public int isAsset;
    public int latestChapterId;
    public int chapterId;
    public int replacedBookId;
    public int extTxt1;
    public int extTxt2;
    public long updateTime;
    private String mPinYinAll;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String path) {
        filePath = path;
    }

    @Override
    public String getBookName() {
        return name;
    }

    public void setBookName(String bookName) {
        name = bookName;
    }

    @Override
    public String getBookId() {
        return String.valueOf(bookId);
    }

    public void setPinYinAll(String pinYin) {
        mPinYinAll = pinYin;
    }

    public String getPinYinAll() {
        return mPinYinAll;
    }

    @Override
    public String getPinYin() {
        return mPinYinAll == null ? "" : mPinYinAll;
    }

    @Override
    public long getTime() {
        return updateTime;
    }

    /** The book's file is on this device. */
    public boolean isLocal() {
        return !TextUtils.isEmpty(filePath) && FILE.isExist(filePath);
    }

    /** A serialised copy (chapters in a .zyepub file). */
    public boolean isSerialized() {
        return extTxt1 == 1;
    }

    /** The book is an EPUB file (by its name). */
    public boolean isEpub() {
        return name != null && name.toLowerCase().endsWith(".epub");
    }
}
