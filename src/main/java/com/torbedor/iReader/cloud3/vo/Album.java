package com.torbedor.iReader.cloud3.vo;

import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;

/**
 * An audio album bought by the user, as listed in the cloud shelf (parsed from the album list
 * JSON; field names are its keys).
 */
public class Album extends CloudBookGroup {
    /** Album id (the shelf book id of the album). */
    public int id;
    /** Book type of the album (audio channel), used with id for the shelf and the cover URL. */
    public int type;
    public String name;
    /** The reader / player of the album. */
    public String author;
    /** When the album was bought, in seconds. */
    public long assetsTime;

    private transient String mPinYin;

    public Album() {
    }

    @Override
    public String getBookName() {
        return name;
    }

    @Override
    public String getBookId() {
        return String.valueOf(id);
    }

    /** Pinyin of the name, for sorting by name (worked out once). */
    @Override
    public String getPinYin() {
        if (mPinYin == null) {
            mPinYin = SearchLocalBookUtil.getPinYin(name);
        }
        return mPinYin;
    }

    @Override
    public long getTime() {
        return assetsTime;
    }
}
