/*
 * Builds the notification fields from a chapter and asks VoiceNotificationManager to show them.
 * This also makes that chapter's book id and type the current pair.
 */
package com.torbedor.iReader.voice.media;

import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.voice.entity.ChapterBean;

import unnamed.BookshelfSyncManager;

/**
 * 发送显示通知栏的请求
 */
public class ShowNotificationTask implements Runnable {
    public final NotificationPlayerListener owner;
    public final ChapterBean chapter;
    public final String defaultName;
    public final int status;

    public ShowNotificationTask(NotificationPlayerListener owner, ChapterBean chapter, String defaultName, int status) {
        this.owner = owner;
        this.chapter = chapter;
        this.defaultName = defaultName;
        this.status = status;
    }

    @Override
    public void run() {
        int bookId = chapter.mBookId;
        String cover = BookshelfSyncManager.getCoverUrl(chapter.mType, bookId);
        // The chapter's own book name is used; defaultName is used only when that name is empty.
        String bookName = StringUtils2.isEmpty(chapter.mBookName) ? defaultName : chapter.mBookName;
        String chapterName = chapter.mChapterName;
        VoiceNotificationManager.getInstance().showNotification(bookId, cover, bookName, chapterName, status, chapter.mType);
    }
}
