package com.torbedor.iReader.voice.media;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.activity.ClubPlayerActivity;
import com.torbedor.iReader.voice.entity.ChapterBean;

import java.io.File;

/**
 * Keeps the audio book playing in the background and shows its notification (book, chapter,
 * cover, a play/pause and a close button; tapping it opens the player screen). Actions:
 * "…voice.play" (extra "task": the chapter to play), "…voice.startforground" /
 * "…voice.stopforground", and "…voice.shownotification" / "…voice.updatenotification" /
 * "…voice.clearnotification" from {@link VoiceNotificationManager}.
 */
public class VoiceService extends Service {

    public static final String ACTION_PLAY = "com.torbedor.ireader.voice.play";
    public static final String ACTION_START_FOREGROUND = "com.torbedor.ireader.voice.startforground";
    public static final String ACTION_STOP_FOREGROUND = "com.torbedor.ireader.voice.stopforground";
    public static final String ACTION_SHOW_NOTIFICATION = "com.torbedor.ireader.voice.shownotification";
    public static final String ACTION_UPDATE_NOTIFICATION = "com.torbedor.ireader.voice.updatenotification";
    public static final String ACTION_CLEAR_NOTIFICATION = "com.torbedor.ireader.voice.clearnotification";

    private static final int NOTIFICATION_ID = 0x766f6963;
    private static final String CHANNEL_ID = "ireader_voice";

    private int mAlbumId = -1;
    private int mReqType;
    private String mTitle;
    private String mMessage;
    private String mCoverPath;
    private int mStatus;
    private boolean mForeground;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if (ACTION_PLAY.equals(action)) {
            Object task = intent.getSerializableExtra("task");
            if (task instanceof ChapterBean) {
                VoicePlayer.getInstance().play((ChapterBean) task);
            }
        } else if (ACTION_START_FOREGROUND.equals(action)) {
            startForeground(NOTIFICATION_ID, buildNotification());
            mForeground = true;
        } else if (ACTION_STOP_FOREGROUND.equals(action)) {
            stopForeground(false);
            mForeground = false;
        } else if (ACTION_SHOW_NOTIFICATION.equals(action)) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                mAlbumId = extras.getInt("albumId", -1);
                mReqType = extras.getInt("reqType");
                mTitle = extras.getString("title");
                mMessage = extras.getString("message");
                mCoverPath = extras.getString("coverpath");
                mStatus = extras.getInt("status");
            }
            postNotification();
        } else if (ACTION_UPDATE_NOTIFICATION.equals(action)) {
            mStatus = intent.getIntExtra("status", mStatus);
            postNotification();
        } else if (ACTION_CLEAR_NOTIFICATION.equals(action)) {
            stopForeground(true);
            mForeground = false;
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                nm.cancel(NOTIFICATION_ID);
            }
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    private void postNotification() {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        Notification notification = buildNotification();
        if (mForeground) {
            startForeground(NOTIFICATION_ID, notification);
        } else {
            nm.notify(NOTIFICATION_ID, notification);
        }
    }

    private Notification buildNotification() {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && nm != null && nm.getNotificationChannel(CHANNEL_ID) == null) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getApplicationInfo().loadLabel(getPackageManager()),
                    NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(mTitle == null ? "" : mTitle)
                .setContentText(mMessage == null ? "" : mMessage)
                .setOngoing(mStatus == 3)
                .setOnlyAlertOnce(true);
        if (!TextUtils.isEmpty(mCoverPath) && new File(mCoverPath).isFile()) {
            Bitmap cover = BitmapFactory.decodeFile(mCoverPath);
            if (cover != null) {
                builder.setLargeIcon(cover);
            }
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        Intent play = new Intent(APP.getPackageName() + "com.torbedor.iReader.voice.media.play");
        play.setPackage(getPackageName());
        Intent exit = new Intent(APP.getPackageName() + "com.torbedor.iReader.voice.media.exit");
        exit.setPackage(getPackageName());
        // The play button pauses while playing and (re)starts otherwise (ControlReceiver decides).
        builder.addAction(mStatus == 3 ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                mTitle == null ? "" : mTitle, PendingIntent.getBroadcast(this, 1, play, flags));
        builder.addAction(android.R.drawable.ic_menu_close_clear_cancel, getString(R.string.stop),
                PendingIntent.getBroadcast(this, 2, exit, flags));
        if (mAlbumId != -1) {
            Intent open = new Intent(this, ClubPlayerActivity.class);
            open.putExtra("albumId", mAlbumId);
            open.putExtra("reqType", mReqType);
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setContentIntent(PendingIntent.getActivity(this, 3, open, flags));
        }
        return builder.build();
    }
}
