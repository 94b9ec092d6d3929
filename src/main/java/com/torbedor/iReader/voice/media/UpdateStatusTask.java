/*
 * Sends a bare status change to the notification through VoiceNotificationManager, which skips it
 * while the notification is hidden.
 */
package com.torbedor.iReader.voice.media;

/**
 * 更新通知栏的状态
 */
public class UpdateStatusTask implements Runnable {
    public final NotificationPlayerListener owner;
    public final int status;

    public UpdateStatusTask(NotificationPlayerListener owner, int status) {
        this.owner = owner;
        this.status = status;
    }

    @Override
    public void run() {
        VoiceNotificationManager.getInstance().updateNotification(status);
    }
}
