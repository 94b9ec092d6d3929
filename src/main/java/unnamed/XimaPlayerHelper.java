/*
 * Wraps the Ximalaya XmPlayerManager in a lazily built singleton; getInstance attaches the player
 * and registers the inner PlayerStatusListener, so instance methods expect getInstance to have run
 * first. openAlbumAt either fetches a 50-track page of an album and loads it into the player, or
 * starts NewsActivity. Player events arrive at PlayerStatusListener, which forwards them to the
 * static listener list, saves play history, drives the countdown and sends analytics. Report
 * elements kept per album id, plus the one-shot reportElement field, feed reportPlayback when a
 * track pauses, stops or switches.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ximalaya.ting.android.opensdk.auth.model.XmlyAuth2AccessToken;
import com.ximalaya.ting.android.opensdk.auth.utils.AccessTokenKeeper;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.apidatasource.api.xima.reponse.XimaDetailBean;
import com.wellatro.network.QueryMap;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newsmain.NewsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class XimaPlayerHelper {

    /**
     * Volatile so the double-checked lock in getInstance reads a fully published reference.
     */
    public static volatile XimaPlayerHelper instance;
    /**
     * Assigned only in getInstance; isPlaying and isPlayerReady check it for null, the other
     * delegating methods do not.
     */
    public XmPlayerManager player;

    public String albumId;

    /**
     * Set from isPaid in fetchAlbumDetail and passed to play history in onSoundSwitch, in the
     * argument where other calls pass isPaid.
     */
    public boolean paused;

    /**
     * One-shot element: reportPlayback uses it ahead of the per-album map and then clears it to
     * null.
     */
    public MediaReportElement reportElement;
    /**
     * Keyed by album id from the album response; reportPlayback falls back to this map when the
     * one-shot element is null.
     */
    public Map<Long, MediaReportElement> reportElements = new HashMap<>();
    /**
     * Album id to the docid returned with that album; reportPlayback sends it as srcId.
     */
    public Map<Long, String> albumSrcIds = new HashMap<>();
    /**
     * Docid.
     */
    public String docId;
    /**
     * Ctype.
     */
    public String ctype;
    /**
     * Paid album, or not.
     */
    public boolean isPaid;
    /**
     * Started or not.
     */
    public boolean started = false;
    /**
     * Registered on the player once in getInstance; every player event reaches this class through
     * it.
     */
    public PlayerStatusListener statusListener = new PlayerStatusListener();
    /**
     * A single runnable shared by all tracks; updateTrackReport overwrites its track before each
     * post.
     */
    public PlaybackTracker playbackTracker = new PlaybackTracker();
    /**
     * Remaining retries when loading an album.
     */
    public int retryCount = 2;
    /**
     * A countdown.
     */
    public ReaderControls countdown = new NoTimerOption("定时关闭");

    /**
     * Describes the play event that reportPlay sends; setters return this so calls can be chained.
     */
    public static class ReportInfo {
        public String source;
        /**
         * Copies the static pageName when the object is built; reportPlay restores it after each
         * send, so a setPageName value applies to one event only.
         */
        public String pageName = XimaPlayerHelper.getPageName();
        public String albumTitle;
        /**
         * A type of 0 stops reportPlay from sending anything, and a channel of 0 is left out of
         * the event.
         */
        public int type = 0;
        public int channel = 0;

        public String getPageName() {
            return pageName;
        }

        public ReportInfo setType(int type) {
            this.type = type;
            return this;
        }

        public int getChannel() {
            return channel;
        }

        public String getSource() {
            return source;
        }

        public int getType() {
            return type;
        }

        public ReportInfo setPageName(String from) {
            this.pageName = from;
            return this;
        }

        public ReportInfo setSource(String source) {
            this.source = source;
            return this;
        }

        public ReportInfo setAlbumTitle(String title) {
            this.albumTitle = title;
            return this;
        }

        public ReportInfo setChannel(int channel) {
            this.channel = channel;
            return this;
        }

        public String getAlbumTitle() {
            return albumTitle;
        }
    }

    /**
     * List of listeners.
     */
    public static List<IXmPlayerStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    /**
     * Progress time.
     */
    public long lastProgressTime = -1L;
    /**
     * Shared by all callers; startNewsActivity creates it or overwrites its type, channel, title
     * and source.
     */
    public static ReportInfo reportInfo;
    public static String pageName = "";

    /**
     * The first call creates the instance, binds the player to the application context and
     * registers statusListener; later calls return the same object without adding another
     * listener.
     */
    public static XimaPlayerHelper getInstance() {
        if (instance == null) {
            synchronized (XimaPlayerHelper.class) {
                if (instance == null) {
                    instance = new XimaPlayerHelper();
                    instance.player = XmPlayerManager.getInstance(ContextHolder4.getContext());
                    instance.player.addPlayerStatusListener(instance.statusListener);
                }
            }
        }
        return instance;
    }

    public void pause() {
        player.pause();
    }

    public void play() {
        player.play();
    }

    public void playNext() {
        player.playNext();
    }

    public void playPrevious() {
        player.playPre();
    }

    /**
     * Setting started to true makes onPlayPause reset the play list and makes onSoundSwitch skip
     * saving history for the outgoing track, until onPlayStart or onSoundSwitch clears it.
     */
    public void startTrack() {
        statusListener.reportPlayback((Track) getCurrentSound());
        started = true;
    }

    public void stop() {
        player.stop();
    }

    /**
     * Refreshes the stored token when none exists, or when its expiresAt is earlier than the
     * current time after conversion by DateUtils.convertMillis.
     */
    public final void refreshAuthToken() {
        XmlyAuth2AccessToken xmlyAuth2AccessToken = AccessTokenKeeper.readAccessToken(HipuApplication.getInstance().getApplication());
        if (xmlyAuth2AccessToken == null || xmlyAuth2AccessToken.getExpiresAt() < DateUtils.convertMillis(System.currentTimeMillis())) {
            XimaAuthManager.getInstance().refreshToken(HipuApplication.getInstance().getApplication());
        }
    }

    public void setTempo(float tempo) {
        player.setTempo(tempo);
    }

    public void playList(final List<Track> list, int offset) {
        player.playList(list, offset);
    }

    public void seekTo(int delta) {
        player.seekTo(delta);
    }

    public List<Track> getPlayList() {
        return player.getPlayList();
    }

    public int getCurrentIndex() {
        return player.getCurrentIndex();
    }

    /**
     * Gets player status.
     *
     * @return PlayerStatus
     */
    public int getPlayerStatus() {
        return player.getPlayerStatus();
    }

    /** Whether the player holds a play list (what the home screen's mini player shows). */
    public boolean hasPlayList() {
        List<Track> list = player.getPlayList();
        // Both a null list and an empty list count as having no play list.
        return list != null && !list.isEmpty();
    }

    /** Whether the last track has played to its end. */
    public boolean isCompleted() {
        return player.getPlayerStatus() == XmPlayerManager.STATE_COMPLETED;
    }

    public boolean hasStarted() {
        return started;
    }

    public float getTempo() {
        return player.getTempo();
    }

    public boolean hasNextSound() {
        return player.hasNextSound();
    }

    public boolean isPlayerReady() {
        // Returns false rather than throwing when getInstance has not yet attached a player.
        return player != null && player.getPlayerStatus() == 5;
    }

    /**
     * Playing or not.
     *
     * @return Playing or not.
     */
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Plays the playlist at specific index.
     *
     * @param index
     */
    public void playIndex(int index) {
        player.play(index);
    }

    /**
     * Both paths refresh the auth token first. When loadStraight is false, the album page is
     * fetched into the player and the result goes to an AlbumLoadCallback, which can retry through
     * openAlbum. When it is true, NewsActivity is started instead.
     */
    public void openAlbumAt(@Nullable Activity activity, boolean loadStraight, long albumId, boolean isPaid, long trackId,
                            int trackOrder, int trackCount, String docId, String ctype, long localSubscribeCount, PushMeta pushMeta, MediaReportElement reportElement) {
        refreshAuthToken();
        if (!loadStraight) {
            if (reportElement != null) {
                reportElement.page(42);
            } else if (AppConfig.getInstance().isDebugMode()) {
                // Only debug builds fail on a missing report element; other builds go on with
                // null.
                throw new NullPointerException();
            }
            loadAlbumPage(docId, ctype, String.valueOf(albumId), isPaid, trackId, trackOrder, reportElement,
                    new AlbumLoadCallback(this, albumId, isPaid, trackId, trackOrder, trackCount, docId, ctype, reportElement));
        } else {
            startNewsActivity(activity, albumId, isPaid, trackId, trackOrder, trackCount,
                    docId, ctype, localSubscribeCount, pushMeta, reportElement);
        }
    }

    public void openAlbum(@Nullable Activity activity, boolean loadLocal, long albumId, boolean isPaid, long trackId,
                          int trackOrder, int trackCount, String docId, String ctype, PushMeta pushMeta, MediaReportElement reportElement) {
        // Passes -1 as the local subscribe count, which startNewsActivity sends as an extra.
        openAlbumAt(activity, loadLocal, albumId, isPaid, trackId,
                trackOrder, trackCount, docId, ctype, -1L, pushMeta, reportElement);
    }

    public void putReportElement(long productId, MediaReportElement element) {
        // Loads the element already stored for this product into the one-shot field before it is
        // replaced, so that field ends up null when nothing was stored before.
        reportElement = reportElements.get(productId);
        reportElements.put(productId, element.playMethod(2));
    }

    public void selectReportElement(long productId) {
        reportElement = reportElements.get(productId);
    }

    public MediaReportElement getReportElementById(long productId) {
        return reportElements.get(productId);
    }

    public void putAlbumSrcId(long albumId, String docid) {
        albumSrcIds.put(albumId, docid);
    }

    public void clearCaches() {
        reportElements.clear();
        albumSrcIds.clear();
    }

    public void setReportInfo(ReportInfo info) {
        reportInfo = info;
    }

    /**
     * Converts a zero-based track order into a 50-track page and a position inside it. For
     * example, order 123 gives page 3, start 23 and request offset (3-1)*50 = 100, while order 0
     * gives page 1, start 0 and offset 0. sameAlbum is true only when the current sound's album id
     * matches as a case-insensitive string and its data id equals trackId.
     */
    public void loadAlbumPage(String docId, String ctype, String albumId, boolean isPaid, long trackId,
                              int trackOrder, MediaReportElement reportElement, AlbumCallback callback) {
        PlayableModel model = player.getCurrSound();
        // Casts the current sound to Track, so any other PlayableModel type would throw here.
        boolean sameAlbum = model != null && ((Track) model).getAlbum() != null
            && String.valueOf(((Track) model).getAlbum().getAlbumId()).equalsIgnoreCase(albumId)
            && trackId == model.getDataId();
        int page = trackOrder / 50 + 1;
        int start = trackOrder % 50;
        Map<String, String> params = new HashMap<>();
        params.put("album_id", albumId);
        params.put("count", String.valueOf(50));
        params.put("page", String.valueOf(page));
        params.put("docid", docId);
        params.put("start", String.valueOf((page - 1) * (50)));
        params.put("ctype", ctype);
        params.put("isPaid", isPaid ? "true" : "false");
        fetchAlbumDetail(params, start, sameAlbum, reportElement, callback);
    }

    /**
     * Serializes the bean to JSON and parses it back as a Track, so only fields whose JSON names
     * match Track's are carried over. Any failure is rethrown as a RuntimeException.
     */
    public static Track toTrack(AlbumBean.Tracks tracks) {
        Gson gson = new Gson();
        Type type = new TypeToken<Track>() {
        }.getType();
        try {
            return gson.fromJson(gson.toJson(tracks), type);
        } catch (Throwable e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    public void updateTrackInPlayList(Track track) {
        player.updateTrackInPlayList(track);
    }

    public final void fetchAlbumDetail(final Map<String, String> params, final int start, final boolean sameAlbum,
                                       final MediaReportElement reportElement,
                                       final AlbumCallback callback) {
        // Only docid, the page offset and the fixed count of 50 go into the request; the other
        // params are read when the result arrives.
        QueryMap queryMap = QueryMap.newInstance()
            .putSafety("docid", params.get("docid"))
            .putSafety("start", params.get("start"))
            .putSafety("count", 50);
        // XimaAlbumConsumer runs on the io thread before delivery, and both consumers below run on
        // the main thread.
        ApiClient.create(MallApiService.class).getProductDetail(queryMap)
                .doOnNext(new XimaAlbumConsumer(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<XimaDetailBean>() {
                    @Override
                    public void accept(XimaDetailBean bean) throws Exception {
                        List<Track> trackList = new ArrayList<>();
                        try {
                            // Any exception, including a null album bean or track list, stops
                            // conversion; tracks converted so far stay in the list and are still
                            // played.
                            for (AlbumBean.Tracks tracks : bean.getAlbumBean().getTracks()) {
                                trackList.add(toTrack(tracks));
                            }
                        } catch (Exception ignored) {
                        }
                        {
                            setAlbumId(docId);
                            setPaused(isPaid);
                            // These fields are read later by PlayerStatusListener for play history
                            // and for the docId that reportPlayback sends.
                            docId = params.get("docid");
                            ctype = params.get("ctype");
                            isPaid = "true".equalsIgnoreCase(params.get("isPaid"));
                            if (reportElement != null) {
                                putReportElement(bean.getAlbumBean().getId(), reportElement.playMethod(2));
                            }
                            putAlbumSrcId(bean.getAlbumBean().getId(), bean.getAlbumBean().getDocid());
                            // start is the track's index inside the fetched page, so playback
                            // begins at the requested track.
                            playList(trackList, start);
                            AlbumCallback resultCallback = callback;
                            if (resultCallback != null) {
                                // Code 0 makes AlbumLoadCallback reset the shared retry count.
                                resultCallback.onResult(0, "null", bean.getAlbumBean());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any request or subscriber failure reaches the callback as code 1 with a
                        // null album.
                        callback.onResult(1, "读取专辑信息出错", null);
                    }
                });
    }

    /**
     * Sets fixed type, channel, title and source values on the shared reportInfo, creating it when
     * absent, before any activity is started.
     */
    public static void startNewsActivity(@Nullable Activity activity, long albumId, boolean isPaid,
                                         long trackId, int trackOrder, int count, String docId,
                                         String ctype, long localSubCount, PushMeta pushMeta, MediaReportElement reportElement) {
        if (reportInfo == null) {
            ReportInfo albumReport = new ReportInfo();
            albumReport.setType(302);
            albumReport.setChannel(114);
            albumReport.setAlbumTitle("Album");
            albumReport.setSource("电台");
            reportInfo = albumReport;
        } else {
            reportInfo.setType(302);
            reportInfo.setChannel(114);
            reportInfo.setAlbumTitle("Album");
            reportInfo.setSource("电台");
        }
        // Without an activity only the report info changes.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, NewsActivity.class);
        intent.putExtra("testOpenDocWithInternalServer", false);
        intent.putExtra("xima_album_id", albumId);
        intent.putExtra("xima_album_ispaid", isPaid);
        intent.putExtra("xima_track_id", trackId);
        intent.putExtra("xima_track_order", trackOrder);
        intent.putExtra("push_meta", pushMeta);
        intent.putExtra("docid", docId);
        intent.putExtra("ctype", ctype);
        intent.putExtra("xima_local_subscribe_count", localSubCount);
        // Source type, preset id and the element itself are sent only when an element exists.
        if (reportElement != null) {
            intent.putExtra("source_type", reportElement.sourceType);
            intent.putExtra("deeplink_preset_id", reportElement.presetId);
            intent.putExtra("media_report_element", reportElement);
        }
        activity.startActivity(intent);
    }

    /**
     * Ignores null and already registered listeners. The list is copy-on-write, so the event loops
     * in PlayerStatusListener can iterate it while listeners are added or removed.
     */
    public void addStatusListener(IXmPlayerStatusListener listener) {
        synchronized (this) {
           if (listener != null && !statusListeners.contains(listener)) {
               statusListeners.add(listener);
           }
        }
    }

    public void removeStatusListener(IXmPlayerStatusListener listener) {
        synchronized (this) {
            statusListeners.remove(listener);
        }
    }

    public static List getStatusListeners() {
        return statusListeners;
    }

    /**
     * Marks each play-list track of this album that is not yet authorized and pushes it back to
     * the player. If the current track was among them and the player is playing or has status 0,
     * it replays the current index so playback restarts with the new state.
     */
    public void markAlbumAuthorized(long albumId) {
        List<Track> list = XimaPlayerHelper.getInstance().getPlayList();
        if (list == null) {
            return;
        }
        PlayableModel current = XimaPlayerHelper.getInstance().getCurrentSound();
        boolean containCurrent = false;
        for (int i = 0; i < list.size(); i++) {
            Track track = list.get(i);
            // Skips tracks with no album, tracks of another album, and tracks already authorized,
            // so calling again changes nothing.
            if (track.getAlbum() == null
                    || track.getAlbum().getAlbumId() != albumId
                    || track.isAuthorized()) {
                continue;
            }
            track.setAuthorized(true);
            XimaPlayerHelper.getInstance().updateTrackInPlayList(track);
            if (track.equals(current)) {
                containCurrent = true;
            }
        }
        if (containCurrent && (XimaPlayerHelper.getInstance().isPlaying()
                || XimaPlayerHelper.getInstance().getPlayerStatus() == 0)) {
            XimaPlayerHelper.getInstance().playIndex(XimaPlayerHelper.getInstance().getCurrentIndex());
        }
    }

    /**
     * Unlike markAlbumAuthorized, marks every listed track even if already authorized. It replays
     * the current index whenever the current track's id is in the list and the player is playing
     * or has status 0.
     */
    public void markTracksAuthorized(List<Long> trackIds) {
        List<Track> list = XimaPlayerHelper.getInstance().getPlayList();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            Track track = list.get(i);
            // The long data id is boxed to Long, so contains compares by value against the Long
            // list.
            if (!trackIds.contains(track.getDataId())) {
                continue;
            }
            track.setAuthorized(true);
            XimaPlayerHelper.getInstance().updateTrackInPlayList(track);
        }
        PlayableModel current = XimaPlayerHelper.getInstance().getCurrentSound();
        if (current != null && trackIds.contains(current.getDataId())
                && (XimaPlayerHelper.getInstance().isPlaying()
                || XimaPlayerHelper.getInstance().getPlayerStatus() == 0)) {
            XimaPlayerHelper.getInstance().playIndex(XimaPlayerHelper.getInstance().getCurrentIndex());
        }
    }

    public interface AlbumCallback {
        void onResult(int errorCode, String info, AlbumBean albumBean);
    }

    /**
     * Sends nothing without reportInfo, with type 0, or with no current track. Channel is added
     * only when nonzero and page name only when nonempty.
     */
    public final void reportPlay(int actionId) {
        Track current = (Track) XimaPlayerHelper.getInstance().getCurrentSound();
        if (reportInfo == null || reportInfo.getType() == 0 || current == null) {
            return;
        }
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(actionId);
        builder.type(reportInfo.getType());
        if (reportInfo.getChannel() != 0) {
            builder.channel(reportInfo.getChannel());
        }
        if (!TextUtils.isEmpty(reportInfo.getPageName())) {
            builder.pageName(reportInfo.pageName);
        }
        if (current.getAlbum() != null) {
            builder.albumId(String.valueOf(current.getAlbum().getAlbumId()));
        }
        builder.albumTitle(reportInfo.getAlbumTitle());
        builder.source(reportInfo.getSource());
        builder.addParam("track_id", current.getDataId());
        builder.send();
        // Resets the page name to the static default, so a page name set on reportInfo is used for
        // one event only.
        reportInfo.pageName = XimaPlayerHelper.getPageName();
    }

    /**
     * Accepts 1 to 7200 seconds and sends the length in whole tens of seconds, so 95 seconds sends
     * "9". The detailed event reuses the same map with AlbumId added, and is sent only for tracks
     * with a negative data id and an album.
     */
    public final void reportPlayDuration(int lengthInSeconds, Track current) {
        LogUtils.verbose("PLAY_LENGTH_TAG", String.valueOf(lengthInSeconds) + " seconds");
        if (lengthInSeconds <= 0) {
            return;
        }
        if (lengthInSeconds > 120 * 60) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        String listen = String.valueOf(lengthInSeconds / 10);
        params.put("listen", listen);
        AnalyticsReporter.reportEventWithParams((Context) null, "ximalaya_play_duration", params);
        //// 详细埋点
        if (current == null) {
            return;
        }
        if (current.getDataId() < 0 && current.getAlbum() != null) {
            params.put("AlbumId", String.valueOf(current.getAlbum().getAlbumId()));
            AnalyticsReporter.reportEventWithParams((Context) null, "ximalaya_3rd_play_duration", params);
        }
    }

    /**
     * Posted through ThreadUtil by updateTrackReport. run returns early when the track's data id
     * and last played position match the previous run; otherwise it records both.
     */
    public static class PlaybackTracker implements Runnable {
        public Track track;
        public String srcId;
        public long dataId;
        public int lastPlayedMills;

        public void setTrack(Track track, String srcId) {
            this.track = track;
            this.srcId = srcId;
        }

        public Track getTrack() {
            return track;
        }

        @Override
        public void run() {
            if (track == null) {
                return;
            }
            if (dataId == track.getDataId() && lastPlayedMills == track.getLastPlayedMills()) {
                // no change.
                return;
            }

            track.getLastPlayedMills();
            if (dataId == track.getDataId()) {
                int seek = lastPlayedMills;
            }
            dataId = track.getDataId();
            lastPlayedMills = track.getLastPlayedMills();
        }

        public String getSrcId() {
            return srcId;
        }
    }

    /**
     * progress holds the latest position from onPlayProgress. playStartMillis is the wall-clock
     * start, set to -1 once counted. accumulatedPlayMillis adds up play spans across pauses of one
     * track and is zeroed on a sound switch.
     */
    public class PlayerStatusListener implements IXmPlayerStatusListener {
        public int progress = 0;
        public long playStartMillis = 0;
        public long accumulatedPlayMillis = 0;

        @Override
        public void onPlayStart() {
            for (IXmPlayerStatusListener listener : (List<IXmPlayerStatusListener>) getStatusListeners()) {
                listener.onPlayStart();
            }
            reportPlay(101);
            LogUtils.verbose("XimaPlayerHelper", "onPlayStart");

            playStartMillis = System.currentTimeMillis();
            setStarted(false);
            AnalyticsReporter.reportNamedEvent(ContextHolder4.getCurrentContext(), "xima_player", "play");
            // Starts the countdown's clock from now, so the first progress tick counts only time
            // spent playing.
            lastProgressTime = System.currentTimeMillis();
        }

        @Override
        public void onPlayPause() {
            Track track = (Track) getCurrentSound();
            if (track != null) {
                // Uses the last progress tick as the resume position saved to play history.
                track.setLastPlayedMills(progress);
                PlayHistoryManager.getInstance().savePlayHistory(track, docId, isPaid);
            }
            for (IXmPlayerStatusListener listener : (List<IXmPlayerStatusListener>) getStatusListeners()) {
                listener.onPlayPause();
            }
            reportPlay(102);
            LogUtils.verbose("XimaPlayerHelper", "onPlayPause");

            updateTrackReport(track, false);

            // The -1 reset keeps a later pause or stop without a new start from counting the same
            // span twice. For example, a pause 95000 ms after start reports 95 seconds and adds
            // 95000 to the total.
            if (playStartMillis > 0) {
                reportPlayDuration((int) (System.currentTimeMillis() - playStartMillis) / 1000, track);
                accumulatedPlayMillis += (System.currentTimeMillis() - playStartMillis);
                playStartMillis = -1;
            }

            AnalyticsReporter.reportNamedEvent(ContextHolder4.getCurrentContext(), "xima_player", "pause");

            // Only after startTrack has set started does a pause reset the player's play list.
            if (hasStarted()) {
                getPlayer().resetPlayList();
            }

            // Runs after the span is added, so the reported duration includes this play span.
            reportPlayback(track);
        }

        @Override
        public void onPlayStop() {
            Track track = (Track) getCurrentSound();
            if (track != null) {
                track.setLastPlayedMills(progress);
                PlayHistoryManager.getInstance().savePlayHistory(track, docId, isPaid);
            }
            for (IXmPlayerStatusListener listener : (List<IXmPlayerStatusListener>) getStatusListeners()) {
                listener.onPlayStop();
            }
            LogUtils.verboseWithTrace("XimaPlayerHelper", "onPlayStop", false);

            if (playStartMillis > 0) {
                reportPlayDuration((int) (System.currentTimeMillis() - playStartMillis) / 1000, track);
                accumulatedPlayMillis += (System.currentTimeMillis() - playStartMillis);
                playStartMillis = -1;
            }
            reportPlayback(track);
        }

        @Override
        public void onSoundPlayComplete() {
            for (IXmPlayerStatusListener listener : (List<IXmPlayerStatusListener>) getStatusListeners()) {
                listener.onSoundPlayComplete();
            }
            LogUtils.verbose("XimaPlayerHelper", "onSoundPlayComplete");

            Track current = (Track) getCurrentSound();
            updateTrackReport(current, false);

            // The countdown is checked after each finished track; when it is ready the player
            // pauses after 1000 ms and the countdown is replaced by a fresh NoTimerOption.
            countdown.refresh();
            if (countdown.isReady()) {
                getPlayer().pausePlayInMillis(1000L);
                countdown = new NoTimerOption("定时关闭");
            }
        }

        @Override
        public void onSoundSwitch(PlayableModel lastModel, PlayableModel currModel) {
            LogUtils.verbose("XimaPlayerHelper", "onSoundSwitch");
            Track lastTrack = (Track)lastModel;
            Track currTrack = (Track)currModel;
            // Saves and reports the outgoing track only while started is false; this must happen
            // before the total is zeroed below, because reportPlayback reads it.
            if (lastTrack != null && !isStarted()) {
                lastTrack.setLastPlayedMills(progress);
                PlayHistoryManager.getInstance().savePlayHistory(lastTrack, getAlbumId(), isPaused());
                if (playStartMillis > 0) {
                    reportPlayDuration((int) (System.currentTimeMillis() - playStartMillis) / 1000, lastTrack);
                    accumulatedPlayMillis += (System.currentTimeMillis() - playStartMillis);
                    playStartMillis = -1;
                }
                reportPlayback(lastTrack);
            }
            accumulatedPlayMillis = 0;
            setStarted(false);
            for (IXmPlayerStatusListener listener : (List<IXmPlayerStatusListener>) getStatusListeners()) {
                listener.onSoundSwitch(lastModel, currModel);
            }
            updateTrackReport(lastTrack, true);
            // Offline shows the network error toast and stops; otherwise showAudioNotWifiToast
            // runs.
            if (!ConnectivityUtil.isConnected()) {
                ToastUtil.showAudioNetworkErrorToast();
                return;
            }
            ToastUtil.showAudioNotWifiToast();
        }

        @Override
        public void onSoundPrepared() {}

        @Override
        public void onBufferingStart() {
        }

        @Override
        public void onBufferingStop() {
        }

        @Override
        public void onBufferProgress(int progress) {
        }

        @Override
        public boolean onError(XmPlayerException e) {
            for (IXmPlayerStatusListener listener : (List<IXmPlayerStatusListener>) getStatusListeners()) {
                listener.onError(e);
            }
            LogUtils.verbose("XimaPlayerHelper", "onError");
            // Returning false tells the SDK this listener did not consume the error.
            return false;
        }

        @Override
        public void onPlayProgress(int progress, int duration) {
            // Charges the countdown with whole seconds since the previous tick, so a 1500 ms gap
            // counts as 1. The -1 initial time skips the first tick.
            if (!countdown.isReady() && getLastProgressTime() > 0) {
                countdown.elapseSeconds((int)(System.currentTimeMillis() - getLastProgressTime())/1000);
                if (countdown.isReady()) {
                    XimaPlayerHelper.getInstance().pause();
                    countdown = new NoTimerOption("定时关闭");
                }
            }
            // Stored before listeners run, so the next tick measures from this one.
            setLastProgressTime(System.currentTimeMillis());

            this.progress = progress;
            for (IXmPlayerStatusListener listener : (List<IXmPlayerStatusListener>) getStatusListeners()) {
                listener.onPlayProgress(progress, duration);
            }
        }

        /**
         * Reports completion info of a track.
         * @param current Current track.
         */
        public final void reportPlayback(Track current) {
            // Skips tracks with no album or zero duration, which also keeps the ratio below from
            // dividing by zero.
            if (current == null || current.getAlbum() == null || current.getDuration() == 0) {
                return;
            }
            MediaReportElement reportElement = getReportElement();
            boolean extraPlayEnded;
            // The one-shot element wins and is cleared; on that path the play is never marked as
            // ended.
            if (reportElement != null) {
                reportElement = getReportElement();
                setReportElement(null);
                extraPlayEnded = false;
            } else {
                // Duration is in seconds and last played in milliseconds. A 300-second track with
                // 299500 ms played differs by 500 ms, under 1000, so it counts as finished.
                if (Math.abs(current.getDuration() * 1000 - current.getLastPlayedMills()) >= 1000) {
                    reportElement = getReportElements().get(current.getAlbum().getAlbumId());
                    extraPlayEnded = false;
                } else {
                    // Play finished.
                    reportElement = getReportElements().get(current.getAlbum().getAlbumId());
                    extraPlayEnded = true;
                }
            }
            if (reportElement != null) {
                // Caps the played time at the track length; 120000 ms played of a 300-second track
                // reports a ratio of 0.4.
                final long duration = Math.min(current.getDuration() * 1000, accumulatedPlayMillis);
                reportElement.docId(String.valueOf(current.getDataId() < 0 ? docId : current.getDataId()))
                        .srcId(getAlbumSrcIds().get(current.getAlbum().getAlbumId()))
                        .completeInfo(current.getDuration() * 1000, duration, (duration + 0.0) / (current.getDuration() * 1000))
                        .report();
                // The play method set after reporting is the one this element carries into its
                // next report.
                if (extraPlayEnded) {
                    reportElement.playMethod(1);
                } else {
                    reportElement.playMethod(2);
                }
            } else if (AppConfig.getInstance().isDebugMode()) {
                throw new NullPointerException();
            }
        }
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Shares one tracker across all tracks. A switch (endReached) cancels a pending run for the
     * same docId and track id, then runs the tracker at once. A pause or completion runs it after
     * 2000 ms.
     */
    public final void updateTrackReport(Track current, boolean endReached) {
        if (current == null) {
            return;
        }

        if (endReached) {
            if (playbackTracker.getSrcId() != null && playbackTracker.getSrcId().equalsIgnoreCase(docId)
                    && playbackTracker.getTrack() != null
                    && playbackTracker.getTrack().getDataId() == current.getDataId()) {
                // Same track already pending: drop the earlier run.
                ThreadUtil.cancel(playbackTracker);
            }
            playbackTracker.setTrack(current, docId);
            ThreadUtil.post(playbackTracker);
        } else {
            playbackTracker.setTrack(current, docId);
            ThreadUtil.postDelayed(playbackTracker, 2000L);
        }
    }

    public PlayableModel getCurrentSound() {
        return player.getCurrSound();
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public MediaReportElement getReportElement() {
        return reportElement;
    }

    public void setReportElement(MediaReportElement reportElement) {
        this.reportElement = reportElement;
    }

    public Map<Long, MediaReportElement> getReportElements() {
        return reportElements;
    }

    public Map<Long, String> getAlbumSrcIds() {
        return albumSrcIds;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * Returns the value before decrementing, so a count of 1 returns 1 and leaves 0.
     */
    public int decrementRetryCount() {
        return retryCount--;
    }

    public long getLastProgressTime() {
        return lastProgressTime;
    }

    public void setLastProgressTime(long lastProgressTime) {
        this.lastProgressTime = lastProgressTime;
    }

    public XmPlayerManager getPlayer() {
        return player;
    }

    public static String getPageName() {
        return pageName;
    }
}
