package com.torbedor.iReader.core.serializedEpub.bean;

import java.util.List;

/**
 * The server's answer to a chapter-pack download: a code (0 ok) and the chapters of the pack,
 * each with the url of its file.
 */
public class ChapPackDownloadInfo {

    public int code;
    public DownloadInfos downloadInfos;

    public ChapPackDownloadInfo() {
    }

    /** The chapters of one answer: the book, the last chapter the answer reaches, the list. */
    public static class DownloadInfos {
        public int bookId;
        public int end;
        public List<ChapDownloadInfo> chapDownInfoList;
    }

    /** One chapter of the pack. */
    public static class ChapDownloadInfo {
        public int chapterId;
        public String url;
    }
}
