package com.torbedor.iReader.voice.entity;

/**
 * An audio album as older versions kept it in its "_book.info" file (JSON with these field
 * names): id, name, author, reader, cover, chapter counts. Read when that data is moved into the
 * current album information; count and storageSpace are filled in from the files found.
 */
public class MediaBookItem {

    public int mBookId;
    public String mBookName;
    public String mAuthor;
    /** The reader (narrator) of the album. */
    public String mPlayer;
    public String mPicUrl;
    public int mChapterCount;
    /** How many chapters, from the first, are free. */
    public int mFreeChapterNum;

    /** Number of downloaded chapters. */
    public int count;
    /** Bytes taken by the downloaded chapters. */
    public long storageSpace;
}
