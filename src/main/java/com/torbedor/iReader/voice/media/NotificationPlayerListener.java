/*
 * Keeps the playback notification in step with player events by posting notification tasks through
 * the application object instead of calling VoiceNotificationManager directly.
 */
package com.torbedor.iReader.voice.media;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.voice.entity.ChapterBean;

/**
 * 通知播放器的播放状态
 */
public class NotificationPlayerListener extends BasePlayerListener {

    @Override
    public void onPlayerStateChanged(ChapterBean chapter, String defaultName, int state) {
        // State changes go through UpdateChapterNotificationTask, which may show a new
        // notification for a different chapter.
        updateChapterNotification(chapter, defaultName, state);
    }

    @Override
    public void loadPlayTaskerFinish(ChapterBean bean, String defaultName) {
        // A finished load shows the notification with status 0.
        showNotification(bean, defaultName, 0);
    }

    @Override
    public void loadFeeTasker(ChapterBean chapter) {
        // A fee load marks the notification with status 5.
        updateStatus(5);
    }

    @Override
    public void onMediaError(int code, int status, Exception e) {
        // Errors, cancel and completion all reset the notification to status 0.
        updateStatus(0);
    }

    @Override
    public void cancel(int albumId, int type) {
        updateStatus(0);
    }

    @Override
    public void onCompletion(ChapterBean chapter) {
        updateStatus(0);
    }


    private void showNotification(final ChapterBean chapter, final String defaultName, final int status) {
        IreaderApplication.getInstance().post(new ShowNotificationTask(this, chapter, defaultName, status));
    }

    private void updateChapterNotification(final ChapterBean chapter, final String defaultName, final int status) {
        IreaderApplication.getInstance().post(new UpdateChapterNotificationTask(this, chapter, status, defaultName));
    }

    private void updateStatus(final int status) {

        IreaderApplication.getInstance().post(new UpdateStatusTask(this, status));
    }


}
