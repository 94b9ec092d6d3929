package com.torbedor.iReader.core.serializedEpub.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The catalog part of a store order ("bookCatalog"): what kind of book it is and how it was
 * started (cloud-shelf restore, silent), and the resource (a magazine's issue) it belongs to.
 */
public class BookCatalog {

    public int bookId;
    /** 1 a serialized (chapter by chapter) book. */
    public int bookType;
    public int type;
    /** 1 the book is downloaded as a whole pack. */
    public int downloadType;
    /** The book replaces this shelf book (an older edition). */
    public int relBookId;
    /** Started by the cloud shelf: the book goes back onto the shelf quietly. */
    public boolean isCloudSync;
    /** No toast when the download ends. */
    public boolean notToast;
    /** The cover that the cloud shelf already has. */
    public String curCoverPath;
    /** Where the cloud shelf keeps the book while it downloads. */
    public String cloudBookPathTmp;
    @JSONField(name = "resInfo")
    public CatalogResInfo catalogResInfo;

    public BookCatalog() {
    }

    /** The resource (magazine) that the book is an issue of. */
    public static class CatalogResInfo {
        public String resourceName;
        public int resourceId;
        public int resourceVersion;
    }
}
