package com.torbedor.iReader.core.serializedEpub.bean;

import java.util.List;

/**
 * The server's answer to a chapter-pack download: the chapters of the pack, each with the url
 * of its file.
 */
public class ChapPackDownloadInfo {

    public List<ChapDownloadInfo> chapDownInfoList;

    public ChapPackDownloadInfo() {
    }

    /** One chapter of the pack. */
    public static class ChapDownloadInfo {
        public int chapterId;
        public String url;
    }
}
