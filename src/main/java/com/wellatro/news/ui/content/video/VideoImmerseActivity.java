/*
 * Hosts a vertically scrolling list of video and ad cards in which one item at a time plays inline
 * through the shared VideoManager, under a toolbar with back, subscribe and share buttons.
 * onCreate reads the intent, which must leave mPresenter set, then builds the views, attaches the
 * adapter, wires two video presenters to one shared player listener, and sets up statistics. The
 * layout manager's first completed layout starts the first video. Scrolling moves currentPosition,
 * and when the list goes idle or a programmatic scroll ends, playLastShowed plays that item.
 * ImmerseHandler drives step-by-step smooth scrolls and hint fades, while ad items run on a timer
 * whose hideRunnable advances to the next item.
 */
package com.wellatro.news.ui.content.video;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.feed.AdBaseViewHolder;
import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.content.video.holder.VideoImmerseHolder;
import com.wellatro.news.ui.content.video.holder.VideoNormalHolder;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.share2.business.adapter.BaseShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.ChannelShareDataAdapter;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.view.FloatView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppConfig;
import unnamed.CardCache;
import unnamed.CardClickReporter;
import unnamed.ChannelManager;
import unnamed.ComponentHolder;
import unnamed.ExperimentManager;
import unnamed.ExposeReporter;
import unnamed.ImageTransitionManager;
import unnamed.ImmersePresenterFactory;
import unnamed.NamedEntry;
import unnamed.NoOpVideoListener;
import unnamed.OnlinePlayLogBuilder;
import unnamed.ImagePauseScrollListener;
import unnamed.ShareDialogFragment;
import unnamed.SystemBarUtil2;
import unnamed.VideoImmerseAdapter;
import unnamed.VideoImmerseView;
import unnamed.VideoDataMapper;
import unnamed.BooleanCheck;
import unnamed.VideoPlayerView;
import unnamed.StatisticsEvent;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ScreenUtil;
import unnamed.ThreadUtil;
import unnamed.VideoImmerseModule;
import unnamed.VideoPlayReporter;
import unnamed.CdnXunleiConfig;
import unnamed.LogUtils3;
import unnamed.ActivityTaskUtil;
import unnamed.AnalyticsReporter;
import unnamed.SimpleEvent2;
import unnamed.VideoCardUtils;

/**
 * Exposure and page-view reports go out on resume, every 15 seconds through onTimeReport, on pause
 * and on stop.
 */
public class VideoImmerseActivity extends HipuBaseAppCompatActivity implements VideoImmerseView, View.OnClickListener, ExposeReporter.TimeReportListener {
    /**
     * Request code checked in onActivityResult; a result for this code resumes playback of the
     * item that was playing.
     */
    public final static int RESULT_CODE = 100;
    private static final String TAG = "VideoImmerseActivity";
    /**
     * Created in initAdapter, or in updateData if data arrives before that; its contents are
     * replaced on each presenter update.
     */
    public VideoImmerseAdapter adapter;//数据
    /**
     * Replaced by a new instance in showScrollIndicatorDelayed and showIndicates; onPause clears
     * pending fade-out messages only on the current one.
     */
    public ImmerseHandler handler;
    /**
     * Presenter of the immerse-type video holder; its toggle listener is swapped per played card.
     */
    public VideoPlayerView videoController;//控制器
    /**
     * Expected to be set during parseIntent; nearly every later step reads it.
     */
    public VideoImmerseContract.Presenter mPresenter;
    public NewsRecyclerViewV2 recyclerView;//视频列表
    public ImmerseLayoutManager layoutManager;
    public FloatView floatView;//播放器
    /**
     * Adapter index of the item chosen as current by scrolling; playLastShowed and scrollToNext
     * work from it.
     */
    public int currentPosition = 0;//记录当前播放位置
    /**
     * Reused buffer for getLocationOnScreen results; index 1 holds the on-screen y used in scroll
     * decisions.
     */
    public final int[] locationBuffer = new int[2];
    public TextView indicatorComment;
    public TextView titleView;
    public RelativeLayout indicator;
    public YdProgressButton subscribeButton;
    public ImageView shareButton;
    public ImageView backButton;
    public View toolbar;
    public View maskView;
    /**
     * Cleared after the first non-empty layout, so the initial playback start runs once.
     */
    public boolean firstLayout = true;
    /**
     * Set true when the player listener advances on its own and cleared by any touch; it decides
     * whether a play is recorded as "auto_switch" or "manual_switch".
     */
    public boolean autoSwitch = false;//自动切屏状态
    public int dataSource; //数据来源类型
    /**
     * True between resume and pause, and set again on activity result; playback calls and
     * ImmerseHandler messages are dropped while false.
     */
    public boolean alive;
    /**
     * Run when an ad's time is over: clears adStartTime and scrolls to the next item.
     */
    public Runnable hideRunnable;
    /**
     * Milliseconds the current ad item should stay; 3000 when the ad gives no positive duration.
     */
    public long adDuration;  //广告流的时长
    /**
     * Wall-clock start of the ad timer; 0 means no ad timer is running.
     */
    public long adStartTime; //广告流播放的开始时间
    /**
     * Wall-clock time of the last onPause, used on resume to work out how much ad time is left.
     */
    public long pauseTime; //记录activity进入后台的时间
    /**
     * Id returned by the image transition; empty when no transition started, which is what
     * triggers the delayed fallback play on first layout.
     */
    public String playingId;
    /**
     * Adapter position of the item last passed to playVideo.
     */
    public int playingPosition;
    public String fromId;  // 来源频道的fromid
    public PushMeta pushMeta;// 推送相关的meta相关数据

    public boolean pendingPlayLastShowed;//用于处理滑动和一开始进来都会自动播放视频用

    /**
     * Starts the page from a channel with a single card passed in the intent extras, sliding in
     * from the right.
     */
    public static void launchDefaultConfigActivity(@NonNull Activity activity, @NonNull Channel channel,
                                                   int source, boolean recommendVideo, Card card, int fromType) {
        // A null card is replaced by an empty one so the impId and log_meta reads below do not
        // dereference null.
        if (card == null) {
            card = new Card();
        }
        Intent intent = new Intent(activity, VideoImmerseActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("video_live", true);
        intent.putExtra("scroll_to_comment", false);
        intent.putExtra("immerse_title", channel.name);
        intent.putExtra("from_id", channel.fromId);
        intent.putExtra("pageType", Card.PageType.Video);
        intent.putExtra("source_type", 1);
        intent.putExtra("immerse_data_source", source);
        intent.putExtra("impid", card.impId);
        intent.putExtra("logmeta", card.log_meta);
        intent.putExtra("fromhot", recommendVideo);
        intent.putExtra("immerse_from_type", fromType);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }


    /**
     * Builds a start intent with data source 1; the card lists are put into CardCache statics
     * instead of the intent, so they are only available inside this process.
     */
    public static Intent createIntent(Context context, ArrayList<Card> cards, ArrayList<Card> pendingCards, int selectPos,
                                      String title, String fromId, int type) {
        Intent intent = new Intent(context, VideoImmerseActivity.class);
        // The cache must be filled before the intent is used, since only the selected position
        // travels in the extras.
        CardCache.setPendingCards(pendingCards);
        CardCache.setCards(cards);
        intent.putExtra("immerse_play_card_position", selectPos);
        intent.putExtra("immerse_data_source", 1);
        intent.putExtra("immerse_title", title);
        intent.putExtra("from_id", fromId);
        intent.putExtra("immerse_from_type", type);
        return intent;
    }

    /**
     * On return with RESULT_CODE, playback of playingPosition is resumed 200 ms later if that row
     * is still laid out.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Marks the activity alive at once, since playAtIndex and the handler both refuse to work
        // while alive is false.
        if (requestCode == RESULT_CODE) {
            alive = true;
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Resumes only if the same URL is still the manager's data source;
                            // otherwise the player is stopped so no other video keeps running.
                            if (isAlive() && playingPosition >= 0 && layoutManager != null && layoutManager.findViewByPosition(playingPosition) != null) {
                                // The cast assumes a video card; any exception, including a card
                                // of another type, is caught and logged below.
                                if (TextUtils.equals(((VideoLiveCard) mPresenter.getCardAt(playingPosition)).videoUrl,
                                        VideoManager.getInstance().dataSource)) {
                                    // Re-arms the same URL as pending before playAtIndex so the
                                    // manager continues the existing stream.
                                    VideoManager.getInstance().beforeSwitchVideo();
                                    VideoManager.getInstance().setPendingUrl(VideoManager.getInstance().dataSource);
                                    playAtIndex(playingPosition);
                                    videoController.onActivityResume(VideoImmerseActivity.this);
                                } else {
                                    VideoManager.getInstance().stopVideo();
                                }
                            }
                        } catch (Exception e) {
                            LogUtils3.logException(e);
                        }
                    }
                }, 200);

            }
        }
    }


    /**
     * Before leaving, brings a matching app task to the front when one is found, or opens the home
     * navigation otherwise; then either leaves full screen or finishes.
     */
    @Override
    public void onBack(View v) {
        // The task lookup is skipped entirely when the running-tasks helper returns null.
        if (ActivityTaskUtil.getRunningTasks2(this) != null) {
            ActivityManager.RunningTaskInfo taskInfo = ActivityTaskUtil.findOppoNewsTask(this);
            if (taskInfo != null) {
                ActivityTaskUtil.moveTaskToFront2(this, taskInfo);
            } else {
                NavibarHomeActivity.launchToGroup(this, null, null, false);
            }
        }
        super.onBack(v);
        // In full screen the first back only exits full screen and the activity stays open.
        if (VideoManager.getInstance().isFullScreen()) {
            VideoManager.getInstance().disableFullScreen();
        } else {
            finish();
            overridePendingTransition(0, R.anim.slide_out_right);
        }
    }


    @Override
    public void onBackPressed() {
        onBack(null);
    }

    /**
     * Re-reads push_meta from the intent and stores it in pushMeta before mapping it; a failing
     * cast is logged and gives 4.
     */
    public int getPushSourceType() {
        try {
            pushMeta = (PushMeta) getIntent().getSerializableExtra("push_meta");
            return getPushSourceCode(pushMeta);
        } catch (Exception e) {
            LogUtils3.logException(e);
            return 4;
        }
    }

    /**
     * 获取推送来源type,便于上报
     */
    public final int getPushSourceCode(PushMeta pushMeta) {
        // Returns 7 when a push meta exists and 4 otherwise.
        int sourceType = 4;
        if (pushMeta != null) {
            sourceType = 7;
        }
        return sourceType;
    }

    /**
     * Play type code for reports: 72 for a push that asks for immerse play, else 7 when dataSource
     * is 2, else 2.
     */
    public int getPlayType() {
        int playType = 2;
        if (pushMeta != null && pushMeta.playImmerse) {
            playType = 72;
        } else if (dataSource == 2) {
            playType = 7;
        }
        return playType;
    }

    /**
     * Same id is passed to both VideoPlayReporter instances and to push click and play reports.
     */
    @Override
    public int getPageEnumId() {
        //目前写死为沉浸式视频页
        return 87;
    }

    /**
     * Returns false so the base class does not make the bars translucent; goImmerse sets the
     * window flags itself.
     */
    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    /**
     * In immerse mode the light status bar and transparent toolbar set by goImmerse are applied
     * again after the base night-mode handling.
     */
    @Override
    public void onNightModeChanged(boolean state) {
        super.onNightModeChanged(state);
        if (isImmerseMode()) {
            SystemBarUtil2.setLightStatusBar(this);
            toolbar.setBackgroundColor(0);
        }
    }

    /**
     * Order matters: parseIntent has to leave mPresenter set before it is added as a lifecycle
     * observer, and the views must exist before the adapter and the video manager are wired to
     * them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads extras and injects dependencies through one of two components chosen by
        // dataSource.
        parseIntent();
        getLifecycle().addObserver(mPresenter);
        setContentView(R.layout.activity_video_immerse);
        // initView also calls goImmerse, which already reads mPresenter.getType().
        initView();
        initAdapter();
        initVideoManager();
        refreshLayoutAndButtons();//表观组件
        initStatistics();
    }

    /**
     * Restores manager flags that this page changes (ad playback allowed, tiny mode off) before
     * releasing its views, then posts a SimpleEvent2 on the default EventBus.
     */
    @Override
    public void onDestroy() {
        VideoManager.getInstance().setAdPlayable(true);
        VideoManager.getInstance().setTinyMode(false);
        VideoManager.getInstance().onActivityDestroy(this);
        EventBus.getDefault().post(new SimpleEvent2());
        super.onDestroy();
    }

    /**
     * Stops playback work while in the background and records when that happened so a running ad
     * timer can be resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Clearing alive makes ImmerseHandler ignore messages and makes playVideo return early.
        alive = false;
        VideoManager.getInstance().onActivityPause(this);
        // Message code 1 is ImmerseHandler.INVISIBLE; the indicators are hidden directly below
        // instead.
        handler.removeMessages(1);
        pauseTime = System.currentTimeMillis();
        // The ad timer is cancelled here and re-posted with the remaining time in onResume.
        ThreadUtil.cancel(hideRunnable);//每次pause的移除广告的runnable
        hideIndicates();
        // When finishing, the video manager is released now rather than waiting for onDestroy.
        if (isFinishing()) {
            VideoManager.getInstance().setAdPlayable(true);
            VideoManager.getInstance().onActivityDestroy(this);
        }
        // A final page-view report, then the 15-second report timer is stopped.
        reportPageView();
        ExposeReporter.getInstance().stopTimeReport(this);
    }

    /**
     * Resumes the manager, restarts any interrupted ad timer, refreshes data and starts exposure
     * reporting.
     */
    @Override
    public void onResume() {
        super.onResume();
        alive = true;
        VideoManager.getInstance().onActivityResume(this);
        // Without a presenter only the video manager is resumed; the ad timer and reports below
        // are skipped.
        if (mPresenter == null) {
            return;
        }
        // Example: an ad started at 10000, the pause came at 12000 and adDuration is 5000, so 2000
        // ms had passed and hideRunnable is posted 3000 ms from now.
        if (pauseTime - adStartTime > 0 && adStartTime > 0 && (pauseTime - adStartTime) < adDuration) {
            ThreadUtil.postDelayed(hideRunnable, adDuration - (pauseTime - adStartTime));
        } else if (adDuration > 0 && adapter.getNewsItem(playingPosition) instanceof AdvertisementCard) {
            ThreadUtil.runOnUiThread(hideRunnable);
        }
        mPresenter.updateData();
        // Every 15000 ms onTimeReport sends another page-view report until onPause stops it.
        ExposeReporter.getInstance().startTimeReportWithInterval(this, this, 15000);
        ExposeReporter.getInstance().recordCardExposure(TAG, getPushSourceType(), getPlayType(), AppConfig.getInstance().sourcePage, AppConfig.getInstance().sourceModule, null, fromId, pushMeta);
        CardClickReporter.getInstance().recordPage(getPlayType());
    }

    /**
     * Flushes the exposures collected by the attach listener and the player listener.
     */
    @Override
    public void onStop() {
        super.onStop();
        mPresenter.reportExposures();
    }

    /**
     * Timer callback from ExposeReporter started in onResume.
     */
    @Override
    public void onTimeReport() {
        reportPageView();// 每15秒上报一次数据
    }

    /**
     * Starts the opening image transition from the row at layoutManager.position; the row is
     * hidden during the transition, and once it ends the row is shown again and played.
     */
    public final void playCurrentVideoAtLayout() {
        // Nothing happens if that row is not laid out or is not an immerse holder, leaving
        // playingId empty so the layout manager's delayed fallback plays instead.
        final View view = layoutManager.findViewByPosition(layoutManager.position);
        if (view == null) return;
        if (recyclerView.getChildViewHolder(view) instanceof VideoImmerseHolder) {
            VideoImmerseHolder holder = (VideoImmerseHolder) recyclerView.getChildViewHolder(view);
            // playingId holds the transition id so the end runnable can remove that same
            // transition.
            playingId = ImageTransitionManager.getInstance().startTransition(holder.videoImage, getIntent(), new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(View.INVISIBLE);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    ImageTransitionManager.getInstance().removeTransition(playingId);
                    view.setVisibility(View.VISIBLE);
                    playAtIndex(layoutManager.position);
                }
            });
        }
    }

    /**
     * Hides the two hint views at once without fading.
     */
    public final void hideIndicates() {
        if (indicator.getVisibility() == View.VISIBLE) {
            indicator.setVisibility(View.GONE);
        }
        if (indicatorComment.getVisibility() == View.VISIBLE) {
            indicatorComment.setVisibility(View.GONE);
        }
    }

    /**
     * The presenter is created before the adapter that receives it and initialized only after the
     * adapter is attached, so data it delivers finds an adapter already set.
     */
    public final void initAdapter() {
        Intent intent = getIntent();
        if (intent != null) {
            // Both presenter steps are skipped when there is no intent.
            mPresenter.create();
            adapter = new VideoImmerseAdapter(new ArrayList<Object>(), this, mPresenter,
                    RefreshData.emptyData(TAG));
            adapter.setNewsListView(recyclerView);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new ImagePauseScrollListener(false, true));
            mPresenter.initialize();
        }
    }

    /**
     * Builds the online play log reporter from the launch card; without a card every id stays an
     * empty string.
     */
    public final void initStatistics() {
        Card card = (Card) getIntent().getSerializableExtra("card");
        String impId = "";
        String cardId = "";
        String fromId = "";
        String pageId = "";
        String transInfo = "";
        if (card != null) {
            impId = card.impId;
            cardId = card.id;
            fromId = card.channelFromId;
            pageId = card.pageId;
            transInfo = card.transInfo;
        }
        // Log type 8 by default, 72 for a push that asks for immerse play.
        int onlinePlayLogType = 8;
        //沉浸式视频的日志类型
        if (pushMeta != null && pushMeta.playImmerse) {
            onlinePlayLogType = 72;
        }

        // The builder's result is stored in the inherited reporter field, which is then given the
        // algorithm JSON and item id.
        OnlinePlayLogBuilder.OnlinePlayLogParams params = OnlinePlayLogBuilder.create(onlinePlayLogType);
        params.setContentType("video_live");
        params.setPageId(pageId);
        // The push source code is the action source of a page opened from a push.
        params.setSrcType(getPushSourceType());
        params.setImpressionId(impId);
        params.setChannelFromId(fromId);
        reporter = params.build();
        // transInfo is the card's algorithm meta JSON.
        reporter.setAlgoJson(transInfo);
        reporter.setItemId(cardId);
    }

    /**
     * Any touch counts as user interaction, so the next play is recorded as a manual switch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        autoSwitch = false;
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Creates immerse and normal video presenters with their own play reporters, registers the
     * float view and host views with the VideoManager, and attaches one shared player listener to
     * both presenters.
     */
    public final void initVideoManager() {
        // Both holders get reporters built from the same page id and play type, so both kinds of
        // row report alike.
        VideoPresenterFactory.PresenterHolder presenter = VideoPresenterFactory.createWithListeners(
                VideoPresenterFactory.VIDEO_TYPE.IMMERSE, VideoPlayReporter.create(getPageEnumId(), getPlayType()),
                VideoCardUtils.createPlaybackListener());
        VideoPresenterFactory.PresenterHolder normalPresenter = VideoPresenterFactory.createWithListeners(
                VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO, VideoPlayReporter.create(getPageEnumId(), getPlayType()),
                VideoCardUtils.createPlaybackListener());
        // Only the immerse presenter is kept as videoController; the normal one is reached through
        // normalPresenter.
        videoController = presenter.presenter;
        VideoCardUtils.bindUrlConverter(this, videoController);
        VideoManager.getInstance().onActivityCreate(this, floatView, presenter, normalPresenter);
        VideoManager.getInstance().addHostView(this, toolbar);
        // The subscribe button is registered as a host view only for presenter type 2, and the
        // share button only when sharing is possible.
        if (mPresenter.getType() == 2) {
            VideoManager.getInstance().addHostView(this, subscribeButton);
        }
        if (mPresenter != null) {
            mPresenter.reportPushClick(getPageEnumId());
        }
        VideoManager.getInstance().addHostView(this, getBaseToolbarContainer());
        if (shouldShowShare()) {
            VideoManager.getInstance().addHostView(this, shareButton);
        }


        // Shared by both presenters, so every callback below applies whether an immerse or a
        // normal row is playing.
        NoOpVideoListener videoPlayerListener = new NoOpVideoListener() {
            @Override
            public void onVideoStart(IVideoData data) {
                // Marks the next play as automatic, releases the current view, flushes exposures
                // and, with continuous play on, advances after 200 ms with up to 5 extra tries.
                autoSwitch = true;
                VideoManager.getInstance().hideAndReleaseVideoView();
                mPresenter.reportExposures();
                if (VideoManager.getInstance().isContinuousPlay()) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollToNext(ImmerseHandler.TRY_COUNT);
                        }
                    }, 200);
                }
            }

            @Override
            public void onPlayVideo(Context context, IVideoData playingVideo, long currentTime, long duration) {
                // Progress callback: once 3000 ms or less remain, the scroll hint may be shown;
                // showScrollIndicatorDelayed itself limits this to once.
                if (duration - currentTime <= 3000) {
                    showScrollIndicatorDelayed();
                }
            }

            // Sends the push play report for the stopped video whenever a presenter exists.
            @Override
            public void onVideoStop(IVideoData videoData) {
                if (mPresenter != null) {
                    mPresenter.reportPushPlay(videoData, getPageEnumId());
                }
            }

            @Override
            public void onSeekComplete(IVideoData videoData) {
                super.onSeekComplete(videoData);
            }

            // Player destroy and release both flush pending exposures.
            @Override
            public void onDestroy() {
                super.onDestroy();
                mPresenter.reportExposures();
            }

            @Override
            public void onVideoRelease(IVideoData videoData) {
                super.onVideoRelease(videoData);
                mPresenter.reportExposures();
            }
        };
        // The listener is set on both presenters so switching row types keeps the same behaviour.
        normalPresenter.presenter.setVideoPlayerListener(videoPlayerListener);
        videoController.setVideoPlayerListener(videoPlayerListener);
    }

    /**
     * Shows the scroll hint once per installation: the preference flag is written before the
     * fade-in, and a fade-out follows 3000 ms later.
     */
    public final void showScrollIndicatorDelayed() {
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        boolean indicated = prefs.getBoolean("indicate_scroll", false);
        // Once the flag is true, the method never shows the hint again.
        if (indicated) return;
        prefs.edit().putBoolean("indicate_scroll", true).apply();
        // A fresh handler is used for the fade messages; each message carries the view to animate
        // in obj.
        handler = new ImmerseHandler(this);
        Message msg = handler.obtainMessage(ImmerseHandler.DISPLAY);
        msg.obj = indicator;
        handler.sendMessage(msg);

        msg = handler.obtainMessage(ImmerseHandler.INVISIBLE);
        msg.obj = indicator;
        handler.sendMessageDelayed(msg, 3000L);
    }

    /**
     * Styles the page for presenter type 0 with transparent system bars, a black background, white
     * icons and no title or subscribe button; other types just get the presenter title.
     */
    public void goImmerse() {
        if (isImmerseMode()) {
            Window window = getWindow();
            // API 23 and up get transparent status and navigation bars; API 19 to 22 only get the
            // sticky immersive flag; older versions keep default bars.
            if (Build.VERSION.SDK_INT >= 23) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= 19) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
            SystemBarUtil2.setLightStatusBar(this);
            ConstraintLayout root = findViewById(R.id.immerseRootContainer);
            root.setBackgroundColor(getResources().getColor(R.color.black_000000));
            toolbar.setBackgroundColor(0);
            backButton.setImageDrawable(getResources().getDrawable(R.drawable.article_video_back));
            shareButton.setImageDrawable(getResources().getDrawable(R.drawable.article_share2_white));
            subscribeButton.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(mPresenter.getTitle());
        }

        // Grows the toolbar by the status bar height and pads its top by the same amount, e.g. 144
        // px plus a 72 px status bar gives 216 px with 72 px of top padding.
        if (isImmerseMode() || SystemBarUtil2.isStatusBarSupported()) {
            int statusHeight = SystemBarUtil2.getStatusBarHeight();
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
            // Adds to the current height, so a second call would grow the toolbar again.
            lp.height += statusHeight;
            toolbar.setPadding(0, statusHeight, 0, 0);
            toolbar.setLayoutParams(lp);
        }
    }

    /**
     * Reads data source, from id and push meta from the intent, then injects dependencies; a bad
     * push_meta extra is logged and leaves pushMeta as before.
     */
    public final void parseIntent() {
        Intent intent = getIntent();
        dataSource = intent.getIntExtra("immerse_data_source", 0);
        fromId = intent.getStringExtra("from_id");
        dataSource = intent.getIntExtra("immerse_data_source", 0);
        try {
            pushMeta = (PushMeta) intent.getSerializableExtra("push_meta");
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
        // Data source 2 uses the ImmersePresenterFactory component and every other value uses
        // VideoImmerseModule.
        if (dataSource == 2) {
            ImmersePresenterFactory factory = new ImmersePresenterFactory(this, intent);
            ComponentHolder.getInstance().getComponent32(factory).inject(this);
        } else {
            VideoImmerseModule module = new VideoImmerseModule(this, intent);
            ComponentHolder.getInstance().getComponent31(module).inject(this);
        }

    }

    /**
     * Presenter type 0 is the full-screen immerse style; types 1 and 2 show the title and may show
     * subscribe.
     */
    public final boolean isImmerseMode() {
        return mPresenter.getType() == 0;
    }

    /**
     * Finds and wires all views, creates the handler and the ad runnable, then applies the immerse
     * styling.
     */
    public final void initView() {
        //列表的加载
        recyclerView = findViewById(R.id.videoListView);
        layoutManager = new ImmerseLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The scroll listener picks the current item while scrolling and plays it when the list
        // settles.
        recyclerView.addOnScrollListener(new ImmerseScrollListener());
        // Each child attached to the list is recorded as an exposure by adapter position.
        recyclerView.addOnChildAttachStateChangeListener(new ImmerseAttachListener());
        //播放器
        floatView = findViewById(R.id.videoView);
        // Lets the float player follow the list's scrolling.
        floatView.attachRecyclerScrollListener(recyclerView);
        indicatorComment = (TextView) findViewById(R.id.indicator_comment);
        indicator = (RelativeLayout) findViewById(R.id.indicator);
        titleView = findViewById(R.id.immerse_title);
        //订阅按钮
        subscribeButton = findViewById(R.id.immerseBook);
        subscribeButton.setOnClickListener(this);
        //分享按钮
        shareButton = findViewById(R.id.share);
        shareButton.setOnClickListener(this);
        //返回按钮
        backButton = findViewById(R.id.immerseBack);
        backButton.setOnClickListener(this);
        toolbar = findViewById(R.id.immerse_toolbar);

        // No action bar is used; the page draws its own toolbar view.
        setSupportActionBar(null);
        handler = new ImmerseHandler(this);
        // Created once here and reused, so ThreadUtil.cancel can find the same instance when
        // pausing or playing.
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                adStartTime = 0;
                scrollToNext(ImmerseHandler.TRY_COUNT);
            }
        };
        // Runs last because it styles the toolbar, buttons and title found above.
        goImmerse();
    }

    @Override
    public boolean isAlive() {
        return alive;
    }

    /**
     * Changes the presenter's channel in place: the name becomes the page title, and an empty id
     * is filled with fromId.
     */
    public final Channel getChannelInfo() {
        Channel channel = mPresenter.getChannel();
        // Both share checks and the share dialog read the channel through here, so they see the
        // same name and id.
        channel.name = mPresenter.getTitle();
        if (TextUtils.isEmpty(channel.id)) {
            channel.id = channel.fromId;
        }
        return channel;
    }

    /**
     * Page-view report with the push source type, play type, from id and push meta.
     */
    public final void reportPageView() {
        ExposeReporter.getInstance().recordCardViewWithMeta(TAG, getPushSourceType(), getPlayType(), null, fromId, pushMeta);
    }

    /**
     * Shows the subscribe button only for presenter types 1 and 2 with a subscribable channel that
     * has a from id, and mirrors the current subscription in its selected state.
     */
    public final void updateSubscribeState() {
        if (mPresenter.getType() == 2 || mPresenter.getType() == 1) {
            subscribeButton.setVisibility(View.VISIBLE);
            Channel channel = mPresenter.getChannel();
            // An empty fromId or a channel that cannot be subscribed hides the button.
            if (!TextUtils.isEmpty(channel.fromId) && channel.canSubscribe()) {
                if (ChannelManager.getInstance().isSubscribed(channel)) {
                    subscribeButton.setSelected(true);
                    // The subscription state is also posted on the EventBus with the channel's
                    // fromId, name and a flag for subscribed.
                    EventBus.getDefault().post(new NamedEntry(channel.fromId, channel.name, true));
                } else {
                    subscribeButton.setSelected(false);
                    EventBus.getDefault().post(new NamedEntry(channel.fromId, channel.name, false));
                }
            } else {
                subscribeButton.setVisibility(View.GONE);
            }
        } else {
            subscribeButton.setVisibility(View.GONE);

        }
    }

    /**
     * Opens the share dialog for the current channel; nothing happens without a presenter or when
     * the channel id or name is empty.
     */
    public final void showShareDialog() {
        if (mPresenter == null) {
            return;
        }
        Channel channel = getChannelInfo();
        // Same id and name rule as shouldShowShare.
        if (channel == null || TextUtils.isEmpty(channel.id) || TextUtils.isEmpty(channel.name)) {
            return;
        }
        // The dialog shares the channel itself rather than a single card.
        BaseShareDataAdapter dataAdapter = new ChannelShareDataAdapter(channel);
        dataAdapter.setFromPush(this.isPush());
        ShareDialogFragment.ShareDialogBuilder builder;
        builder = new ShareDialogFragment.ShareDialogBuilder();
        builder.setShareDataAdapter(dataAdapter);
        builder.setSrcType(0);
        builder.setFrom("PageVideoImmersed");
        ShareDialogFragment.newInstance(builder).show(getSupportFragmentManager(), null);
    }

    public final boolean shouldShowShare() {
        Channel channel = getChannelInfo();
        return !TextUtils.isEmpty(channel.id) && !TextUtils.isEmpty(channel.name) && channel.canShare();
    }

    /**
     * Handles back, subscribe toggle and share taps from the toolbar.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.immerseBack:
                onBack(view);
                break;
            case R.id.immerseBook:
                final Channel channel = mPresenter.getChannel();
                if (!ChannelManager.getInstance().isSubscribed(channel)) {
                    // Subscribes into the presenter's group; the callback reports the result and
                    // refreshes the button.
                    ChannelManager.getInstance().subscribe(mPresenter.getGroupId(), channel, "immersiveVideo", ChannelManager.getInstance().getGroupFromId(mPresenter.getGroupId()), new ChannelManager.ChannelCallback() {
                        @Override
                        public void onResult(int errCode, Channel channelIn) {
                            // Error 0 is success, codes above 699 show their own error toast, code
                            // 5 shows nothing, and any other code shows a generic failure toast.
                            if (errCode == 0) {
                                if (channelIn != null) {
                                    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(301);
                                    builder.setChannelId(channelIn.id);
                                    builder.setFromId(channelIn.fromId);
                                    builder.setChannelName(channelIn.name);
                                    builder.dispatch();
                                }
                                updateSubscribeState();
                                ToastUtil.showToast(ResourceUtil.getString(R.string.subscribe_success), true);
                            } else if (errCode > 699) {
                                ToastUtil.showErrorToast(errCode);
                            } else if (errCode != 5) {
                                ToastUtil.showToastRes(R.string.create_channel_failed, false);
                            }
                        }

                    });
                } else {
                    ChannelManager.getInstance().unsubscribe(channel, new ChannelManager.ChannelOperationListener() {
                        @Override
                        public void onResult(int errCode) {
                            // Buttons are refreshed whatever the result, so the button shows the
                            // state that now holds.
                            refreshLayoutAndButtons();

                            // Counted as success only if the call returned 0 and the channel is no
                            // longer subscribed afterwards.
                            if (errCode == 0 && !ChannelManager.getInstance().isSubscribed(mPresenter.getChannel())) {
                                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(304);
                                builder.setChannelId(mPresenter.getChannel().id);
                                builder.setFromId(mPresenter.getChannel().fromId);
                                builder.setChannelName(mPresenter.getChannel().name);
                                builder.dispatch();
                                ToastUtil.showToastRes(R.string.delete_channel_success, true);
                            } else if (errCode > 699) {
                                ToastUtil.showErrorToast(errCode);
                            } else if (errCode != 5) {
                                ToastUtil.showToastRes(R.string.delete_channel_failed, false);
                            }
                        }
                    });
                }
                break;
            case R.id.share:
                showShareDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the share button only when sharing is possible and gives the subscribe button a right
     * margin that depends on it.
     */
    public final void updateActionButtonMargins() {
        if (shareButton == null) {
            return;
        }
        boolean needShare = shouldShowShare();
        shareButton.setVisibility(needShare ? View.VISIBLE : View.GONE);
        if (subscribeButton == null) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) subscribeButton.getLayoutParams();
        // 15 dp of right margin beside a visible share button, 12 dp without it.
        int rightMargin = needShare ? ScreenUtil.dp2px(15.0F) : ScreenUtil.dp2px(12.0F);
        int leftMargin = lp.leftMargin;
        int topMargin = lp.topMargin;
        // Keeps the left and top margins and sets the bottom margin equal to the top margin.
        lp.setMargins(leftMargin, topMargin, rightMargin, topMargin);
        subscribeButton.setLayoutParams(lp);
    }

    /**
     * Called after channel info arrives, after unsubscribe, and once in onCreate.
     */
    public final void refreshLayoutAndButtons() {
        //更新分享按钮以及订阅按钮的margin值
        updateActionButtonMargins();
        updateSubscribeState();
    }

    public final void updateTitle() {
        titleView.setText(mPresenter.getTitle());
    }

    /**
     * Removes the overlay added by showMask, if one is present.
     */
    public void removeMask() {
        if (maskView != null) {
            ((ViewManager) getWindow().getDecorView()).removeView(maskView);
            maskView = null;
        }
    }

    /**
     * Shows the comment hint once per installation beside the first visible video row and fades it
     * out after 1000 ms.
     */
    public void showIndicates() {
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        boolean indicated = prefs.getBoolean("indicate_comment", false);
        if (indicated) return;
        // The flag is saved before the row is found, so if no video row is laid out the hint is
        // skipped for good.
        prefs.edit().putBoolean("indicate_comment", true).apply();

        indicatorComment = (TextView) findViewById(R.id.indicator_comment);
        int itemCount = layoutManager.getChildCount();
        View firstChild = layoutManager.getChildAt(0);
        if (firstChild == null) return;
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(firstChild);
        int index = 0;
        // Walks the laid-out children until one holds a VideoImmerseHolder or VideoNormalHolder;
        // ad and other rows are skipped.
        while (index < itemCount && !isVideoHolder(holder)) {
            firstChild = layoutManager.getChildAt(++index);
            if (firstChild != null) {
                holder = recyclerView.getChildViewHolder(firstChild);
            }
        }
        if (!isVideoHolder(holder)) return;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) indicatorComment.getLayoutParams();
        // The hint's top sits 14 dp above the row's bottom edge.
        layoutParams.topMargin = firstChild.getBottom() - ScreenUtil.dp2px(14);
        layoutParams.leftMargin = ScreenUtil.dp2px(12);
        // Left margin is 60% of the row width with integer steps, e.g. 1080 / 10 * 6 = 648 px.
        layoutParams.leftMargin = firstChild.getWidth() / 10 * 6;
        indicatorComment.setLayoutParams(layoutParams);

        // The hint is faded in now and faded out 1000 ms later by the handler.
        handler = new ImmerseHandler(this);
        Message msg = handler.obtainMessage(ImmerseHandler.DISPLAY);
        msg.obj = indicatorComment;
        handler.sendMessage(msg);

        msg = handler.obtainMessage(ImmerseHandler.INVISIBLE);
        msg.obj = indicatorComment;
        handler.sendMessageDelayed(msg, 1000L);
    }

    /**
     * True for either kind of video row, false for ads and other rows.
     */
    public final boolean isVideoHolder(RecyclerView.ViewHolder holder) {
        return holder instanceof VideoImmerseHolder || holder instanceof VideoNormalHolder;
    }

    /**
     * Only one mask exists at a time because any previous mask is removed first.
     */
    public void showMask() {
        removeMask();
        maskView = new View(this);
        // Semi-transparent black layer over the whole window.
        maskView.setBackgroundColor(0x5B000000);
        ((ViewGroup) getWindow().getDecorView()).addView(maskView);
    }

    /**
     * Toggles the player controls when a controller exists.
     */
    @Override
    public void showVideoController() {
        if (videoController != null) {
            videoController.toggleControllerView();
        }
    }

    /**
     * Copies the display type of the first card, when it is a video card, onto every other video
     * card, then fills the adapter.
     */
    @Override
    public void updateData(List<Object> cards) {
        if (cards == null) {
            return;
        }
        // Stays -1 when the first card is not a video card, so the other video cards get -1.
        int fromUp = -1;
        for (Object c : cards) {
            if (c instanceof VideoLiveCard) {
                VideoLiveCard vc = (VideoLiveCard) c;
                // indexOf compares with equals, so only the element found first at index 0 sets
                // the value.
                if (cards.indexOf(c) == 0) {
                    fromUp = vc.displayType;
                } else {
                    vc.displayType = fromUp;
                }
            }
        }
        // Without an adapter one is created from these cards; otherwise its list is replaced.
        if (adapter == null) {
            adapter = new VideoImmerseAdapter(cards, this, mPresenter, RefreshData.emptyData(TAG));
        } else {
            adapter.replaceList(cards);
        }
    }

    /**
     * Stores the presenter for every later call.
     */
    @Override
    public void setPresenter(VideoImmerseContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Channel info from the server only refreshes the title and the toolbar buttons here.
     */
    @Override
    public void updateChannelInfo(FetchNewsListResponse.ChannelInfo channelInfo) {
        //更新标题和界面按钮（本地）
        updateTitle();
        refreshLayoutAndButtons();
    }

    /**
     * Plays the card in the given row, or first scrolls that row under the toolbar when asked and
     * the list can still move down.
     */
    @Override
    public void playVideo(View item, Card card, boolean needscroll) {

        // Nothing plays while paused, so background callbacks cannot start a video.
        if (item == null || floatView == null || card == null || !isAlive()) {
            return;
        }
        // Cancels any ad timer, because this play may come from a tap, a scroll or a timer.
        ThreadUtil.cancel(hideRunnable);//播放从不同的地方开始 所以需要移除广告runnable
        // Logs which method asked to play this card.
        logCaller(card.title);
        // After the smooth scroll, ImmerseHandler's end message calls playLastShowed, which plays
        // the row then current.
        if (needscroll && recyclerView.canScrollVertically(1)) {
            scrollSmoothTo(item);
            return;
        }
        VideoLiveCard videoLiveCard;
        // The card type and holder type must agree; a mismatched pair plays nothing but still
        // updates playingPosition.
        RecyclerView.ViewHolder videoImmerseHolder = recyclerView.getChildViewHolder(item);
        if (card instanceof VideoLiveCard && videoImmerseHolder instanceof VideoImmerseHolder) {
            videoLiveCard = (VideoLiveCard) card;
            playImmerseCard((VideoImmerseHolder) videoImmerseHolder, videoLiveCard);
        } else if (card instanceof VideoLiveCard && videoImmerseHolder instanceof VideoNormalHolder) {
            videoLiveCard = (VideoLiveCard) card;
            playNormalCard((VideoNormalHolder) videoImmerseHolder, videoLiveCard);
        } else if (card instanceof AdvertisementCard && videoImmerseHolder instanceof AdBaseViewHolder) {
            playAdCard(videoImmerseHolder, (AdvertisementCard) card);
        }
        // Taken from the holder so it matches the adapter even if the row was found by view.
        playingPosition = videoImmerseHolder.getAdapterPosition();
        // At the bottom of the list onScrolled may not move currentPosition, so it follows
        // playingPosition here.
        if (!recyclerView.canScrollVertically(1) && currentPosition != playingPosition) {
            onItemSelectedChanged(currentPosition, false);
            onItemSelectedChanged(playingPosition, true);
            currentPosition = playingPosition;
        }
    }

    /**
     * Plays a video card in a full immerse row: adds it to history, fills play report data, hands
     * the cover image to the VideoManager, preloads following cards and links the cover to
     * controller visibility.
     */
    public final void playImmerseCard(final VideoImmerseHolder holder, final VideoLiveCard card) {
        if (holder != null) {
            //添加历史记录和阅读中
            IVideoData videoData = VideoDataMapper.buildVideoData(card,
                    IVideoData.VideoType.IMMERSE, !ExperimentManager.getInstance().getExperiment(CdnXunleiConfig.class).isEnabled());
            HipuDBUtil.addHistoryCard(card);
            // autoSwitch is true only when the player listener advanced on its own and no touch
            // happened since.
            card.onlineReportData.playMethod = autoSwitch ? "auto_switch" : "manual_switch";
            card.onlineReportData.actionSrc = pushMeta == null ? "newsListView" : "fromPush";
            card.pushMeta = pushMeta;
            // Uses the cover's measured size so the player takes the cover's place.
            VideoManager.getInstance().afterSwitchVideo(this, holder.videoImage, holder.playButton,
                    holder.videoImage.getMeasuredWidth(), holder.videoImage.getMeasuredHeight(), videoData);
            // The presenter preloads the cards after this one.
            mPresenter.preloadFollowing(card);
            holder.updateCoverVisibility(true, 2000);
            // Special-size cards report event 0, and cards whose SDK provider matches the literal
            // below report event 1.
            if (isSpecialSize2(card)) {
                mPresenter.reportEvent(card.mSdkVideoId, 0);
            }
            if ("youku".equalsIgnoreCase(card.mSdkProvider)) {
                mPresenter.reportEvent(card.mSdkVideoId, 1);
            }
            // While playing, showing the controls hides the cover info and hiding them shows it
            // again, each with the 2000 ms value.
            videoController.setToggleInfoListener(new VideoPlayerView.ToggleInfoListener() {
                @Override
                public void onShow() {
                    if (VideoManager.getInstance().isPlaying()) {
                        holder.updateCoverVisibility(false, 2000);
                    }
                }

                @Override
                public void onHide() {
                    if (VideoManager.getInstance().isPlaying()) {
                        holder.updateCoverVisibility(true, 2000);
                    }
                }
            });
            AnalyticsReporter.reportEvent(this, "video_immerse_play");
        }
    }

    /**
     * Same play steps as playImmerseCard for a normal row, without the play method and push
     * fields.
     */
    public final void playNormalCard(final VideoNormalHolder holder, final VideoLiveCard card) {
        if (holder != null) {
            //添加历史记录和阅读中
            IVideoData videoData = VideoDataMapper.buildVideoData(card,
                    IVideoData.VideoType.IMMERSE, !ExperimentManager.getInstance().getExperiment(CdnXunleiConfig.class).isEnabled());
            HipuDBUtil.addHistoryCard(card);
            VideoManager.getInstance().afterSwitchVideo(this, holder.videoImage, holder.playButton,
                    holder.videoImage.getMeasuredWidth(), holder.videoImage.getMeasuredHeight(), videoData);
            mPresenter.preloadFollowing(card);
            if (isSpecialSize2(card)) {
                mPresenter.reportEvent(card.mSdkVideoId, 0);
            }
            if ("youku".equalsIgnoreCase(card.mSdkProvider)) {
                mPresenter.reportEvent(card.mSdkVideoId, 1);
            }
            // Clears the toggle listener so one left by an immerse row cannot change this row's
            // cover.
            videoController.setToggleInfoListener(null);
            AnalyticsReporter.reportEvent(this, "video_immerse_play");
        }
    }

    /**
     * Logs, when verbose logging is on, which method called playVideo, with the card title.
     */
    public final void logCaller(String title) {
        if (LogUtils3.isLoggable()) {
            String message = TextUtils.isEmpty(title) ? "" : ": " + title;
            // Index 3 passes over getStackTrace, logCaller and playVideo, naming the method that
            // called playVideo.
            LogUtils3.verbose(TAG, Thread.currentThread().getStackTrace()[3] + message);
        }
    }

    /**
     * If the ad row implements BooleanCheck and its video is not already the playing source, the
     * row gets check(false); otherwise the ad timer starts.
     */
    public final void playAdCard(RecyclerView.ViewHolder item, final AdvertisementCard card) {
        if (item instanceof BooleanCheck && !VideoManager.getInstance().isPlayingSource(card.videoUrl)) {
            ((BooleanCheck) item).check(false);
        } else {
            startAdTimer(card);
        }
    }

    /**
     * True only for video cards that report a special size.
     */
    public boolean isSpecialSize2(Card card) {
        return card instanceof VideoLiveCard && ((VideoLiveCard) card).isSpecialSize();
    }

    /**
     * Advances to the row after currentPosition: scrolls to it or plays it if laid out, otherwise
     * nudges the list down and tries again up to remainTry more times.
     */
    public final void scrollToNext(final int remainTry) {
        // Looks up the next row only among rows that are laid out now.
        View nextView = layoutManager.findViewByPosition(currentPosition + 1);
        if (nextView != null) {
            LogUtils3.info(TAG, "nextView != null");
            // If the list can still move down the row is scrolled under the toolbar; at the bottom
            // it is played directly.
            if (recyclerView.canScrollVertically(1)) {
                scrollSmoothTo(nextView);
            } else {
                // At the end of the list no scroll happens, so it is played straight away.
                playVideo(nextView, mPresenter.getCardAt(currentPosition + 1), false);
            }
        } else {
            LogUtils3.info(TAG, "scrollToNext: " + remainTry);
            // With no next row laid out, the current row is scrolled by the height of its info
            // area, or by the whole row for ads.
            View item = layoutManager.findViewByPosition(currentPosition);
            if (item == null) return;
            //广告的需要通过AdBaseViewHolder处理
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(item);
            if (holder instanceof VideoImmerseHolder) {
                VideoImmerseHolder videoImmerseHolder = (VideoImmerseHolder) recyclerView.getChildViewHolder(item);
                recyclerView.scrollBy(0, videoImmerseHolder.coverBottom.getHeight());
            } else if (holder instanceof VideoNormalHolder) {
                VideoNormalHolder videoNormalHolder = (VideoNormalHolder) recyclerView.getChildViewHolder(item);
                recyclerView.scrollBy(0, videoNormalHolder.infoPart.getHeight());
            } else if (holder instanceof AdBaseViewHolder) {
                AdBaseViewHolder videoNormalHolder = (AdBaseViewHolder) recyclerView.getChildViewHolder(item);
                recyclerView.scrollBy(0, videoNormalHolder.itemView.getHeight());
            }
            // Starting from TRY_COUNT 5 this allows up to six passes in total; after remainTry
            // reaches 0 it stops even if no next row appeared.
            if (remainTry != 0) {
                scrollToNext(remainTry - 1);
            }
        }
    }

    /**
     * Starts a stepwise smooth scroll that brings the row's top just under the toolbar; earlier
     * pending scroll steps are dropped first.
     */
    public final void scrollSmoothTo(View item) {
        handler.removeMessages(ImmerseHandler.SCROLL);
        // Toolbar height is 48 dp plus the status bar, matching the padding added in goImmerse.
        int toolBarHeight = ScreenUtil.dp2px(48.0F) + SystemBarUtil2.getStatusBarHeight();
        item.getLocationOnScreen(locationBuffer);
        int target = locationBuffer[1];
        Message msg = handler.obtainMessage(ImmerseHandler.SCROLL);
        // Total distance still to scroll, e.g. a row top at 800 px under a 216 px toolbar gives
        // 584 px.
        msg.arg2 = target - toolBarHeight;
        // Pixels per 10 ms step so the scroll lasts about 500 ms: 584 * 10 / 500 = 11.68,
        // truncated to 11.
        msg.arg1 = (int) (msg.arg2 * (float) ImmerseHandler.STEP_TIME / ImmerseHandler.ANIMATION_TIME);
        handler.sendMessage(msg);
    }

    /**
     * Sets adDuration from the ad in seconds times 1000, or 3000 ms, records the start time and
     * posts hideRunnable after that time.
     */
    public final void startAdTimer(AdvertisementCard advertisementCard) {
        if (advertisementCard != null && advertisementCard.getAdDuration() > 0) {
            // An ad duration of 15 gives 15000 ms before the page moves on.
            adDuration = advertisementCard.getAdDuration() * 1000;
        } else {
            adDuration = 3000;//设置默认广告流的时间为3000
        }
        adStartTime = System.currentTimeMillis();
        ThreadUtil.postDelayed(hideRunnable, adDuration);
    }

    /**
     * 播放当前可播放的视频
     */
    public void playLastShowed(boolean animate) {
        // Plays the row at currentPosition once per pending flag; the flag is cleared before
        // playing so repeated idle events do not restart it.
        if (pendingPlayLastShowed) {
            View view = layoutManager.findViewByPosition(currentPosition);
            pendingPlayLastShowed = false;
            playVideo(view, mPresenter.getCardAt(currentPosition), false);
        }
    }

    /**
     * Jumps the list so the row at position sits under the toolbar, remembers it as the start row
     * and plays it if it is laid out.
     */
    @Override
    public void playVideo(int position, Card card) {
        LinearLayoutManager manager = layoutManager;
        if (manager != null) {
            // Position 0 keeps the list where it is.
            if (position > 0) {
                manager.scrollToPositionWithOffset(position,
                        ScreenUtil.getDimensionPixelSize(R.dimen.toolbar_height) + SystemBarUtil2.getStatusBarHeight());
            }
            // Saved for the first-layout code in ImmerseLayoutManager, which plays this row when
            // layout is done.
            layoutManager.position = position;
            // needscroll is true, so a row that is not yet in place is first scrolled smoothly.
            if (position >= 0 && layoutManager.findViewByPosition(position) != null) {
                playVideo(layoutManager.findViewByPosition(position), card, true);
            }
        }
    }

    /**
     * Reports the visible cards as exposed, at once when now is true.
     */
    public final void loadFeedList(boolean now) {
        ExposeReporter.getInstance().reportVisibleCardsDelayed(this, TAG, "", recyclerView, adapter,
                0, now, false);
    }

    /**
     * Plays the row at index when alive and the row is laid out, then shows the comment hint.
     */
    public final void playAtIndex(int index) {
        // Waits for any opening image transition, whose end runnable plays the row itself.
        if (ImageTransitionManager.getInstance().transitioning) return;
        if (!isAlive() || index < 0 || layoutManager == null || layoutManager.findViewByPosition(index) == null) {
            return;
        }
        playVideo(layoutManager.findViewByPosition(index), mPresenter.getCardAt(index), false);
        showIndicates();
    }

    public final void onItemSelectedChanged(int position, boolean selected) {
    }

    /**
     * Layout manager that starts playback once, after its first layout with children.
     */
    public class ImmerseLayoutManager extends LinearLayoutManager {
        /**
         * Row index chosen by playVideo(int, Card) to play first.
         */
        public int position;
        public final Context context;

        public ImmerseLayoutManager(final Context context) {
            super(context);
            this.context = context;
        }

        /**
         * Tries the image transition first; when none began, plays the start row and reports
         * visible cards after 200 ms.
         */
        @Override
        public void onLayoutCompleted(RecyclerView.State state) {
            super.onLayoutCompleted(state);
            // getChildCount above 0 means the data has arrived, so empty layouts do not use up
            // firstLayout.
            if (firstLayout && getChildCount() > 0) {
                playCurrentVideoAtLayout();
                // An empty playingId means no transition began and its end runnable will not play
                // anything.
                if (TextUtils.isEmpty(playingId)) {
                    ThreadUtil.postDelayedWithContext(context, new Runnable() {
                        @Override
                        public void run() {
                            playAtIndex(position);
                            loadFeedList(true);
                        }
                    }, 200);
                }
                // Cleared whether or not a transition started, so this block runs once.
                firstLayout = false;
            }
        }
    }

    /**
     * Records an exposure for each row as it attaches to the window.
     */
    public class ImmerseAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            // The adapter position is passed as is; it can be -1 (NO_POSITION) for a row whose
            // position is not known.
            mPresenter.recordExposure(holder.getAdapterPosition());
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {

        }
    }

    /**
     * Chooses the current row while scrolling and plays it once the list settles.
     */
    public class ImmerseScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                // Idle plays the pending row and reports visible cards; dragging cancels a running
                // programmatic scroll so the finger wins.
                case RecyclerView.SCROLL_STATE_IDLE:
                    playLastShowed(true);
                    loadFeedList(false);
                    break;
                // Removing SCROLL stops the smooth scroll steps, but no end message is sent, so
                // play waits for the next idle.
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    handler.removeMessages(ImmerseHandler.SCROLL);
                    break;
            }
        }

        /**
         * Picks the row to play from the visible range and, when it changes, releases the player
         * and marks the new row as pending.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //全屏的时候不需要计算
            if (VideoManager.getInstance().isFullScreen()) return;
            // Starts from the middle of the visible range, e.g. first 3 and last 5 give 4.
            if (layoutManager.getChildCount() <= 0) return;
            // Integer division rounds down, so first 3 and last 4 give 3.
            int position = (layoutManager.findFirstVisibleItemPosition() + layoutManager.findLastVisibleItemPosition()) / 2;
            // With the first row fully visible the pick is row 0, or 1 if the first child is a
            // TextView.
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                position = recyclerView.getChildAt(0) instanceof TextView ? 1 : 0;
            } else if (mPresenter.getDataList() != null && layoutManager.findLastCompletelyVisibleItemPosition() >= mPresenter.getDataList().size() - 1) {
                position = layoutManager.findLastCompletelyVisibleItemPosition() - 1;
            } else if (currentPosition == 0 && position != currentPosition && layoutManager.findViewByPosition(0) != null) {
                RecyclerView.ViewHolder holder = VideoImmerseActivity.this.recyclerView.getChildViewHolder(layoutManager.findViewByPosition(0));
                if (holder instanceof VideoImmerseHolder) {
                    ((VideoImmerseHolder) holder).videoImage.getLocationOnScreen(locationBuffer);
                    // A negative y means the image top has moved above the screen.
                    position = locationBuffer[1] >= 0 ? currentPosition : currentPosition + 1;
                } else if (holder instanceof VideoNormalHolder) {
                    ((VideoNormalHolder) holder).videoImage.getLocationOnScreen(locationBuffer);
                    position = locationBuffer[1] >= 0 ? currentPosition : currentPosition + 1;
                } else if (holder instanceof AdBaseViewHolder) {
                    holder.itemView.getLocationOnScreen(locationBuffer);
                    position = locationBuffer[1] >= 0 ? currentPosition : currentPosition + 1;
                }
            }
            //推荐视频
            View videoView = layoutManager.findViewByPosition(position);
            // If more than half of the picked row is above the screen top, the next row is taken,
            // e.g. height 600 with its top at -350 is below -300.
            if (videoView != null) {
                videoView.getLocationOnScreen(locationBuffer);
                // Uses locationBuffer, so the y from the row-0 check is overwritten here.
                if (locationBuffer[1] < -videoView.getHeight() / 2) {
                    position += 1;
                }
            }
            // On a change the old player is released now and the new row plays only at idle or at
            // the end of a smooth scroll.
            if (position != currentPosition) {
                VideoManager.getInstance().setAdPlayable(true);
                VideoManager.getInstance().hideAndReleaseVideoView();
                onItemSelectedChanged(currentPosition, false);
                onItemSelectedChanged(position, true);
                currentPosition = position;
                // Consumed by playLastShowed, which plays this row once.
                pendingPlayLastShowed = true;
            }
        }
    }

    /**
     * Handles hint fades and smooth scroll steps; it holds the activity weakly so queued messages
     * do not keep a finished page.
     */
    public static class ImmerseHandler extends Handler {
        private final static int DISPLAY = 0;
        private final static int INVISIBLE = 1;
        private final static int SCROLL = 2;

        /**
         * Extra attempts scrollToNext gets when the next row is not laid out.
         */
        private final static int TRY_COUNT = 5;
        /**
         * Milliseconds between smooth scroll steps; with ANIMATION_TIME it sets the pixels per
         * step.
         */
        private final static int STEP_TIME = 10;
        private final static int ANIMATION_TIME = 500;


        /**
         * Cleared when the activity is collected; messages then do nothing.
         */
        public final WeakReference<VideoImmerseActivity> activityWeakReference;
        /**
         * Scroll offset after the last step, used to see that the list stopped moving; -1 when no
         * scroll is running.
         */
        public int lastDistance = -1;

        public ImmerseHandler(VideoImmerseActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        /**
         * SCROLL messages carry the step in arg1 and the distance left in arg2; DISPLAY and
         * INVISIBLE carry the view in obj; code 3 ends a scroll.
         */
        @Override
        public void handleMessage(Message msg) {
            final VideoImmerseActivity activity = activityWeakReference.get();
            // Messages are dropped while the activity is paused or gone.
            if (activity == null || !activity.isAlive()) return;
            final View view = (View) msg.obj;
            switch (msg.what) {
                case SCROLL:
                    // A zero step, e.g. a distance under 50 px for 10 ms steps over 500 ms, ends
                    // the scroll at once without moving.
                    if (msg.arg1 == 0) {
                        sendEmptyMessage(3);
                        break;
                    }
                    // Scrolls first and then checks, so each message moves the list by its step.
                    activity.recyclerView.scrollBy(0, msg.arg1);
                    int distance = msg.arg2 - msg.arg1;
                    // Ends when the remaining distance has reached zero or changed sign against
                    // the step direction.
                    if (msg.arg1 > 0 && msg.arg2 <= 0 || msg.arg1 < 0 && msg.arg2 >= 0) {
                        sendEmptyMessage(3);
                        break;
                    } else if (activity.recyclerView.computeVerticalScrollOffset() == lastDistance) {
                        sendEmptyMessage(3);
                        break;
                    }
                    // Stored so the next step can see whether the list moved.
                    lastDistance = activity.recyclerView.computeVerticalScrollOffset();
                    // When a full step would pass the target, the next step is cut to the distance
                    // that was left.
                    if (msg.arg1 > 0 && distance < 0 || msg.arg1 < 0 && distance > 0) {
                        msg.arg1 = distance = msg.arg2;
                    }
                    // The next step goes out after STEP_TIME with the new remaining distance.
                    Message message = obtainMessage(SCROLL);
                    message.arg1 = msg.arg1;
                    message.arg2 = distance;
                    sendMessageDelayed(message, STEP_TIME);
                    break;
                case DISPLAY:
                    AnimationUtil.fadeIn(view);//渐显动画
                    break;
                case INVISIBLE:
                    AnimationUtil.fadeOut(view);
                    break;
                // End of a smooth scroll: resets lastDistance and plays the row chosen during the
                // scroll.
                case 3:
                    lastDistance = -1;
                    activity.pendingPlayLastShowed = true;
                    activity.playLastShowed(false);
                    break;
            }
        }
    }
}
