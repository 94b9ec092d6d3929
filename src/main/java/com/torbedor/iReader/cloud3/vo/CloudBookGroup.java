package com.torbedor.iReader.cloud3.vo;

/**
 * An entry of the cloud shelf (a book or an audio/comic album): what the cloud lists show, sort
 * and select.
 */
public abstract class CloudBookGroup {

    /** Selected in the list's edit mode. */
    public boolean mSelect;
    /** The entry is also on the local shelf. */
    public boolean mIsInBookShelf;

    public abstract String getBookName();

    public abstract String getBookId();

    /** Pinyin of the name, for sorting by name. */
    public abstract String getPinYin();

    /** When the entry last changed, for sorting by time. */
    public abstract long getTime();
}
