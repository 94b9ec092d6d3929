/*
 * Runs chapter audio playback as a main-thread singleton that sits between the playlist, local
 * downloads, the fee/order helper and an AAC media controller. play() works out where to resume
 * and merges the request into the chapters list. It then seeks within the current chapter, plays a
 * local file or stored URL with its token, or falls back to placing an order through
 * startPlayback. State, fee and error events are fanned out under the object lock to a
 * weight-ordered set of listeners. Errors from DRM tokens come back through handlePlayError, which
 * either requests a new token at a chosen quality, refreshes DRM, or gives up. The static helpers
 * let classes built with this player reach its fields and private methods.
 */
package com.torbedor.iReader.voice.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.aac;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.IAccountChangeCallback;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.core.download.logic.DownloadManager;
import com.torbedor.iReader.core.drm.DRMHelper;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.voice.entity.AlbumAssetBean;
import com.torbedor.iReader.voice.entity.ChapterBean;
import com.torbedor.iReader.voice.entity.OldPlayTask;
import com.torbedor.iReader.voice.exception.DrmException;
import com.torbedor.net.NetRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.ClubFeeHelper;
import unnamed.DownloadUrlBuilder;
import unnamed.ReadingSessionManager;
import unnamed.OpenBookReport;
import unnamed.ReportUtil2;

public class VoicePlayer implements PlayerController {

    /**
     * Created eagerly when the class loads, and the constructor throws off the main thread, so the
     * class must first be touched from the main thread.
     */
    public static VoicePlayer sInstance = new VoicePlayer();

    public WifiManager.WifiLock wifiLock;

    public static final int STATUS_NONE = -1;
    /**
     * Returned by playNext and playPrevious when a neighbouring chapter was started; they return
     * -2 for a null or empty playlist, -1 with no current chapter and 1 at either end of the list.
     */
    public static final int STATUS_OK = 0;

    /**
     * Runs on the main looper; DrmErrorCallback turns messages whose what is 412 into the DRM
     * dialog or an automatic re-order.
     */
    public Handler handler;
    /**
     * Playlist whose order defines next and previous; play appends chapters it can't find, and
     * findChapter writes each found entry's mNextId from the entry after it.
     */
    public List<ChapterBean> chapters;
    public AacMediaPlayer mediaController;
    /**
     * Iterated in comparator order for every notification; being a TreeSet, a listener that
     * compares equal to one already present is not added.
     */
    public TreeSet<PlaybackListener> listeners = new TreeSet<>(new WeightComparator());
    /**
     * Last state handed to callers: 5 while a fee load starts, 0 after a reset or media error, 4
     * after notifyStopped or whenever the play mode is 2.
     */
    public int playState;
    /**
     * Taken from the stored asset in prepareAndPlay; resolveQuality flips between 0 and 1 from it
     * when retrying a type 26 book.
     */
    public int quality;
    public int bookType;
    /**
     * Quality levels tried since the last play call; play clears it so each new request retries
     * from scratch.
     */
    public Set<Integer> qualityRetries;
    /**
     * handlePlayError compares this with "bookId_chapterId_play"; a match makes the error dropped
     * (reported, temp file deleted) rather than retried. play resets it to null so the first error
     * after a new request is retried.
     */
    public String currentPlayKey;
    public PowerManager.WakeLock wakeLock;
    /**
     * While true, playing an undownloaded chapter on a network type other than -1 or 3 asks for
     * confirmation first.
     */
    public boolean wifiCheckEnabled = true;
    public String feeKey;
    public ChapterBean currentChapter;
    public String bookName;
    public int bookId, chapterId;
    public String tokenType = "3";
    public String vipCode = "";
    public float speed = 1.0f;
    /**
     * Set by pause and stop, cleared by play.
     */
    public boolean userStopped;
    /**
     * Set true only for the DRM dialog built for status 3, false for other statuses.
     */
    public boolean dialogPending;

    /**
     * play shows its no-wifi dialog only while this is false and then sets it; playWithWifiCheck
     * does not look at it.
     */
    public boolean wifiDialogShown;

    /**
     * While true, updateState stores the new state but skips the listeners; play sets it when
     * switching chapters and clears it before starting the new one.
     */
    public boolean suppressStateChange;

    public MediaCallback mediaCallback = new MediaEventListener(this);

    public SleepTimer.ClockTimerListener eventListener = new SleepTimerListener(this);
    public final IAccountChangeCallback accountListener = new AccountChangeListener(this);

    /**
     * Upper bound for playedHistory; recordPlayed drops the oldest key once the size exceeds it.
     */
    public final int MAX_HISTORY = 2000;
    /**
     * Keys "user_book_chapter" or "book_chapter" of chapters already played; a chapter found here
     * is treated like a downloaded one in play. The copy-on-write list lets isNotInHistory read it
     * without the lock.
     */
    public CopyOnWriteArrayList<String> playedHistory = new CopyOnWriteArrayList<>();


    public static VoicePlayer getInstance() {
        return sInstance;
    }

    /**
     * The static helpers from here on let classes built with this player read and write its fields
     * and call its private methods; each setter returns the value it stored.
     */
    public static String setCurrentPlayKey(VoicePlayer player, String playKey) {
        player.currentPlayKey = playKey;
        return playKey;
    }

    public static int setQuality(VoicePlayer player, int quality) {
        player.quality = quality;
        return quality;
    }

    public static int getBookId(VoicePlayer player) {
        return player.bookId;
    }

    public static int getChapterId(VoicePlayer player) {
        return player.chapterId;
    }

    public static String getVipCode(VoicePlayer player) {
        return player.vipCode;
    }

    public static int getBookType(VoicePlayer player) {
        return player.bookType;
    }

    public static TreeSet getListeners(VoicePlayer player) {
        return player.listeners;
    }

    public static String getTokenType(VoicePlayer player) {
        return player.tokenType;
    }

    public static boolean isDialogPending(VoicePlayer player) {
        return player.dialogPending;
    }

    public static boolean isUserStopped(VoicePlayer player) {
        return player.userStopped;
    }

    public static void saveProgressOf(VoicePlayer player) {
        player.saveCurrentProgress();
    }

    public static Handler getHandler(VoicePlayer player) {
        return player.handler;
    }

    public static String setTokenType(VoicePlayer player, String tokenType) {
        player.tokenType = tokenType;
        return tokenType;
    }

    public static void updateStateOf(VoicePlayer player, int state) {
        player.updateState(state);
    }

    public static String setVipCode(VoicePlayer player, String vipCode) {
        player.vipCode = vipCode;
        return vipCode;
    }

    public static void resetPlaybackOf(VoicePlayer player, int bookId, int chapterId) {
        player.resetPlayback(bookId, chapterId);
    }

    public static void notifyStoppedOf(VoicePlayer player, int bookId, int chapterId) {
        player.notifyStopped(bookId, chapterId);
    }

    public static void recordPlayedOf(VoicePlayer player, int bookId, int chapterId, int type) {
        player.recordPlayed(bookId, chapterId, type);
    }

    public static void prepareAndPlayOf(VoicePlayer player, ChapterBean chapter, float percent, int playType) {
        player.prepareAndPlay(chapter, percent, playType);
    }

    public static void notifyMediaErrorOf(VoicePlayer player, int bookId, int chapterId, Exception error) {
        player.notifyMediaError(bookId, chapterId, error);
    }

    public static boolean setDialogPending(VoicePlayer player, boolean pending) {
        player.dialogPending = pending;
        return pending;
    }

    public static void startPlaybackOf(VoicePlayer player, ChapterBean chapter, float percent, int type) {
        player.startPlayback(chapter, percent, type);
    }

    public static boolean setWifiCheckEnabled(VoicePlayer player, boolean enabled) {
        player.wifiCheckEnabled = enabled;
        return enabled;
    }

    /**
     * Must be built on the main thread: it wires the media callback into the controller, registers
     * the default listeners and hooks into the sleep timer and account changes, all bound to this
     * instance.
     */
    public VoicePlayer() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalMonitorStateException("must invoke methods in main thread");
        }
        handler = new Handler(Looper.getMainLooper(), new DrmErrorCallback());
        mediaController = new AacMediaPlayer(mediaCallback);
        listeners.add(new PlaybackProgressSaver());

        //notification的监听始终添加在最后
        listeners.add(new NotificationPlayerListener());
        SleepTimer.getInstance().addListener(eventListener);
        Account.getInstance().addAccountChangeCallback(accountListener);
    }

    /**
     * A listener still carrying weight 1 is given WeightComparator.nextSequence() before
     * insertion, so its place in the set follows that sequence.
     */
    synchronized public void addListener(BasePlayerListener listener) {
        if (listener.getWeight() == 1) {
            listener.setWeight(WeightComparator.nextSequence());
        }
        listeners.add(listener);
    }

    @Override
    public void playChapter(int bookId, int chapterId, int type) {
        ChapterBean chapter = new ChapterBean();
        chapter.mBookId = bookId;
        chapter.mChapterId = chapterId;
        chapter.mType = type;
        chapter.percent = -1;
        play(chapter);
    }

    /**
     * Returns at once while the login or fee page is on top. Otherwise it resolves the start
     * fraction and stops or marks for pause the current audio. It merges the request into the
     * playlist and makes it current. Then it either seeks, starts the fee/order path (possibly
     * behind a wifi dialog), or plays from local file or stored URL.
     */
    public void play(ChapterBean chapter) {
        Activity topPage = APP.getCurrActivity();
        if (topPage != null
                && (topPage.getClass() == LoginActivity.class
                || topPage.getClass() == ActivityFee.class)) {
            return;
        }
        // Started before anything else so playback is held by the foreground service even if a
        // later step only places an order.
        startForegroundService(APP.getAppContext());
        if (chapters == null) {
            this.chapters = new ArrayList<>();
        }
        if (qualityRetries == null) {
            qualityRetries = new HashSet<>();
        }
        // Forget earlier quality retries so resolveQuality starts fresh for this request.
        qualityRetries.clear();
        bookType = chapter.mType;
        // Only requests built with percent -1 (playChapter) read the saved record; a
        // caller-provided percent is used as given.
        if (chapter.percent == -1) {
            //已经是在播放状态
            if (isCurrentChapter(chapter.mBookId, chapter.mChapterId)
                    && mediaController.getState() == 3) {
                return;
            }
            chapter.percent = 0;
            ChapterBean cacheRecord = loadBookChapter(chapter.mBookId);
            if (cacheRecord != null && cacheRecord.mChapterId == chapter.mChapterId) {
                // Resume fraction from the saved position plus any requested seek. For example,
                // position 30000 + seekBy 0 over duration 120000 gives 0.25. A record kept without
                // its length takes it from the album's programme list (the playlist).
                int duration = cacheRecord.mDuration;
                // Walks the playlist only while no positive duration is known; a non-matching
                // entry resets duration to 0, so the loop ends on the first matching entry with a
                // positive length.
                for (int i = 0; duration <= 0 && i < chapters.size(); i++) {
                    ChapterBean listed = chapters.get(i);
                    duration = listed.mBookId == chapter.mBookId && listed.mChapterId == chapter.mChapterId ? listed.mDuration : 0;
                }
                chapter.percent = (cacheRecord.mPosition + chapter.seekBy) * 100.0f
                        / duration * 0.01f;
            }
            // A finished or overshot resume point restarts at 0 when no seek was asked for, else
            // clamps to 1; e.g. position 120000 of 120000 with seekBy 0 gives 1.0, which becomes
            // 0.
            if (chapter.percent >= 1) {
                chapter.percent = chapter.seekBy == 0 ? 0 : 1;
            }
        }
        // True when a different chapter is requested, so state changes caused by stopping the old
        // one are not reported against the new currentChapter.
        suppressStateChange = !isCurrentChapter(chapter.mBookId, chapter.mChapterId);
        //是直接播放还是需要停止当前播放的音频后再继续
        boolean needPause = false;
        int playState = mediaController.getState();
        // Another chapter in state 4, 3 or 1 is stopped outright; otherwise the current audio is
        // only marked for pausing, unless the play mode is 2. needPause is used only in the local
        // branch below.
        if ((playState == 4 || playState == 3 || playState == 1)
                && suppressStateChange) {
            mediaController.stop();
        } else if (mediaController.getPlayMode() != 2) {
            needPause = true;
        }
        // Reusing the playlist entry keeps its duration, token, URL and mNextId; only the
        // request's percent and flags are copied onto it.
        ChapterBean found = findChapter(chapter.mBookId, chapter.mChapterId);
        if (found == null) {
            this.chapters.add(chapter);
        } else {
            found.percent = chapter.percent;
            found.checkNet = chapter.checkNet;
            found.playFree = chapter.playFree;
            chapter = found;
        }
        // Recomputed on each call so the download check below always looks at the expected path
        // for this chapter type.
        chapter.mFilePath = DownloadManager.getInstance().getPaths(chapter.mType).getChapterFilePath(String.valueOf(chapter.mBookId), chapter.mChapterId);
        // Keeps the book name in step between the chapter and the player, whichever side has one.
        if (!TextUtils.isEmpty(chapter.mBookName)) {
            bookName = chapter.mBookName;
        } else if (!TextUtils.isEmpty(bookName)) {
            chapter.mBookName = bookName;
        }
        userStopped = false;
        bookId = chapter.mBookId;
        chapterId = chapter.mChapterId;
        this.currentChapter = chapter;
        // Position derived from the fraction, e.g. duration 120000 at 0.25 gives 30000; listeners
        // see it in notifyChapterLoaded just below.
        this.currentChapter.mPosition = (int) (this.currentChapter.mDuration * chapter.percent);
        notifyChapterLoaded(this.currentChapter);
        currentPlayKey = null;
        //需要seek的百分比
        float seekPercent = chapter.percent;
        int state = mediaController.getState();
        int mediaLenth;

        // In play mode 1 with a preview length, the fraction is rescaled from the full duration to
        // the preview audio; e.g. 0.1 of 600000 over a 120000 preview gives 0.5. A result above 1
        // skips the seek branch.
        if (mediaController.getPlayMode() == 1
                && (mediaLenth = chapter.preAudioDuration) != 0) {
            seekPercent = chapter.percent * chapter.mDuration / mediaLenth;
        }
        // The same chapter that is in state 3 or 4 and within range only needs a seek, with no
        // reload or order.
        if (isCurrentChapter(chapter.mBookId, chapter.mChapterId)
                && seekPercent <= 1
                && (state == 3 || state == 4)) {
            mediaController.seekAndPlay(seekPercent);
        } else {
            // Not downloaded and never played before: go through the network order path. A missing
            // network (type -1) stops current audio. A preview already past its preview length
            // stops it too, unless the play mode is 2.
            if (!FILE.isExist(chapter.mFilePath) && isNotInHistory(chapter.mBookId, chapter.mChapterId)) {
                if (Device.getNetType() == -1) {
                    mediaController.stop();
                } else {
                    if (currentChapter.isPreview) {
                        int duration = currentChapter.preAudioDuration;
                        if (duration > 0 && currentChapter.percent * currentChapter.mDuration >= duration) {
                            if (mediaController.getPlayMode() != 2) {
                                mediaController.stop();
                            }
                        }
                    }
                }
                // Detaches the controller's listeners before the order path, and
                // suppressStateChange is cleared so the new chapter's states reach listeners.
                mediaController.clearListeners();
                suppressStateChange = false;
                // Network types other than -1 and 3 need confirmation while wifiCheckEnabled is
                // set; the order is then left to RetryFooterListener.
                if (wifiCheckEnabled && Device.getNetType() != -1 && Device.getNetType() != 3) {
                    if (!wifiDialogShown) {
                        APP.showDialog(APP.getString(R.string.play_tip), APP.getString(R.string.no_wifi_tip), new RetryFooterListener(this), null);
                        wifiDialogShown = true;
                    }
                } else {
                    // Type 7 marks orders started from this path.
                    startPlayback(chapter, chapter.percent, 7);
                }
            } else {
                if (needPause) {
                    mediaController.pause();
                }
                suppressStateChange = false;
                // Passes 2 instead of 1 downstream when the request has playFree set.
                int playType = 1;
                if (chapter.playFree) {
                    playType = 2;
                }
                // checkNet routes through playWithWifiCheck, which may show the no-wifi dialog
                // before playing.
                if (chapter.checkNet) {
                    playWithWifiCheck(currentChapter, chapter.percent, playType);
                } else {
                    prepareAndPlay(currentChapter, chapter.percent, playType);
                }
            }
        }
    }

    /**
     * Returns currentChapter when it belongs to this book; otherwise rebuilds the saved record
     * from the book database or the old play-task file. The play-task file is deleted in every
     * case once read. A record with a chapter name is saved through PlaybackProgressSaver. Any
     * other result is replaced by the play-task-info JSON, and null comes back when the book is
     * unknown.
     */
    public ChapterBean loadBookChapter(int bookId) {
        ChapterBean current = this.currentChapter;
        if (current != null && current.mBookId == bookId) {
            return current;
        }
        BookItem item = DBAdapter.getInstance().queryBookID(bookId);
        ChapterBean chapter = null;
        if (item != null) {
            try {
                // Type 26 keeps "chapterId_position_duration" in mReadPosition, e.g.
                // "12_30000_120000" gives chapter 12, position 30000, duration 120000. It is
                // rewritten to "12#30000#120000", so later calls no longer match the '_' check.
                if (item.mType == 26) {
                    // position stored as "chapterId_position_duration", rewritten with '#' once migrated
                    if (!StringUtils2.isEmpty(item.mReadPosition) && item.mReadPosition.contains("_")) {
                        String[] parts = item.mReadPosition.split("_");
                        chapter = new ChapterBean();
                        chapter.mBookId = item.mBookID;
                        chapter.mBookName = item.mName;
                        chapter.mChapterId = Integer.parseInt(parts[0]);
                        chapter.mPosition = Integer.parseInt(parts[1]);
                        chapter.mDuration = Integer.parseInt(parts[2]);
                        chapter.mType = item.mType;
                        item.mReadPosition = item.mReadPosition.replace("_", "#");
                        DBAdapter.getInstance().updateBook(item);
                    }
                } else {
                    OldPlayTask task = JSON.parseObject(FILE.read(DownloadManager.getInstance()
                            .getPaths(item.mType).getPlayTaskPath(String.valueOf(bookId))), OldPlayTask.class);
                    if (task != null) {
                        chapter = new ChapterBean();
                        chapter.mBookId = task.bookId;
                        chapter.mChapterId = task.chapterId;
                        chapter.mDuration = task.duration;
                        chapter.mPosition = task.position;
                        chapter.mBookName = task.bookName;
                        chapter.mChapterName = task.chapterName;
                        chapter.mType = item.mType;
                    }
                }
            } catch (Exception e) {
                LOG.e(e);
            } finally {
                FILE.delete(DownloadManager.getInstance().getPaths(item.mType).getPlayTaskPath(String.valueOf(bookId)));
            }
            try {
                if (chapter != null && !StringUtils2.isEmpty(chapter.mChapterName)) {
                    PlaybackProgressSaver.saveChapter(chapter);
                } else {
                    chapter = JSON.parseObject(FILE.read(DownloadManager.getInstance().getPaths(item.mType)
                            .getPlayTaskInfoPath(bookId)), ChapterBean.class);
                }
            } catch (Exception e) {
                LOG.e(e);
            }
        }
        return chapter;
    }

    /**
     * Checks both key forms recordPlayed writes, so a chapter played under any type counts as
     * played.
     */
    private boolean isNotInHistory(int bookId, int chapterId) {
        String auId = Account.getInstance().getUserName() + "_" + bookId + "_" + chapterId;
        String id = bookId + "_" + chapterId;
        return !playedHistory.contains(auId) && !playedHistory.contains(id);
    }

    /**
     * Posts ChapterPlayTask and places a "play" order for the chapter and its next id.
     * ChapterFeeCallback carries the type and fraction back when the order completes. Callers pass
     * type 7 from play, 9 from onBookDownloaded, 1 for auto-order DRM and the play type from
     * prepareAndPlay.
     */
    private void startPlayback(ChapterBean chapter, float percent, int type) {
        IreaderApplication.getInstance().post(new ChapterPlayTask(this, chapter));
        ChapterFeeCallback callback = new ChapterFeeCallback(this, chapter, type, percent);
        ClubFeeHelper.getInstance().addOrder(chapter.mType, chapter.mBookId, chapter.mChapterId,
                "play", type, chapter.mNextId, callback);
    }

    private boolean isCurrentChapter(int bookId, int chapterId) {
        return this.currentChapter != null
                && currentChapter.mBookId == bookId
                && currentChapter.mChapterId == chapterId;
    }

    /**
     * Returns currentChapter directly when it matches; otherwise scans linearly and, as a side
     * effect, sets the found entry's mNextId to the following entry. The last entry keeps its old
     * mNextId. Returns null with no playlist or no match.
     */
    private ChapterBean findChapter(int bookId, int chapterId) {
        if (this.chapters == null) {
            return null;
        }
        if (this.currentChapter != null && bookId == currentChapter.mBookId && chapterId == currentChapter.mChapterId) {
            return currentChapter;
        }
        for (int i = 0, len = chapters.size(); i < len; i++) {
            ChapterBean chapter = chapters.get(i);
            if (bookId == chapter.mBookId && chapterId == chapter.mChapterId) {
                int next = i + 1;
                if (next < len) {
                    chapter.mNextId = chapters.get(next).mChapterId;
                }
                return chapter;
            }
        }
        return null;
    }

    /**
     * Marks the fee load started and fills missing token, URL, token type, vip code and quality
     * from the stored asset. With a token it plays the local file first, then the URL; with
     * neither, or without a token, it falls back to placing an order.
     */
    private void prepareAndPlay(ChapterBean chapter, float percent, int play_type) {
        AlbumAssetBean asset = DownloadManager.getInstance().getStorage(chapter.mType).query(chapter.mBookId, chapter.mChapterId);
        notifyLoadFeeStarted(chapter);
        if (asset != null) {
            tokenType = asset.mTokenType;
            vipCode = asset.mVipCode;
            quality = asset.mQuality;
            if (StringUtils2.isEmptyText(chapter.mToken)) {
                chapter.mToken = asset.mToken;
            }
            if (StringUtils2.isEmpty(chapter.mMediaUrl)) {
                chapter.mMediaUrl = asset.mUrl;
            }
        }
        if (!StringUtils2.isEmptyText(chapter.mToken)) {
            if (FILE.isExist(chapter.mFilePath)) {
                mediaController.playFrom(chapter.mFilePath, chapter.mToken, percent);
                return;
            } else {
                if (!StringUtils2.isEmpty(chapter.mMediaUrl)) {
                    mediaController.playFrom(chapter.mMediaUrl, chapter.mToken, percent);
                    return;
                }

            }
        }
        startPlayback(chapter, percent, play_type);
    }

    /**
     * Looks up the download path again and asks for confirmation on a non-wifi network before
     * playing an undownloaded chapter; PercentRetryFooterListener keeps the fraction and play type
     * for the retry.
     */
    private void playWithWifiCheck(final ChapterBean chapter, final float percent, final int play_type) {
        int bookId = chapter.mBookId;
        int chapterId = chapter.mChapterId;
        String filePath = DownloadManager.getInstance().getPaths(chapter.mType).getChapterFilePath(String.valueOf(bookId), chapterId);
        if (!FILE.isExist(filePath) && wifiCheckEnabled && Device.getNetType() != -1 && Device.getNetType() != 3) {
            APP.showDialog(APP.getString(R.string.play_tip), APP.getString(R.string.no_wifi_tip), new PercentRetryFooterListener(this, chapter, percent, play_type), null);
        } else {
            prepareAndPlay(chapter, percent, play_type);
        }
    }

    /**
     * Starts the playlist entry after the current chapter from its saved position and records it
     * as the last played chapter.
     */
    public int playNext() {
        if (chapters == null || chapters.isEmpty()) return -2;
        if (currentChapter == null) return -1;
        ChapterBean next = findNextChapter(currentChapter.mChapterId);
        if (next != null) {
            playChapter(next.mBookId, next.mChapterId, next.mType);
            PlaybackProgressSaver.saveChapter(next);
            return STATUS_OK;
        }
        // Only the foreground service is released at the end of the list; the media controller is
        // left as it is.
        stopForegroundService();
        return 1;
    }

    /**
     * Matches by chapter id alone and returns the entry right after the first match; null when the
     * id is last or absent.
     */
    public ChapterBean findNextChapter(int currentId) {
        if (chapters == null) {
            return null;
        }
        boolean hasCurrent = false;
        for (ChapterBean chapter : chapters) {
            if (hasCurrent) {
                return chapter;
            }
            if (chapter.mChapterId == currentId) {
                hasCurrent = true;
            }
        }
        return null;
    }

    /**
     * Mirror of playNext using the entry before the current chapter.
     */
    public int playPrevious() {
        if (chapters == null || chapters.isEmpty()) {
            return -2;
        }
        if (currentChapter == null) {
            return -1;
        }
        ChapterBean chapter = getPreviousChapter();
        if (chapter != null) {
            playChapter(chapter.mBookId, chapter.mChapterId, chapter.mType);
            PlaybackProgressSaver.saveChapter(chapter);
            return STATUS_OK;
        } else {
            stopForegroundService();
            return 1;
        }

    }

    /**
     * Returns the entry just before the first chapter with the current id, or null when that
     * chapter comes first. If the id is not in the list the loop never breaks, so the last entry
     * comes back.
     */
    public ChapterBean getPreviousChapter() {
        if (chapters == null || currentChapter == null) return null;
        ChapterBean target = null;
        int currentId = currentChapter.mChapterId;
        for (ChapterBean chapter : chapters) {
            if (chapter.mChapterId == currentId) break;
            target = chapter;
        }
        return target;
    }

    /**
     * Handles messages whose what is 412 on the main looper: shows a DRM dialog for ordinary books
     * or re-orders auto-order books directly.
     */
    public class DrmErrorCallback implements Handler.Callback {
        /** The player this callback belongs to (read by the dialog's footer listener). */
        public final VoicePlayer player = VoicePlayer.this;

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 412) {
                // Resume fraction from the saved position, e.g. 30000 of 120000 gives 0.25, handed
                // to the dialog listener or to the re-order.
                final float percent = currentChapter.mPosition * 100.0f / currentChapter.mDuration * 0.01f;
                boolean isAutoOrder = ReadingSessionManager.isAutoOrderBook(getBookId(VoicePlayer.this));
                if (!isAutoOrder) {
                    Resources resource = APP.getAppContext().getResources();
                    String message = resource.getString(R.string.tip_openbook_fail_drm_usr_invalid);
                    boolean isUnLogin = false;
                    int drmStatus = 0;
                    // Values in the message bundle replace the default text, login flag and DRM
                    // status.
                    if (msg.getData() != null) {
                        message = msg.getData().getString("KEY_TOKEN_INVALID_MSG");
                        isUnLogin = msg.getData().getBoolean("KEY_TOKEN_UN_LOGIN");
                        drmStatus = msg.getData().getInt("KEY_DRM_STATUS");
                    }
                    // Assumes the top activity is an ActivityBase and gives up quietly when there
                    // is none.
                    ActivityBase topPage = (ActivityBase) APP.getCurrActivity();
                    if (topPage == null) return true;
                    String title = resource.getString(R.string.tts_dlg_restmind_title);
                    String cancelStr = resource.getString(R.string.btn_cancel);
                    String posBtn = resource.getString(isUnLogin ? R.string.btn_login : R.string.drm_error_dialog_positive);
                    String neuBtn = "";
                    dialogPending = false;
                    // Status 1 adds a neutral button and status 2 keeps the defaults. Status 3
                    // shows one button without cancel, sets dialogPending and logs an exposure
                    // event whose biz type depends on book type 27.
                    if (1 == drmStatus) {
                        neuBtn = resource.getString(R.string.drm_error_dialog_neutral);
                    } else if (2 == drmStatus) {
                    } else if (3 == drmStatus) {
                        posBtn = resource.getString(R.string.drm_error_dialog_single_btn);
                        neuBtn = cancelStr = "";
                        dialogPending = true;
                        String biz = getBookType(VoicePlayer.this) == 27 ? "knowledge_pay" : "treader";
                        Map<String, String> params = new ArrayMap<>();
                        params.put("page_type", "detail");
                        params.put("biz_type", biz);
                        params.put("page_key", String.valueOf(getBookId(VoicePlayer.this)));
                        params.put("page_name", bookName);
                        params.put("cli_res_type", "expose");
                        params.put("cli_res_id", getTokenType(VoicePlayer.this));
                        params.put("cli_res_name", "drm弹窗");
                        BEvent.showEvent(params, true, null);
                    }

                    // DrmDialogListener gets the fraction computed above so a chosen action can
                    // resume at the same point.
                    topPage.getAlertDialogController()
                            .setListenerResult(new DrmDialogListener(this, topPage, percent));
                    topPage.getAlertDialogController().showDialog(APP.getCurrActivity(),
                            message, title, cancelStr, neuBtn, posBtn, true, false);

                    return true;
                } else {
                    startPlaybackOf(VoicePlayer.this,
                            currentChapter, percent, 1);
                }
            }
            // Messages with any other what value are left unhandled.
            return false;
        }
    }

    /**
     * Sets the fee helper's play key, then tells every listener the chapter is loaded. When bean
     * equals currentChapter it first takes over that chapter's position and duration. Runs under
     * the same lock as addListener and removeListener.
     */
    synchronized private void notifyChapterLoaded(ChapterBean bean) {
        ClubFeeHelper.getInstance().setPlayKey(bean.mBookId, bean.mChapterId);
        if (this.currentChapter != null && this.currentChapter.equals(bean)) {
            bean.mPosition = this.currentChapter.mPosition;
            bean.mDuration = this.currentChapter.mDuration;
        }
        for (PlaybackListener listener : listeners) {
            listener.loadPlayTaskerFinish(bean, bookName);
        }
    }

    /**
     * Sets state 5, then gives each listener the fee-load start followed by a state change for the
     * current chapter.
     */
    synchronized public void notifyLoadFeeStarted(ChapterBean bean) {
        Analytics.log("onLoadFeeTasker");
        playState = 5;
        for (PlaybackListener listener : listeners) {
            listener.loadFeeTasker(bean);
            if (mediaController != null) {
                listener.onPlayerStateChanged(this.currentChapter, bookName, this.playState);
            }
        }
    }

    synchronized public void notifyLoadFeeFinished(ChapterBean bean) {
        Analytics.log("onLoadFeeTaskerFinish");
        for (PlaybackListener listener : listeners) {
            listener.loadFeeTaskerFinish(bean);
        }
    }

    /**
     * Returns true when a recovery was started (new token request or DRM refresh), telling
     * notifyMediaError to stay quiet. It returns false when the error was dropped or no quality is
     * left to try. A dropped error is reported with scene reason 3 and its temp file is deleted.
     */
    public boolean handlePlayError(ZLError error) {
        boolean droped = false;
        String newKey = bookId + "_" + chapterId + "_play";
        if (currentPlayKey != null && currentPlayKey.equals(newKey)) {
            droped = true;
        }
        if (droped) {
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("book_id", String.valueOf(this.bookId));
            params.put("chapter_id", String.valueOf(this.chapterId));
            params.put("res_type", "bookClub");
            if (error != null) {
                params.put("scene_reason_code", String.valueOf(error.code));
                params.put("error_msg", error.toString());
            }
            params.put("scene_reason", String.valueOf(3));

            ReportUtil2.reportLimited(OpenBookReport.OpenBookEvent.OPEN_BOOK, params);
            FILE.delete(DownloadManager.getInstance().getPaths(bookType).getTempPath(String.valueOf(bookId), chapterId));
        } else {
            // Code 406 triggers a DRM refresh through DRMHelper instead of a token request.
            if (error != null && error.code == 406) {
                DRMHelper drm = new DRMHelper();
                drm.setListener(new DrmClockListener(this));
                drm.request();
                return true;

            } else {
                final int localQuaityLevel = resolveQuality(error);
                if (localQuaityLevel < 0) {
                    return false;
                }
                NetRequest net = new NetRequest();
                net.setListener(new TokenHttpCallback(this, newKey, localQuaityLevel));
                // An empty token type falls back to "3", which is also this field's initial value.
                if (StringUtils2.isEmpty(tokenType)) {
                    tokenType = "3";
                }
                // Token-only single-program request; vipCode is appended only when present, and
                // the plugin version last.
                StringBuilder builder = new StringBuilder(URL.appendURLParam(URL.URL_VOICE_BATCH_FEE));
                builder.append("&reqType=")
                        .append(currentChapter.mType)
                        .append("&id=")
                        .append(bookId)
                        .append("&programId=")
                        .append(chapterId)
                        .append("&fromType=")
                        .append("single")
                        .append("&onlyToken=")
                        .append(1)
                        .append("&type=")
                        .append(tokenType);
                if (!StringUtils2.isEmptyText(vipCode)) {
                    builder.append("&vipCode=").append(vipCode);
                }
                builder.append("&plug=").append(PluginManager.getBookStoreVersion());
                // The body carries the chosen quality level; the request string is encoded with
                // the platform default charset.
                String bodyStr = DownloadUrlBuilder.buildBody(currentChapter.mType, bookId, chapterId, localQuaityLevel);
                byte[] dataBody = bodyStr.getBytes();

                net.post(builder.toString(), dataBody);
            }
        }
        return !droped;
    }

    // voice books (type 26) switch quality on each retry; otherwise the quality comes from the local file
    private int resolveQuality(ZLError error) {
        if (26 != bookType) {
            return 0;
        }
        int localQuaityLevel = 0;
        if (error == null) {
            if (qualityRetries.size() > 2) {
                return -1;
            }
            localQuaityLevel = quality == 0 ? 1 : 0;
            qualityRetries.add(localQuaityLevel);
        } else {
            if (FILE.isExist(currentChapter.mFilePath)) {
                byte[] buffer = new byte[10 * 1024];
                try {
                    // The native call writes up to 10 KB of JSON into buffer and returns the
                    // length used, which is copied out before parsing.
                    int size = aac.getAacInfo(currentChapter.mFilePath, buffer, buffer.length);
                    byte[] b = new byte[size];
                    System.arraycopy(buffer, 0, b, 0, size);
                    JSONObject object = new JSONObject(new String(b));
                    localQuaityLevel = object.optInt("quality");
                } catch (Exception e) {
                    LOG.e(e);
                    localQuaityLevel = quality;
                }
            } else {
                localQuaityLevel = quality;
            }
        }
        return localQuaityLevel;
    }

    /**
     * Sends the stop-foreground action to VoiceService through startService.
     */
    synchronized public void stopForegroundService() {
        Intent intent = new Intent(APP.getAppContext(), VoiceService.class);
        intent.setAction("com.torbedor.ireader.voice.stopforground");
        APP.getAppContext().startService(intent);
    }

    /**
     * Sends the start-foreground action to VoiceService through the application context.
     */
    synchronized public void startForegroundService(Context context) {
        Intent intent = new Intent(APP.getAppContext(), VoiceService.class);
        intent.setAction("com.torbedor.ireader.voice.startforground");
        APP.getAppContext().startService(intent);
    }

    /**
     * In play mode 2 the stored state is forced to 4, yet listeners still receive the state passed
     * in. While suppressStateChange is set the new state is stored but not reported.
     */
    private synchronized void updateState(int state) {
        if (mediaController.getPlayMode() == 2) {
            this.playState = 4;
        } else {
            this.playState = state;
        }
        if (suppressStateChange) {
            return;
        }
        for (PlaybackListener listener : listeners) {
            listener.onPlayerStateChanged(this.currentChapter, bookName, state);
        }
    }

    synchronized public void removeListener(BasePlayerListener listener) {
        listeners.remove(listener);
    }

    @Override
    public ChapterBean getCurrentChapter() {
        return currentChapter;
    }

    @Override
    public int getPlayState() {
        return playState;
    }

    /**
     * True only for the current chapter while the stored state is 3.
     */
    public boolean isPlayingChapter(int bookId, int chapterId) {
        if (this.currentChapter == null) return false;
        return this.currentChapter.mBookId == bookId && this.currentChapter.mChapterId == chapterId && getPlayState() == 3;
    }

    /**
     * Stored state for the current chapter, 0 for any other.
     */
    public int getStateFor(int bookId, int chapterId) {
        if (this.currentChapter != null && this.currentChapter.mBookId == bookId && this.currentChapter.mChapterId == chapterId) {
            return playState;
        }
        return 0;
    }

    public int getStateForBook(int bookId) {
        if (this.currentChapter != null && this.currentChapter.mBookId == bookId) {
            return playState;
        }
        return 0;
    }

    /**
     * Without a current chapter there is nothing to pause, so listeners are told to cancel the
     * last book and chapter instead.
     */
    @Override
    public void pause() {
        this.userStopped = true;
        if (currentChapter == null) {
            resetPlayback(bookId, chapterId);
        } else {
            mediaController.pause();
        }
    }

    /**
     * Sets state 0 and has every listener cancel; state changes go out only when a current chapter
     * exists.
     */
    synchronized private void resetPlayback(int bookId, int chapterId) {
        playState = 0;
        for (PlaybackListener listener : listeners) {
            listener.cancel(bookId, chapterId);
            if (currentChapter != null) {
                listener.onPlayerStateChanged(this.currentChapter, bookName, playState);
            }
        }
    }

    /**
     * Resets listeners instead of stopping media when nothing is current or the book's state is 0;
     * the foreground service is released either way.
     */
    @Override
    public void stop() {
        this.userStopped = true;
        if (currentChapter == null || getStateForBook(bookId) == 0) {
            resetPlayback(bookId, chapterId);
        } else {
            mediaController.stop();
        }
        stopForegroundService();
    }

    public void applyMediaOption(int delay) {
        mediaController.setPauseDelay(delay);
    }

    /**
     * Restarts the current chapter from its saved position, e.g. 30000 of 120000 plays from 0.25.
     * It prefers the local file, then the URL, and does nothing without a token.
     */
    private void saveCurrentProgress() {
        int pos = this.currentChapter.mPosition;
        int duration = this.currentChapter.mDuration;
        float percent = pos * 100f / duration * 0.01f;
        if (StringUtils2.isEmptyText(this.currentChapter.mToken)) {
            return;
        }
        if (FILE.isExist(this.currentChapter.mFilePath)) {
            mediaController.playFrom(currentChapter.mFilePath, currentChapter.mToken, percent);
        } else {
            if (!StringUtils2.isEmpty(this.currentChapter.mMediaUrl)) {
                mediaController.playFrom(currentChapter.mMediaUrl, currentChapter.mToken, percent);
            }
        }

    }

    public int getPlayProgress() {
        return mediaController.getDataSourceType();
    }

    /**
     * Empties the playlist only when the current chapter belongs to this book and type; otherwise
     * it is left untouched.
     */
    public void clearChapters(int type, int bookId) {
        if (this.currentChapter != null && this.currentChapter.mBookId == bookId && this.currentChapter.mType == type && this.chapters != null) {
            this.chapters.clear();
        }

    }

    /**
     * With nothing current the bean goes through play, where seekBy shifts the resume point if
     * percent is -1; otherwise the controller seeks relative by seekBy.
     */
    public void seekTo(ChapterBean progress) {
        int by = progress.seekBy;
        if (currentChapter == null) {
            play(progress);
        } else {
            mediaController.seekRelative(by);
        }
    }

    public float getSpeed() {
        return this.speed;
    }

    /**
     * Stored so getSpeed reports it, and forwarded to the controller at once.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
        mediaController.setSpeed(speed);
    }

    /**
     * When the current book finishes downloading and the play mode is not 0, the chapter is
     * ordered again with type 9 from its current fraction.
     */
    public void onBookDownloaded(int bookId) {
        if (currentChapter == null) {
            return;
        }
        if (bookId == this.currentChapter.mBookId) {
            if (mediaController.getPlayMode() != 0) {
                startPlayback(this.currentChapter, this.currentChapter.percent, 9);
            }
        }
    }

    /**
     * Same as resetPlayback but with state 4.
     */
    private synchronized void notifyStopped(int bookId, int chapterId) {
        playState = 4;
        for (PlaybackListener listener : listeners) {
            listener.cancel(bookId, chapterId);
            if (currentChapter != null) {
                listener.onPlayerStateChanged(this.currentChapter, bookName, playState);
            }
        }
    }

    /**
     * Stores the caller's list itself, so later changes to it change the playlist; also sets the
     * book name used in notifications.
     */
    public void setChapters(List chapters, String bookName) {
        this.chapters = chapters;
        this.bookName = bookName;
    }

    public List<ChapterBean> getChapters() {
        return this.chapters;
    }

    /**
     * Sets state 0 first. A DRM error that handlePlayError takes on returns early, so listeners
     * hear nothing and the foreground service stays up. Every other error reaches all listeners
     * and stops the service.
     */
    private synchronized void notifyMediaError(int bookId, int chapterId, Exception error) {
        playState = 0;
        if (error instanceof DrmException) {
            DrmException exception = (DrmException) error;
            if (exception.getError() != null && handlePlayError(exception.getError().mZLError)) {
                return;
            }
        }
        for (PlaybackListener listener : listeners) {
            listener.onMediaError(bookId, chapterId, error);
        }
        stopForegroundService();
    }

    /**
     * Type 1 keys include the user name so the record is per account; other types use the bare
     * book and chapter. Duplicates are kept, and beyond MAX_HISTORY the oldest key is removed: the
     * 2001st add drops index 0.
     */
    private void recordPlayed(int bookId, int chapterId, int type) {
        if (type == 1) {
            String id = Account.getInstance().getUserName() + "_" + bookId + "_" + chapterId;
            playedHistory.add(id);
        } else {
            String id = bookId + "_" + chapterId;
            playedHistory.add(id);
        }
        if (playedHistory.size() > MAX_HISTORY) {
            playedHistory.remove(0);
        }
    }
}
