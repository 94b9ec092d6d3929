package com.torbedor.iReader.cartoon.view;

/**
 * The comic's page list ran past its first or its last chapter (the reader shows a tip).
 */
public interface ChapterEdgeCallback {
    void onReachedFirstChapter();

    void onReachedLastChapter();
}
