package com.torbedor.iReader.cloud3.vo;

import com.torbedor.iReader.core.serializedEpub.bean.BookCatalog;

/**
 * The details of one cloud-shelf book that the server sends when the book is fetched again
 * (CloudBookUtils.parseCloudBook, read by BookInfoHttpListener): id, name, file kind, download
 * address and version, DRM flag, and for a serialised (chapter-pack) EPUB its catalog and the
 * chapter to start from.
 */
public class CloudBook {
    /** Server book id, as text ("bookid"). */
    public String bookId;
    public String name;
    public int type;
    public String downloadUrl;
    public String suffix;
    /** Book version ("Version"). */
    public int version;
    /** Whether opening the book needs a DRM authorisation ("getDrmAuth"). */
    public boolean needDrmAuth;
    public int noteCount;
    public String author;
    /** The chapter a chapter-pack download starts at. */
    public int chapterId;
    public int sid;
    /** A serialised EPUB that is downloaded as chapter packs (catalog downloadType 1, bookType 1). */
    public boolean isSerializedEpub;
    public BookCatalog bookCatalog;
    /** Last update, in milliseconds. */
    public long updateTime;
}
