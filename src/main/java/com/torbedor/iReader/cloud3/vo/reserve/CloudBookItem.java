package com.torbedor.iReader.cloud3.vo.reserve;

import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;
import com.torbedor.iReader.cloud3.vo.CloudBookGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A reserved (pre-ordered) book of the cloud shelf's "reserve" tab, one entry of the reserve list
 * (CloudBookManager.parsePageJson reads it from URL_CLOUD_RESERVE's body.bookList).
 */
public class CloudBookItem extends CloudBookGroup {

    /** The book id, as the server sends it. */
    public String id;
    public String name;
    public String author;
    public String coverUrl;
    /** When the book was reserved ("yyyy-MM-dd HH:mm:ss" as sent). */
    public String reserveTime;
    public String isbn;
    /** The book's detail page. */
    public String detailUrl;
    /** The purchase page, once the book is out. */
    public String buyUrl;
    /** The label of the buy button (e.g. a discount); empty when there is none. */
    public String buyText;
    /** The book is published (on sale) already. */
    public boolean onShelf;
    /** Still only reserved (not yet bought). */
    public boolean reserved;
    /** The channel the book was reserved through; the reserve delete request sends it back. */
    public int channelId;

    private transient String mPinYin;

    @Override
    public String getBookName() {
        return name;
    }

    @Override
    public String getBookId() {
        return id;
    }

    @Override
    public String getPinYin() {
        if (mPinYin == null) {
            mPinYin = SearchLocalBookUtil.getPinYin(name);
        }
        return mPinYin;
    }

    /** The reserve time in milliseconds, 0 when it is missing or not a date. */
    @Override
    public long getTime() {
        if (reserveTime == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(reserveTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
