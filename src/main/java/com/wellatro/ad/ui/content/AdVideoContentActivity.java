/*
 * Shows a video ad inside a collapsing app bar, with an embedded web page for the ad's click URL
 * and an optional download button. onCreate reads the card from the intent, or from saved state
 * when there is no intent, then binds views, attaches the app-bar and video listeners and fills
 * the screen from the card. The app-bar offset listener fades the description toolbar and pauses
 * or resumes playback by scroll direction. The player presenter arrives later through the
 * lifecycle observer and is kept in playerView. Download events from EventBus, registered in
 * onCreate and unregistered in onDestroy, are forwarded to the download button presenter.
 */
package com.wellatro.ad.ui.content;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.ad.ui.widget.AdDownloadProgressButton;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.ui.YdWebViewFragment;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.video.VideoLifeCycleObserver;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.view.FloatView;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdCardBase;
import unnamed.AdDownloadButtonPresenter;
import unnamed.AdDownloadBinder;
import unnamed.AdMonitorReporter;
import unnamed.AdReporter;
import unnamed.AdVideoDataBuilder;
import unnamed.BaseVideoPlayer;
import unnamed.DownloadEvent;
import unnamed.NightModePrefs;
import unnamed.NoOpVideoListener;
import unnamed.OffsetListener;
import unnamed.ShareDialogFragment;
import unnamed.SystemBarHelper;
import unnamed.VideoPlayerView;

public class AdVideoContentActivity extends HipuBasedCommentActivity implements View.OnClickListener {

    public VideoManager videoManager;
    public YdRatioImageView coverImage;
    public ImageView playButton;
    public TextView durationView;
    public AppBarLayout appBarLayout;
    public Toolbar descriptionToolbar;
    public AdvertisementCard adCard;
    public View downloadContainer;
    public TextView titleView;
    public AdDownloadProgressButton downloadButton;

    public AdDownloadButtonPresenter downloadBinder;

    public YdWebViewFragment webFragment;
    /**
     * Tracks the current orientation; set in onConfigurationChanged and read by the drag callback
     * and animateCollapse to block app-bar movement in landscape.
     */
    public boolean landscape = false;
    /**
     * Remembers whether the card allows downloading, so returning to portrait re-shows the
     * download container only when it was shown at first.
     */
    public boolean hasDownload;
    /**
     * Timestamp taken in onResume; onPause subtracts it to get the stay duration.
     */
    public long resumeTime;

    public ImageView backView;
    public long contentId;
    public View backButton;
    public View moreButton;
    public ProgressBar loadingBar;
    /**
     * Stays null until the video lifecycle observer reports a created presenter, so the offset
     * listener checks it before controlling playback.
     */
    public VideoPlayerView playerView;
    /**
     * Offset from the previous callback; comparing it with currentOffset gives the scroll
     * direction.
     */
    public int previousOffset;
    public int currentOffset;

    public AppBarLayout.OnOffsetChangedListener offsetListener = new OffsetListener() {

        @Override
        public void onOffsetUpdated(AppBarLayout appBarLayout, int offset) {
            // Offset is 0 when fully expanded and minus the total scroll range when fully
            // collapsed.
            currentOffset = offset;
            float max = appBarLayout.getTotalScrollRange();
            float alpha = 0;
            if (max != 0) {
                // Maps the offset to 0..1, where 1 is expanded: with max 300, offset 0 gives 1,
                // -150 gives 0.5 and -300 gives 0. If the range is 0, alpha stays 0 and the
                // toolbar is shown fully opaque.
                alpha = (offset + max) / max;
            }
            if (alpha >= 1) {
                descriptionToolbar.setVisibility(View.GONE);
            } else {
                descriptionToolbar.setVisibility(View.VISIBLE);
            }

            // The toolbar fades in as the bar collapses, the inverse of alpha.
            descriptionToolbar.setAlpha(1 - alpha);

            if (playerView != null && playerView instanceof BaseVideoPlayer) {
                // A positive difference means the offset is moving toward 0, i.e. the bar is
                // expanding; playback resumes once at least half is visible, unless the video
                // finished or the user stopped it.
                if (alpha >= 0.5 && (currentOffset - previousOffset > 0)) {
                    if (videoManager.isPaused() && !playerView.isComplete() && !videoManager.userStopped) {
                        ((BaseVideoPlayer) playerView).resumePlayback();
                    }
                } else if (alpha < 0.5 && (currentOffset - previousOffset < 0)) {
                    if (videoManager.isPlaying()) {
                        ((BaseVideoPlayer) playerView).pausePlayback();
                    }
                }
            }
            // Saved last so the next callback compares against this one.
            previousOffset = currentOffset;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before everything else so adCard and contentId are set before initData uses them.
        readArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_video_collapsing_content);
        SystemBarHelper.getInstance().reapplyOnAttach(this);
        initWidget();
        // Must follow initWidget, because it uses appBarLayout and the listener uses
        // descriptionToolbar.
        initAppBarListener();
        initVideoObserver();
        initData();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.ad_toolbar_black_status_bar_layout;
    }


    public final void initWidget() {
        moreButton = findViewById(R.id.more_button);
        moreButton.setOnClickListener(this);
        backButton = findViewById(R.id.backBtn);
        backButton.setOnClickListener(this);

        descriptionToolbar = (Toolbar) findViewById(R.id.video_description);
        // Hidden at start; the offset listener and animateCollapse show it as the bar collapses.
        descriptionToolbar.setVisibility(View.GONE);

        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        titleView = (TextView) findViewById(R.id.txtTitle);
        downloadButton = (AdDownloadProgressButton) findViewById(R.id.downloadBtn);
        backView = (ImageView) findViewById(R.id.video_back);
        coverImage = (YdRatioImageView) findViewById(R.id.large_image);
        playButton = (ImageView) findViewById(R.id.video_play_button);
        durationView = (TextView) findViewById(R.id.video_duration);
        loadingBar = (ProgressBar) findViewById(R.id.web_loading);
        videoManager = VideoManager.getInstance();
        downloadContainer = findViewById(R.id.download_container);
        webFragment = (YdWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.webFragment);
        playButton.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    /**
     * Hands the float view, back view and toolbar container to a lifecycle observer, and when the
     * observer reports a presenter, keeps it in playerView and attaches replay and start
     * listeners.
     */
    public final void initVideoObserver() {
        FloatView floatView = (FloatView) findViewById(R.id.float_video_view);
        VideoLifeCycleObserver videoObserver = new VideoLifeCycleObserver(this);
        videoObserver.setFloatView(floatView);
        videoObserver.setBackView(backView);
        videoObserver.setToolbarContainer(getBaseToolbarContainer());
        videoObserver.setPresenterListener(new VideoLifeCycleObserver.PresenterCreatedListener() {
            @Override
            public void onPresenterCreated(VideoPresenterFactory.PresenterHolder holder) {
                if (holder != null && holder.presenter != null) {
                    playerView = holder.presenter;
                    holder.presenter.setOnReplayButtonClickListener(new VideoPlayerView.ReplayClickListener() {
                        @Override
                        public void onReplayClick(IVideoData iVideoData) {
                            if (iVideoData == null) {
                                return;
                            }

                            Card card = iVideoData.getCard();
                            if (card instanceof AdvertisementCard) {
                                // A replay counts as a new play and is reported with a fresh
                                // random id, only for ad cards.
                                AdReporter.reportVideoPlay((AdvertisementCard) card, UUID.randomUUID().toString());
                            }
                        }
                    });

                    holder.presenter.setVideoPlayerListener(new NoOpVideoListener() {
                        @Override
                        public void onVideoStart(@NonNull IVideoData playableContent) {
                            super.onVideoStart(playableContent);
                            // Starting the video collapses the app bar so the player takes over
                            // the top of the screen.
                            animateCollapse();
                        }

                        @Override
                        public void onVideoComplete(@NonNull IVideoData playableContent) {
                            super.onVideoComplete(playableContent);
                        }
                    });
                }

            }
        });
        // Registering with the lifecycle lets the observer follow this activity's lifecycle
        // events.
        getLifecycle().addObserver(videoObserver);
    }

    public final void initAppBarListener() {
        appBarLayout.addOnOffsetChangedListener(offsetListener);
        initDragCallback();
    }

    /**
     * Installs a drag callback on the app bar's behavior, creating a default AppBarLayout.Behavior
     * first when the layout params have none. It runs again on each configuration change.
     */
    public final void initDragCallback() {
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (behavior == null) {
            ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).setBehavior(new AppBarLayout.Behavior());
            behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        }

        if (behavior instanceof AppBarLayout.Behavior) {
            ((AppBarLayout.Behavior) behavior).
                    setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                        @Override
                        public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                            // Dragging the app bar is allowed only in portrait and outside
                            // fullscreen video.
                            if (!landscape && !videoManager.isFullScreen()) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                    });

        }
    }

    public final void animateCollapse() {
        // In landscape or fullscreen the bar is left as is, matching the drag rule above.
        if (landscape || videoManager.isFullScreen()) {
            return;
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            final AppBarLayout.Behavior appBarBehavior = (AppBarLayout.Behavior) behavior;
            // Animates the bar's top/bottom offset from its current value to minus the total
            // scroll range, the fully collapsed position, over 500 ms.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(appBarBehavior.getTopAndBottomOffset(), -appBarLayout.getTotalScrollRange());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int currentValue = (int) animation.getAnimatedValue();
                    // Each animation frame moves the bar directly through its behavior.
                    appBarBehavior.setTopAndBottomOffset(currentValue);
                }
            });

            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // At full collapse the description toolbar is shown fully opaque, the same
                    // state the offset listener gives at alpha 0.
                    descriptionToolbar.setVisibility(View.VISIBLE);
                    descriptionToolbar.setAlpha(1);
                }
            });
            valueAnimator.setDuration(500);
            valueAnimator.start();
        }
    }

    public final void initData() {
        // Without a card nothing is filled in, the video is not started and no page is loaded.
        if (adCard == null) {
            return;
        }

        if (AdReporter.canDownload(adCard)) {
            downloadContainer.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.VISIBLE);
            hasDownload = true;
        } else {
            downloadContainer.setVisibility(View.GONE);
            downloadButton.setVisibility(View.GONE);
            hasDownload = false;
        }

        downloadBinder = new AdDownloadButtonPresenter(downloadButton);
        downloadBinder.setSource("video_content");
        // The download presenter is created whether or not the button is visible, so download
        // events always have a target.
        downloadBinder.bindAdWithStyle(adCard, null, 1);

        if (!TextUtils.isEmpty(adCard.getImageUrl())) {
            coverImage.setImageUrl(adCard.getImageUrl(), 1, true);
        }

        // The title falls back to the summary; if both are empty the text view is left unchanged.
        if (!TextUtils.isEmpty(adCard.title)) {
            titleView.setText(adCard.title);
        } else if (!TextUtils.isEmpty(adCard.summary)) {
            titleView.setText(adCard.summary);
        }

        int durationInSeconds = adCard.videoDuration;
        if (durationInSeconds > 0) {
            // Splits the duration in seconds: 95 gives "01:35"; 3725 gives minute 62, which is 60
            // or more, so it becomes hour 1 and minute 2 and shows "01:02:05".
            int second = durationInSeconds % 60;
            int minute = (durationInSeconds) / 60;
            if (minute < 60) {
                durationView.setText(String.format("%02d:%02d", minute, second));
            } else {
                int hour = minute / 60;
                minute = minute % 60;
                durationView.setText(String.format("%02d:%02d:%02d", hour, minute, second));
            }

            if (!TextUtils.isEmpty(durationView.getText())) {
                durationView.setVisibility(View.VISIBLE);
                durationView.setBackgroundResource(R.drawable.pic_number_bg);
            } else {
                durationView.setVisibility(View.GONE);
            }
        } else {
            // Zero or negative durations hide the label.
            durationView.setVisibility(View.GONE);
        }

        // Start the video once the cover image has been measured
        coverImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so this block runs at most once;
                // API 16 and older use the deprecated remove method.
                if (Build.VERSION.SDK_INT > 16) {
                    coverImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    coverImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // The player is sized from the measured cover, so it starts only when both
                // dimensions are non-zero. Since the listener is already removed, a zero size here
                // means no automatic start.
                if (coverImage.getMeasuredHeight() != 0 && coverImage.getMeasuredWidth() != 0) {
                    IVideoData iVideoData = AdVideoDataBuilder.buildVideoData(adCard, IVideoData.VideoType.AD_CONTENT, false, true);
                    iVideoData.setMuted(false);
                    videoManager.afterSwitchVideo(AdVideoContentActivity.this, coverImage, playButton, coverImage.getMeasuredWidth(), coverImage.getMeasuredHeight(), iVideoData);
                    // Any deeplink is opened only after the automatic video start.
                    openDeeplink();
                }
            }
        });

        webFragment.setPageProgressBar(loadingBar);
        webFragment.setAdCard(adCard, contentId);
        // The click URL is passed through the monitor reporter with the ad id before the web
        // fragment loads it.
        final String finalParsedUrl = AdMonitorReporter.processClickUrl(adCard.getClickUrl(), String.valueOf(adCard.getAid()), false);
        webFragment.loadPageUrl(finalParsedUrl);
    }

    public final void openDeeplink() {
        // Launches only when the card has a non-empty deeplink URL.
        if (adCard != null && !TextUtils.isEmpty(adCard.getDeeplinkUrl())) {
            AdCardBase.from(adCard).launch(this);
        }
    }


    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen video; only a second back closes the activity.
        if (videoManager.isFullScreen()) {
            videoManager.disableFullScreen();
        } else {
            goBack();
        }
    }

    public void goBack() {
        finish();
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean setStatusBarTransparentBaseOnBaseActivity() {
        return false;
    }


    @Override
    public boolean allowSwipeEdge() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_button:
                onMoreClicked(null);
                break;
            case R.id.backBtn:
                goBack();
                break;
            case R.id.video_play_button:
                // A tap on play reports both a click and a video play, each with its own random
                // id, then plays at the cover's measured size.
                AdReporter.reportClick(adCard, true, UUID.randomUUID().toString());
                AdReporter.reportVideoPlay(adCard, UUID.randomUUID().toString());
                IVideoData iVideoData = AdVideoDataBuilder.buildVideoData(adCard, IVideoData.VideoType.AD_CONTENT, false);
                iVideoData.setMuted(false);
                videoManager.playVideo(this, coverImage, playButton, coverImage.getMeasuredWidth(), coverImage.getMeasuredHeight(), iVideoData);
                break;
            case R.id.video_back:
                // The video back view goes through onBackPressed so it also leaves fullscreen
                // first.
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        long leaveTime = System.currentTimeMillis();
        long duration = leaveTime - resumeTime;
        // Stays of 500 ms or less are not reported, nor any stay without a card.
        if (duration > 500 && adCard != null) {
            AdReporter.reportStayDuration(adCard, leaveTime, adCard.getClickUrl(), duration);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onMoreClicked(View container) {
        // Cards with showShare equal to 1 share directly; otherwise a share dialog opens whose
        // menu action calls onRefresh.
        if (canShare()) {
            onShare(container);
        } else {
            ShareDialogFragment.ShareDialogBuilder builder = new ShareDialogFragment.ShareDialogBuilder();
            builder.setScenario(6);
            ShareDialogFragment dialogFragment = ShareDialogFragment.newInstance(builder);
            dialogFragment.show(getSupportFragmentManager(), null);
            dialogFragment.setMoreMenuListener(new ShareDialogFragment.MoreMenuListener() {
                @Override
                public void onMenuAction(int i) {
                    onRefresh(container);
                }
            });
        }

    }

    public void onShare(View container) {
        if (adCard != null) {
            // With a card present, the web fragment downloads the share image and then shares its
            // data.
            webFragment.downloadShareImage();
            webFragment.shareData();
        } else if (adCard != null && adCard.isRealContent()) {
            this.onShareClicked(null, adCard);
        }
    }

    public boolean canShare() {
        return adCard != null && adCard.getShowShare() == 1;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            SystemBarHelper.getInstance().initWith(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            // Stored under the same "ad_card" key that readArguments reads back when there is no
            // intent.
            outState.putSerializable("ad_card", adCard);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = true;
            // Landscape always hides the download container; portrait brings it back only when the
            // card allowed downloading.
            downloadContainer.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            landscape = false;
            if (hasDownload) {
                downloadContainer.setVisibility(View.VISIBLE);
            }
        }
        // The drag callback is installed again and the system bars set up again for the new
        // orientation.
        initDragCallback();
        applyOrientationBar(newConfig);
    }

    public final void applyOrientationBar(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            SystemBarHelper systemBarHelper = SystemBarHelper.getInstance();
            systemBarHelper.setup(this);
        } else {
            //switch to landscape
            SystemBarHelper systemBarHelper = SystemBarHelper.getInstance();
            // Landscape clears the helper's flag before setup; portrait calls setup without
            // touching it.
            systemBarHelper.setFlagChecked(false);
            systemBarHelper.setup(this);
        }
    }

    /**
     * EventBus delivers these on the main thread, so the download button can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseAdEvent adEvent) {
        // Only download events are used; other ad events are ignored.
        if (adEvent != null && adEvent instanceof DownloadEvent) {
            DownloadEvent downloadEvent = (DownloadEvent) adEvent;
            AdDownloadBinder.applyDownloadUpdateToCallback(adCard, downloadBinder, downloadEvent);
        }
    }

    @Override
    public String getActionSrc() {
        return "";
    }

    public final void readArguments(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // With no intent, the card comes from saved state if any, and contentId keeps its default
        // of 0.
        if (intent == null) {
            if (savedInstanceState != null) {
                adCard = (AdvertisementCard) savedInstanceState.getSerializable("ad_card");
            }
            return;
        }

        adCard = (AdvertisementCard) intent.getSerializableExtra("ad_card");
        // A missing "cid" extra gives -1.
        contentId = intent.getLongExtra("cid", -1);
        boolean isNight = intent.getBooleanExtra("is_night", false);
        // Night mode is set from the intent on every create, and is off when the extra is absent.
        NightModePrefs.getInstance().setNightMode(isNight);
    }
}
