/*
 * Drives the audio playback notification. showNotification and updateNotification hand bundles to
 * a plugin service, while ControlReceiver answers the play and exit broadcasts from the
 * notification. albumId and reqType remember which book and type are shown, so callers can tell
 * whether an update belongs to the same chapter. The hidden flag, set by cancelNotification and
 * cleared by showNotification, keeps status updates from reaching a dismissed notification. One
 * instance is built eagerly and registers its receiver on the application context in its
 * constructor.
 */
package com.torbedor.iReader.voice.media;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.activity.ClubPlayerActivity;
import com.torbedor.iReader.voice.down.DownloadStatus;
import com.torbedor.iReader.voice.entity.ChapterBean;

import unnamed.AudioPlayEntryUtils;

/**
 * 语音播放通知栏管理类
 */

public class VoiceNotificationManager {

    /**
     * Book id and type of the shown notification; both are reset to -1 on cancel.
     */
    public int albumId;
    public int reqType;
    /**
     * Set by cancelNotification and cleared by showNotification; updateNotification returns early
     * while it is true.
     */
    public volatile boolean hidden;
    public BroadcastReceiver receiver;
    public Context context = APP.getAppContext();
    @SuppressLint("StaticFieldLeak")
    public static VoiceNotificationManager instance = new VoiceNotificationManager();

    public static VoiceNotificationManager getInstance() {
        return instance;
    }

    public VoiceNotificationManager() {
        receiver = new ControlReceiver();
        IntentFilter filter = new IntentFilter();
        // Action names are prefixed with the package name, so the notification must send the same
        // prefixed strings for ControlReceiver to match them.
        filter.addAction(APP.getPackageName() + "com.torbedor.iReader.voice.media.play");
        filter.addAction(APP.getPackageName() + "com.torbedor.iReader.voice.media.exit");
        context.registerReceiver(receiver, filter);
    }

    public void cancelNotification() {
        // hidden is set first so status updates stop even if the calls below throw. Any exception
        // from stopping or clearing is ignored.
        hidden = true;
        try {
            VoicePlayer.getInstance().stop();
            PluginRely.startService(2, context, null, "com.torbedor.ireader.voice.clearnotification");
        } catch (Exception e) {
        }
        // Ids of -1 make isSameChapter false for any real chapter, so the next state 1 or 3 shows
        // a new notification.
        albumId = -1;
        reqType = -1;
    }

    public boolean isSameChapter(int albumId, int reqType) {
        return this.albumId == albumId && this.reqType == reqType;
    }

    public void showNotification(int albumId, String cover, String bookName, String chapterName, int status, int reqType) {
        this.albumId = albumId;
        this.reqType = reqType;
        hidden = false;

        Bundle bundle = new Bundle();
        bundle.putInt("albumId", albumId);
        bundle.putInt("reqType", reqType);
        bundle.putInt("plugin_version", 0);
        bundle.putString("title", bookName);
        bundle.putString("message", chapterName);
        // Passes both the local cover path derived from the URL and the URL itself.
        bundle.putString("coverpath", PATH.getCover(cover));
        bundle.putString("coverurl", cover);
        bundle.putInt("status", status);
        PluginRely.startService(2, context, bundle, "com.torbedor.ireader.voice.shownotification");
    }

    public void updateNotification(final int status) {
        // The entry refresh runs even when the notification is hidden; only the plugin update is
        // skipped.
        AudioPlayEntryUtils.refresh();
        if (hidden) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        PluginRely.startService(2, context, bundle, "com.torbedor.ireader.voice.updatenotification");
    }

    public class ControlReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            PlayerController player = VoicePlayer.getInstance();
            ChapterBean chapter = player.getCurrentChapter();
            // Clicks are ignored when the player has no current chapter.
            if (chapter == null) return;
            int state = player.getPlayState();
            String action = arg1.getAction();
            if ((APP.getPackageName() + "com.torbedor.iReader.voice.media.play").equals(action)) {
                // Paused or stopped: starts VoiceService with a copy of the chapter's ids and
                // percent -1, then reports a play click.
                if (state == 0 || state == 4) {
                    ChapterBean info = new ChapterBean();
                    info.mBookId = chapter.mBookId;
                    info.mChapterId = chapter.mChapterId;
                    info.mType = chapter.mType;
                    info.percent = -1;
                    Intent intent = new Intent(arg0, VoiceService.class);
                    intent.putExtra("task", info);
                    intent.setAction("com.torbedor.ireader.voice.play");
                    arg0.startService(intent);
                    reportClick(chapter.mType, String.valueOf(chapter.mBookId), 1, chapter.mChapterId, chapter.mChapterName);
                } else if (state == 5) {
                    // State 5 opens the player screen instead of changing playback.
                    openPlayerActivity(chapter);
                } else if (state == 3) {
                    // Playing: pauses and reports a stop click.
                    player.pause();
                    reportClick(chapter.mType, String.valueOf(chapter.mBookId), 0, chapter.mChapterId, chapter.mChapterName);
                } else if (state == 5 || state == 1) {
                    // Stops playback for state 1 and reports a stop click.
                    player.stop();
                    reportClick(chapter.mType, String.valueOf(chapter.mBookId), 0, chapter.mChapterId, chapter.mChapterName);
                }

            } else if ((APP.getPackageName() + "com.torbedor.iReader.voice.media.exit").equals(action)) {
                // The exit action stops playback and clears the notification.
                cancelNotification();
            }

        }

        private void openPlayerActivity(ChapterBean chapter) {
            // Does nothing when no activity is current. Closing system dialogs collapses the
            // notification shade before the player screen opens.
            if (APP.getCurrActivity() != null) {
                APP.getAppContext().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                Intent intent = new Intent(context, ClubPlayerActivity.class);
                intent.putExtra("albumId", chapter.mBookId);
                intent.putExtra("reqType", chapter.mType);
                //插件版本
                intent.putExtra("plugin_version", 0);
                APP.getCurrActivity().startActivity(intent);

                // The transition depends on the manager's reqType field, not the chapter's type: 0
                // slides in from the left, and any other value slides in from the bottom.
                Util.overridePendingTransition(APP.getCurrActivity(), reqType == 0 ? R.anim.push_left_in : R.anim.push_bottom_in, R.anim.anim_none);
            }
        }

    }

    private void reportClick(int type, String albumId, int status, int chapterId, String chapterName) {
        // albumId arrives as text and is parsed back to an int for the download lookup; play_mode
        // is local only when the download status is FINISH.
        DownloadStatus downloadStatus = PluginRely.getDownloadStatus(Integer.parseInt(albumId), chapterId, type);
        String operation;
        // Status 0 reports stop, and any other value reports play.
        if (status == 0) operation = "stop";
        else operation = "play";
        ArrayMap<String, String> params = new ArrayMap<>();
        // Type 27 reports knowledge_pay; any other type reports treader.
        params.put("biz_type", type == 27 ? "knowledge_pay" : "treader");
        params.put("page_type", "notice_bar");
        params.put("album_id", albumId);
        params.put("cli_res_type", "play");
        params.put("cli_res_id", String.valueOf(chapterId));
        params.put("cli_res_name", chapterName);
        params.put("type", operation);
        params.put("play_mode", downloadStatus == DownloadStatus.FINISH ? "local" : "online");
        PluginRely.clickEvent(params, true, null);
    }
}
