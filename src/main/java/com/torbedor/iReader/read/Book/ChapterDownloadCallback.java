/*
 * Callback tied to one OnlineBookReader and one chapter index that turns the result of a chapter
 * request into an app message: on success, message 90073 carries only the index; on failure,
 * message 90072 carries the book id and the index.
 */
package com.torbedor.iReader.read.Book;

import com.torbedor.iReader.app.APP;

import unnamed.ObservableNotifier;
import unnamed.ResultCallback23;

public class ChapterDownloadCallback implements ResultCallback23 {
    public final OnlineBookReader owner;
    public final int chapterIndex;

    public ChapterDownloadCallback(OnlineBookReader reader, int chapIndex) {
        this.owner = reader;
        this.chapterIndex = chapIndex;
    }

    @Override
    public void onResult(ObservableNotifier notifier, boolean success, Object data) {
        if (success) {
            APP.sendMessage(90073, Integer.valueOf(this.chapterIndex));
        } else {
            APP.sendMessage(90072, owner.mBookProperty.getBookId(), this.chapterIndex);
        }
    }

}
