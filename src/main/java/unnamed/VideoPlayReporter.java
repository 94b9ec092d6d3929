/*
 * Turns player callbacks for one bound video into analytics reports: ad videos go to the ad and
 * monitor reporters, other videos go through reportOffline to card logs and read-duration events.
 * VideoPlayTracker keeps all per-video state. reportVideoStart or onVideoDownload binds videoData
 * and resets flags, onPlayVideo drives checkProgress for quartile and second checkpoints, and
 * start, release or destroy callbacks send one finish or end report guarded by finishReported.
 * Most callbacks return at once while the bound video isNullable, and reportEvent sends nothing
 * unless reportable is set, so a video must be bound before anything is reported. Loading,
 * buffering and drag figures build up in fields and are added to the end report.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.ad.bean.SNMonitorBean;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.AllVideoParamData;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the tracker type and its factory; logTag is the tag that every tracker log line is written
 * under.
 */
public class VideoPlayReporter
{
  public static final String logTag = "u16";

  /**
   * One tracker can be rebound to one video after another: reportVideoStart and onVideoDownload
   * replace videoData and reset the per-video flags, while onVideoShare unbinds it by installing
   * an empty video.
   */
  public static class VideoPlayTracker extends NoOpVideoListener
  {
    /**
     * Sum in milliseconds of the loading gaps kept by recordLoadingTime; resetState clears it, and
     * the end report sends it as video_process_loading.
     */
    public long totalLoadingTime;
    /**
     * Position at which the current progress segment began; onPlayVideo stores progress as an
     * offset from it in the last playProgressList entry.
     */
    public long baseProgress;
    public boolean prepared;
    /**
     * Gate for reportEvent: set when a video is bound or resumed, and cleared on finish, failure
     * and release, so no event is sent outside that window.
     */
    public boolean reportable;
    /**
     * Allows one finish or end report per bound video across onVideoStart, onVideoRelease and
     * onDestroy; binding a new video clears it.
     */
    public boolean finishReported;
    public AdDisplayController adSlideController;
    public View adView;
    public PushMeta pushMeta;
    public long lastPosition;
    /**
     * Parallel to monitorReported and to the card's snMonitorUrls: index i holds the checkpoint
     * second of entry i. checkProgress builds both arrays lazily.
     */
    public int[] monitorSeconds;
    /**
     * Set when onVideoBrightnessChange opens a drag, and cleared by onVideoVolumeChange after it
     * adds the drag distance to the buffered position.
     */
    public boolean dragging;
    /**
     * Remembers whether the last drag started at the very end of the video, so a repeated call at
     * the end is not counted twice.
     */
    public boolean wasAtEnd;
    public boolean firstQuartileReported;
    public boolean midpointReported;
    public boolean thirdQuartileReported;
    public boolean s5Reported;
    public boolean s15Reported;
    public boolean s30Reported;
    public boolean scaleReported;
    public boolean zoomOutReported;
    public boolean[] monitorReported;
    /**
     * Number of sN checkpoints fired in this run; checkProgress stops firing them at three.
     */
    public int snReportCount;
    /**
     * Set by onVideoSpeedChange; the next onVideoStop turns it into replaying.
     */
    public boolean switchingSource;
    /**
     * While set, loading time is not recorded, fillVideoParam reports type 3 and the end report
     * leaves out the loading fields; it is cleared once an end or finish is reported.
     */
    public boolean replaying;
    /**
     * Set by onVideoFavorite outside replay; it stops markLoading from starting a loading
     * interval, and recordLoadingTime turns it into hasSeeked.
     */
    public boolean seeking;
    public int loadingCount;
    public boolean hasSeeked;
    /**
     * Millisecond stamp from markLoadingStart; zero means no loading has started, and
     * getLoadingElapsed then returns zero.
     */
    public long loadingStartTime;
    /**
     * Played span per segment, as offsets from baseProgress; resetState leaves one zero entry, and
     * onPlayVideo overwrites the last entry on each tick.
     */
    public final List<Long> playProgressList = new ArrayList<>();

    /**
     * Fixed checkpoints compared directly with the progress value passed to checkProgress; a
     * monitor entry with the same second takes that checkpoint over.
     */
    public int s5Second = 5;
    public int s15Second = 15;
    public int s30Second = 30;
    /**
     * Index of the snMonitorUrls entry that reportEvent uses for an sN report; checkProgress sets
     * it just before that call.
     */
    public int currentSnIndex;
    public long currentPosition;
    public IVideoData videoData;
    public final List<Long> loadingDurations = new ArrayList<>();
    /**
     * Stays -1 until markPlaying stamps it; onVideoStop measures loading time from it only once it
     * is set.
     */
    public long startTime = -1L;
    /**
     * Position where the current drag or seek began; the played span is measured from it, and -1
     * means not set.
     */
    public long dragStartPosition;
    /**
     * -1 while no buffering interval is open; onVideoProgress stamps it and onVideoVolumeChange
     * clears it after the 10 s check.
     */
    public long bufferStartTime;
    public boolean paused;
    public AllVideoParamData videoParam = new AllVideoParamData();
    /**
     * While true, the next ad progress tick outside a seek records the begin time and first-frame
     * flag, then clears it.
     */
    public boolean needFirstFrame = true;
    /**
     * True until markPlaying runs and set again on release, so onVideoSeek calls markPlaying once
     * per run.
     */
    public boolean firstStart = true;
    public final int scene;
    public int pageType;

    /**
     * Starts unbound: videoData is an empty placeholder whose isNullable makes most callbacks
     * return at once, and positions and stamps use -1 for not set.
     */
    public VideoPlayTracker(int idx, int pageT)
    {
      this.currentSnIndex = -1;
      this.currentPosition = -1L;
      this.videoData = VideoDataFactory.createEmpty();
      this.dragStartPosition = -1L;
      this.bufferStartTime = -1L;
      this.paused = false;
      this.scene = idx;
      this.pageType = pageT;
    }

    public final boolean isArticleVideo(IVideoData video) {
      IVideoData.VideoType videoType = video.getVideoType();
      return (videoType == IVideoData.VideoType.ARTICLE_SCROLL) || (videoType == IVideoData.VideoType.ARTICLE_STICK);
    }

    /**
     * True only for a VideoLiveCard whose displayType is 26; getReportType and reportOffline
     * branch on this test first.
     */
    public final boolean isVideoLiveType(IVideoData video)
    {
      return ((video.getCard() instanceof VideoLiveCard)) && (((VideoLiveCard)video.getCard()).displayType == 26);
    }

    /**
     * A null video counts as neither ad nor non-ad, so callers that need isNotAd skip it.
     */
    public final boolean isNotAd(IVideoData videoData)
    {
      if (videoData == null) { return false;
      }
      return !isAdType(videoData);
    }

    /**
     * Returns the video's offline flag; getReportType uses it as its second test.
     */
    public final boolean isLive(IVideoData videoData)
    {
      return videoData.isOffline();
    }

    /**
     * Sets the start fields from the position VideoManager remembers. Position -1 gives type 3,
     * begin 0 and first frame 1; position 3000 gives type 2, begin 3000 and first frame 0;
     * position 0 gives type 1 and first frame 1. Replaying forces type 3 whatever the position.
     */
    public final void fillVideoParam(IVideoData videoData) {
      long position = VideoManager.getInstance().getRecentPosition(videoData);
      int nPosition = (int)position;
      this.videoParam.setPlayFirstFrame(nPosition <= 0 ? 1 : 0);
      this.videoParam.setBeginTime(Math.max(nPosition, 0));
      if ((this.replaying) || (nPosition == -1)) {
        this.videoParam.setType(3);
      } else {
        if (VideoManager.getInstance().getRecentPosition(videoData) > 0L) {
          this.videoParam.setType(2);
        } else {
          this.videoParam.setType(1);
        }
      }
    }

    public void setPushMeta(PushMeta pushMeta) { this.pushMeta = pushMeta; }

    /**
     * Closes out the video still bound: sends one video_finish if none was sent, then blocks
     * reports until a new video is bound. Setting prepared makes onVideoRelease and onDestroy skip
     * their own end report unless replaying.
     */
    @Override
    public void onVideoStart(IVideoData videoData)
    {
      if (this.videoData.isNullable()) { return;
      }
      if (!this.finishReported) {
        reportEvent(this.videoData, "video_finish", "video_finish");
        this.finishReported = true;
      }
      this.reportable = false;
      this.prepared = true;
    }

    /**
     * Clears the per-run loading and seek counters and restarts playProgressList with one zero
     * entry, so onPlayVideo always has a last entry to overwrite.
     */
    public final void resetState()
    {
      this.seeking = false;
      this.loadingCount = 0;
      this.hasSeeked = false;
      this.loadingStartTime = 0L;
      this.totalLoadingTime = 0L;
      this.loadingDurations.clear();
      this.baseProgress = 0L;
      this.playProgressList.clear();
      this.playProgressList.add(Long.valueOf(0L));
    }

    @Override
    public void onVideoReplay(IVideoData video)
    {
      markPlaying(video);
    }

    /**
     * Only the loading_tag key is tracked; any other tag is ignored, which matches
     * getLoadingElapsed returning zero for it.
     */
    public final void markLoadingStart(String loadingTag)
    {
      if ("loading_tag".equals(loadingTag)) {
        this.loadingStartTime = (System.nanoTime() / 1000000L);
      }
    }

    /**
     * Opens a buffering interval: stamps bufferStartTime for the 10 s check in
     * onVideoVolumeChange, sets status 1, and starts loading timing unless seeking or replaying.
     */
    @Override
    public void onVideoProgress(IVideoData video) {
      this.bufferStartTime = (System.nanoTime() / 1000000L);
      this.videoParam.setStatus(1);
      markLoading();
    }

    /**
     * Only the first call after construction or release runs markPlaying, which stamps startTime
     * and fills the start fields; every call sets status 0.
     */
    @Override
    public void onVideoSeek(IVideoData video)
    {
      if (this.firstStart) {
        markPlaying(video);
      }
      this.videoParam.setStatus(0);
    }

    /**
     * Marks a replay of a changed source; for ads the duration is set to -1 and stored before
     * reportVideoStart rebinds and resets the tracker.
     */
    @Override
    public void onVideoSpeedChange(IVideoData video)
    {
      this.replaying = true;
      this.switchingSource = true;
      if (video.isAd()) {
        video.setDuration(-1L);
        VideoManager.getInstance().addRecentData(video);
      }
      reportVideoStart(video);
    }

    /**
     * Sends video_fail for the bound video, which in reportEvent also sends the play_error event,
     * then blocks further reports.
     */
    @Override
    public void onVideoQualityChange(IVideoData video)
    {
      this.paused = false;
      if (this.videoData.isNullable()) { return;
      }
      reportEvent(this.videoData, "video_fail", "video_fail");
      this.reportable = false;
    }

    @Override
    public boolean isVideoSwitchable(IVideoData video)
    {
      return false;
    }

    /**
     * Sends event 212 with the scene and document id; presentMode and orientation are sent as the
     * src_quality and to_quality values.
     */
    @Override
    public void onVideoAspectChanged(IVideoData video, int presentMode, int orientation)
    {
      if ((video == null) || (video.getCard() == null)) { return;
      }
      StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(212);
      builder.setPage(getScene(video));
      builder.setDocId(video.getCard().id);
      builder.addParam("src_quality", presentMode);
      builder.addParam("to_quality", orientation);
      builder.send();
    }

    /**
     * Closes a buffering interval: records the loading gap, sends a timeout_10s error when
     * buffering took over 10000 ms (stamp 1000, now 12500 gives 11500, so it fires), and ends any
     * open drag.
     */
    @Override
    public void onVideoVolumeChange(IVideoData video)
    {
      if (this.videoData.isNullable()) { return;
      }
      long bufferPosition = 0L;
      this.videoParam.setStatus(0);
      recordLoadingTime();

      if (this.bufferStartTime != -1L) {
        long cost = System.nanoTime() / 1000000L - this.bufferStartTime;
        if (cost > 10000L) {
          AnalyticsReporter.reportVideoPlayState("timeout_10s");
          StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3725);
          builder.addParam("error_code", "timeout_10s");
          builder.send();
        }
        this.bufferStartTime = -1L;
      }

      // The span from dragStartPosition to the current position is added to the buffered position,
      // which reportEvent later subtracts from the played time.
      if (this.dragging) {
        bufferPosition = this.videoData.getBufferedPosition();
        this.currentPosition = this.videoData.getCurrentPosition();
        bufferPosition += this.currentPosition - this.dragStartPosition;
        this.videoData.setBufferedPosition(bufferPosition);
        log("total drag time" + bufferPosition);
        this.dragging = false;
      } else {
        // With no drag open, the next ad progress tick records a new begin time and first-frame
        // flag.
        this.needFirstFrame = true;
      }
    }

    /**
     * Opens a drag for non-ad videos and clears the second checkpoints and zoom flags first, so
     * they can fire again after the jump.
     */
    @Override
    public void onVideoBrightnessChange(IVideoData video)
    {
      resetSegmentFlags();
      if (this.videoData.isNullable()) { return;
      }
      if (isNotAd(this.videoData)) {
        long bufferPosition = this.videoData.getBufferedPosition();
        this.currentPosition = this.videoData.getCurrentPosition();
        boolean atEnd = this.currentPosition == this.videoData.getVideoDuration();
        // Already counted when the previous interruption happened at the end
        if (this.wasAtEnd && atEnd) {
          this.wasAtEnd = true;
          return;
        }
        // Example: buffered 2000, dragStartPosition 10000, current 25000 gives a buffered position
        // of 17000, and 25000 becomes the new drag start.
        bufferPosition += this.currentPosition - this.dragStartPosition;
        this.videoData.setBufferedPosition(bufferPosition);
        log("total drag time" + bufferPosition);
        this.wasAtEnd = atEnd;
        this.dragging = true;
        this.dragStartPosition = this.currentPosition;
      }
    }

    @Override
    public void onVideoBufferStart2(IVideoData data) {}

    @Override
    public void onVideoBufferEnd2(IVideoData data) {}

    /**
     * Dropping monitorReported makes checkProgress rebuild both monitor arrays from the card on
     * the next ad tick, which also marks again the fixed checkpoints that monitor entries cover.
     */
    public final void resetSegmentFlags() { this.s5Reported = false;
      this.s15Reported = false;
      this.s30Reported = false;
      this.monitorReported = null;
      this.snReportCount = 0;
      this.scaleReported = false;
      this.zoomOutReported = false;
    }

    public final void markLoading() {
      if ((!this.seeking) && (!this.replaying)) {
        markLoadingStart("loading_tag");
      }
    }

    /**
     * Sends event 208 with no parameters.
     */
    @Override
    public void onVideoLoadStart(IVideoData video)
    {
      new StatisticsEvent.EventBuilder(208).send();
    }

    /**
     * Elapsed time since markLoadingStart: a start at 1000 and now 1450 give 450; with no start,
     * or a tag other than loading_tag, it returns 0.
     */
    public final long getLoadingElapsed(String loadingTag)
    {
      if ("loading_tag".equals(loadingTag)) {
        return this.loadingStartTime == 0L ? 0L : System.nanoTime() / 1000000L - this.loadingStartTime;
      }
      return 0L;
    }

    /**
     * playRatio is plain double division, so a zero duration gives an infinite or NaN ratio. Page
     * type 1 is narrowed to 2 or 3 from the card's group, and the field keeps the new value for
     * later reports. Duration and playtime are multiplied by 1000 before they are sent.
     */
    public final void reportMediaElement(VideoLiveCard card, long duration, long playtime)
    {
      double playRatio = playtime * 1.0D / duration;

      if (this.pageType == 1) {
        if ("g184".equals(card.groupFromId)) {
          this.pageType = 2;
        } else if (Group.FROMID_SHORTVIDEO.equals(card.groupFromId)) {
          this.pageType = 3;
        }
      }
      MediaReportElement element = new MediaReportElement().fromVideoCard(card).page(this.pageType).completeInfo(duration * 1000L, playtime * 1000L, playRatio);
      if (this.pageType == 13) {
        element.actionSrc(8);
      }
      if (this.pushMeta != null) {
        element.pushMeta(this.pushMeta);
      } else if (card.pushMeta != null)
        element.pushMeta(card.pushMeta);
      element.report();
    }

    /**
     * Stores one loading gap unless replaying; gaps under 10 ms are dropped. Example: an elapsed
     * time of 450 raises loadingCount by one, adds 450 to totalLoadingTime and appends 450 to
     * loadingDurations.
     */
    public final void recordLoadingTime() {
      if (this.replaying) { return;
      }
      if (this.seeking) {
        this.seeking = false;
        this.hasSeeked = true;
      }
      long loadingTime = getLoadingElapsed("loading_tag");
      if (loadingTime < 10L) { return;
      }
      this.loadingCount += 1;
      this.totalLoadingTime += loadingTime;
      this.loadingDurations.add(Long.valueOf(loadingTime));
    }

    public final void log(String s) {
      LogUtils3.info(VideoPlayReporter.logTag, s);
    }

    /**
     * A pending source switch becomes a replay before reportVideoStart rebinds the video. Loading
     * time from startTime is then sent through the ad reporter or as a video_loading offline log,
     * with a timeout_10s error above 10000 ms.
     */
    @Override
    public void onVideoStop(IVideoData video)
    {
      if (this.switchingSource) {
        this.switchingSource = false;
        this.replaying = true;
      }
      reportVideoStart(video);

      if (this.startTime != -1L) {
        long loadingTime = System.nanoTime() / 1000000L - this.startTime;
        if (isAdType(this.videoData)) {
          AdvertisementCard card = (AdvertisementCard)this.videoData.getCard();
          // A null ad card returns here, so the timeout check below is skipped for it.
          if (card == null) { return;
          }
          card.loadingTime = loadingTime;
          AdReporter.reportEvent(card, "video_loading", true);
          // The loading time is written on the card only for the duration of the report call and
          // is zeroed after it.
          card.loadingTime = 0L;
        } else {
          ContentValues values = buildValues(this.videoData);
          values.put("loading", String.valueOf(loadingTime));
          // The partner label depends on the experiment flag and on whether the video is offline.
          String partner = (ExperimentManager.getInstance().getExperiment(CdnXunleiConfig.class).isEnabled()) && (!video.isOffline()) ? "cdn_xunlei" : "cdn_default";
          values.put("video_partner", partner);
          reportOffline("video_loading", values);
        }
        if (loadingTime > 10000L) {
          String partner = (ExperimentManager.getInstance().getExperiment(CdnXunleiConfig.class).isEnabled()) && (!video.isOffline()) ? "cdn_xunlei" : "cdn_default";
          AnalyticsReporter.reportVideoPlayState("timeout_10s");
          StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3725);
          builder.addParam("error_code", "timeout_10s");
          builder.addParam("video_partner", partner);
          builder.send();
        }
      }
    }

    /**
     * Runs on each progress tick: updates the progress segment, runs the ad checkpoints, refreshes
     * ad visibility and checks the zoom window.
     */
    @Override
    public void onPlayVideo(Context context, IVideoData video, final long nCurrentMs, long nDurationMs)
    {
      if (this.videoData.isNullable()) return;
      // When the position moves backwards or is above 1, a new segment starts at this position and
      // a zero entry is appended for it.
      if ((nCurrentMs - lastPosition < 0L) || (nCurrentMs > 1L)) {
        baseProgress = nCurrentMs;
        this.playProgressList.add(Long.valueOf(0L));
      }

      if (this.playProgressList.isEmpty()) {
        this.playProgressList.add(Long.valueOf(0L));
      }

      // The last segment holds the offset from baseProgress; with baseProgress just set to
      // nCurrentMs, that offset is 0.
      this.playProgressList.set(this.playProgressList.size() - 1, Long.valueOf(nCurrentMs - baseProgress));
      lastPosition = nCurrentMs;
      checkProgress(this.videoData, nCurrentMs, nDurationMs);
      // Visibility is measured again on every tick, so the ad exposure state follows scrolling
      // while the video plays.
      if ((this.adSlideController != null) && (isAdVideo(video))) {
        double visibleRatio = getVisibleRatio(this.adView);
        updateAdSlide(visibleRatio);
      }
      checkAdZoom(this.videoData, nCurrentMs);
    }

    /**
     * Maps event names to log ids: video_start 201, video_pause 202, video_resume 203,
     * video_loading 204, video_forward 206, video_end and video_finish 205; any other name, such
     * as s5, falls back to 201.
     */
    public final int getEventId(String event) {
      if ("video_start".equals(event))
        return 201;
      if ("video_pause".equals(event))
        return 202;
      if ("video_forward".equals(event))
        return 206;
      if ("video_resume".equals(event))
        return 203;
      if ("video_loading".equals(event))
        return 204;
      if (("video_end".equals(event)) || ("video_finish".equals(event))) {
        return 205;
      }
      return 201;
    }

    /**
     * Share of the view's height that is on screen: 300 of 600 visible rows give 0.5. A null or
     * zero-height view gives 0, which avoids dividing by zero.
     */
    public final double getVisibleRatio(View view) {
      if ((view == null) || (view.getHeight() == 0)) { return 0.0D;
      }
      Rect rect = new Rect();
      view.getGlobalVisibleRect(rect);
      return (float) rect.height() / view.getHeight();
    }

    /**
     * Order matters: the live-type card test comes before the offline flag and the article test,
     * and anything else gets 17.
     */
    public final int getReportType() {
      if (isVideoLiveType(this.videoData))
        return 129;
      if (isLive(this.videoData))
        return 140;
      if (isArticleVideo(this.videoData)) {
        return 34;
      }
      return 17;
    }

    /**
     * Schedules the show timer from the configured exposure seconds, converted to milliseconds.
     * Any visible part reports the ad, while a hidden view clears the reported state. The
     * one-second timer is scheduled only above half visibility and is cancelled otherwise, so 0.5
     * exactly cancels it.
     */
    public final void updateAdSlide(double ratio) {
      this.adSlideController.scheduleShow(AdConfig.getInstance().getViewExposeTime() * 1000);
      if (ratio > 0.0D) {
        this.adSlideController.reportAd();
        this.adSlideController.reportNonTencentAd();
      } else {
        this.adSlideController.clearReported();
      }
      if (ratio > 0.5D) {
        this.adSlideController.scheduleTencentShow(1000);
      } else {
        this.adSlideController.cancelTencentTimer();
      }
    }

    /**
     * video_end gives status 2, video_fail 3, video_start and video_finish 1, and every other
     * event 0.
     */
    public final int getEventStatus(String event)
    {
      if ("video_end".equals(event))
        return 2;
      if ("video_fail".equals(event))
        return 3;
      if (("video_start".equals(event)) || ("video_finish".equals(event))) {
        return 1;
      }
      return 0;
    }

    /**
     * Only for ad cards with template 64. Positions from videoScaleTime up to but not including
     * videoZoomingTime post the scale event (value 0) once; positions at or after videoZoomingTime
     * post the zoom-out event (value 1) once. Example: scale 3000, zoom 8000, position 5000 posts
     * 0, and 8000 posts 1.
     */
    public final void checkAdZoom(IVideoData videoData, long time) {
      AdvertisementCard card = getAdCard(videoData);
      if ((card == null) || (card.getTemplate() != 64)) {
        return;
      }
      if ((card.videoScaleTime <= time) && (card.videoZoomingTime > time)) {
        if (!this.scaleReported) {
          this.scaleReported = true;
          EventBus.getDefault().post(new AdEvent(card.getAid(), 0));
        }
      } else if ((card.videoZoomingTime <= time) &&
        (!this.zoomOutReported)) {
        this.zoomOutReported = true;
        EventBus.getDefault().post(new AdEvent(card.getAid(), 1));
      }
    }

    /**
     * Prefers the video's own card for an inserted ad, then the card of its attached ad info; it
     * returns null for plain content.
     */
    public final AdvertisementCard getAdCard(IVideoData videoData)
    {
      if ((videoData == null) || (videoData.isNullable())) {
        return null;
      }
      if ((videoData.isInterAd()) && ((videoData.getCard() instanceof AdvertisementCard))) {
        return (AdvertisementCard)videoData.getCard();
      }
      if ((videoData.getAdInfoData() != null) && (!videoData.getAdInfoData().isNullable()) && ((videoData.getAdInfoData().getCard() instanceof AdvertisementCard)))
      {
        return (AdvertisementCard)videoData.getAdInfoData().getCard();
      }
      return null;
    }

    /**
     * Uses the same tests as getAdCard, so it is true exactly when getAdCard would return a card.
     */
    public final boolean isAdVideo(IVideoData video)
    {
      if ((video == null) || (video.isNullable())) {
        return false;
      }
      return ((video.isInterAd()) && ((video.getCard() instanceof AdvertisementCard))) || ((video.getAdInfoData() != null) && (!video.getAdInfoData().isNullable()) && ((video.getAdInfoData().getCard() instanceof AdvertisementCard)));
    }

    /**
     * Builds the common log values: document id, the ordinal of the video type, and an action
     * source taken from a VideoLiveCard, else doc for article videos, else channel.
     */
    public final ContentValues buildValues(IVideoData videoData)
    {
      ContentValues values = new ContentValues();

      if (videoData.getCard() != null) {
        values.put("docId", videoData.getCard().id);
      }
      if (videoData.getVideoType() != null) {
        values.put("type", String.valueOf(videoData.getVideoType().ordinal()));
      }
      if ((videoData.getCard() instanceof VideoLiveCard)) {
        values.put("actionSrc", ((VideoLiveCard)videoData.getCard()).actionSrc);
      }
      else if (isArticleVideo(videoData)) {
        values.put("actionSrc", "doc");
      } else {
        values.put("actionSrc", "channel");
      }
      return values;
    }

    public final int getScene(IVideoData videoData) {
      return isArticleVideo(videoData) ? 34 : videoData.getVideoType() == IVideoData.VideoType.IMMERSE ? 87 : 17;
    }

    /**
     * Broader than isAdVideo: any advertisement card, any of the listed ad or VR video types, or
     * an inserted ad counts, and checkProgress only runs for these.
     */
    public final boolean isAdType(IVideoData videoData)
    {
      if (videoData == null) { return false;
      }
      Card card = videoData.getCard();
      IVideoData.VideoType type = videoData.getVideoType();
      return (card instanceof AdvertisementCard) || (type == IVideoData.VideoType.AD_ARTICLE) || (type == IVideoData.VideoType.AD_FLOW) || (type == IVideoData.VideoType.AD_LARGE) || (type == IVideoData.VideoType.AD_FLOW_SCALE_CHANGE) || (type == IVideoData.VideoType.AD_FLOW_VINE) || (type == IVideoData.VideoType.VR) || (type == IVideoData.VideoType.VR_FULL) || (videoData.isInterAd());
    }

    /**
     * Resuming turns reporting back on for the bound video and sends video_resume, which also ends
     * the paused state that onVideoLock checks.
     */
    @Override
    public void onVideoSelected(IVideoData video)
    {
      this.paused = false;
      if (this.videoData.isNullable()) { return;
      }
      this.reportable = true;
      reportEvent(this.videoData, "video_resume", "video_resume");
    }

    /**
     * Keeps the view for visibility checks and, for ad videos, creates a new display controller
     * for the ad card and applies the current visibility at once.
     */
    @Override
    public void onVideoViewAttached(IVideoData video, View adView)
    {
      this.adView = adView;
      if (isAdVideo(video)) {
        this.adSlideController = new AdDisplayController();
        this.adSlideController.setAdCard(getAdCard(video));
        double visibleRatio = getVisibleRatio(this.adView);
        updateAdSlide(visibleRatio);
      }
    }

    @Override
    public void onVideoUrlResolved(IVideoData data, String url)
    {
      if (isAdVideo(data)) {
        AdReporter.reportSkipTime(getAdCard(data), url);
      }
    }

    /**
     * Collects document id, position, factor and transfer info of each VideoLiveCard in the list
     * into a JSON array; JSON errors are caught and logged.
     */
    @Override
    public void onRecommendCardsShown(Card card, List<Card> recommendCards) {
      try {
        String infoId = null;
        JSONArray array = new JSONArray();
        if ((recommendCards == null) || (recommendCards.isEmpty())) {
          return;
        }
        // Starts at index 1, so the first card in the list is skipped; infoId takes the first
        // non-empty impression id that is found.
        for (int i = 1; i < recommendCards.size(); i++) {
          Card recommendCard = (Card)recommendCards.get(i);
          if (TextUtils.isEmpty(infoId)) {
            infoId = recommendCard.impId;
          }
          if ((recommendCard instanceof VideoLiveCard)) {
            JSONObject jsonData = new JSONObject();
            jsonData.put("docid", recommendCard.id);
            jsonData.put("pos", String.valueOf(i));
            jsonData.put("factor", recommendCard.factor);
            jsonData.put("trans_info", JsonUtils.toJson2(recommendCard.transInfo));
            array.put(jsonData);
          }
        }
      } catch (Exception e) {
        LogUtils3.logException(e);
      }
    }

    /**
     * Ad checkpoint engine, called from onPlayVideo for ad-type videos only. The first tick
     * outside a seek records the begin time, every tick records the end time, and each quartile,
     * monitor second and fixed second fires at most once until the flags are reset.
     */
    public final void checkProgress(IVideoData videoData, long nCurrentMs, long nDurationMs) {
      if (!isAdType(videoData)) { return;
      }
      if ((this.needFirstFrame) && (!this.seeking)) {
        this.needFirstFrame = false;
        VideoManager mgr = VideoManager.getInstance();
        int position = (int)mgr.getRecentPosition(videoData);
        position = Math.max(position, 0);
        // A remembered position beyond the current one is cut back to the current position, and
        // for ads the duration is saved at that value.
        if (position > nCurrentMs) {
          if (videoData.isAd()) {
            videoData.setDuration(nCurrentMs);
            mgr.saveVideoData(videoData);
          }
          position = (int)nCurrentMs;
        }
        this.videoParam.setPlayFirstFrame(position <= 0 ? 1 : 0);
        this.videoParam.setBeginTime(position);
      }
      this.videoParam.setEndTime((int)nCurrentMs);

      // Example: a duration of 1000 gives 250, 500 and 750. The first two fire when reached, while
      // the third needs to be strictly past 750, so 751 fires it and 750 does not.
      int oneFourthDuration = (int)(nDurationMs * 0.25D);
      int halfDuration = (int)(nDurationMs * 0.5D);
      int threeFourthDuration = (int)(nDurationMs * 0.75D);
      if ((!this.firstQuartileReported) && (oneFourthDuration <= nCurrentMs)) {
        reportEvent(videoData, "first_quartile", "first_quartile");
        this.firstQuartileReported = true;
        log("mHasReportFirstQuartile");
      }
      if ((!this.midpointReported) && (halfDuration <= nCurrentMs)) {
        reportEvent(videoData, "midpoint", "midpoint");
        this.midpointReported = true;
        log("mHasReportMidPoint");
      }
      if ((!this.thirdQuartileReported) && (threeFourthDuration < nCurrentMs)) {
        reportEvent(videoData, "third_quartile", "third_quartile");
        this.thirdQuartileReported = true;
        log("mHasReportThirdQuartile");
      }
      if ((videoData.getCard() instanceof AdvertisementCard)) {
        // Built once per run from the card; a monitor entry at 5, 15 or 30 marks that fixed
        // checkpoint as done so it is not sent twice.
        if ((this.monitorSeconds == null) || (this.monitorReported == null)) {
          AdvertisementCard card = (AdvertisementCard)videoData.getCard();
          if ((card.snMonitorUrls != null) && (!card.snMonitorUrls.isEmpty())) {
            int length = card.snMonitorUrls.size();
            this.monitorSeconds = new int[length];
            this.monitorReported = new boolean[length];
            for (int i = 0; i < length; i++) {
              int seconds = ((SNMonitorBean)card.snMonitorUrls.get(i)).second;
              this.monitorSeconds[i] = seconds;
              if (seconds == this.s5Second) {
                this.s5Reported = true;
              } else if (seconds == this.s15Second) {
                this.s15Reported = true;
              } else if (seconds == this.s30Second)
                this.s30Reported = true;
            }
          }
        }
        // At most three sN reports per run, and the break limits each tick to one, so the
        // currentSnIndex read by reportEvent is always the entry that just fired.
        if ((this.snReportCount < 3) && (this.monitorReported != null)) {
          for (int i = 0; (this.monitorSeconds != null) && (i < this.monitorSeconds.length); i++) {
            int monitorSecond = this.monitorSeconds[i];
            // Fires only inside a window of one unit past the checkpoint: for checkpoint 5,
            // progress values 5 and 6 fire it, while 7 does not, so a tick that skips the window
            // misses it for this run.
            if ((!this.monitorReported[i]) && (monitorSecond <= nCurrentMs) && (nCurrentMs - monitorSecond <= 1L)) {
              this.monitorReported[i] = true;
              this.currentSnIndex = i;
              this.snReportCount += 1;
              reportEvent(videoData, "sN", String.valueOf(monitorSecond));

              log("setProgress:mHasReportS" + monitorSecond + "true");
              break;
            }
          }
        }
      }
      // The same one-unit window applies to the fixed checkpoints: s5 fires at 5 or 6, s15 at 15
      // or 16 and s30 at 30 or 31.
      if ((!this.s5Reported) && (this.s5Second <= nCurrentMs) && (nCurrentMs - this.s5Second <= 1L)) {
        reportEvent(videoData, "s5", "s5");
        this.s5Reported = true;
        log("setProgress:mHasReportS5");
      }
      if ((!this.s15Reported) && (this.s15Second <= nCurrentMs) && (nCurrentMs - this.s15Second <= 1L)) {
        reportEvent(videoData, "s15", "s15");
        this.s15Reported = true;
        log("setProgress:mHasReportS15");
      }
      if ((!this.s30Reported) && (this.s30Second <= nCurrentMs) && (nCurrentMs - this.s30Second <= 1L)) {
        reportEvent(videoData, "s30", "s30");
        this.s30Reported = true;
        log("setProgress:mHasReportS30");
      }
    }

    /**
     * Central report path. Ad cards get the position, the closing play data and the matching
     * monitor URLs; VideoLiveCard videos get an offline log and, on end or finish, read-duration
     * reports. A null video, a null card or cleared reportable returns before anything is sent,
     * including the failure event.
     */
    public final void reportEvent(IVideoData videoData, String event, String args)
    {
      if (videoData == null) { return;
      }
      Card card = videoData.getCard();
      if (card == null) return;
      if (!this.reportable) return;
      // Stays -1 when the position lookup throws, and then no card report is sent, although the
      // replay and failure handling below still run.
      long nCurrentMs = -1L;
      try {
        nCurrentMs = videoData.getCurrentPosition();
        // Integer.MAX_VALUE marks a finished video
        if (event.equals("video_finish")) {
          nCurrentMs = 2147483647L;
        }
      } catch (Exception e) {
        LogUtils3.logException(e);
      }
      if (nCurrentMs != -1L)
      {
        if ((card instanceof AdvertisementCard)) {
          AdvertisementCard adCard = (AdvertisementCard)card;
          if (nCurrentMs == 2147483647L) {
            adCard.currentPosition = adCard.getAdDuration();
          } else {
            // The position is narrowed to int for the card; the finish sentinel uses the ad
            // duration instead.
            adCard.currentPosition = ((int)nCurrentMs);
          }
          // Only sN reports carry an argument map, with the checkpoint second under the key N.
          HashMap<String, String> args_ads = null;
          if ("sN".equals(event)) {
            args_ads = new HashMap<>();
            args_ads.put("N", args);
          } else if (("video_finish".equals(event)) || ("video_end".equals(event)) || ("video_fail".equals(event))) {
            this.videoParam.setBehavior(videoData.isPlayable() ? 1 : 2);
            this.videoParam.setVideoTime((int)videoData.getVideoDuration());
            setScene(VideoManager.getInstance().isFullScreen(), videoData);
            if ("video_finish".equals(event)) {
              this.videoParam.setPlayLastFrame(1);
              this.videoParam.setEndTime((int)videoData.getVideoDuration());
            } else if ("video_end".equals(event)) {
              this.videoParam.setPlayLastFrame(0);
            } else {
              this.videoParam.setPlayLastFrame(0);
              this.videoParam.setStatus(2);
            }

            // The filled play data is applied to the card only for finish, end and fail, so other
            // events keep whatever third-party data the card already held.
            adCard.thirdAdData = ThirdAdClickHelper.applyVideoData(adCard, this.videoParam);
          }
          AdReporter.reportVideoEvent(adCard, event, args_ads);
          // Reset after the report so a stale position is not carried into the next event for this
          // card.
          adCard.currentPosition = 0;
          if ("first_quartile".equals(event)) {
            AdMonitorReporter.report(adCard.firstMonitorUrls, String.valueOf(adCard.getAid()), false);
          } else if ("midpoint".equals(event)) {
            AdMonitorReporter.report(adCard.midMonitorUrls, String.valueOf(adCard.getAid()), false);
          } else if ("third_quartile".equals(event)) {
            AdMonitorReporter.report(adCard.thirdMonitorUrls, String.valueOf(adCard.getAid()), false);
          } else if ("s5".equals(event)) {
            AdMonitorReporter.report(adCard.s5MonitorUrls, String.valueOf(adCard.getAid()), false);
          } else if ("s15".equals(event)) {
            AdMonitorReporter.report(adCard.s15MonitorUrls, String.valueOf(adCard.getAid()), false);
          } else if ("s30".equals(event)) {
            AdMonitorReporter.report(adCard.s30MonitorUrls, String.valueOf(adCard.getAid()), false);
          } else if ("sN".equals(event)) {
            // Relies on currentSnIndex set by checkProgress just before the sN report.
            AdMonitorReporter.report(((SNMonitorBean)adCard.snMonitorUrls.get(this.currentSnIndex)).monitorUrls, String.valueOf(adCard.getAid()), false);
          }
          log("advertisementReport: reportEvent event:" + event + " playtime = " + nCurrentMs);
        } else if ((card instanceof VideoLiveCard)) {
          VideoLiveCard liveCard = (VideoLiveCard)card;
          ContentValues values = buildValues(this.videoData);
          long totalTime;
          // These branches test args, not event; every caller shown passes the same text for both,
          // apart from sN.
          if ("video_end".equals(args)) {
            totalTime = videoData.getVideoDuration();
            values.put("docId", card.id);
            values.put("quality", Integer.valueOf(videoData.getQualityIndex()));
          } else {
            totalTime = videoData.getDuration();
          }
          values.put("duration", String.valueOf(totalTime));
          values.put("code_type", videoData.getType());

          // The played time leaves out dragged spans kept in the buffered position. Example:
          // position 40000 and buffered 5000 give 35000; a finish with videoDuration 60000 gives
          // 55000. The result is then clamped between 0 and getDuration().
          long realPlayed = nCurrentMs == 2147483647L ? liveCard.videoDuration - videoData.getBufferedPosition() : nCurrentMs - videoData.getBufferedPosition();

          if (realPlayed < 0L) {
            realPlayed = 0L;
          }
          if (realPlayed > videoData.getDuration()) {
            realPlayed = videoData.getDuration();
          }
          values.put("playtime", String.valueOf(realPlayed));

          // Loading, seek and partner figures go only into the end or finish report of a first
          // play, not into one that ends a replay.
          if (((("video_end".equals(args)) || ("video_finish".equals(args)))) && (!this.replaying)) {
            values.put("video_play_duration", Long.valueOf(1000L * realPlayed));
            values.put("video_process_loading", Long.valueOf(this.totalLoadingTime));

            if (!this.loadingDurations.isEmpty()) {
              // Loading gaps are joined with commas, so gaps of 450 and 1200 are sent as 450,1200.
              StringBuilder builder = new StringBuilder(String.valueOf(this.loadingDurations.get(0)));
              for (int i = 1; i < this.loadingDurations.size(); i++) {
                builder.append(',').append(this.loadingDurations.get(i));
              }
              values.put("video_process_loading_duration", builder.toString());
            }
            values.put("video_process_c_loading", Integer.valueOf(this.loadingCount));
            values.put("video_seeking", Integer.valueOf(this.hasSeeked ? 1 : 0));
            values.put("video_partner", (ExperimentManager.getInstance().getExperiment(CdnXunleiConfig.class).isEnabled()) && (!videoData.isOffline()) ? "cdn_xunlei" : "cdn_default");
          }

          reportOffline(args, values);
          // End or finish marks the tips manager as initialized and sends the special-size
          // feedback, the read-duration event and the media element report.
          if (("video_end".equals(args)) || ("video_finish".equals(args))) {
            PopupTipsManager.getInstance().tipInitialized = true;
            reportSpecialSize((VideoLiveCard)card, card.id, realPlayed, videoData.getVideoDuration(), videoData.getPlayCount());
            log("readDocReport: " + args + " : " + values);
            reportPlayDuration(liveCard, totalTime, realPlayed);

            reportMediaElement(liveCard, totalTime, realPlayed);
          }
        }
      }
      // Replay mode ends with the first end or finish report that gets this far.
      if (("video_end".equals(args)) || ("video_finish".equals(args))) {
        this.replaying = false;
      }
      // A failure always sends the play_error state and event 3725, whatever the card type,
      // provided the early checks passed.
      if (("video_fail".equalsIgnoreCase(event)) || ("video_fail".equalsIgnoreCase(args))) {
        AnalyticsReporter.reportVideoPlayState("play_error");
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3725);
        builder.addParam("error_code", "play_error");
        builder.send();
      }
    }

    /**
     * A card with push metadata sends event 32 on page 34 with the push fields, and with a request
     * id it also sets the push-list click action; otherwise it sends event 31 on the tracker's
     * scene. The ratio has the same zero-duration behaviour as reportMediaElement.
     */
    public final void reportPlayDuration(VideoLiveCard liveCard, long totalTime, long realPlayed)
    {
      double play_ratio = realPlayed * 1.0D / totalTime;

      if (liveCard.pushMeta != null) {
        StatisticsEvent.EventBuilder builderReadDoc = new StatisticsEvent.EventBuilder(32);
        builderReadDoc.setPage(34);
        builderReadDoc.setDocId(liveCard.id);
        builderReadDoc.setCType(liveCard.cType);
        builderReadDoc.setPlayInfo((int)realPlayed, (int)totalTime, play_ratio);
        builderReadDoc.addParam("PT", liveCard.pushMeta.PT);
        builderReadDoc.addParam("PID", liveCard.pushMeta.pid);
        builderReadDoc.addParam("log", liveCard.pushMeta.log_meta);
        builderReadDoc.addParam("rstype", liveCard.pushMeta.rstype);
        builderReadDoc.addParam("date", DateUtils.getCurrentDate());
        if (!TextUtils.isEmpty(liveCard.pushMeta.rid)) {
          builderReadDoc.setRid(liveCard.pushMeta.rid);
          builderReadDoc.setAction("clickPushListSubDoc");
        }
        builderReadDoc.send();
      } else {
        StatisticsEvent.EventBuilder builderReadDoc = new StatisticsEvent.EventBuilder(31);
        builderReadDoc.setPage(this.scene);
        builderReadDoc.setDocId(liveCard.id);
        builderReadDoc.setCType(liveCard.cType);
        builderReadDoc.setPlayInfo((int)realPlayed, (int)totalTime, play_ratio);
        builderReadDoc.send();
      }
    }

    /**
     * Every offline event is also sent to the analytics reporter; the card log then uses the
     * document-event form with the extra value 49 for live-type cards and the plain form for all
     * others.
     */
    public final void reportOffline(String event, ContentValues values) {
      log("offlineReport: " + event + " : " + values);
      AnalyticsReporter.reportEvent(null, event);
      if (isVideoLiveType(this.videoData)) {
        LogReporter.logCardDocEvent(getEventId(event), getEventStatus(event), getReportType(), values, 49, this.videoData != null ? this.videoData.getCard() : null);
      }
      else {
        LogReporter.logCardValues(getEventId(event), getEventStatus(event), getReportType(), values, this.videoData != null ? this.videoData.getCard() : null);
      }
    }

    /**
     * Full screen takes priority with scene 4; otherwise AD_CONTENT gives 3, VINE gives 2 and any
     * other type gives 1.
     */
    public final void setScene(boolean isFullScreen, IVideoData videoData) {
      if (isFullScreen) {
        this.videoParam.setScene(4);
      } else {
        switch (videoData.getVideoType()) {
          case AD_CONTENT:
            this.videoParam.setScene(3);
            break;
          case VINE:
            this.videoParam.setScene(2);
            break;
          default:
            this.videoParam.setScene(1);
            break;
        }
      }
    }

    /**
     * The video is assigned before the check, so binding an empty video also turns the guarded
     * callbacks into no-ops; a real video gets fresh start fields and re-enabled reporting.
     */
    @Override
    public void onVideoDownload(IVideoData video) { this.videoData = video;
      if (this.videoData.isNullable()) { return;
      }
      fillVideoParam(video);
      this.videoParam.setStatus(0);
      this.finishReported = false;
      this.reportable = true;
      this.prepared = false;
      this.dragging = false;
      this.wasAtEnd = false;
    }

    /**
     * Stamps startTime for the loading measurement in onVideoStop and clears firstStart so
     * onVideoSeek does not repeat this.
     */
    public final void markPlaying(IVideoData video) {
      this.firstStart = false;
      fillVideoParam(video);
      this.videoParam.setStatus(1);
      this.startTime = (System.nanoTime() / 1000000L);
    }

    /**
     * Resets and rebinds the tracker, then sends the start: for ad types this is the ad start and
     * impression, and for others it is a video_start offline log with duration, quality, codec
     * type and play type.
     */
    public final void reportVideoStart(IVideoData videoData)
    {
      AnalyticsReporter.reportVideoPlayState("start_play");
      this.paused = false;

      resetState();
      this.videoData = videoData;
      if (this.videoData.isNullable()) { return;
      }

      this.finishReported = false;
      this.reportable = true;
      this.prepared = false;
      this.dragging = false;
      this.wasAtEnd = false;
      this.videoData.setBufferedPosition(0L);
      this.videoData.setPlayedTime(0L);
      if (isAdType(videoData)) {
        this.firstQuartileReported = false;
        this.midpointReported = false;
        this.thirdQuartileReported = false;
        resetSegmentFlags();
        AdvertisementCard card = (videoData.getCard() instanceof AdvertisementCard) ? (AdvertisementCard)videoData.getCard() : null;
        if (card == null) { return;
        }
        this.videoParam.setStatus(0);
        // The type is forced to 3 after the reset so a replayed ad start is reported as a replay.
        if (this.replaying) {
          this.videoParam.setType(3);
        }
        this.needFirstFrame = true;
        AdReporter.reportVideoEvent(card, "video_start", null);
        AdReporter.reportImpression(card);
      } else {
        // Non-ad videos are expected to carry a VideoLiveCard or no card, because the cast
        // requires it.
        VideoLiveCard card = (VideoLiveCard)videoData.getCard();
        if (card == null) { return;
        }
        ContentValues values = buildValues(this.videoData);
        values.put("duration", String.valueOf(card.videoDuration));
        values.put("quality", Integer.valueOf(videoData.getQualityIndex()));
        values.put("code_type", videoData.getType());
        values.put("play_type", videoData.getCard().playType);
        reportOffline("video_start", values);
      }
    }

    /**
     * Only the card is used: special-size cards send an EVENT_PLAY feedback with the card's SDK
     * video id and the current network type.
     */
    public final void reportSpecialSize(VideoLiveCard liveCard, String id, long realPlayed, long duration, int index)
    {
      if (liveCard == null) {
        return;
      }
      if (liveCard.isSpecialSize()) {
        new FeedbackApiTask(null).sendFeedback(liveCard.mSdkVideoId, "EVENT_PLAY", ConnectivityUtil.getNetworkType());
      }
    }

    /**
     * Sends the closing report once, as finish when the video is complete and as end otherwise,
     * but only when onVideoStart has not already closed the run or when a replay is in progress.
     * It then stops reporting and re-arms onVideoSeek.
     */
    @Override
    public void onVideoRelease(IVideoData video)
    {
      this.paused = false;
      if (this.videoData.isNullable()) { return;
      }
      if ((!this.prepared) || (this.replaying)) {
        if (!this.finishReported) {
          if (video.isComplete()) {
            reportEvent(video, "video_finish", "video_finish");
          } else {
            reportEvent(video, "video_end", "video_end");
          }
          this.finishReported = true;
        }
      }
      this.reportable = false;
      this.prepared = false;
      this.firstStart = true;
    }

    /**
     * Sends one video_pause per pause; the paused flag is cleared by resume, quality change,
     * release or a new start.
     */
    @Override
    public void onVideoLock(IVideoData video) { if ((!this.paused) && (!this.videoData.isNullable())) {
        this.paused = true;
        reportEvent(this.videoData, "video_pause", "video_pause");
      }
    }

    @Override
    public void onVideoUnlock(IVideoData video) {}

    /**
     * The same closing logic as onVideoRelease, except that nothing is sent for a zero duration.
     * Because reportEvent checks reportable, this has no effect after a release.
     */
    @Override
    public void onDestroy()
    {
      if (this.videoData.isNullable()) return;
      if (this.videoData.getVideoDuration() == 0L) return;
      if (((!this.prepared) || (this.replaying)) && (!this.finishReported))
      {
        if (this.videoData.isComplete()) {
          reportEvent(this.videoData, "video_finish", "video_finish");
        } else {
          reportEvent(this.videoData, "video_end", "video_end");
        }
        this.finishReported = true;
      }
    }

    /**
     * Replacing the video with an empty one makes every callback that checks isNullable return
     * until a new video is bound.
     */
    @Override
    public void onVideoShare(IVideoData video)
    {
      this.videoData = VideoDataFactory.createEmpty();
    }

    /**
     * Starts a seek unless replaying; for non-ad videos it records the drag start and sends
     * video_forward, then video_pause with the played time up to that point. Example: position
     * 30000 and buffered 4000 give a playtime of 26000.
     */
    @Override
    public void onVideoFavorite(IVideoData video)
    {
      if (this.videoData.isNullable()) { return;
      }
      if (!this.replaying) {
        this.seeking = true;
      }
      if (isNotAd(this.videoData)) {
        this.dragStartPosition = this.videoData.getCurrentPosition();
        ContentValues values = buildValues(this.videoData);
        reportOffline("video_forward", values);
        long playTime = this.dragStartPosition - this.videoData.getBufferedPosition();
        values.put("playtime", String.valueOf(playTime));
        reportOffline("video_pause", values);
      }
    }
  }

  /**
   * Factory for a tracker bound to a scene id and a page type; the page type can later be narrowed
   * by reportMediaElement.
   */
  public static VideoPlayTracker create(int scene, int pageType)
  {
    return new VideoPlayTracker(scene, pageType);
  }
}
