/*
 * Plays a queue of audio cards in the background through one MediaPlayer and hands itself to
 * in-process clients through LocalBinder. A caller passes an AudioCardQueue to setPlayList.
 * startMediaPlayer then requests audio focus and builds the player, and playWithWifiCheck either
 * prepares the URL or asks the user first when not on wifi. onPrepared calls resumePlayback, which
 * starts the player and moves the service to the foreground with a notification. Every status
 * change goes through setStatus, which times each playing stretch, saves resume positions in
 * SizeLruCache keyed by URL hash, and notifies weakly held PlaybackCallbacks. Completion steps
 * through the queue, phone calls, focus loss and headset unplug pause playback, and screen-off can
 * launch HipuService.
 */
package com.wellatro.news.extensions.audio.service;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.HipuService;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityStackManager;
import unnamed.AnalyticsReporter;
import unnamed.AudioCardQueue;
import unnamed.AudioPlayReporter;
import unnamed.BroadcastHelper;
import unnamed.ContextHolder4;
import unnamed.LogReporter;
import unnamed.NewsIntentEvent;
import unnamed.PreferenceStore;
import unnamed.PushNewsConfig;
import unnamed.RelatedAudioLoader;
import unnamed.SessionState;
import unnamed.SizeLruCache;

@Deprecated
public class AudioPlayerService extends Service implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnPreparedListener {

    /**
     * When true, onCompletion at the end of the queue loads related audios for the current card
     * instead of ending playback.
     */
    public boolean fetchRelatedOnEnd;

    // 0 idle or error, 1 preparing, 2 prepared, 3 playing, 4 paused
    public int status = 0;
    /**
     * Set to 3 when playback was paused, or kept from starting, by an active call; the phone
     * listener resumes on the next idle state and then resets it to 0.
     */
    public int callPausedStatus;
    /**
     * Marks that a transient focus loss interrupted real playback, so regaining focus resumes only
     * what this service paused.
     */
    public boolean pausedByFocusLoss;

    /**
     * Weak references so registered screens are not kept alive; setStatus and notifyAskForMoney
     * prune cleared entries, and the last entry supplies the activity for the wifi dialog.
     */
    public final List<WeakReference<PlaybackCallback>> callbacks = new ArrayList<>();

    /**
     * Fetched lazily in startMediaPlayer before any player exists, so stop() can rely on it
     * whenever mMediaPlayer is non-null.
     */
    public AudioManager audioManager;

    /**
     * Null means no player; it is created only after focus is granted, and stop() releases it and
     * sets it back to null.
     */
    public MediaPlayer mMediaPlayer;

    public ExtraEventReceiver extraEventReceiver;

    /**
     * Both fields are volatile, so a write on one thread is visible to readers on others;
     * stop(true) clears them together.
     */
    public volatile Audio currentAudio;
    public volatile AudioCardQueue playList;

    /**
     * Given the first chance to take related audios fetched at queue end, before they are appended
     * to the queue.
     */
    public WeakReference<ContentFetchCallback> contentFetchCallback;

    /**
     * Static and set to true whenever playback is started or resumed; read through isPlayAudio.
     */
    public static boolean audioPlaying;
    /**
     * Static, so the user's consent from the wifi dialog lasts for the process and later tracks
     * skip the dialog.
     */
    public static boolean allowPlayWithoutWifi;

    public final IBinder binder = new LocalBinder();

    public final PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Any non-idle call state, ringing or off-hook, pauses playback only if it is playing,
            // and records that so the end of the call can resume it.
            if (state != TelephonyManager.CALL_STATE_IDLE) {
                // phone activated.
                if (AudioPlayerService.this.getStatus() == 3) {
                    callPausedStatus = 3;
                    pause();
                }
            } else if (callPausedStatus == 3) {
                // phone idle
                resume();
                // Cleared so a later idle notification does not resume again.
                callPausedStatus = 0;
            }

            super.onCallStateChanged(state, incomingNumber);
        }
    };

    public final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // The flag is set only if audio was actually playing, so AUDIOFOCUS_GAIN will not
            // start audio the user had paused; pause() itself does nothing unless the status is 3.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                if (status == 3) {
                    pausedByFocusLoss = true;
                }
                pause();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // Permanent loss releases the player and drops the queue, so nothing resumes on a
                // later gain.
                stop(true);
                pausedByFocusLoss = false;
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                // do nothing.
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                // Resumes only after a transient loss that interrupted playback, then clears the
                // flag so a second gain is a no-op.
                if (pausedByFocusLoss) {
                    resume();
                    pausedByFocusLoss = false;
                }
            }
        }
    };

    /**
     * Set on task removal so the stop branch of setStatus reports play duration whatever the audio
     * source is.
     */
    public boolean taskRemoved;
    /**
     * The fields from here down are snapshots taken by setStatus when status becomes 3 and read
     * when it leaves 3. durationSeconds holds the track length in seconds.
     */
    public int durationSeconds;
    public String docId;
    public String channelId;
    public String title;
    public String audioInfo;
    public Audio.PageInfo pageInfo;
    public String audioSource;
    public int startPosition;
    /**
     * Holds the epoch second when playback started; when it stops, setStatus overwrites it with
     * the elapsed seconds.
     */
    public int playStartTime;
    /**
     * Hash of the current URL, used as the SizeLruCache key for the resume position in seconds.
     */
    public int urlHash;

    public String logMeta;

    public static boolean isPlayAudio() {
        return audioPlaying;
    }

    /**
     * Appends only while playing with a queue present; any other time the list is silently
     * dropped.
     */
    public void addMoreRelatedAudioList(List<AudioCard.RelatedAudio> relatedAudioList) {
        if (relatedAudioList == null || relatedAudioList.isEmpty()) {
            return;
        }
        if (status != 3) {
            return;
        }
        if (playList == null) {
            return;
        }
        playList.getRelatedAudios().addAll(relatedAudioList);
    }

    public void clearCallbackList() {
        callbacks.clear();
    }

    public Audio getAudio() {
        return currentAudio;
    }

    /**
     * Milliseconds; returns 0 while idle or preparing, because the player has no valid position
     * before it is prepared.
     */
    public int getCurrentPosition() {
        if (mMediaPlayer == null || status == 0 || status == 1) {
            return 0;
        } else {
            return mMediaPlayer.getCurrentPosition();
        }
    }

    public List<AudioCard.RelatedAudio> getCurrentRelatedAudioList() {
        if (playList == null) {
            return null;
        } else {
            return playList.getRelatedAudios();
        }
    }

    /**
     * Milliseconds; 0 before the player is prepared, for the same reason as getCurrentPosition.
     */
    public int getDuration() {
        if (mMediaPlayer == null || status == 0 || status == 1) {
            return 0;
        } else {
            return mMediaPlayer.getDuration();
        }
    }

    public int getStatus() {
        return status;
    }

    /**
     * Copies channel id, log meta and impression id from the current audio into the card only
     * where the card lacks them, then resets the queue to that card. playList must be non-null
     * here.
     */
    public void modifyPlayList(AudioCard card, Audio currentAudio) {
        if (currentAudio != null) {
            if (card.channelId == null) {
                card.channelId = currentAudio.mChannelId;
            }
            if (card.log_meta == null) {
                card.log_meta = currentAudio.mLogMeta;
            }
            if (TextUtils.isEmpty(card.impId)) {
                card.impId = currentAudio.mImpId;
            }
        }
        playList.resetTo(card);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Clients cast the binder to LocalBinder and call getService to drive this instance
        // directly.
        return binder;
    }

    // Called when a piece of audio has finished playing
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // play next
        if (playList.hasNext()) {
            // Advances the queue; a null audio at the new position ends playback and clears the
            // queue.
            playList.moveToNext();
            currentAudio = playList.getCurrentAudio();
            if (currentAudio == null) {
                stop(true);
                setStatus(0);
                return;
            }

            // Releases the finished player but keeps the queue, because startMediaPlayer returns
            // early while a player still exists.
            stop(false);
            // For a paid item the status is set to paused with no player, and callbacks are asked
            // to show a purchase prompt instead of playing.
            if (!currentAudio.allowToListen()) {
                setStatus(4);
                notifyAskForMoney(currentAudio.docId, "放专辑ID2", currentAudio.mPrice, currentAudio.mRid);
                return;
            }

            setStatus(1);
            startMediaPlayer();
            return;
        }
        // end of related audios
        if (fetchRelatedOnEnd) {
            // At the end of the queue, with fetching enabled and a current card, more audios are
            // loaded and playback continues from the callback.
            final AudioCard card = playList.getCurrentCard();
            if (card != null) {
                //load more audios
                RelatedAudioLoader.loadRelatedAudios(card, new RelatedAudioLoader.RelatedAudiosCallback() {
                    @Override
                    public void onLoaded(List<AudioCard.RelatedAudio> relatedAudioList) {
                        if (relatedAudioList == null || relatedAudioList.isEmpty()) {
                            // Ends playback only if the status is still 3, meaning nothing else
                            // changed it while the request ran.
                            if (status == 3) {
                                stop(true);
                                setStatus(0);
                            }
                            return;
                        } else {
                            // If the content callback returns true it has handled the list itself,
                            // and the queue is not appended here.
                            boolean consumed = false;
                            if (contentFetchCallback != null) {
                                ContentFetchCallback callback = contentFetchCallback.get();
                                if (callback != null) {
                                    consumed = callback.onRelatedAudioFetched(playList.getCurrentCard(), card.id, relatedAudioList);
                                }
                            }
                            if (!consumed) {
                                playList.getRelatedAudios().addAll(relatedAudioList);
                            }
                            // play next
                            playList.moveToNext();
                            // Unlike the in-queue path, this path has no paid-item check and
                            // starts the next audio directly.
                            currentAudio = playList.getCurrentAudio();
                            if (currentAudio == null) {
                                stop(true);
                                setStatus(0);
                            } else {
                                stop(false);
                                setStatus(1);
                                startMediaPlayer();
                            }
                        }
                    }
                });
                return;
            }
        }

        // No next item and nothing fetched: a track that was playing ends the session and releases
        // everything.
        if (status == 3) {
            stop(true);
            setStatus(0);
        }
    }

    @Override
    public void onCreate() {
        // Any exception while registering the call listener is swallowed, so the service still
        // starts without call handling.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch (Exception e) {
        }

        registerExtraEventReceiver();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // LISTEN_NONE detaches the same listener instance that onCreate registered.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        unregisterExtraEventReceiver();
        super.onDestroy();
    }

    // Called when a playback has an error
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        // We DO NOT play next for error
        if (currentAudio != null) {
            // The error extra code is reported only for audio from the source constant checked
            // here; callbacks are told for every source.
            if (Audio.AUDIO_FROM_IFENG.equalsIgnoreCase(currentAudio.mAudioSrc)) {
                String errorCode = String.valueOf(i2);
                AudioPlayReporter.reportError(currentAudio.mAudioInfo, errorCode);
            }
        }

        // Cleared references are skipped here but not removed; setStatus below prunes them.
        for (WeakReference<PlaybackCallback> callbackRef : callbacks) {
            if (callbackRef == null || callbackRef.get() == null) {
                continue;
            }
            callbackRef.get().onError(i, String.valueOf(i2));
        }
        setStatus(0);

        return false;
    }

    // Called when a media player is prepared
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Marking the player prepared first matters: resumePlayback starts the player only from
        // status 2 or 4.
        setStatus(2);
        resumePlayback();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, for example on a restart, gives an empty action, so nothing matches.
        String action = intent != null ? intent.getAction() : "";
        // Taps on the playback notification come here, because its PendingIntent targets this
        // service. The extras go to the open home screen through EventBus, or else start
        // NewsActivity in a new task.
        if ("wellatro.intent.action.ACTION_NOTIFICATION_CLICKED".equals(action) && intent.getExtras() != null) {
            if (ActivityStackManager.getInstance().isNaviHomeActive()) {
                EventBus.getDefault().post(new NewsIntentEvent(intent));
            } else {
                Intent activityIntent = new Intent(ContextHolder4.getCurrentContext(), NewsActivity.class);
                activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activityIntent.putExtras(intent.getExtras());
                startActivity(activityIntent);
            }
        }
        // START_NOT_STICKY: the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // The flag must be set before setStatus(0) so that the stop branch reports the duration.
        taskRemoved = true;
        setStatus(0);
        stopForeground(true);
        stop(true);
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Acts only while playing; in any other status the call changes nothing.
     */
    public void pause() {
        if (mMediaPlayer == null)
            return;

        if (status == 3) {
            mMediaPlayer.pause();
            setStatus(4);
        }
    }

    /**
     * @return true  playList has next data.
     * false  playList doesn't have next data. maybe the data is the last item of playList.
     */
    public boolean playNext() {
        if (playList == null) {
            return false;
        }
        if (playList.hasNext()) {
            playList.moveToNext();
            currentAudio = playList.getCurrentAudio();
            if (currentAudio == null) {
                stop(true);
                setStatus(0);
                return false;
            }

            stop(false);
            // Returns true even though nothing plays, because the queue did move; callbacks get
            // the purchase request.
            if (!currentAudio.allowToListen()) {
                setStatus(4);
                notifyAskForMoney(currentAudio.docId, "放专辑ID1", currentAudio.mPrice, currentAudio.mRid);
                return true;
            }

            setStatus(1);
            startMediaPlayer();
            return true;
        }
        return false;
    }

    /**
     * @return true  playList has previous data.
     * false  playList doesn't have previous data. maybe the data is the first item of playList.
     */
    public boolean playPrev() {
        // Mirrors playNext in the other direction, with the same paid-item and null-audio
        // handling.
        if (playList == null) {
            return false;
        }
        if (playList.hasPrevious()) {
            playList.moveToPrevious();
            currentAudio = playList.getCurrentAudio();
            if (currentAudio == null) {
                stop(true);
                setStatus(0);
                return false;
            }

            stop(false);
            if (!currentAudio.allowToListen()) {
                setStatus(4);
                notifyAskForMoney(currentAudio.docId, "放专辑ID4", currentAudio.mPrice, currentAudio.mRid);
                return true;
            }

            setStatus(1);
            startMediaPlayer();
            return true;
        }
        return false;
    }

    public void registerCallback(PlaybackCallback callback) {
        // Deduplicates by identity, so registering the same object twice adds one entry.
        final WeakReference<PlaybackCallback> callbackRef = findCallbackRef(callback);
        if (callbackRef == null) {
            callbacks.add(new WeakReference<PlaybackCallback>(callback));
        }
    }

    public void resume() {
        // Starts playback only if the status is 2 or 4; see resumePlayback.
        resumePlayback();
    }

    public void seekTo(int offset) {
        if (mMediaPlayer == null)
            return;

        // Going through status 4 and back splits the session. If playing at 40s, setStatus(4)
        // saves and reports the first stretch, putSize(urlHash, 0) then overwrites that saved
        // position, and setStatus(3) restarts timing with startPosition read from
        // getCurrentPosition, not a cached value.
        int oldState = status;
        setStatus(4);
        SizeLruCache.getInstance().putSize(urlHash, 0);
        mMediaPlayer.seekTo(offset);
        setStatus(oldState);
    }

    public void setAutomaticFetchContentCallback(ContentFetchCallback callback) {
        if (callback == null) {
            contentFetchCallback = null;
        } else {
            // Held weakly, like the playback callbacks; a null argument removes it.
            contentFetchCallback = new WeakReference<ContentFetchCallback>(callback);
        }
    }

    /**
     * queue must be non-null. An empty current audio tears everything down.
     */
    public void setPlayList(final AudioCardQueue queue) {
        playList = queue;
        currentAudio = playList.getCurrentAudio();
        if (currentAudio == null) {
            stop(true);
            playList = null;
            mMediaPlayer = null;
            setStatus(0);
            return;
        }

        // For a paid item any player is released and the status is set to 4 before asking for
        // payment; nothing is prepared.
        if (!currentAudio.allowToListen()) {
            stop(false);
            setStatus(4);
            notifyAskForMoney(currentAudio.docId, "专辑ID3", currentAudio.mPrice, currentAudio.mRid);
            return;
        } else {
            if (mMediaPlayer != null) {
                stop(false);
                setStatus(0);
            }
        }

        // startMediaPlayer builds a player only when this field is null, so it is cleared first.
        mMediaPlayer = null;
        startMediaPlayer();
    }

    /**
     * Loads related audios for the entry card and appends them to the captured queue, not to the
     * playList field, so they land there even if the field has since changed. Unlike setPlayList,
     * this path does no paid-item check.
     */
    public void setPlayListFromAudioPlayerEntry(final AudioCardQueue queue, AudioCard card) {
        playList = queue;
        currentAudio = playList.getCurrentAudio();

        RelatedAudioLoader.loadRelatedAudios(card, new RelatedAudioLoader.RelatedAudiosCallback() {
            @Override
            public void onLoaded(List<AudioCard.RelatedAudio> relatedAudioList) {
                if (relatedAudioList == null || relatedAudioList.isEmpty()) {
                    return;
                } else {
                    queue.getRelatedAudios().addAll(relatedAudioList);
                }
            }
        });

        if (currentAudio == null) {
            stop(true);
            playList = null;
            mMediaPlayer = null;
            setStatus(0);
            return;
        } else {
            if (mMediaPlayer != null) {
                stop(false);
                setStatus(0);
            }
        }

        mMediaPlayer = null;
        startMediaPlayer();
    }

    /**
     * With stopService false, releases the player and audio focus but keeps the queue and current
     * audio for the next start. With true, also clears them, sets status 0 and leaves the
     * foreground.
     */
    public void stop(boolean stopService) {
        if (mMediaPlayer == null) {
            if (stopService) {
                setStatus(0);
                stopForeground(true);
            }
            return;
        }
        // stop() is called only while playing; release() runs for any existing player.
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }

        mMediaPlayer.release();
        mMediaPlayer = null;
        audioManager.abandonAudioFocus(audioFocusListener);

        if (!stopService)
            return;
        currentAudio = null;
        playList = null;
        setStatus(0);
        stopForeground(true);
    }

    public void unRegisterCallback(PlaybackCallback callback) {
        final WeakReference<PlaybackCallback> callbackRef = findCallbackRef(callback);
        if (callbackRef != null) {
            callbacks.remove(callbackRef);
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
    }

    /**
     * Prunes cleared references while notifying. At the call sites audioId receives a fixed label
     * string rather than the audio's own id.
     */
    public final void notifyAskForMoney(String docId, String audioId, BigDecimal price, String disPlayPrice) {
        for (Iterator<WeakReference<PlaybackCallback>> it = callbacks.iterator(); it.hasNext(); ) {
            WeakReference<PlaybackCallback> callbackRef = it.next();
            if (callbackRef == null) {
                it.remove();
                continue;
            }

            PlaybackCallback callback = callbackRef.get();
            if (callback == null) {
                it.remove();
                continue;
            }

            callback.askForMoney(docId, audioId, price, disPlayPrice);
        }
    }

    /**
     * Needs an existing player and a non-empty URL. On wifi, or after consent, it prepares
     * straight away. Otherwise it shows a confirmation dialog on the activity of the last
     * registered callback, and without one it sets status 0 and leaves the created player
     * unprepared.
     */
    public final void playWithWifiCheck() {
        if (mMediaPlayer == null)
            return;

        if (currentAudio == null)
            return;

        final String url = currentAudio.mUrl;
        if (TextUtils.isEmpty(url))
            return;

        if ("wifi".equalsIgnoreCase(PushNewsConfig.getNetworkLabel()) || allowPlayWithoutWifi) {
            prepareUrl(url);
        } else {
            if (callbacks.isEmpty()) {
                setStatus(0);
                return;
            }

            // The most recently registered callback is taken to be the screen in front.
            PlaybackCallback lastCallback = callbacks.get(callbacks.size() - 1).get();
            Activity activity = lastCallback != null ? lastCallback.getAudioRunActivity() : null;
            if (activity == null) {
                setStatus(0);
                return;
            }

            SimpleDialog.Builder builder = new SimpleDialog.Builder();
            builder.setMessage(getString(R.string.play_audio_without_wifi));
            builder.setLeftText(getString(R.string.cancel));
            builder.setRightText(getString(R.string.play_audio_without_wifi_go_on));
            builder.setListener(new SimpleDialog.ButtonClickListener() {
                @Override
                public void onLeftClick(Dialog dialog) {
                    // Cancel sets status 0 and logs event 3081 with actionSrc "no".
                    setStatus(0);
                    dialog.dismiss();

                    ContentValues values = new ContentValues();
                    values.put("actionSrc", "no");
                    LogReporter.logValuesEvent(3081, values);
                    AnalyticsReporter.reportNamedEvent(null, "playAudioWithoutWIFI", "no");
                }

                @Override
                public void onRightClick(Dialog dialog) {
                    // Consent is stored before preparing, so later tracks in this process skip the
                    // dialog.
                    allowPlayWithoutWifi = true;
                    prepareUrl(url);
                    dialog.dismiss();

                    ContentValues values = new ContentValues();
                    values.put("actionSrc", "yes");
                    LogReporter.logValuesEvent(3081, values);
                    AnalyticsReporter.reportNamedEvent(null, "playAudioWithoutWIFI", "yes");
                }
            }).build(activity).show();

            // log
            ContentValues values = new ContentValues();
            // The "hintShown" event is logged as soon as the dialog is shown, before the user
            // picks either button.
            values.put("actionSrc", "hintShown");
            LogReporter.logValuesEvent(3081, values);
            AnalyticsReporter.reportNamedEvent(null, "playAudioWithoutWIFI", "hintShown");
        }
    }

    /**
     * Matches by reference identity and ignores cleared entries; returns null when the callback is
     * null or not found.
     */
    public final WeakReference<PlaybackCallback> findCallbackRef(PlaybackCallback callback) {
        if (callback == null) {
            return null;
        }

        WeakReference<PlaybackCallback> foundRef = null;
        for (WeakReference<PlaybackCallback> callbackRef : callbacks) {
            if (callbackRef == null || callbackRef.get() == null) {
                continue;
            }

            if (callback == callbackRef.get()) {
                foundRef = callbackRef;
                break;
            }
        }

        return foundRef;
    }

    public final void registerExtraEventReceiver() {
        extraEventReceiver = new ExtraEventReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioManager.ACTION_HEADSET_PLUG);
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // One receiver handles headset unplug, the noisy-output broadcast and screen-off.
        BroadcastHelper.registerReceiver2(this, extraEventReceiver, filter);
    }

    public final void resumePlayback() {
        // The ad info and user id in SessionState are cleared and then set again only when the
        // current audio carries ad info.
        audioPlaying = true;

        SessionState.setAdInfo(null);
        SessionState.setUserId(null);
        // do/while(false) lets each missing value leave the block with break.
        do {
            if (currentAudio == null) {
                break;
            }

            final AudioCard.AdInfo info = currentAudio.mAdInfo;
            if (info == null) {
                break;
            }

            SessionState.setAdInfo(info);
            SessionState.setUserId(currentAudio.mBelongsToDocId);
        } while (false);

        if (mMediaPlayer == null) {
            return;
        }

        // Starts only from prepared or paused. During an active call, callPausedStatus is set so
        // the call listener starts playback once the line is idle; pause() itself does nothing in
        // these states.
        if (status == 2 || status == 4) {
            final TelephonyManager telephonymanager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonymanager.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
                callPausedStatus = 3;
                pause();
                return;
            }

            mMediaPlayer.start();
            setStatus(3);
            // Uses notification id 1, so each start replaces the same ongoing notification.
            startForeground(1, buildNotification("test"));
        }
    }

    /**
     * currentAudio must be non-null. The intent carries the extras that onStartCommand forwards,
     * and FLAG_UPDATE_CURRENT with request code 0 makes each new notification replace the previous
     * extras.
     */
    public final Notification buildNotification(String text) {
        Intent i = new Intent(ContextHolder4.getCurrentContext(), AudioPlayerService.class);
        i.setAction("wellatro.intent.action.ACTION_NOTIFICATION_CLICKED");
        i.putExtra("docid", currentAudio.mBelongsToDocId);
        i.putExtra("pageType", Card.PageType.Audio);
        i.putExtra("source_type", 23);
        i.putExtra("logmeta", currentAudio.mLogMeta);
        i.putExtra("impid", currentAudio.mImpId);

        if (!TextUtils.isEmpty(currentAudio.mRid)) {
            i.putExtra("paid_fm_column_id", currentAudio.mRid);
            i.putExtra("paid_fm_column_pos", -1);
        }

        PendingIntent notifIntent = PendingIntent.getService(ContextHolder4.getCurrentContext(), 0, i,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // The silent channel is created first so the channel id passed to the builder exists on
        // newer Android versions.
        YdPushUtil.createSilentChannel(this);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "oppo_2");

        builder.setContentTitle(currentAudio.mTitle)
                .setContentText("晨光新闻" + getString(R.string.audio_playing_notification))
                .setContentIntent(notifIntent)
                .setTicker("正在播放")
                .setOngoing(true)
                .setSmallIcon(R.drawable.comment_login_wellatro_icon)
                .setShowWhen(false);
        // Priority is set only above API 16.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            builder.setPriority(Notification.PRIORITY_DEFAULT);
        }
        Notification note = builder.build();
        // This assignment replaces every flag the builder set with FLAG_ONGOING_EVENT alone.
        note.flags = Notification.FLAG_ONGOING_EVENT;
        return note;
    }

    public final void prepareUrl(String url) {
        if (mMediaPlayer == null) {
            return;
        }
        try {
            // reset() returns the player to its idle state, which setDataSource requires.
            // prepareAsync later fires onPrepared or onError.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
            // Status 1 is set only if no exception was thrown; on failure the status is left
            // unchanged.
            setStatus(1);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A raw seek with no status change, so setStatus can call it without recursing into itself.
     */
    public final void seekMediaPlayer(int seekTime) {
        if (mMediaPlayer == null)
            return;

        mMediaPlayer.seekTo(seekTime);
    }

    /**
     * All status changes pass through here. Entering 3 takes a snapshot and may jump to a saved
     * position, leaving 3 saves the position and may report the stretch, and every change notifies
     * callbacks while pruning cleared references.
     */
    public final void setStatus(int status) {
        int oldStatus = this.status;
        this.status = status;

        //播放开始
        if (status == 3 && oldStatus != status) {
            // The status is already 3 here, so getDuration returns the real length rather than 0.
            // currentAudio and its URL must be non-null.
            durationSeconds = getDuration() / 1000;
            playStartTime = (int) (System.currentTimeMillis() / 1000);
            docId = currentAudio.mBelongsToDocId;
            channelId = currentAudio.mChannelId;
            title = currentAudio.mTitle;
            urlHash = currentAudio.mUrl.hashCode();

            // seek
            int seekSeconds = SizeLruCache.getInstance().getSize(urlHash);
            // Resumes 3 seconds before the saved point. With 95 saved and a 600000 ms track, 95 >
            // 3 and 95000 < 600000, so it seeks to 92000 ms and startPosition becomes 92. A saved
            // value of 3 or less plays from the current position.
            if (seekSeconds > 3 && seekSeconds * 1000 < getDuration()) {
                seekSeconds -= 3;
                seekMediaPlayer(seekSeconds * 1000);
                startPosition = seekSeconds;
            } else {
                startPosition = getCurrentPosition() / 1000;
            }
            logMeta = currentAudio.mLogMeta;
            String impId = currentAudio.mImpId;

            audioInfo = currentAudio.mAudioInfo;
            audioSource = currentAudio.mAudioSrc;
            pageInfo = currentAudio.mPageInfo;
        }

        //播放停止
        if (oldStatus == 3 && oldStatus != status) {
            //播放结束
            playStartTime = (int) (System.currentTimeMillis() / 1000) - playStartTime;
            SizeLruCache.getInstance().putSize(urlHash, startPosition + playStartTime);

            // Reports only a plausible stretch, between 0 and the duration plus 10 seconds, and
            // only for the matching source or after task removal.
            if (playStartTime >= 0 && playStartTime <= durationSeconds + 10) {
                if (Audio.AUDIO_FROM_IFENG.equalsIgnoreCase(audioSource) || taskRemoved) {
                    AudioPlayReporter.reportPlayDuration(durationSeconds, startPosition, playStartTime, audioInfo, pageInfo);
                }
            }
        }

        for (Iterator<WeakReference<PlaybackCallback>> it = callbacks.iterator(); it.hasNext(); ) {
            WeakReference<PlaybackCallback> callbackRef = it.next();
            if (callbackRef == null) {
                it.remove();
                continue;
            }

            PlaybackCallback callback = callbackRef.get();
            if (callback == null) {
                it.remove();
                continue;
            }

            callback.onStatusChanged(oldStatus, status);
        }
    }

    // start Media Player
    public final void startMediaPlayer() {
        // The flag is set even when a player already exists and the method returns early.
        audioPlaying = true;
        if (mMediaPlayer != null)
            return;

        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }

        // If focus is denied, no player is created and the status is left unchanged.
        int ret = audioManager.requestAudioFocus(audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        if (ret == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setLooping(false);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnSeekCompleteListener(this);
            // Listeners are attached before preparing, so the prepared, error and completion
            // events reach this service.
            playWithWifiCheck();
        }
    }

    public final void unregisterExtraEventReceiver() {
        ExtraEventReceiver receiver = extraEventReceiver;
        // Nulling the field makes a second call harmless.
        if (receiver != null) {
            BroadcastHelper.unregisterReceiver2(this, receiver);
            extraEventReceiver = null;
        }
    }

    public class LocalBinder extends Binder {
        public AudioPlayerService getService() {
            return AudioPlayerService.this;
        }
    }

    /**
     * Returning true means the implementation took the related audios, and the service will not
     * append them to its queue.
     */
    public interface ContentFetchCallback {
        public boolean onRelatedAudioFetched(final AudioCard baseLeaderCard, final String leaderCardId, final List<AudioCard.RelatedAudio> relatedAudioList);
    }

    /**
     * onStatusChanged receives the old and new status codes, with the same meanings as the status
     * field.
     */
    public interface PlaybackCallback {
        public void askForMoney(String paymentCardId, String audioId, BigDecimal price, String disPlayPrice);

        public Activity getAudioRunActivity();

        public void onError(int playerError, String extra);

        public void onStatusChanged(int lastStatus, int newStatus);
    }

    public class ExtraEventReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null)
                return;

            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }

            switch (action) {
                case AudioManager.ACTION_HEADSET_PLUG: {
                    // Sticky headset broadcasts without a state extra are ignored; state 0 means
                    // the headset was unplugged.
                    if (!intent.hasExtra("state"))
                        return;

                    int state = intent.getIntExtra("state", 0);
                    if (state == 0) {
                        // headset unplugged
                        if (status == 3) {
                            pause();
                        }
                    }
                }
                break;

                // Covers output about to switch to the speaker, for example a Bluetooth
                // disconnect, in addition to wired unplug.
                case AudioManager.ACTION_AUDIO_BECOMING_NOISY: {
                    // unplugged
                    if (status == 3) {
                        pause();
                    }
                }
                break;

                // Unrelated to playback: on screen-off, launches HipuService with service type 130
                // at most once per configured interval, in hours.
                case Intent.ACTION_SCREEN_OFF: {
                    SharedPreferences preferences = ContextHolder4.getPreferences("cookie");
                    long lastPushTap = preferences.getLong("LAST_SCREEN_OFF_PUSH", 0);
                    int minInterval = PreferenceStore.getInt("specialNewsInterval", -1);
                    // The default of -1, or 0, disables this. With an interval of 2 the launch
                    // runs once more than 7,200,000 ms have passed since the stored time.
                    if (minInterval >= 1 && System.currentTimeMillis() - lastPushTap > minInterval * 3600000L) {
                        Intent iService = new Intent(context, HipuService.class);
                        iService.putExtra("service_type", 130);
                        HipuService.launchService(context, iService);

                        SharedPreferences.Editor editor = preferences.edit();
                        // Storing the launch time is what enforces the interval on the next
                        // screen-off.
                        editor.putLong("LAST_SCREEN_OFF_PUSH", System.currentTimeMillis());
                        editor.apply();
                    }
                }
                break;
            }
        }
    }
}
