package com.torbedor.iReader.core.serializedEpub.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * What to download for a book or one of its chapters, as the store's order command gives it
 * ("DownloadInfo" of the command's data: FileId, FileName, Type, DownloadUrl, ChapterId, ...).
 * The download tasks fill it in themselves for chapters they fetch one by one.
 */
public class DownloadInfo {

    /** The store's book id. */
    @JSONField(name = "FileId")
    public int bookId;
    /** The book's file name (or title). */
    @JSONField(name = "FileName")
    public String bookName;
    /** What is downloaded: 1 a whole book, 2 a chapter, 5 a serialized book, ... */
    @JSONField(name = "Type")
    public int type;
    @JSONField(name = "DownloadUrl")
    public String downloadUrl;
    /** The chapter (1-based); 0 for a whole book. */
    @JSONField(name = "ChapterId")
    public int chapterId;
    /** How the book is charged: per chapter, per book, ... (10: whole-book purchase). */
    @JSONField(name = "FeeUnit")
    public int feeUnit;
    /** Where the pre-read text of a chapter that is not bought yet can be fetched. */
    @JSONField(name = "PreReadUrl")
    public String chapterPreReadUrl;
    @JSONField(name = "Version")
    public int version;
    /** Whether the downloaded file needs no DRM licence (free chapters of a pack). */
    @JSONField(serialize = false, deserialize = false)
    public boolean skipDrm;

    public DownloadInfo() {
    }
}
