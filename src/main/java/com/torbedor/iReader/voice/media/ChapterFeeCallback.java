/*
 * Reacts to the fee status and play-info results for one chapter that a VoicePlayer requested.
 * accepts() checks a ClubFeeBean against the player's current book and chapter and records the
 * status. For play type 7 with status 3 it then starts a preview clip, plays a guide asset or
 * posts a ChapterReplayTask. The onAction callbacks route into onDownloadSuccess, onDownloadFailed
 * and onDownloadCancel, and each of these ignores results for other chapters. On success the token
 * and media URL are written into the shared ChapterBean before playback starts, from the local
 * file when one exists and otherwise from the URL.
 */
package com.torbedor.iReader.voice.media;

import com.torbedor.iReader.core.download.logic.DownloadManager;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.voice.entity.AlbumAssetBean;
import com.torbedor.iReader.voice.entity.ChapterBean;
import com.torbedor.iReader.voice.entity.ClubFeeBean;

import unnamed.ChapterPlayInfo;
import unnamed.ClubFeeFilter;

/**
 * <p>
 * ChapterFeeCallback handles the {@link ClubFeeBean} fee status of a chapter
 * and the play information returned for it.
 * </p><br>
 *
 * @see ClubFeeFilter
 */
public class ChapterFeeCallback extends ClubFeeFilter {

    public final VoicePlayer player;
    /**
     * Play type given by the caller; only the value 7 enables the preview and free-replay handling
     * in accepts().
     */
    public final int playType;
    /**
     * Playback speed passed to playFrom and playInternal in onDownloadSuccess.
     */
    public final float speed;
    public final ChapterBean chapter;

    public ChapterFeeCallback(VoicePlayer player, ChapterBean chapter, int playType, float speed) {
        this.player = player;
        this.chapter = chapter;
        this.playType = playType;
        this.speed = speed;
    }

    @Override
    public boolean accepts(ClubFeeBean feeBean) {
        // A result for a chapter the player has moved away from returns true at once, without
        // touching the player or the chapter.
        if (VoicePlayer.getBookId(player) != chapter.mBookId || VoicePlayer.getChapterId(player) != chapter.mChapterId) {
            return true;
        }

        // Status 3 is not recorded here; any other status is stored for this book and chapter.
        if (feeBean.mStatus != 3) {
            VoicePlayer.recordPlayedOf(player, chapter.mBookId, chapter.mChapterId, feeBean.mStatus);
        }
        if (playType == 7 && feeBean.mStatus == 3) {
            chapter.isPreview = "Y".equals(feeBean.isPreview);
            if (chapter.isPreview && !StringUtils2.isEmpty(feeBean.preAudioUrl)) {
                chapter.preAudioUrl = feeBean.preAudioUrl;
                chapter.preAudioDuration = feeBean.preAudioDuration;

                chapter.mDuration = feeBean.audioDuration;
                // Converts the saved fraction of the full audio into a fraction of the preview
                // clip, with both durations in the same unit: percent 0.1 of a 600 duration over a
                // 120 preview gives 0.5, so the preview starts halfway; percent 0.3 gives 1.5.
                float seekTo = chapter.percent * chapter.mDuration / chapter.preAudioDuration;
                // A position at or past the preview's end (1.5 above, or infinity when the preview
                // duration is zero and the numerator positive) plays the guide asset, resets
                // playback and returns false.
                if (seekTo >= 0.99999F) {
                    player.mediaController.playFile("asset://voice_guide", true);
                    final ChapterBean old = chapter;
                    if (old != null) {
                        VoicePlayer.resetPlaybackOf(player, old.mBookId, old.mChapterId);
                    }
                    return false;
                } else {
                    player.mediaController.playFromPosition(chapter.preAudioUrl, seekTo);
                }

                return true;
            } else if (chapter.playFree) {
                VoicePlayer.getHandler(player).post(new ChapterReplayTask(this));
                return true;
            }
        }

        return false;
    }

    /**
     * <p>
     * Callback function for the play information of the chapter.
     * </p><br>
     *
     * @param info
     */
    public void onDownloadSuccess(ChapterPlayInfo info) {
        if (info != null) {
            // Token type and VIP code are taken from any non-null info, even one for another
            // chapter, since this happens before the chapter check.
            VoicePlayer.setTokenType(player, info.type);
            VoicePlayer.setVipCode(player, info.title);
        }
        if (info != null && chapter.mBookId == info.bookId && chapter.mChapterId == info.getChapterId()) {
            chapter.mToken = info.token;
            chapter.mMediaUrl = info.mediaUrl;
            // Play info reaching this point marks the chapter as bought, and its progress field
            // becomes the chapter's quality, which is pushed to the player as well.
            chapter.isBuy = 1;
            chapter.mQuality = info.progress;
            VoicePlayer.setQuality(player, chapter.mQuality);
            final float speed = this.speed;
            // If the player reports a user stop, the fetched data stays on the chapter but
            // playback is reset instead of started.
            if (VoicePlayer.isUserStopped(player)) {
                VoicePlayer.resetPlaybackOf(player, info.bookId, info.getChapterId());
            } else {
                player.notifyLoadFeeFinished(chapter);
                // In play mode 1 with status 3, the media URL is played only when the controller
                // is in state 3 and the controller is stopped otherwise; either way the local-file
                // branch below is skipped.
                if (player.mediaController.getPlayMode() == 1 && info.status == 3) {
                    if (player.mediaController.getState() == 3) {
                        player.mediaController.playFrom(chapter.mMediaUrl, chapter.mToken, speed);
                    } else {
                        player.mediaController.stop();
                    }
                    return;
                }
                //	如果正式文件存在 直接播放正式文件
                if (FILE.isExist(chapter.mFilePath)) {
                    // Before the local file plays, its token is saved as an AlbumAssetBean keyed
                    // by the player's current book and chapter ids, in the storage for the
                    // player's book type.
                    AlbumAssetBean assetBean = new AlbumAssetBean();
                    assetBean.mAlbumId = VoicePlayer.getBookId(player);
                    assetBean.mAudioId = VoicePlayer.getChapterId(player);
                    assetBean.mToken = chapter.mToken;
                    assetBean.mTokenType = VoicePlayer.getTokenType(player);
                    DownloadManager.getInstance().getStorage(VoicePlayer.getBookType(player)).save(assetBean);
                    player.mediaController.playFrom(chapter.mFilePath, chapter.mToken, speed);
                } else {
                    // With no local file, the media URL plays from position 0 and auto-stop
                    // follows the info's isCacheAsset flag.
                    player.mediaController.playInternal(chapter.mMediaUrl, chapter.mToken, speed, 0, false);
                    player.mediaController.setAutoStop(info.isCacheAsset);
                }
            }
        }
    }

    public void onDownloadCancel(ChapterPlayInfo message) {
        // Cancellation resets playback only for this chapter and only while the controller is not
        // in state 3.
        if (chapter.mBookId == message.bookId && chapter.mChapterId == message.getChapterId()
                && player.mediaController.getState() != 3) {
            VoicePlayer.resetPlaybackOf(player, message.bookId, message.getChapterId());
        }
    }

    /**
     * <p>
     * Callback function for a failed request of the chapter's play information.
     * </p><br>
     *
     * @param info
     */
    public void onDownloadFailed(ChapterPlayInfo info) {
        // Failures for other chapters are dropped; for this chapter the info's error goes to the
        // player's media-error notification.
        if (info.bookId != chapter.mBookId || info.getChapterId() != chapter.mChapterId) {
            return;
        }
        VoicePlayer.notifyMediaErrorOf(player, chapter.mBookId, chapter.mChapterId, info.error);
    }

    /**
     * The three ClubFeeFilter callbacks pass their data unchanged to the matching onDownload
     * method.
     */
    @Override
    public void onActionSuccess(ChapterPlayInfo data) {
        onDownloadSuccess(data);
    }

    @Override
    public void onActionFailed(ChapterPlayInfo data) {
        onDownloadFailed(data);
    }

    @Override
    public void onActionCancel(ChapterPlayInfo data) {
        onDownloadCancel(data);
    }
}
