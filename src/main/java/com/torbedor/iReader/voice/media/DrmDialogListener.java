/*
 * Handles a button press in a DRM error dialog for the player's current chapter, using the button
 * code passed to onEvent. Code 13 opens the VIP web page with extra page parameters. Code 11 with
 * no dialog pending on the player retries playback after deleting the downloaded chapter file.
 * Code 11 with a dialog pending logs a click event, then resets playback; every other code just
 * resets playback.
 */
package com.torbedor.iReader.voice.media;

import android.support.v4.util.ArrayMap;

import com.torbedor.iReader.Entrance.OnlineNavigator;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.core.download.logic.DownloadManager;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

import java.util.Map;

import unnamed.UrlConstants;

public class DrmDialogListener implements IDefaultFooterListener {

    public final VoicePlayer.DrmErrorCallback owner;
    public final ActivityBase activity;
    /**
     * Playback position kept with the error, used to restart playback in the code-11 retry.
     */
    public final float position;

    public DrmDialogListener(VoicePlayer.DrmErrorCallback owner, ActivityBase activity, float position) {
        this.owner = owner;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onEvent(int which, Object obj) {
        int result = which;
        boolean normal = result == 11;
        if (result == 13) {   // VIP
            String resUrl = URL.appendURLParamNoSign(UrlConstants.vipIndexUrl);
            String paramEx = "pk=CLI_my_vip&pca=reading";
            resUrl = Util.pinUrlParam(resUrl, paramEx);
            OnlineNavigator.openWebPageImmediate(activity, resUrl, false, false);
        } else if (normal && !VoicePlayer.isDialogPending(owner.player)) {
            // The chapter file path comes from the player's book type, the book id as a string and
            // the chapter id; the file is deleted before playback restarts at the saved position
            // with mode 1.
            String dir = DownloadManager.getInstance().getPaths(VoicePlayer.getBookType(owner.player)).getChapterFilePath("" + VoicePlayer.getBookId(owner.player), VoicePlayer.getChapterId(owner.player));
            FILE.delete(dir);
            VoicePlayer.startPlaybackOf(owner.player, owner.player.currentChapter, position, 1);
        } else {
            if (normal && VoicePlayer.isDialogPending(owner.player)) {
                String jobType = "treader";
                // Book type 27 is reported with biz_type knowledge_pay, any other type as treader.
                if (VoicePlayer.getBookType(owner.player) == 27) {
                    jobType = "knowledge_pay";
                }
                Map<String, String> params = new ArrayMap<String, String>();
                params.put("page_type", "detail");
                params.put("biz_type", jobType);
                params.put("page_key", String.valueOf(VoicePlayer.getBookId(owner.player)));
                params.put("page_name", owner.player.bookName);
                params.put("cli_res_type", "know");
                params.put("cli_res_id", VoicePlayer.getTokenType(owner.player));
                params.put("cli_res_name", "drm弹窗");
                BEvent.clickEvent(params, true, null);
            }
            // Reached for every code except 13 and non-pending 11, after the optional click event.
            VoicePlayer.resetPlaybackOf(owner.player, VoicePlayer.getBookId(owner.player), VoicePlayer.getChapterId(owner.player));
        }
    }
}
