/*
 * Updates the notification for a state change. The same book id and type only get a status update;
 * a different chapter gets a fresh notification, but only for status 1 or 3.
 */
package com.torbedor.iReader.voice.media;

import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.voice.entity.ChapterBean;

import unnamed.BookshelfSyncManager;

/**
 * 更新通知栏的播放状态
 */
public class UpdateChapterNotificationTask implements Runnable {
    public final NotificationPlayerListener owner;
    public final ChapterBean chapter;
    public final int status;
    public final String defaultName;

    public UpdateChapterNotificationTask(NotificationPlayerListener owner, ChapterBean chapter, int status, String defaultName) {
        this.owner = owner;
        this.chapter = chapter;
        this.status = status;
        this.defaultName = defaultName;
    }

    @Override
    public void run() {
        VoiceNotificationManager instance = VoiceNotificationManager.getInstance();
        // Nothing happens without a manager or a chapter.
        if (instance == null || chapter == null) {
            return;
        }
        if (instance.isSameChapter(chapter.mBookId, chapter.mType)) {
            instance.updateNotification(status);
        } else {
            // States other than 1 and 3 for a different chapter leave the notification unchanged.
            if ((status == 1 ||
                    status == 3)) {
                int bookId = chapter.mBookId;
                String cover = BookshelfSyncManager.getCoverUrl(bookId, chapter.mType);
                // Here defaultName is used, and the chapter's book name only when defaultName is
                // empty.
                String bookName = StringUtils2.isEmpty(defaultName) ? chapter.mBookName : defaultName;
                instance.showNotification(bookId, cover, bookName, chapter.mChapterName, status, chapter.mType);
            }
        }
    }
}
