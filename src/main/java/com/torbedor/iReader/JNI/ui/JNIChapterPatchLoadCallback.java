package com.torbedor.iReader.JNI.ui;

import java.util.List;

/**
 * Asked by the layout engine for what to add at the end of a chapter.
 */
public interface JNIChapterPatchLoadCallback {

    List<JNIChapterPatchItem> loadChapterFooter(int chapterIndex);
}
