/*
 * Shows an end-of-video overlay for ad cards: when an ad video completes on the right repeat
 * cycle, it reveals a replay button, a coloured action button and an optional extension block
 * built from the card. Starting, switching, error, pause of the activity and reset all hide the
 * overlay again, and many other player callbacks do nothing. Clicks are forwarded to the presenter
 * given through setPresenter. Every touch records its coordinates and times into the click data
 * object passed with those clicks. While the view is attached, download events from EventBus
 * update the download button through the same helper that onVideoComplete creates.
 */
package com.wellatro.news.ui.content.video.vine.holder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.ad.ui.widget.AdDownloadProgressButton;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.video.model.IVideoData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdDownloadButtonPresenter;
import unnamed.AdDownloadBinder;
import unnamed.AdReporter;
import unnamed.AdStatsSource;
import unnamed.ClickDataAware;
import unnamed.ColorParser2;
import unnamed.DownloadEvent;
import unnamed.PlayerQualitySpeedView;
import unnamed.ResourceUtil;
import unnamed.VideoPlayerView;
import unnamed.VideoPlayerView3;

public class AdVineCoverView extends FrameLayout implements PlayerQualitySpeedView, VideoPlayerView3, ClickDataAware,View.OnClickListener{

    public TextView replayButton;
    public View actionBtnContainer;
    public AdDownloadProgressButton downloadButton;
    public TextView actionMore;
    public Group extensionGroup;
    public YdNetworkImageView extensionImage;
    public TextView coverSource,coverTitle;
    /**
     * Receives all click callbacks from this view, so it must be set through setPresenter before
     * any child click arrives.
     */
    public VideoPlayerView presenter;
    /**
     * Created in init with the scene "full_screen_immersive" and filled with the last down/up
     * touch by dispatchTouchEvent.
     */
    public AdStatsSource clickData;
    /**
     * Last ad card seen by onVideoComplete; read by isHiddenTemplate and by the download event
     * handler.
     */
    public AdvertisementCard advertisementCard;
    /**
     * Created lazily on the first downloadable ad and reused for later ads and for EventBus
     * download updates.
     */
    public AdDownloadButtonPresenter adDownloadHelper;

    public AdVineCoverView(@NonNull Context context) {
        super(context);
        init();
    }

    public AdVineCoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdVineCoverView(@NonNull Context context, @Nullable AttributeSet attrs,@AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Looks up the views in the inflated layout, so it only works after inflateLayout has attached
     * R.layout.ad_vine_cover_view to this view.
     */
    public final void bindViews() {
        ConstraintLayout guideView = findViewById(R.id.guide_view);
        replayButton = findViewById(R.id.replay_button);
        actionMore = findViewById(R.id.action_more);
        actionBtnContainer = findViewById(R.id.action_btn_container);
        downloadButton = findViewById(R.id.action_download);
        extensionGroup = findViewById(R.id.extension_group);
        extensionImage = findViewById(R.id.extension_image);
        coverSource = findViewById(R.id.cover_source);
        coverTitle=findViewById(R.id.cover_title);
    }

    @Override
    public void setPresenter(VideoPlayerView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setMuted(boolean muted) {

    }

    public AdStatsSource getClickData() {
        return clickData;
    }

    @Override
    public void setClickData(AdStatsSource clickData) {
        this.clickData = clickData;
    }

    // Records touch coordinates and times for ad click reporting
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The down and up positions are stored on the same clickData instance, so one tap leaves
        // both ends of the gesture and their wall-clock times ready for getClickData in onClick.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clickData.setDownX((int) event.getX());
            clickData.setDownY((int) event.getY());
            clickData.setDownTime(System.currentTimeMillis());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            clickData.setUpX((int) event.getX());
            clickData.setUpY((int) event.getY());
            clickData.setUpTime(System.currentTimeMillis());
            setClickData(clickData);
        }
        // Always delegates to the superclass, so recording the touch never changes how children
        // receive it.
        return super.dispatchTouchEvent(event);
    }

    public void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.ad_vine_cover_view, this, true);
    }

    public void initViews() {
        bindViews();
    }

    /**
     * Order matters: the layout must be inflated before views are looked up, and views must be
     * bound before listeners are attached to them.
     */
    public final void init() {
        inflateLayout();
        initViews();
        setupListeners();

        //reset click data
        AdStatsSource adStatsSource = new AdStatsSource();
        adStatsSource.setScene("full_screen_immersive");
        clickData = adStatsSource;
    }

    public final void bindClickListeners() {
        // The overlay starts hidden and only becomes visible from onVideoComplete.
        setVisibility(GONE);
        setOnClickListener(null);
        actionBtnContainer.setOnClickListener(this);
        replayButton.setOnClickListener(this);
        extensionImage.setOnClickListener(this);
        coverSource.setOnClickListener(this);
        coverTitle.setOnClickListener(this);
        actionMore.setOnClickListener(this);
    }

    public void setupListeners() {
        bindClickListeners();
    }

    public void onScreenChange() {

    }

    @Override
    public void reset() {
        setVisibility(GONE);
    }

    public boolean isSupported(IVideoData data) {
        return true;
    }

    @Override
    public void onVideoComplete(IVideoData data) {
        // Example: with a repeat count of 3 the overlay shows when getPlayCount returns 2, 5, 8
        // and so on, because (2 + 1) % 3 == 0; a repeat count of 0 or less never shows it and also
        // avoids a division by zero.
        int videoIndex = data.getPlayCount();
        int videoPriority = data.getRepeatCount();
        // Non-ad cards return before any visibility change, leaving the overlay as it was.
        if (!(data.getCard() instanceof AdvertisementCard)) {
            return;
        }
        AdvertisementCard card = (AdvertisementCard) data.getCard();
        // Stored before isHiddenTemplate, which reads this field rather than the local card.
        advertisementCard = card;
        // For the four template values checked there the overlay is always hidden; when neither
        // branch matches, visibility is left unchanged.
        if (isHiddenTemplate()) {
            setVisibility(GONE);
        } else if (videoPriority > 0 && (videoIndex + 1) % videoPriority == 0) {
            setVisibility(VISIBLE);
            setCoverBackground(actionBtnContainer,card);
            // Downloadable ads show the progress button and hide the text action; other ads show
            // the text action with the card's button name, or the fixed fallback label when that
            // name is empty.
            if (AdReporter.canDownload(card)) {
                actionMore.setVisibility(GONE);
                downloadButton.setVisibility(VISIBLE);
                if (adDownloadHelper == null) {
                    adDownloadHelper = new AdDownloadButtonPresenter(downloadButton);
                }
                adDownloadHelper.bindAdWithStyle(card, null, 5);
            } else {
                downloadButton.setVisibility(GONE);
                actionMore.setVisibility(VISIBLE);
                actionMore.setText(TextUtils.isEmpty(card.huodongButtonName)?"查看详情":card.huodongButtonName);
            }

            // The source, title and image are only filled when the card has a video extension;
            // otherwise the whole group is hidden.
            if (card.videoExtension != null) {
                extensionGroup.setVisibility(VISIBLE);
                extensionImage.setFallbackUrl2(card.videoExtension.imageUrl).setFadeIn(true).build();
                coverSource.setText(card.getSource());
                coverTitle.setText(card.title);
            } else {
                extensionGroup.setVisibility(GONE);
            }
        }
    }

    public void onVideoBind(IVideoData data) {

    }

    public void onVideoUnbind(IVideoData data) {

    }

    @Override
    public void onVideoStart(IVideoData data) {
        setVisibility(GONE);
    }

    @Override
    public void hideView() {
        setVisibility(GONE);
    }

    @Override
    public void onVideoSwitch(IVideoData data) {
        setVisibility(GONE);
    }

    public void onProgressUpdate(long currentPosition, long totalDuration, int bufferedPercent) {

    }

    @Override
    public void onVideoLoading(IVideoData data) {

    }

    public void onSpeedSelected(boolean isSelected, boolean singleSpeed) {

    }

    @Override
    public void hideSpeedList() {

    }

    public void setVideoUrl(String video) {

    }

    @Override
    public void canFullScreen(boolean show) {

    }

    public void onVideoAutoPlay(IVideoData data, boolean isNetworkAutoPlay) {

    }

    @Override
    public void onVideoReplay(IVideoData data) {

    }

    @Override
    public void showQualities() {

    }

    @Override
    public void hideQualities() {

    }

    /**
     * Always false.
     */
    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public void onActivityPause(){
        // Leaving the activity hides the overlay through the same path as hideView.
        hideView();
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onVideoResume() {

    }

    @Override
    public void onVideoStop() {

    }

    public void onVideoRestart() {

    }

    @Override
    public void onBrightChangeStart() {

    }

    @Override
    public void onDoubleTap(MotionEvent event) {

    }

    @Override
    public void onVideoBufferStart() {

    }

    @Override
    public void onVideoDragEnd(int seconds) {

    }

    @Override
    public void onVideoDragStart() {

    }

    @Override
    public void onVideoError() {
        // A playback error hides the overlay so it does not stay on an unfinished video.
        setVisibility(GONE);
    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void onVideoRelease() {

    }

    @Override
    public void onVideoSeek(long seconds) {

    }

    @Override
    public void onVolumeChangeStart() {

    }

    public void onControllerHide() {

    }

    public void onControllerShow() {

    }

    public void showTitle(String title, String tag) {

    }

    @Override
    public void showSpeedList() {

    }

    public void onVideoPlay(IVideoData data, boolean isAutoPlay) {

    }

    @Override
    public void onPlayStateChanged(boolean isPlay, int percent) {

    }

    @Override
    public void onClick(View view) {
        // The action text, source, title and extension image all lead to the same presenter call
        // with the recorded click data; the replay button hides the overlay before asking the
        // presenter to replay.
        switch (view.getId()){
            case R.id.action_more:
            case R.id.cover_source:
            case R.id.cover_title:
            case R.id.extension_image:
                presenter.onGetMoreButtonClick(getClickData());
                break;
            case R.id.replay_button:
                setVisibility(GONE);
                presenter.onReplayButtonClick(getContext());
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered checks keep attach and detach from registering twice or unregistering
        // an unregistered subscriber, both of which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Being sticky, the most recent posted IBaseAdEvent is delivered again as soon as this view
     * registers on attach.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseAdEvent event) {
        if (event instanceof DownloadEvent) {
            DownloadEvent downloadEvent = (DownloadEvent) event;
            AdDownloadBinder.applyDownloadUpdateToCallback(advertisementCard, adDownloadHelper, downloadEvent);
            // 移除粘性事件
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    public final void setCoverBackground(View container,AdvertisementCard ad) {
        if(container==null) return;
        // mutate gives this container its own drawable state, so the colour change does not spread
        // to other views sharing the same background resource; the background must be a
        // GradientDrawable or the cast fails.
        GradientDrawable drawable = (GradientDrawable) container.getBackground().mutate();
        drawable.setColor(getCoverColor(ad));
        container.setBackground(drawable);
    }

    public final int getCoverColor(AdvertisementCard ad){
        if(ad==null) return ResourceUtil.getColor(R.color.red_fd4246);
        // Parses the card's vineBtnColor, falling back to the yellow resource for downloadable ads
        // and the red one for others; a null card always yields red.
        return ColorParser2.parseColor(ad.vineBtnColor,AdReporter.canDownload(ad)? R.color.yellow_e6c12f:R.color.red_fd4246);
    }

    public final boolean isHiddenTemplate() {
        // With no card seen yet, nothing counts as hidden.
        if (advertisementCard == null) return false;
        return advertisementCard.getTemplate() == 22 || advertisementCard.getTemplate() == 24 || advertisementCard.getTemplate() == 122 || advertisementCard.getTemplate() == 124;
    }
}
