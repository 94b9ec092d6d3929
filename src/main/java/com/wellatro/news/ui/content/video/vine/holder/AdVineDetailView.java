/*
 * Full-screen overlay for a vertical video ad. It shows the source, a title ending in an ad-tag
 * logo, and either a plain action button or an extension card, using a download progress button
 * instead when the ad is downloadable. bindAd stores the card and fills the views;
 * updateExtensionVisibility then starts a VineCountDownTimer that reveals the button group after a
 * delay and recolors its container when it finishes, while resetEndState cancels that timer and
 * grays the containers. Playback callbacks drive the bottom seek bar style, the last-seconds
 * countdown text and an automatic jump through presenter.onGetMoreButtonClick on completion. Touch
 * positions and times are recorded into an AdStatsSource that the click handler and the auto-jump
 * pass on, and download progress arrives over EventBus while the view is attached.
 */
package com.wellatro.news.ui.content.video.vine.holder;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.ad.ui.widget.AdDownloadProgressButton;
import com.wellatro.customwidgets.textview.ShrinkTextView2BackUp;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.video.model.IVideoData;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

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
import unnamed.LogUtils3;
import unnamed.NoOpVideoPlayerCallback;
import unnamed.PlayerQualitySpeedView;
import unnamed.ResourceUtil;
import unnamed.ScreenUtil;
import unnamed.VerticalImageSpan;
import unnamed.VideoPlayerView;
import unnamed.VideoPlayerView3;
import unnamed.VineVideoPresenter;

public class AdVineDetailView extends FrameLayout implements PlayerQualitySpeedView, VideoPlayerView3, ClickDataAware, View.OnClickListener {

    /**
     * Ad being shown. It stays null until bindAd, and the bind, visibility, countdown and template
     * checks all return early or fall back while it is null.
     */
    private AdvertisementCard card;
    /**
     * Receives seek-bar drags and the get-more clicks. The seek-bar listeners call it without a
     * null check, so setPresenter must run before the user can drag.
     */
    private VideoPlayerView presenter;
    private TextView sourceNameView;
    private ShrinkTextView2BackUp titleView;
    private TextView actionTextView;
    private AdDownloadProgressButton downloadButton;
    private View actionBtnContainer;

    private Group extensionGroup;
    private YdNetworkImageView extensionImage;
    private TextView coverSourceView;
    private TextView coverTitleView;
    private TextView extensionButton;
    private AdDownloadProgressButton extensionDownloadButton;
    private FrameLayout extensionBtnContainer;
    /**
     * One helper serves both download buttons. bindContent re-targets it with setButton to
     * whichever button is visible for the current card.
     */
    private AdDownloadButtonPresenter downloadHelper;
    /**
     * Created in init with the immersive source label, then filled with down and up coordinates on
     * each gesture before it is handed to the presenter.
     */
    private AdStatsSource clickData;
    /**
     * Reveal and recolor timer for the button group. startCountDown creates it only while this is
     * null, and cancelTimer clears it again.
     */
    private CountDownTimer countDownTimer;
    private YdTextView countdownText;
    /**
     * Pending 5-second timer that returns the seek bar to the thin style after a drag. It is null
     * when no such timer is running.
     */
    private Disposable countdownDisposable = null;
    private SeekBar progressBar;
    private int bufferPercent = 0;

    /**
     * While true, the seek bar's touch listener swallows the rest of the current gesture.
     * onVideoBufferEnd sets it, and the next ACTION_DOWN clears it.
     */
    private boolean touchLocked;
    /**
     * Set once the remaining time reaches 3 or less. onVideoComplete reads it to jump to the
     * target page instead of only ending playback.
     */
    private boolean autoJumpPending;

    private Group normalGroup;

    public AdVineDetailView(@NonNull Context context) {
        super(context);
        init();
    }

    public AdVineDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdVineDetailView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Download ads default to the yellow color and other ads to the red one. When a card is bound,
     * its own vineBtnColor string is passed along with that same resource id.
     */
    private int getActionBtnColor() {
        if (card == null) {
            return ResourceUtil.getColor(isDownloadAd() ? R.color.yellow_e6c12f : R.color.red_fd4246);
        } else {
            return ColorParser2.parseColor(card.vineBtnColor, isDownloadAd() ? R.color.yellow_e6c12f : R.color.red_fd4246);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Coordinates come from getX and getY, so they are relative to this view, not the screen.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            clickData.setDownX((int) ev.getX());
            clickData.setDownY((int) ev.getY());
            clickData.setDownTime(System.currentTimeMillis());
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            clickData.setUpX((int) ev.getX());
            clickData.setUpY((int) ev.getY());
            clickData.setUpTime(System.currentTimeMillis());
            // Stores the same object again. This keeps the recorded gesture in clickData for
            // onClick, which runs after the up event.
            setClickData(clickData);
        }

        // Recording never consumes the event, so child views still get every touch.
        return super.dispatchTouchEvent(ev);
    }

    private boolean isBeforeVideoEnd() {
        // The button has a reveal time only when it comes before the end of the video. For
        // example, vineBtnShowTime 3 and videoDuration 15 give true; 15 and 15 give false, and no
        // countdown is started then.
        if (card != null && card.vineBtnShowTime < card.videoDuration) {
            return true;

        }
        return false;
    }

    public AdStatsSource getClickData() {
        return clickData;
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    private void disposeCountdown() {
        // Safe to call repeatedly. The field is cleared even when nothing was pending.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        countdownDisposable = null;
    }

    public void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.ad_vine_detail_view, this, true);
    }

    public void bindViews() {
        sourceNameView = (TextView) findViewById(R.id.sourceName);
        titleView = (ShrinkTextView2BackUp) findViewById(R.id.title);
        actionTextView = (TextView) findViewById(R.id.doAdAction);
        downloadButton = (AdDownloadProgressButton) findViewById(R.id.action_download);
        actionBtnContainer = findViewById(R.id.action_btn_container);

        normalGroup = (Group) findViewById(R.id.group);

        extensionGroup = (Group) findViewById(R.id.extension_group);
        extensionImage = (YdNetworkImageView) findViewById(R.id.extension_image);
        coverSourceView = (TextView) findViewById(R.id.cover_source);
        coverTitleView = (TextView) findViewById(R.id.cover_title);
        extensionButton = (TextView) findViewById(R.id.extension_btn);
        extensionDownloadButton = (AdDownloadProgressButton) findViewById(R.id.extension_download);
        extensionBtnContainer = (FrameLayout) findViewById(R.id.extension_btn_container);
        downloadHelper = new AdDownloadButtonPresenter(extensionDownloadButton);


        countdownText = (YdTextView) findViewById(R.id.tv_countdown_to_target_page);
        progressBar = (SeekBar) findViewById(R.id.bottomProgressBar);
    }

    private void init() {
        // The order matters: views must be inflated before bindViews looks them up, and
        // setListeners dereferences those fields.
        inflateLayout();
        bindViews();
        setListeners();
        setVisibility(VISIBLE);
        AdStatsSource source = new AdStatsSource();
        source.setSource("full_screen_immersive");
        clickData = source;
    }

    public void setListeners() {
        sourceNameView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        actionBtnContainer.setOnClickListener(this);
        extensionButton.setOnClickListener(this);
        findViewById(R.id.extension_bg).setOnClickListener(this);
        // Only user-made progress changes are forwarded. Programmatic updates of the bar, such as
        // playback progress, do not count as drags.
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    presenter.doVideoDragging(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                presenter.doVideoDragStart();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                presenter.doVideoDragEnd();
            }
        });
        progressBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every new gesture starts unlocked, so a lock set during one gesture never blocks
                // the next press.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchLocked = false;
                }
                // A locked gesture is consumed here, so the SeekBar never sees it. Otherwise the
                // bar switches to the thick dragging style and returns false so the SeekBar still
                // handles the touch.
                if (touchLocked) {
                    return true;
                } else {
                    setSeekBarStyle(2);
                }
                return false;
            }
        });
        // The bar starts hidden until buffering ends or the user touches it.
        setSeekBarStyle(0);
    }

    private boolean isDownloadAd() {
        return AdReporter.canDownload(card);
    }

    private void cancelTimer() {
        // Nulling the field lets a later startCountDown build a fresh timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onActivityPause() {
        pauseByUser();
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check guards against registering twice, because EventBus throws when a subscriber
        // that is already registered is registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onBrightChangeStart() {
    }

    @Override
    public void onClick(View v) {
        // Every clickable area leads to the same get-more action, carrying the recorded touch
        // data. Clicks before setPresenter are ignored.
        switch (v.getId()) {
            case R.id.sourceName:
            case R.id.title:
            case R.id.action_btn_container:
            case R.id.extension_btn:
            case R.id.extension_bg:
                if (presenter != null) {
                    presenter.onGetMoreButtonClick(clickData);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The unregister is paired with the register in onAttachedToWindow, so a detached view
        // gets no download updates.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDoubleTap(MotionEvent e) {

    }

    /**
     * Sticky delivery hands over a download event posted before this view registered. Only
     * DownloadEvent is handled, and other ad events are left in place.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseAdEvent event) {
        if (event instanceof DownloadEvent) {
            DownloadEvent downloadEvent = (DownloadEvent) event;
            // Download state is applied through the shared helper, so it reaches whichever
            // download button bindContent last attached.
            AdDownloadBinder.applyDownloadUpdateToCallback(card, downloadHelper, downloadEvent);
            // Removing the event stops the same update from being delivered again when a view
            // registers later.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    public void onVideoBufferStart() {

    }

    @Override
    public void onVideoBufferEnd() {
        setVisibility(View.VISIBLE);
        // After buffering ends the bar is shown in the thin style. The lock set next ends any drag
        // gesture already in progress.
        setSeekBarStyle(1);
        touchLocked = true;
    }

    @Override
    public void onVideoComplete(IVideoData data) {
        // The check uses the play count (getPlayCount) plus one; the repeat count is getRepeatCount, as
        // AdVineCoverView reads them. With repeatCount 3 and a play count of 2, the view
        // hides on this completion. A repeatCount of 0 or less skips the check, which avoids a
        // modulo by zero.
        int playCount = data.getPlayCount();
        int repeatCount = data.getRepeatCount();
        if (repeatCount > 0) {
            playCount++;
            if (playCount % repeatCount == 0) {
                setVisibility(View.GONE);
            }
        }
        // The auto-jump fires only when the last-seconds countdown was shown. The flag and the
        // countdown text are cleared only once a presenter exists to receive the click.
        if (autoJumpPending) {
            if (presenter != null) {
                presenter.onGetMoreButtonClick(clickData);
                autoJumpPending = false;
                if (countdownText != null) {
                    countdownText.setText("");
                    countdownText.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onVideoPause() {

    }

    public void onVideoDataSet(IVideoData data, boolean isRestarting) {

    }

    @Override
    public void onVideoDragStart() {

    }

    @Override
    public void onVideoDragEnd(int progress) {
        // Each drag end restarts the 5-second wait before the bar goes back to the thin style.
        startCloseTimer();
    }

    @Override
    public void onVideoError() {

    }

    public void onVideoInfoSet(IVideoData data, boolean isSpeed) {
    }

    @Override
    public void onVideoPreparing(IVideoData data) {
        setVisibility(VISIBLE);
    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void onVideoProgress(long progress, long duration, int bufferPercent) {
        // The countdown is shown only for the four vine templates and only when the
        // VineVideoPresenter will not replay the video.
        if (presenter instanceof VineVideoPresenter && !((VineVideoPresenter) presenter).shouldReplayVideo() && isVineTemplate()) {
            LogUtils3.verbose("TAG", "onVideoProgress:  [position, duration, bufferPercent] " + this.bufferPercent);
            updateCountdown(progress, duration);
        }
    }

    @Override
    public void onVideoRelease() {

    }
    @Override
    public void onVideoSeek(long targetPosInMillSeconds) {

    }

    public void resetEndState() {
        // The timer is cancelled first so an onFinish still running cannot recolor the containers
        // after they are grayed.
        cancelTimer();
        setGradientColor(extensionBtnContainer, ResourceUtil.getColor(R.color.gray_805a5a5a));
        setGradientColor(actionBtnContainer, ResourceUtil.getColor(R.color.gray_805a5a5a));
        extensionGroup.setVisibility(View.GONE);
        normalGroup.setVisibility(View.GONE);
    }

    private void startCloseTimer() {
        // Any earlier timer is disposed first, so only the most recent drag end counts.
        disposeCountdown();

        // The timer runs on the io scheduler, but onComplete is observed on the main thread
        // because it changes views.
        Observable.timer(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The handle is stored right away so disposeCountdown can cancel the timer
                        // before it fires. This includes setSeekBarStyle(0) hiding the bar.
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        setSeekBarStyle(1);
                        // Clears the field now that the timer has fired. The dispose call is
                        // harmless on a finished stream.
                        disposeCountdown();
                    }
                });

    }

    public void updateExtensionVisibility() {
        if (card == null) {
            return;
        }
        // With an extension the normal group is always hidden. The chosen group appears
        // immediately only when vineBtnShowTime is 0 or less; otherwise the timer reveals it
        // later.
        if (card.videoExtension != null) {
            normalGroup.setVisibility(View.GONE);
            if (isBeforeVideoEnd()){
                if (isShowTimeStart()) {
                    extensionGroup.setVisibility(View.VISIBLE);
                }
                // The countdown runs only when isBeforeVideoEnd holds, so a show time at or past
                // the video length leaves the group hidden.
                startCountDown(true);
            }
        } else {
            extensionGroup.setVisibility(View.GONE);
            if (isBeforeVideoEnd()){
                if (isShowTimeStart()) {
                    normalGroup.setVisibility(View.VISIBLE);
                }
                startCountDown(false);
            }
        }
    }

    private boolean isShowTimeStart(){
        // Zero or a negative show time means the buttons are visible from the start.
        if (card != null && card.vineBtnShowTime <= 0){
            return true;
        }
        return false;
    }

    @Override
    public void setClickData(AdStatsSource clickData) {
        // Also called from dispatchTouchEvent with the same object. Passing null here would break
        // the next touch, because dispatchTouchEvent writes into this object without a check.
        this.clickData = clickData;
    }

    @Override
    public void setPlayerState(boolean isPlaying, int seconds) {

    }

    @Override
    public void setPresenter(VideoPlayerView presenter) {
        this.presenter = presenter;
        // Only a NoOpVideoPlayerCallback presenter receives the bar, which it can then drive
        // itself.
        if (this.presenter instanceof NoOpVideoPlayerCallback) {
            ((NoOpVideoPlayerCallback) this.presenter).bindProgressBar(progressBar);
        }
    }

    @Override
    public void setTitle(String title, String season) {

    }

    public void bindAd(AdvertisementCard card) {
        // Replaces the card without cancelling a running timer, so resetEndState is needed to
        // restart the countdown for a new card.
        this.card = card;
        bindContent();
    }

    public void bindContent() {
        if (card == null) {
            return;
        }
        sourceNameView.setText(getFormattedString(R.string.vine_source_name, card.getSource()));
        final SpannableStringBuilder ssb = new SpannableStringBuilder(((Card) card).title);
        final String tag;
        // noAdTag gives an empty tag, an empty adTag falls back to the default tag string, and any
        // other adTag is used as it is.
        if (card.noAdTag) {
            tag = "";
        } else if (TextUtils.isEmpty(card.adTag)) {
            tag = getFormattedString(R.string.ad_default_tag);
        } else {
            tag = card.adTag;
        }
        // This runs once, on the first draw after the text below is set, when line breaks are
        // known. It handles the case where only the tag wrapped onto the second line.
        titleView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!TextUtils.isEmpty(((Card) card).title) && titleView.getLineCount() > 1) {
                    String originString = titleView.getText().toString();
                    int startIndexOfSecondLine = titleView.getLayout().getLineStart(1);
                    int indexAfterShrink = titleView.getLayout().getLineStart(1);
                    if (indexAfterShrink >= ((Card) card).title.length()) {
                        int emptyIndex = startIndexOfSecondLine - 1;
                        String shrankOriginString = originString.substring(0, emptyIndex);
                        String mergedString = originString.replace(shrankOriginString, shrankOriginString + '\n');
                        SpannableString tagSpanString = new SpannableString(mergedString);
                        Drawable d = ResourceUtil.getDrawable(R.drawable.ad_vine_logo);
                        d.setBounds(ScreenUtil.dp2px(4), 0, ScreenUtil.dp2px(4) + ScreenUtil.dp2px(32), ScreenUtil.dp2px(18));
                        VerticalImageSpan span = new VerticalImageSpan(d);
                        tagSpanString.setSpan(span, mergedString.length() - tag.length(), mergedString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        titleView.setText(tagSpanString);
                    }
                }
                // Removing itself keeps this a one-shot step. Returning false cancels the current
                // draw so the replaced text is drawn on the next pass.
                getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
        final SpannableString tagSpanString = new SpannableString(tag);
        Drawable d = ResourceUtil.getDrawable(R.drawable.ad_vine_logo);
        // The logo is 32dp wide and 18dp tall, starting 4dp from the left of its bounds, and the
        // span covers the whole tag text.
        d.setBounds(ScreenUtil.dp2px(4), 0, ScreenUtil.dp2px(4) + ScreenUtil.dp2px(32), ScreenUtil.dp2px(18));
        VerticalImageSpan span = new VerticalImageSpan(d);
        tagSpanString.setSpan(span, 0, tagSpanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(tagSpanString);
        // The tag text and its span also go to the title view itself, not just into the spanned
        // text.
        titleView.setHighlightText(tag);
        titleView.setHightlightImageSpan(span);
        titleView.setText(ssb);

        // An extension card takes the place of the normal action row. In both branches only one of
        // the text button and the download button stays visible.
        if (card.videoExtension != null) {
            extensionGroup.setVisibility(View.VISIBLE);
            extensionImage.setFallbackUrl2(card.videoExtension.imageUrl).setFadeIn(true).build();
            coverSourceView.setText(card.videoExtension.title);
            coverTitleView.setText(card.videoExtension.description);
            if (isDownloadAd()) {
                extensionButton.setVisibility(View.GONE);
                extensionDownloadButton.setVisibility(View.VISIBLE);
                downloadHelper.setButton(extensionDownloadButton);
                downloadHelper.bindAdWithStyle(card, null, 5);
            } else {
                extensionDownloadButton.setVisibility(View.GONE);
                extensionButton.setVisibility(View.VISIBLE);
                // An empty huodongButtonName falls back to a fixed default label.
                extensionButton.setText(!TextUtils.isEmpty(card.huodongButtonName) ? card.huodongButtonName : "查看详情");
            }
        } else {
            extensionGroup.setVisibility(View.GONE);
            if (isDownloadAd()) {
                actionTextView.setVisibility(View.GONE);
                downloadButton.setVisibility(View.VISIBLE);
                downloadHelper.setButton(downloadButton);
                downloadHelper.bindAdWithStyle(card, null, 5);
            } else {
                downloadButton.setVisibility(View.GONE);
                actionTextView.setVisibility(View.VISIBLE);
                actionTextView.setText(!TextUtils.isEmpty(card.huodongButtonName) ? card.huodongButtonName : "查看详情");
            }
        }

    }

    private String getFormattedString(int formatResId, Object... args) {
        // Returns an empty string when there is no context instead of resolving the resource.
        if (getContext() == null) {
            return "";
        } else {
            return getContext().getString(formatResId, args);
        }
    }

    private void startCountDown(boolean isExtension) {
        if (countDownTimer == null && card != null) {
            // The timer runs for the longer of the discoloration and show times. For example, show
            // 3 s and discoloration 5 s give a 5000 ms timer that reveals the group at about 3 s
            // and recolors at 5 s.
            final int longestTime = Math.max(card.vineBtnDiscolorationTime, card.vineBtnShowTime);
            // The target group and container follow isExtension, and the final color is fixed when
            // the timer is created, so a later change to the card does not affect a running timer.
            countDownTimer = new VineCountDownTimer(this, isExtension ? extensionBtnContainer : actionBtnContainer, isExtension ? extensionGroup : normalGroup, getActionBtnColor(), card.vineBtnShowTime * 1000, longestTime * 1000);
            countDownTimer.start();
        }
    }

    private void setGradientColor(View view, int color) {
        if (view == null) {
            return;
        }
        // mutate gives this view its own copy of the drawable state, so the color change does not
        // leak to other views sharing the background resource. The background must be a
        // GradientDrawable.
        GradientDrawable shapeDrawable = (GradientDrawable) view.getBackground().mutate();
        shapeDrawable.setColor(color);
        view.setBackground(shapeDrawable);
    }

    private void setSeekBarStyle(int style) {
        switch (style) {
            // An unknown style falls through to hidden. Hiding also cancels any pending close
            // timer, so a hidden bar is not restyled later.
            default:
            case 0:
                disposeCountdown();
                progressBar.setVisibility(INVISIBLE);
                break;
            case 1:
                progressBar.setVisibility(VISIBLE);
                // The old bounds are copied onto the replacement drawable so it draws in the same
                // area without waiting for a new layout.
                Rect r = progressBar.getProgressDrawable().getBounds();
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.vine_seekbar_progress_thin_style));
                progressBar.setThumb(getResources().getDrawable(R.drawable.vine_seekbar_thumb_not_dragging));
                progressBar.getProgressDrawable().setBounds(r);
                break;
            case 2:
                progressBar.setVisibility(VISIBLE);
                r = progressBar.getProgressDrawable().getBounds();
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.vine_seekbar_progress_thick_style));
                progressBar.setThumb(getResources().getDrawable(R.drawable.vine_seekbar_thumb_dragging));
                progressBar.getProgressDrawable().setBounds(r);
                break;
        }
        // postInvalidate requests a redraw with the new drawables even when the visibility did not
        // change.
        progressBar.postInvalidate();
    }

    @Override
    public void showQualities() {

    }

    @Override
    public void hideQualities() {

    }

    @Override
    public void showSpeedList() {

    }

    @Override
    public void hideSpeedList() {

    }

    @Override
    public boolean isQualityAvailable(IVideoData data) {
        return true;
    }

    public void onQualityChanged(String quality) {

    }

    @Override
    public void showLoading2() {

    }

    @Override
    public void hideLoading() {

    }

    public void onVideoStopped(IVideoData data) {

    }

    public void pauseByUser() {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoResume() {

    }

    @Override
    public void onVideoStop() {

    }

    @Override
    public void onVolumeChangeStart() {

    }

    @Override
    public void onVideoPlay(IVideoData data) {

    }

    public void onVideoResumed(IVideoData data) {

    }

    public void onVideoLoopStart(IVideoData data) {

    }

    @Override
    public void setMuted(boolean muted) {

    }

    public void onVideoReplay() {

    }

    @Override
    public void setControlsVisibility(boolean isShow, boolean containsSideButtons) {

    }

    public void onPlayerReset() {

    }

    private boolean isVineTemplate() {
        // Only these four template ids enable the end countdown in onVideoProgress.
        if (card != null &&
                (card.getTemplate() == 22
                || card.getTemplate() == 24
                || card.getTemplate() == 122
                || card.getTemplate() == 124
                )) {
            return true;
        }
        return false;
    }

    private void updateCountdown(long progress, long duration) {
        // progress and duration are subtracted directly, and the result is treated as seconds by
        // the threshold and the message. For example, duration 15 and progress 13 give 2, which
        // shows the text and arms the auto-jump.
        long remainSeconds = duration - progress;
        // Above 3 nothing changes. The text is never hidden here once shown; onVideoComplete
        // clears it.
        if (countdownText == null || remainSeconds > 3) {
            return;
        }
        countdownText.setVisibility(View.VISIBLE);
        autoJumpPending = true;
        countdownText.setText(String.format(
                getResources().getString(R.string.countdown_enter_to_target_page), remainSeconds));
    }

    @Override
    public void canFullScreen(boolean b) {

    }

    /**
     * Reveals a button group partway through a countdown and sets its container to the final color
     * at the end. The views are held weakly so a pending timer does not keep a removed ad view
     * alive.
     */
    public static class VineCountDownTimer extends CountDownTimer {
        private boolean shown;//倒计时显示
        private final int showDelay;//剩余毫秒数不大于此值时显示按钮区域
        private int finalColor;//完成后背景颜色

        private WeakReference<AdVineDetailView> adViewRef;//广告View弱引用
        private WeakReference<View> colorViewRef;//效果为颜色的View，一般是各按钮容器
        private WeakReference<View> showViewRef; //显示从colorViewRef变为真实按钮颜色前显示真实内容的View，一般是各按钮外部容器

        public VineCountDownTimer(AdVineDetailView adView, View colorView, View showView, int finalColor, int millisInFuture, int countDownInterval) {
            // The last constructor argument is the total run time and ticks come every 500 ms. The
            // delay becomes the time still left when the reveal should happen: for example 5000 −
            // 3000 = 2000 ms remaining.
            super(countDownInterval, 500);
            this.showDelay = countDownInterval - millisInFuture;
            this.finalColor = finalColor;
            this.adViewRef = new WeakReference<>(adView);
            this.colorViewRef = new WeakReference<>(colorView);
            this.showViewRef = new WeakReference<>(showView);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Reveals at most once, on the first tick at or below the delay. When the delay is 0
            // no tick qualifies, and onFinish reveals instead.
            if (showDelay >= millisUntilFinished && !shown) {
                revealView();
            }
        }

        private void revealView() {
            View showView = showViewRef.get();
            if (showView != null) {
                shown = true;
                showView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFinish() {
            View colorView = colorViewRef.get();
            // Makes sure the group is visible even if the reveal fell between ticks or its view
            // was gone at tick time.
            if (!shown) {
                revealView();
            }

            AdVineDetailView adView = adViewRef.get();
            // The recolor and clean-up happen only while both the container and the ad view still
            // exist.
            if (colorView != null && adView != null) {
                GradientDrawable shapeDrawable = (GradientDrawable) colorView.getBackground().mutate();
                shapeDrawable.setColor(finalColor);
                colorView.setBackground(shapeDrawable);
                cancelTimerOf(adView);
            }
        }
    }

    /**
     * Cancels and nulls the owning view's timer so a later startCountDown can create a fresh one.
     */
    private static void cancelTimerOf(AdVineDetailView adView) {
        adView.cancelTimer();
    }

}
