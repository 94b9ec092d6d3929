package com.torbedor.iReader.JNI.parser;

/**
 * Catalog entry of a serialized (chapter by chapter) book; it may not be downloaded yet.
 */
public class SerialEpubChapterItem extends ChapterItem {

    /** Whether the chapter's file is present. */
    public boolean mDownloaded;

    public SerialEpubChapterItem(int id, String name, String position) {
        super(id, name, position);
    }
}
