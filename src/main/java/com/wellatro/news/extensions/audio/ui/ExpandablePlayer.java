/*
 * Runs a floating mini audio player that sits collapsed as a round cover image and widens into a
 * bar with a title and play, pause, next and power-off buttons. Outside code drives it through
 * onPlayStarted, onPlayTrack, showLoading and hidePlayer, which set the state field and swap the
 * cover view kept at index 1 of the container. User actions go back out through PlayerCallback,
 * and every click stamps lastInteractionTime so the 5-second auto-collapse timer can restart.
 * bindViews must run, through inflation, before any other method, and a callback must be set
 * before the buttons are used, because the click handlers call it without a null check.
 */
package com.wellatro.news.extensions.audio.ui;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.yddownload.download.YDDownloadManager;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickThrottle2;
import unnamed.ColorParser2;
import unnamed.ConnectivityUtil;
import unnamed.DateUtils;
import unnamed.DownloadRequestBuilder;
import unnamed.FileCacheUtil;
import unnamed.FileDownloadTask;
import unnamed.LogReporter;
import unnamed.LogUtil2;
import unnamed.MiniPlayerVisibilityEvent;
import unnamed.NightModeBroadcasts;
import unnamed.NightModePrefs;
import unnamed.ResourceUtil;
import unnamed.ScreenUtil;
import unnamed.ScreenWidthChangedEvent;
import unnamed.StatisticsEvent;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.XimaPlayerHelper;
import unnamed.AnalyticsReporter;
import unnamed.TransferListener;

/**
 * 扩展浮标类(集成喜马拉雅SDK内容)
 */
public class ExpandablePlayer extends YdFrameLayout implements View.OnClickListener {
    /**
     * Instance field, used only as the log tag for the auto-hide debug messages.
     */
    public final String TAG = ExpandablePlayer.class.getSimpleName();

    /**
     * 封面图片的缓存路径
     */
    public static final String COVER_CACHE_PATH = FileCacheUtil.getImageDir() + File.separator + "static_image" + File.separator + "expandable_player_cover";

    public LinearLayout container;
    /**
     * A nested ExpandablePlayer found by the audio_player id: its width is what WidthAnimation
     * changes, and its click toggles expand and collapse.
     */
    public ExpandablePlayer audioPlayerView;
    public TextView titleView;
    public ImageView playButton;
    public ImageView pauseButton;
    public ImageView nextButton;
    public ImageView stopButton;
    public YdNetworkImageView adImage;
    public View placeholderView;

    /**
     * Current cover URL and title: set by the play callbacks and the track-switch listener, and
     * reset to empty strings, not null, by hidePlayer.
     */
    public String coverUrl;
    public String title;
    /**
     * Cache file name built from coverUrl; isCoverChanged compares against it to decide whether
     * the cover must be reloaded.
     */
    public String coverFileName;
    /**
     * 最小宽度
     */
    public int minWidth;
    /**
     * 展开动画是否正在执行
     */
    public boolean controlsHidden;
    /**
     * True from the moment expand starts; collapse clears it before the shrink animation runs.
     */
    public boolean expanded;
    /**
     * Compared with the start of today when expanding: a value before today hides the ad image.
     */
    public long lastHideTime;
    /**
     * 封面视图的布局参数
     */
    public LinearLayout.LayoutParams coverParams;
    /**
     * 自动隐藏
     */
    public volatile boolean hideScheduled;
    /**
     * Time of the last user action; scheduleAutoHide compares it with baseTime, the time the
     * current timer was started from.
     */
    public volatile long lastInteractionTime;
    public volatile long baseTime;
    /**
     * Saved play time of rotateAnimator in milliseconds, so a resumed rotation continues from the
     * same angle; set back to 0 for a new cover or track.
     */
    public long rotationProgress;

    /**
     * Receives user actions; setCallback ignores null, so once set it cannot be cleared that way.
     */
    public PlayerCallback callback;

    /**
     * 空闲状态
     */
    private static final int STATE_IDLE = 1;
    /**
     * 缓冲中的状态
     */
    private static final int STATE_BUFFERING = 2;
    /**
     * 播放中的状态
     */
    private static final int STATE_PLAYING = 3;
    /**
     * 播放暂停的状态
     */
    private static final int STATE_PAUSED = 4;

    /**
     * 处于某一个状态
     */
    public int state;

    /**
     * The current cover ImageView, or null. It is either a spinning loading image from showLoading
     * or a cover from loadCover.
     */
    public View coverView;
    /**
     * Read by the show listener to decide whether to show the ad image; no method in this class
     * sets it.
     */
    public boolean coverLoaded;
    public Animation expandAnimation;
    public Animation shrinkAnimation;
    /**
     * Full width in pixels for the width animations, taken from the container's grandparent or
     * from the screen width.
     */
    public int width;

    public ObjectAnimator rotateAnimator;
    public final Context context;

    public ExpandablePlayer(Context context) {
        super(context, null);
        this.context = context;
    }

    public void setCallback(PlayerCallback callback) {
        if (null != callback) {
            this.callback = callback;
        }
    }

    public ExpandablePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ExpandablePlayer(Context context, AttributeSet attrs, int defr) {
        super(context, attrs, defr);
        this.context = context;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus registration is paired with unregistering in onDetachedFromWindow, so width and
        // visibility events only arrive while the view is attached.
        EventBus.getDefault().register(this);
        NightModeBroadcasts.registerNightModeReceiver(context, refreshReceiver);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        // The status listener is added in bindViews during inflation, not on attach, so after it
        // is removed here it is not added again if the view is attached again.
        XimaPlayerHelper.getInstance().removeStatusListener(playerStatusListener);
        NightModeBroadcasts.unregisterNightModeReceiver(context, refreshReceiver);
    }

    @Override
    public void onClick(View view) {
        // Every click first clears the report info, before the view ID is checked.
        XimaPlayerHelper.getInstance().setReportInfo((XimaPlayerHelper.ReportInfo) null);
        switch (view.getId()) {
            case R.id.ad:
                // 点击广告图等同于点击标题
                titleView.callOnClick();
                break;
            case R.id.btnCtrlPause:
                pause2();
                break;
            case R.id.btnCtrlPlay:
                play2();
                break;
            case R.id.btnNext:
                skipToNext();
                break;
            case R.id.btnPowerOff:
                powerOff();
                break;
            case R.id.title:
                openDetail();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // WidthAnimation keeps the width it was built with, so after a width change both
        // animations are rebuilt from the new screen width, once an open bar has started to
        // collapse.
        if (event instanceof ScreenWidthChangedEvent) {
            if (expanded) {
                collapse();
            }
            width = ScreenUtil.getScreenWidth();
            width -= ScreenUtil.dp2px(0.0f) + ScreenUtil.dp2px(0.0f);
            createExpandAnimation();
            createShrinkAnimation();
        } else if (event instanceof MiniPlayerVisibilityEvent) {
            // The event's hidden flag maps to GONE and its absence to VISIBLE for the whole view.
            setVisibility(!((MiniPlayerVisibilityEvent) event).hidden ? VISIBLE : GONE);
        }
    }

    /**
     * Puts the player in the paused state, then picks one branch: no cover and no title, or a
     * player that has already started, hides it; an open bar updates its buttons; a changed cover
     * is reloaded; otherwise the collapsed cover is only shown. In every branch except hiding, the
     * rotation stops.
     */
    public void onPlayStarted(String channelId, String coverUrl, String title, String currDocId) {

        this.coverUrl = coverUrl;
        this.title = title;

        state = STATE_PAUSED;
        // Only both values being null hides here; the empty strings left by hidePlayer do not
        // match this test.
        if (this.coverUrl == null && this.title == null) {
            hidePlayer();
        } else if (XimaPlayerHelper.getInstance().hasStarted()) {
            hidePlayer();
        } else if (expanded) {
            setControlButtonStatus(true);
            pauseRotation();
        } else if (isCoverChanged(coverView, this.coverUrl)) {
            titleView.setText(this.title);
            resetCover();
            pauseRotation();
        } else {
            if (audioPlayerView.getVisibility() == GONE) {
                audioPlayerView.setVisibility(VISIBLE);
            }
            pauseRotation();
        }
    }

    /**
     * Marks the player as playing, hides it in landscape, and otherwise shows it, reloads the
     * cover if needed and starts the cover rotation again.
     */
    public void onPlayTrack(String channelId, String coverUrl, String title, String currDocId, AudioCard.AdInfo adInfo) {
        this.coverUrl = coverUrl;
        this.title = title;
        titleView.setText(this.title);
        // The state is set before the landscape check, so even a hidden player records that it is
        // playing.
        state = STATE_PLAYING;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hidePlayer();
            return;
        }
        if (audioPlayerView.getVisibility() == GONE) {
            audioPlayerView.setVisibility(VISIBLE);
        }
        if (isCoverChanged(coverView, this.coverUrl)) {
            resetCover();
        }

        // Buttons are refreshed only when the bar is open and not mid-animation; during the expand
        // animation WidthAnimation keeps setting them every frame.
        if (expanded && !controlsHidden) {
            setControlButtonStatus(true);
        }
        resumeRotation();
    }

    /**
     * True means the cover must be rebuilt: a missing view or one that is not an ImageView, or a
     * view still running the loading spin, counts as changed. Offline it reports no change, so the
     * current cover is kept and no download is tried. Otherwise it compares the path built for the
     * new URL with coverFileName.
     */
    public final boolean isCoverChanged(View coverView, String coverUrl) {
        if (!(coverView instanceof ImageView) || coverView.getAnimation() != null) {
            return true;
        }
        if (!ConnectivityUtil.isNetworkAvailable()) {
            return false;
        }
        String nextCoverPath = FileCacheUtil.buildImagePath(coverUrl, 3, null);
        return !TextUtils.equals(nextCoverPath, coverFileName);
    }

    /**
     * 扩展组件的回调
     */
    public interface PlayerCallback {
        /**
         * 关闭播放器
         */
        void close();

        /**
         * 点击标题
         */
        void openDetail();

        /**
         * 暂停
         */
        void pause();

        /**
         * 播放
         */
        void play();

        /**
         * 下一个
         *
         * @return 是否有下一个
         */
        boolean playNext();
    }

    /**
     * Shows a buffering spinner in place of the cover: the current cover view is removed and a new
     * ImageView with the loading drawable is put at index 1, turning once every 1500 ms without
     * end.
     */
    public void showLoading() {
        state = STATE_BUFFERING;
        RotateAnimation animation = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(RotateAnimation.INFINITE);
        animation.setDuration(1500);
        // When expanded only the view is detached and coverView is then replaced; when collapsed
        // removeCover also resets the rotation progress, and the player is made visible.
        if (this.expanded) {
            this.container.removeView(this.coverView);
        } else {
            removeCover();
            this.audioPlayerView.setVisibility(VISIBLE);
        }

        coverView = new ImageView(this.context);
        coverView.setId(R.id.expandable_player);
        setViewBackground(coverView, R.drawable.fm_loading);

        this.container.addView(coverView, 1, getParams());
        // This view animation is what makes isCoverChanged report true, so the next play callback
        // swaps the spinner for a real cover.
        this.coverView.startAnimation(animation);
    }

    /**
     * Returns to idle: the cover is dropped, the inner player is set to GONE, the buttons are
     * hidden and the bar is marked collapsed.
     */
    public void hidePlayer() {
        state = STATE_IDLE;
        removeCover();
        this.audioPlayerView.setVisibility(GONE);

        setControlButtonStatus(false);
        this.expanded = false;
        this.title = "";
        this.coverUrl = "";
    }


    public static void reportShow() {
        reportShowEvent();
    }

    /**
     * Sends one statistics event with fixed event, page and card ids and the source name
     * "MiniPlayer".
     */
    public static void reportShowEvent() {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2501);
        builder.setPageId(1055);
        builder.setCardType(17);
        builder.setActionSource("MiniPlayer");
        builder.send();
    }

    /**
     * 动画状态监听
     */
    public final Animation.AnimationListener showAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            // Set at the start of expansion; cleared in onAnimationEnd.
            controlsHidden = true;

            // If the last hide time is before today's start the ad image is hidden; otherwise it
            // is shown, and the show reported, only when coverLoaded is set.
            if (DateUtils.getDayStart(System.currentTimeMillis()) > lastHideTime) {
                adImage.setVisibility(GONE);
            } else if (coverLoaded) {
                adImage.setVisibility(VISIBLE);
                reportShow();
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            controlsHidden = false;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * 隐藏的动画监听
     */
    public final Animation.AnimationListener hideAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The ad image is hidden only once the shrink animation has fully run.
            adImage.setVisibility(GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * 主题切换监听
     */
    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Retints the control icons when the night-mode broadcast arrives.
            updateIcons();
        }
    };

    public final IXmPlayerStatusListener playerStatusListener = new IXmPlayerStatusListener() {
        @Override
        public void onPlayStart() {

        }

        @Override
        public void onPlayPause() {

        }

        @Override
        public void onPlayStop() {

        }

        @Override
        public void onSoundPlayComplete() {

        }

        @Override
        public void onSoundPrepared() {

        }

        // The second model is the track being switched to; it is cast to Track, and only the title
        // text changes here, while the new cover URL waits for the next cover reload.
        @Override
        public void onSoundSwitch(PlayableModel playableModel, PlayableModel playableModel2) {
            Track track = (Track) playableModel2;
            if (track != null) {
                title = track.getTrackTitle();
                coverUrl = track.getCoverUrlSmall();
                titleView.setText(title);
            }
        }

        @Override
        public void onBufferingStart() {

        }

        @Override
        public void onBufferingStop() {

        }

        @Override
        public void onBufferProgress(int i) {

        }

        @Override
        public void onPlayProgress(int i, int i2) {

        }

        @Override
        public boolean onError(XmPlayerException e) {
            return false;
        }
    };

    public final TransferListener downloadListener = new TransferListener() {
        @Override
        public void onStart(String taskId) {

        }

        @Override
        public void onProgress(String taskId, long current, long total, float percentage) {

        }

        @Override
        public void onSpeedUpdate(String taskId, long current, long total, float speed) {

        }

        @Override
        public void onMessage(String taskId, String msg) {

        }

        @Override
        public void onFileReady(String taskId, File file) {
            // Called when the cover download is ready; showCoverImage reads the file from the
            // cache folder and returns at once if the cover view has since been removed.
            showCoverImage();
        }

        @Override
        public void onStop(String taskId) {

        }

        @Override
        public void onComplete(String taskId, long current, long total, float percentage) {

        }
    };


    /**
     * 播放暂停
     */
    public final void pause2() {
        // Acts only in the playing state; the state field is not changed here, only the visible
        // button swaps to play.
        lastInteractionTime = now();
        if (state == STATE_PLAYING) {
            callback.pause();
            pauseButton.setVisibility(GONE);
            playButton.setVisibility(VISIBLE);

            LogReporter.logOptionalStringEvent(102, 41, 0, null);
            AnalyticsReporter.reportNamedEvent(context, "clickOnMiniPlayer", "pause");
        }
    }

    /**
     * 播放
     */
    public final void play2() {
        lastInteractionTime = now();
        // The network check runs first and, when offline, itself calls callback.pause, even if the
        // state is not PAUSED.
        if (checkNetworkAllowed() && state == STATE_PAUSED) {
            callback.play();
            playButton.setVisibility(GONE);
            pauseButton.setVisibility(VISIBLE);

            LogReporter.logOptionalStringEvent(103, 41, 0, null);
            AnalyticsReporter.reportNamedEvent(context, "clickOnMiniPlayer", "play");
        }
    }

    /**
     * 下一步
     */
    public final void skipToNext() {
        lastInteractionTime = now();
        if (checkNetworkAllowed()) {
            ToastUtil.cancel();
            // playNext returning true means another track exists; the rotation progress is zeroed
            // so the next cover starts from angle 0.
            if (callback.playNext()) {
                rotationProgress = 0;
                playButton.setVisibility(GONE);
                pauseButton.setVisibility(VISIBLE);
            } else {
                ToastUtil.show(ResourceUtil.getString(R.string.play_tip_last), false);
            }
        }

        // These two reports run whether or not the network check passed.
        LogReporter.logOptionalStringEvent(104, 41, 0, null);
        AnalyticsReporter.reportNamedEvent(context, "clickOnMiniPlayer", "next");
    }

    /**
     * 关闭播放器
     */
    public final void powerOff() {
        lastInteractionTime = now();
        // Stops any width animation running on this view before the callback closes the player.
        clearAnimation();
        callback.close();
        LogReporter.logOptionalStringEvent(106, 41, 0, null);
        AnalyticsReporter.reportNamedEvent(context, "clickOnMiniPlayer", "powerOff");
    }

    /**
     * 点击标题
     */
    public final void openDetail() {
        lastInteractionTime = now();
        callback.openDetail();
    }

    /**
     * Detaches the cover view and clears its view animation; the rotation progress is reset even
     * when there was no cover view.
     */
    public final void removeCover() {
        if (coverView != null) {
            this.coverView.setAnimation(null);
            this.container.removeView(coverView);
            this.coverView = null;
        }
        rotationProgress = 0;
    }

    /**
     * Tints all four control icons with one color picked by night mode; it runs at bind time and
     * on each night-mode broadcast.
     */
    public final void updateIcons() {
        Resources res = getResources();
        playButton.setImageDrawable(ColorParser2.tintDrawable(R.drawable.fm_player_in_list_play_icon, res.getColor(
                NightModePrefs.getInstance().isNightMode() ? R.color.white_bfbfbf : R.color.black_first)));
        pauseButton.setImageDrawable(ColorParser2.tintDrawable(R.drawable.fm_player_in_list_pause_icon, res.getColor(
                NightModePrefs.getInstance().isNightMode() ? R.color.white_bfbfbf : R.color.black_first)));
        nextButton.setImageDrawable(ColorParser2.tintDrawable(R.drawable.fm_player_in_list_next_icon, res.getColor(
                NightModePrefs.getInstance().isNightMode() ? R.color.white_bfbfbf : R.color.black_first)));
        stopButton.setImageDrawable(ColorParser2.tintDrawable(R.drawable.fm_player_in_list_stop_icon, res.getColor(
                NightModePrefs.getInstance().isNightMode() ? R.color.white_bfbfbf : R.color.black_first)));
    }

    /**
     * Order matters: removeCover clears the old view, loadCover makes the new coverView, and only
     * then is the animator built, because the ObjectAnimator targets whatever coverView is at that
     * moment.
     */
    public final void resetCover() {
        removeCover();
        loadCover();
        createRotateAnimator();
    }

    /**
     * Shows or hides the title, controls and placeholder together; with show, the paused state
     * shows play and any other state shows pause, and hiding hides both.
     */
    private void setControlButtonStatus(boolean show) {
        int visible = show ? VISIBLE : GONE;
        this.titleView.setVisibility(visible);
        if (show) {
            if (state == STATE_PAUSED) {
                this.playButton.setVisibility(VISIBLE);
                this.pauseButton.setVisibility(GONE);
            } else {
                this.pauseButton.setVisibility(VISIBLE);
                this.playButton.setVisibility(GONE);
            }
        } else {
            this.pauseButton.setVisibility(GONE);
            this.playButton.setVisibility(GONE);
        }
        this.nextButton.setVisibility(visible);
        this.stopButton.setVisibility(visible);
        this.placeholderView.setVisibility(visible);
    }

    public final void bindViews() {
        container = (LinearLayout) findViewById(R.id.player_no_ad);
        audioPlayerView = (ExpandablePlayer) findViewById(R.id.audio_player);
        titleView = (TextView) findViewById(R.id.title);
        playButton = (ImageView) findViewById(R.id.btnCtrlPlay);
        pauseButton = (ImageView) findViewById(R.id.btnCtrlPause);
        nextButton = (ImageView) findViewById(R.id.btnNext);
        stopButton = (ImageView) findViewById(R.id.btnPowerOff);
        adImage = (YdNetworkImageView) findViewById(R.id.ad);
        if (adImage != null) {
            adImage.setStrokeColor(0);
        }

        placeholderView = findViewById(R.id.placeholder);
        // The click on the inner player is what expands or collapses the bar; the buttons use this
        // class's onClick instead.
        audioPlayerView.setOnClickListener(new ExpandClickListener());

        // Measures the full width once, after the first layout: the container's grandparent width
        // if it has one, else the screen width, then removes itself. Below API 16 the older method
        // name is used.
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (container.getParent() != null) {
                    width = container.getParent().getParent() == null ? ScreenUtil.getScreenWidth() : ((ViewGroup) container.getParent().getParent()).getWidth();
                } else {
                    width = ScreenUtil.getScreenWidth();
                }
                if (Build.VERSION.SDK_INT >= 16) {
                    container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
        width -= (ScreenUtil.dp2px(0) + ScreenUtil.dp2px(0));

        // Each button is registered through ClickThrottle2 with this view as handler, so onClick
        // dispatches on the view id.
        ClickThrottle2.setThrottledClickListener(pauseButton, this);
        ClickThrottle2.setThrottledClickListener(playButton, this);
        ClickThrottle2.setThrottledClickListener(nextButton, this);
        ClickThrottle2.setThrottledClickListener(stopButton, this);
        ClickThrottle2.setThrottledClickListener(titleView, this);
        ClickThrottle2.setThrottledClickListener(adImage, this);

        updateIcons();

        // Added here once per inflation and removed in onDetachedFromWindow.
        XimaPlayerHelper.getInstance().addStatusListener(playerStatusListener);
    }

    /**
     * Builds a new cover ImageView with the fm_quan background and puts it at index 1 of the
     * container. A cached file is shown at once; otherwise, if the URL is not empty, a download is
     * queued and downloadListener shows the image when the file is ready.
     */
    public final void loadCover() {
        coverView = new ImageView(this.context);
        coverView.setId(R.id.expandable_player);
        setViewBackground(coverView, R.drawable.fm_quan);

        String fileName = FileCacheUtil.buildImagePath(coverUrl, 3, null);
        coverFileName = fileName;
        // A null URL becomes an empty string so the isEmpty test below cannot throw; it then skips
        // the download and showCoverImage falls back to the placeholder bitmap.
        if (coverUrl == null) {
            coverUrl = "";
        }
        if (!isCoverCached(coverFileName) && !coverUrl.isEmpty()) {
            new FileDownloadTask().downloadAsync(coverUrl, coverFileName, false);
            YDDownloadManager manager = YDDownloadManager.Companion.getInstance();
            DownloadRequestBuilder requestBuilder = new DownloadRequestBuilder();
            requestBuilder.setUrl(coverUrl);
            requestBuilder.setPath(COVER_CACHE_PATH);
            requestBuilder.setName(coverFileName);
            requestBuilder.setRetry(true);
            manager.addTask(requestBuilder.build(), downloadListener);
        } else {
            showCoverImage();
        }
        this.container.addView(coverView, 1, getParams());
    }

    /**
     * Both animations capture width when built; a later change to width has no effect until they
     * are rebuilt.
     */
    public final void createExpandAnimation() {
        expandAnimation = new WidthAnimation(this.audioPlayerView, width, true);
        expandAnimation.setDuration(500);
        expandAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        expandAnimation.setAnimationListener(showAnimationListener);
    }

    public final void createShrinkAnimation() {
        shrinkAnimation = new WidthAnimation(this.audioPlayerView, width, false);
        shrinkAnimation.setDuration(500);
        shrinkAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        shrinkAnimation.setAnimationListener(hideAnimationListener);
    }

    /**
     * Sets the view's layout width each frame from interpolated time times fullWidth, counted down
     * when shrinking, but never below minWidth. For example, with fullWidth 1000 and minWidth 120,
     * expanding at 0.1 gives 100, so the width stays 120 and the controls hide; at 0.5 it gives
     * 500 and the controls show.
     */
    public class WidthAnimation extends Animation {
        public final View view;
        public final int fullWidth;
        public final boolean expanding;

        public WidthAnimation(View view, int fullWidth, boolean isShow) {
            this.view = view;
            this.fullWidth = fullWidth;
            this.expanding = isShow;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // The cast truncates toward zero, so 1000 * 0.3333 gives 333.
            int curr = (int) (expanding ? fullWidth * interpolatedTime : fullWidth * (1 - interpolatedTime));
            if (curr > minWidth) {
                view.getLayoutParams().width = curr;
                // Button visibility is set on every frame, which shows the controls once the bar
                // is wider than its collapsed size and hides them again while it shrinks.
                setControlButtonStatus(true);
            } else {
                view.getLayoutParams().width = minWidth;
                setControlButtonStatus(false);
            }
            this.view.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            // Returning true tells the animation system this animation changes the view's size,
            // which the width change needs.
            return true;
        }
    }


    /**
     * One 40 dp square, centered, with no margins, made on first use and then shared by every
     * cover and loading view.
     */
    private LinearLayout.LayoutParams getParams() {
        if (this.coverParams != null) {
            return this.coverParams;
        }
        int size = ScreenUtil.dp2px(40.0f);
        this.coverParams = new LinearLayout.LayoutParams(size, size);
        this.coverParams.gravity = Gravity.CENTER;
        this.coverParams.setMargins(0, 0, 0, 0);
        return this.coverParams;
    }

    public class ExpandClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            // Stamping the interaction time before expanding means expand's baseTime equals this
            // click time.
            lastInteractionTime = now();
            clearAnimation();
            // The collapsed width is read only once, on the first click, when the inner player
            // still has its collapsed measured size.
            if (minWidth == 0) {
                minWidth = audioPlayerView.getMeasuredWidth();
            }
            if (!expanded) {
                expand();
                AnalyticsReporter.reportNamedEvent(context, "clickOnMiniPlayer", "expand");
            } else {
                collapse();
                AnalyticsReporter.reportNamedEvent(context, "clickOnMiniPlayer", "shrink");
            }
        }
    }

    /**
     * 开始执行播放的动画
     */
    public final void resumeRotation() {
        // The animator is started first and then seeked, because the saved play time is applied to
        // the running animator so the cover goes on from its last angle; with progress 0 it starts
        // from 0 degrees.
        this.rotateAnimator.start();
        this.rotateAnimator.setCurrentPlayTime(rotationProgress);
    }

    /**
     * 暂停旋转动画
     */
    public final void pauseRotation() {
        if (rotateAnimator == null) {
            return;
        }
        // The play time is read before cancel, so the angle reached can be restored by
        // resumeRotation.
        rotationProgress = rotateAnimator.getCurrentPlayTime();
        this.rotateAnimator.cancel();
    }

    public void collapseIfExpanded() {
        if (expanded) {
            collapse();
        }
    }

    /**
     * expanded is cleared before the shrink animation starts, so a click during the shrink will
     * expand again.
     */
    public final void collapse() {
        expanded = false;
        if (shrinkAnimation == null) {
            createShrinkAnimation();
        }
        this.startAnimation(this.shrinkAnimation);
    }

    /**
     * Builds the expand animation lazily from the current layout width, starts it, and starts a
     * 5-second auto-hide timer unless one is already pending.
     */
    public final void expand() {
        if (expandAnimation == null) {
            if (container.getParent() != null) {
                width = container.getParent().getParent() == null ? ScreenUtil.getScreenWidth() : ((ViewGroup) container.getParent().getParent()).getWidth();

            } else {
                width = ScreenUtil.getScreenWidth();
            }
            createExpandAnimation();
        }
        this.startAnimation(expandAnimation);
        if (!hideScheduled) {
            // The timer measures from the latest interaction; later interactions push
            // lastInteractionTime past baseTime, which isRecentInteraction detects.
            baseTime = lastInteractionTime;
            scheduleAutoHide(5000);
        }
        expanded = true;
    }

    public final long now() {
        return System.currentTimeMillis();
    }

    /**
     * True when an action came more than 100 ms after the timer's base, so that actions within 100
     * ms of the base do not extend the timer.
     */
    public final boolean isRecentInteraction() {
        return this.lastInteractionTime > this.baseTime + 100;
    }

    /**
     * Offline, this shows the no-network toast and pauses playback through the callback before
     * returning false.
     */
    public final boolean checkNetworkAllowed() {
        if (ConnectivityUtil.isNetworkAvailable()) {
            return true;
        } else {
            ToastUtil.showNoNetworkToast();
            callback.pause();
            return false;
        }
    }

    /**
     * Counts a file as cached only if it decodes as a bitmap, so an empty or broken download is
     * fetched again; an empty name is never cached.
     */
    public static boolean isCoverCached(String file) {
        if (TextUtils.isEmpty(file)) {
            return false;
        }
        return BitmapFactory.decodeFile(COVER_CACHE_PATH + File.separator + file) != null;
    }

    public static void setViewBackground(@NonNull View view, @DrawableRes int resId) {
        int top, right, bottom, left;
        // Before Lollipop, setting a background resource can replace the view's padding with the
        // drawable's own, so the padding is saved first and set again afterwards.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            top = view.getPaddingTop();
            right = view.getPaddingRight();
            bottom = view.getPaddingBottom();
            left = view.getPaddingLeft();
            view.setBackgroundResource(resId);
            view.setPadding(left, top, right, bottom);
        } else {
            view.setBackgroundResource(resId);
        }
    }

    /**
     * Draws a filled circle as wide as the bitmap, then draws the bitmap with SRC_IN so only
     * pixels inside the circle are kept. The output is a square of the bitmap's width; a taller
     * source is cut off below that square.
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        int size = bitmap.getWidth();
        Paint paint = new Paint(1);
        paint.setAntiAlias(true);
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawCircle(size / 2, size / 2, size / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    /**
     * 图片加载完成后回调执行
     */
    public void showCoverImage() {
        if (coverView == null) {
            return;
        }
        // Reads the cached file; when it is missing or cannot be decoded, the fm_quan drawable is
        // shown without circle cropping.
        Bitmap bitmap = BitmapFactory.decodeFile(COVER_CACHE_PATH + File.separator + coverFileName);
        if (bitmap != null) {
            bitmap = toCircleBitmap(bitmap);
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fm_quan);
        }
        ((ImageView) coverView).setImageBitmap(bitmap);
    }

    /**
     * One full turn every 10 seconds at constant speed, restarting from 0 degrees without end; it
     * targets the coverView present when it is built.
     */
    public final void createRotateAnimator() {
        this.rotateAnimator = ObjectAnimator.ofFloat(coverView, "rotation", new float[]{0f, 360f});
        this.rotateAnimator.setInterpolator(new LinearInterpolator());
        this.rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        this.rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        this.rotateAnimator.setDuration(10000);
    }

    /**
     * Marks a timer as pending and posts a check after sleepTime ms. For example: the bar expands
     * at t=0 with baseTime 0 and the user taps at t=3000. At t=5000 the check sees 3000 > 100,
     * sets baseTime to 3000 and posts again after 5000 - 2000 = 3000 ms. At t=8000, with no new
     * tap, it collapses and clears the pending flag.
     */
    public final void scheduleAutoHide(long sleepTime) {
        LogUtil2.debug(TAG, "sleepTime will be " + sleepTime / 1000);
        hideScheduled = true;
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isRecentInteraction()) {
                    // 期间有过操作,从最后一次操作起重新计时
                    LogUtil2.debug(TAG, "actionAfterExtend, " + (now() - lastInteractionTime) / 1000);
                    baseTime = lastInteractionTime;
                    // The delay is 5000 ms minus the time since the last action, so the bar
                    // collapses 5 seconds after the latest interaction rather than 5 seconds after
                    // this check.
                    scheduleAutoHide(5000 - (now() - lastInteractionTime));
                } else {
                    // Collapses only if the bar is still open; either way the pending flag is
                    // cleared, so the next expand starts a new timer.
                    collapseIfExpanded();
                    hideScheduled = false;
                }
            }
        }, sleepTime);
    }
}
