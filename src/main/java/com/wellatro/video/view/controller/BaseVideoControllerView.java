/*
 * Drives the on-screen video controls: play/pause buttons, seek bar and bottom progress bar, time
 * labels, mute and full-screen buttons, and slide-in quality and speed lists. Construction runs
 * init, which inflates the subclass layout, looks up every view by id and wires click and seek
 * listeners, so a subclass layout must contain those ids. Player callbacks from the bridge type
 * update the views, user actions go to the presenter, and the VideoManager singleton supplies play
 * state, speed and full-screen status. The control bar and the bottom progress bar are shown
 * alternately, and setPlayerState can post hideRunnable to hide the controls after a delay, which
 * setControlsVisible cancels. Quality and speed choices are kept as indices into qualityViews and
 * speedViews.
 */
package com.wellatro.video.view.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.wellatro.news.data.VideoSource;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.news.view.controller.BaseVideoControllerViewBridge;
import com.wellatro.video.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.yddownload.download.YDDownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import unnamed.ScreenUtil;
import unnamed.ThreadUtil;
import unnamed.VideoPlayerView;
import unnamed.VideoToast;
import unnamed.ViewVisibilityUtil;

public abstract class BaseVideoControllerView extends BaseVideoControllerViewBridge implements View.OnClickListener {

    /**
     * Duration in milliseconds of the quality list slide, passed to setDuration in
     * animateQualityContainer.
     */
    static final int QUALITY_DURATION = 420;
    /**
     * Duration in milliseconds of the speed list slide in animateSpeedContainer.
     */
    static final int SPEED_DURATION = 420;

    /**
     * Alpha given to the mute button in setupListeners.
     */
    private static final float PARAM_ALPHA = 0.7f;
    /**
     * Positions in speedViews; the same index goes to getSpeedText and presenter.swithSpeed, so
     * the five values must stay 0 to 4 and match the add order in findViews.
     */
    private static final int SPEED_0_75X_POSITION = 0;
    private static final int SPEED_1X_POSITION = 1;
    private static final int SPEED_1_25X_POSITION = 2;
    private static final int SPEED_1_5X_POSITION = 3;
    public static final int SPEED_2X_POSITION = 4;
    /**
     * Index of the highlighted speed; onClick compares the clicked index with it to detect a
     * change.
     */
    public int currentSpeedIndex = SPEED_1X_POSITION;
    /**
     * Visibility of currentTimeView recorded when the replay button is shown and written back when
     * it is hidden.
     */
    public int savedTimeVisibility = View.VISIBLE;//časy ne/viditelné

    /**
     * Set by canFullScreen; onFullScreenClicked ignores clicks while it is false.
     */
    public boolean fullScreenEnabled = true;
    /**
     * Index in qualityViews of the selected quality; -1 until setupQualities sets it from the
     * data, and onClick only un-highlights the old entry when it is 0 or more.
     */
    public int currentQualityIndex = -1; // negat.hodnota neexistujuca

    public View controllerBar;// lišta ovládania
    public ImageButton playPauseButton; // spodné tlačidlo prehrať/pauza
    public ImageButton centerPlayPauseButton; // stredné tlačidlo prehrať/pauza
    public ImageView volumeMuteButton; // hlasitosť ON/OFF
    public ImageButton maxButton; //fullscreen button
    public TextView currentTimeView; // text času aktuálny
    public TextView totalTimeView; // text času celkového trvania
    public SeekBar progressSeekBar; // ovládanie času prehrávania
    public ProgressBar bottomProgressBar; // spodný progress
    public ProgressBar loadingProgressBar;
    public VideoPlayerView presenter; // presenter prehrávača
    public TextView speedView;  //ref.na textview rýchlosť
    public TextView qualityView; // ref na textview kvalita
    public LinearLayout qualityContainer; // ref na linearlayuout kvalita
    public LinearLayout speedContainer;//ref.na linearLayout rýchlosť
    public Formatter formatter;
    public StringBuilder formatBuilder;
    public ImageButton replayButton; // opakovanie prehrávania
    public ArrayList<TextView> qualityViews;//arraylist kvality
    public ArrayList<TextView> speedViews; // arraylist rýchlosti
    public TranslateAnimation qualityHideAnimation;//poloha animácie skrývanie
    public TranslateAnimation qualityShowAnimation;//poloha animácie zobrazenie
    public TranslateAnimation speedHideAnimation; //poloha animácie skrývanie
    public TranslateAnimation speedShowAnimation; //poloha animácie zobrazenie
    /**
     * Set only by the two-argument constructor; when true, setVideoDataAndPlay leaves the quality
     * and speed labels hidden.
     */
    public boolean hideQualityViews;


    /**
     * One shared instance, so removeCallbacks in setControlsVisible and setPlayerState can cancel
     * a hide posted earlier. When it fires it calls setControlsVisible(true), which fades the bar
     * out.
     */
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setControlsVisible(true);
        }
    };


    /**
     * Listener posúva čas prehrávania cez presenter a obnoví ikonu prehrávanie/stop
     */
    public final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!fromUser) {
                // Ignoruj programatické zmeny
                return;
            }
            // progress is on the 0 to 1000 scale set by setMax in setupListeners, not in time
            // units.
            presenter.doVideoDragging(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            presenter.doVideoDragStart();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            updatePlayPauseIcon();
            presenter.doVideoDragEnd();
        }
    };

    /**
     * Every constructor ends in init, which calls the abstract inflateLayout before a subclass
     * constructor has run its own field initializers, so an override must not rely on subclass
     * fields.
     */
    public BaseVideoControllerView(@NonNull Context context) {
        super(context);
        init();
    }

    public BaseVideoControllerView(@NonNull Context context, boolean hideQualityViews) {
        super(context);
        this.hideQualityViews = hideQualityViews;
        init();
    }

    public BaseVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Naplní layout ovládača.
     */
    public abstract void inflateLayout();

    /**
     * Hľadá všetky potrebné zobrazenia pomocou findViewById.
     */
    public void findViews() {
        // Each lookup needs inflateLayout to have put the id in this view; a missing id leaves the
        // field null, and setupListeners null-checks only the list entries.
        controllerBar = findViewById(R.id.mediaControllerBar);
        centerPlayPauseButton = (ImageButton) findViewById(R.id.centerPlayPauseBtn);
        bottomProgressBar = (ProgressBar) findViewById(R.id.bottomProgressBar);

        volumeMuteButton = (ImageView) findViewById(R.id.volumeMuteBtn);

        playPauseButton = (ImageButton) findViewById(R.id.playPauseBtn);
        replayButton = (ImageButton) findViewById(R.id.btnReplay);
        maxButton = (ImageButton) findViewById(R.id.maxBtn);

        currentTimeView = (TextView) findViewById(R.id.time_current);
        progressSeekBar = (SeekBar) findViewById(R.id.controller_progress);
        loadingProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        totalTimeView = (TextView) findViewById(R.id.time_total);
        qualityView = (TextView) findViewById(R.id.quality);
        speedView = (TextView) findViewById(R.id.speed);
        qualityContainer = (LinearLayout) findViewById(R.id.quality_container);

        // Positions 0, 1 and 2 are quality values: setupQualities indexes this list with
        // VideoSource.quality, and onClick uses 1 for normal and 2 for high.
        qualityViews = new ArrayList<>(3);
        qualityViews.add(0, (TextView) findViewById(R.id.quality_low));
        qualityViews.add(1, (TextView) findViewById(R.id.quality_normal));
        qualityViews.add(2, (TextView) findViewById(R.id.quality_high));

        // One builder shared with formatter; formatTime clears it before each use.
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());

        speedContainer = (LinearLayout) findViewById(R.id.speed_container);
        // Added in index order, so each SPEED_*_POSITION constant is also the entry's list
        // position.
        speedViews = new ArrayList<>(5);
        speedViews.add(SPEED_0_75X_POSITION, (TextView) findViewById(R.id.speed_0_75x));
        speedViews.add(SPEED_1X_POSITION, (TextView) findViewById(R.id.speed_1x));
        speedViews.add(SPEED_1_25X_POSITION, (TextView) findViewById(R.id.speed_1_25x));
        speedViews.add(SPEED_1_5X_POSITION, (TextView) findViewById(R.id.speed_1_5x));
        speedViews.add(SPEED_2X_POSITION, (TextView) findViewById(R.id.speed_2x));
    }


    /**
     * Inicializácia.
     */
    public final void init() {
        // Order matters: findViews needs the inflated hierarchy, and setupListeners dereferences
        // the views it found.
        inflateLayout();
        findViews();
        setupListeners();
    }

    /**
     * Nastaví zobrazenie rýchlosti podľa aktuálnej rýchlosti prehrávania.
     */
    public final void updateSpeedUI() {
        // Stays at 1x unless the player is playing or paused.
        int speedIndex = SPEED_1X_POSITION;
        if (VideoManager.getInstance().getStatus() == VideoManager.Status.PLAYING
                || VideoManager.getInstance().getStatus() == VideoManager.Status.PAUSED) {
            float speed = VideoManager.getInstance().getSpeed2();
            // Exact float comparisons; any other speed, 1.0 included, keeps the 1x index. For
            // example, a speed of 1.5f selects index 3 and the 1.5x label.
            if (speed == 0.75f) {
                speedIndex = SPEED_0_75X_POSITION;
            } else if (speed == 1.25f) {
                speedIndex = SPEED_1_25X_POSITION;
            } else if (speed == 1.5f) {
                speedIndex = SPEED_1_5X_POSITION;
            } else if (speed == 2.0f) {
                speedIndex = SPEED_2X_POSITION;
            }
        }

        speedView.setText(getSpeedText(speedIndex));
        currentSpeedIndex = speedIndex;

        // Clears every highlight before marking one, so an earlier selection never stays marked.
        for (final TextView view : speedViews) {
            setSpeedTextColor(view, false);
        }
        setSpeedTextColor(speedViews.get(speedIndex), true);
    }

    /**
     * Obnoví zobrazenie rýchlosti daného ovládača.
     */
    public static void refreshSpeedUI(BaseVideoControllerView controller) {
        // Static form of updateSpeedUI, used by onVideoSwitch and by the runnable in
        // onVideoSwitching.
        controller.updateSpeedUI();
    }

    /**
     * Nastavenie poslucháčov a počiatočného stavu zobrazení.
     */
    public void setupListeners() {
        // Start state: the center button, play/pause, replay, loading bar, quality list and both
        // labels are hidden until player callbacks or setVideoDataAndPlay show them.
        centerPlayPauseButton.setOnClickListener(this);
        ViewVisibilityUtil.hide(centerPlayPauseButton);

        // Both progress views use a 0 to 1000 scale, matching the thousandths computed in
        // updateProgress.
        bottomProgressBar.setMax(1000);

        volumeMuteButton.setAlpha(PARAM_ALPHA);
        volumeMuteButton.setOnClickListener(this);

        playPauseButton.setOnClickListener(this);
        playPauseButton.setVisibility(View.GONE);

        replayButton.setOnClickListener(this);
        replayButton.setVisibility(View.GONE);

        maxButton.setOnClickListener(this);

        progressSeekBar.setOnSeekBarChangeListener(seekBarListener);
        progressSeekBar.setMax(1000);

        loadingProgressBar.setVisibility(View.GONE);


        qualityContainer.setVisibility(View.GONE);
        qualityView.setOnClickListener(this);

        qualityView.setVisibility(View.GONE);
        speedView.setVisibility(View.GONE);
        speedView.setOnClickListener(this);

        // Quality entries start grey and speed entries white; setupQualities and updateSpeedUI
        // later apply the selected and unselected colors.
        for (final TextView item : qualityViews) {
            if (item != null) {
                item.setOnClickListener(this);
                item.setTextColor(getContext().getResources().getColor(R.color.gray_666666));
            }
        }
        // The loop variable shadows the speedView field, so inside the loop it is each list entry,
        // not the speed label.
        for (final TextView speedView : speedViews) {
            if (speedView != null) {
                speedView.setOnClickListener(this);
                speedView.setTextColor(getContext().getResources().getColor(R.color.white_ffffff));
            }
        }
    }


    /**
     * Binds the quality label and list to new video data; returns at once when data reports
     * isNullable, keeping the previous selection.
     */
    public final void setupQualities(IVideoData data) {
        if (data.isNullable()) {
            return;
        }
        // getQualityText maps 2 to the high label and every other index to the normal label.
        currentQualityIndex = data.getQualityIndex();
        final CharSequence qualityText = getQualityText(currentQualityIndex);
        if (qualityText != null) {
            qualityView.setText(qualityText);
            qualityView.setTextColor(getContext().getResources().getColor(R.color.white_ffffff));
        } else {
            qualityView.setEnabled(false);
            qualityView.setTextColor(getContext().getResources().getColor(R.color.gray_666666));
        }

        List<VideoSource> videoSources = data.getVideoSources();

        if (videoSources == null) {
            return;
        }
        // Each source's quality is a list index, so it must be 0, 1 or 2, or get throws
        // IndexOutOfBoundsException. Entries are only shown and enabled here, never hidden.
        for (final VideoSource videoSource : videoSources) {
            final TextView qualityView = qualityViews.get(videoSource.quality);
            if (qualityView != null) {
                qualityView.setVisibility(View.VISIBLE);
                qualityView.setEnabled(true);
                setQualityTextColor(qualityView, false);
            } else {
                continue;
            }
        }

        // With no sources the normal entry is highlighted; otherwise the index taken from the data
        // must be 0 to 2.
        if (videoSources.isEmpty()) {
            setQualityTextColor(qualityViews.get(1), true);
        } else {
            setQualityTextColor(qualityViews.get(currentQualityIndex), true);
        }

    }

    /**
     * Accepts null because findViews stores null for an id missing from the layout.
     */
    public final void setQualityTextColor(TextView qualityView, boolean selected){
        if(qualityView == null)
            return;
        qualityView.setTextColor(getContext().getResources().getColor(selected ? R.color.red_fc4246 : R.color.white_ffffff));
    }

    /**
     * Same null rule and colors as setQualityTextColor, for speed entries.
     */
    public final void setSpeedTextColor(TextView speedView, boolean selected){
        if(speedView == null)
            return;
        speedView.setTextColor(getContext().getResources().getColor(selected ? R.color.red_fc4246 : R.color.white_ffffff));
    }

    @Override
    public void showView() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hideView() {
        setVisibility(GONE);
    }


    /**
     * Nastaví ikonu stlmenia a zobrazí tlačidlo hlasitosti.
     */
    @Override
    public void showMuteIcon() {
        volumeMuteButton.setImageResource(R.drawable.video_icon_mute);
        showMuteButton();
    }

    /**
     * Nastaví ikonu odtlmenia a skryje tlačidlo hlasitosti.
     */
    @Override
    public void showUnmuteIcon() {
        volumeMuteButton.setImageResource(R.drawable.video_icon_unmute);
        // Unlike showMuteIcon, this hides the button rather than showing it.
        volumeMuteButton.setVisibility(View.GONE);
    }

    /**
     * Obnoví ikonu prehrávania a zobrazí ovládanie s oneskoreným skrytím.
     */
    @Override
    public void setVideoData(IVideoData data) {
        updatePlayPauseIcon();
        // Shows the controls and lets hideRunnable hide them again after 3000 ms.
        setPlayerState(true, 3000);
    }

    @Override
    public void setVideoDataAndPlay(IVideoData data, boolean autoPlay) {
        updateFullScreenIcon();

        // onNormalScreenSwitched hides these labels again.
        if (!hideQualityViews) {
            qualityView.setVisibility(View.VISIBLE);
            speedView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNormalScreenSwitched(IVideoData data, boolean autoPlay) {
        updateFullScreenIcon();
        qualityView.setVisibility(View.GONE);
        speedView.setVisibility(View.GONE);
    }


    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityPause() {
    }

    @Override
    public void onActivityResume() {
    }


    /**
     * Pri true ovládanie animovane skryje, pri false lištu a stredné tlačidlo hneď zobrazí.
     *
     * @param hide schovávanie / zobrazovanie
     */
    @Override
    public void setControlsVisible(boolean hide) {
        if (hide) {
            hideControlBarAnimated();
            fadeOutView(centerPlayPauseButton);
        } else {
            showControlBarInstant();
            ViewVisibilityUtil.show(centerPlayPauseButton);
        }
        // The presenter gets onControllerViewHide in both branches, and any pending hideRunnable
        // is cancelled so an older timer cannot undo this call.
        presenter.onControllerViewHide();
        removeCallbacks(hideRunnable);
    }

    public void setReplayVisible(boolean isVisible) {
        setReplayState(isVisible, false);

    }

    /**
     * The time label's visibility is only recorded on show and written back on hide; hiding first
     * restores the initial VISIBLE.
     */
    public void setReplayState(boolean visible, boolean hidePlayPauseButton) {
        if (visible) {
            savedTimeVisibility = currentTimeView.getVisibility();
            replayButton.setVisibility(View.VISIBLE);
            if (hidePlayPauseButton) {
                playPauseButton.setVisibility(View.GONE);
            }
        } else {
            currentTimeView.setVisibility(savedTimeVisibility);
            replayButton.setVisibility(View.GONE);
        }
    }

    public void setLastPlayVisible(int visible) {

    }


    @Override
    public void onVideoLoad(IVideoData data) {
        // Interstitial ad data hides the whole controller.
        setVisibility(data.isInterAd() ? GONE : VISIBLE);
        // The loading bar is hidden unless an inter switch is running or the play URL has a
        // downloaded file.
        if (!presenter.isInterSwitching() && !isDownloaded(data)) {
            hideView(loadingProgressBar);
        }
    }

    @Override
    public void onVideoStart(IVideoData data) {
        showView(loadingProgressBar);
    }

    @Override
    public void onInterAdChanged(IVideoData data) {
        setVisibility(data.isInterAd() ? GONE : VISIBLE);
    }

    public final boolean isDownloaded(IVideoData data) {
        // The play URL is the key for the download lookup. An empty play URL counts as not
        // downloaded without asking the manager.
        if(TextUtils.isEmpty(data.getPlayUrl())){
            return false;
        }
        // Counts as downloaded only when a file is returned and it exists on disk.
        File file = YDDownloadManager.Companion.getInstance().getFile(data.getPlayUrl(), true);
        return file != null && file.exists();
    }

    @Override
    public void canFullScreen(boolean canFullScreen) {
        fullScreenEnabled = canFullScreen;
        // Besides the button, the flag also blocks onFullScreenClicked.
        maxButton.setVisibility(canFullScreen ? VISIBLE : GONE);

    }

    @Override
    public void onVideoSwitch(IVideoData data) {
        // Shows the bar and the loading bar, then rebinds quality and speed at once for the new
        // data.
        setControlsVisible(false);
        ViewVisibilityUtil.show(loadingProgressBar);

        setupQualities(data);
        refreshSpeedUI(this);
    }

    @Override
    public boolean isQualityAvailable(IVideoData data) {
        return true;
    }

    @Override
    public void onVideoSwitching(IVideoData data) {
        setVisibility(data.isInterAd() ? GONE : VISIBLE);

        // Back to a start state for the new video: controls shown, both progress values at 0 and
        // replay hidden.
        hideControlsView();
        ViewVisibilityUtil.show(centerPlayPauseButton);
        bottomProgressBar.setProgress(0);
        progressSeekBar.setProgress(0);
        progressSeekBar.setSecondaryProgress(0);
        setReplayVisible(false);


        // The rebind is queued through ThreadUtil.post instead of running inline; the anonymous
        // class may capture data because the parameter is never reassigned.
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                setupQualities(data);
                refreshSpeedUI(BaseVideoControllerView.this);
            }
        });
    }

    @Override
    public void onVideoRelease() {
        setControlsVisible(false);

        // Same 150 ms decelerating fade as fadeOutView.
        AnimationUtil.fadeOut(loadingProgressBar, 150, null, AnimationUtil.InterpolatorType.DEC);
    }

    @Override
    public void showQualities() {
        animateQualityContainer(true);
    }

    @Override
    public void hideQualities() {
        animateQualityContainer(false);
    }

    @Override
    public void showSpeedList() {
        animateSpeedContainer(true);
    }

    @Override
    public void hideSpeedList() {
        animateSpeedContainer(false);
    }

    public final void onPlayPauseClicked() {
        presenter.onPlayPauseClick();
    }

    public final void onReplayClicked() {
        presenter.onReplayButtonClick(getContext());
    }

    /**
     * Works as a toggle: shouldShow only counts while the container is GONE, and any call while it
     * is VISIBLE slides it out, even with shouldShow true. An INVISIBLE container is left alone.
     */
    public final void animateQualityContainer(boolean shouldShow) {
        if (shouldShow && qualityContainer.getVisibility() == GONE) {
            qualityContainer.setVisibility(VISIBLE);

            if (qualityShowAnimation == null) {
                // Built once and reused; slides in from 180 dp to the right back to its place.
                qualityShowAnimation = new TranslateAnimation(ScreenUtil.dpToPx(180.0F), 0, 0, 0);
                qualityShowAnimation.setDuration(QUALITY_DURATION);
            }
            qualityContainer.startAnimation(qualityShowAnimation);
        } else if (qualityContainer.getVisibility() == VISIBLE) {
            if (qualityHideAnimation == null) {
                qualityHideAnimation = new TranslateAnimation(0, ScreenUtil.dpToPx(180.0F), 0, 0);
                qualityHideAnimation.setDuration(QUALITY_DURATION);
                qualityHideAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // GONE is set only when the slide-out ends, so the container stays VISIBLE
                        // meanwhile and another call in that time restarts the hide.
                        qualityContainer.setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
            qualityContainer.startAnimation(qualityHideAnimation);
        }
    }

    /**
     * Same toggle rules and lazily built animations as animateQualityContainer.
     */
    public final void animateSpeedContainer(boolean shouldShow) {
        if (shouldShow && speedContainer.getVisibility() == GONE) {
            speedContainer.setVisibility(VISIBLE);

            if (speedShowAnimation == null) {
                speedShowAnimation = new TranslateAnimation(ScreenUtil.dpToPx(180.0F), 0, 0, 0);
                speedShowAnimation.setDuration(SPEED_DURATION);
            }
            speedContainer.startAnimation(speedShowAnimation);
        } else if (speedContainer.getVisibility() == VISIBLE) {
            if (speedHideAnimation == null) {
                speedHideAnimation = new TranslateAnimation(0, ScreenUtil.dpToPx(180.0F), 0, 0);
                speedHideAnimation.setDuration(SPEED_DURATION);
                speedHideAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        speedContainer.setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
            speedContainer.startAnimation(speedHideAnimation);
            // Each hide of the speed list also calls presenter.reportSpeed.
            presenter.reportSpeed();
        }
    }

    public final void onFullScreenClicked() {
        if (fullScreenEnabled) {
            presenter.onFullScreenClick();
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // i and j start at the current selections and change only for list entries, so the checks
        // below do nothing for other buttons or for a click on the already selected entry.
        int i = currentQualityIndex;//vybraná kvalita
        int j = currentSpeedIndex;//vybraná rýchlosť

        if (id == R.id.playPauseBtn) {
            onPlayPauseClicked();
        } else if (id == R.id.btnReplay) {
            onReplayClicked();
        } else if (id == R.id.maxBtn) {
            onFullScreenClicked();
        } else if (id == R.id.centerPlayPauseBtn) {
            onPlayPauseClicked();
        } else if (id == R.id.quality) {
            presenter.showQualities();
        } else if (id == R.id.quality_high) {
            i = 2;
        } else if (id == R.id.quality_normal) {
            i = 1;
        } else if (id == R.id.volumeMuteBtn) {
            // Requests audio focus first if it is not held, then unmutes and tells the presenter.
            VideoManager mediaPlayer = VideoManager.getInstance();
            if (!mediaPlayer.isAudioFocused()) {
                mediaPlayer.requestAudioFocus2();
            }
            mediaPlayer.unmute();
            presenter.onVolumeUnMute();
        } else if (id == R.id.speed) {
            presenter.showSpeedList();
        } else if (id == R.id.speed_1_25x) {
            j = SPEED_1_25X_POSITION;
        } else if (id == R.id.speed_0_75x) {
            j = SPEED_0_75X_POSITION;
        } else if (id == R.id.speed_1x) {
            j = SPEED_1X_POSITION;
        } else if (id == R.id.speed_1_5x) {
            j = SPEED_1_5X_POSITION;
        } else if (id == R.id.speed_2x) {
            j = SPEED_2X_POSITION;
        }

        // Both selection updates also need an Activity context; with any other context the click
        // changes nothing.
        if (j != currentSpeedIndex && getContext() instanceof Activity) {
            setSpeedTextColor(speedViews.get(currentSpeedIndex), false);
            setSpeedTextColor(speedViews.get(j), true);
            currentSpeedIndex = j;
            String speedText = getSpeedText(currentSpeedIndex).toString();
            speedView.setText(speedText);
            presenter.swithSpeed(j);
            presenter.hideSpeedList();
            // The 1x label is R.string.video_speed, so the notice uses the explicit 1.0x string in
            // its place.
            if (speedText.equals(getContext().getString(R.string.video_speed))) {
                speedText = getContext().getString(R.string.video_speed_1_0x);
            }


            SpannableString spannableString = new SpannableString(getContext().getString(R.string.video_notice, speedText));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FC4246"));
            // Colors characters from 4 to 4 plus the speed text length, which relies on
            // R.string.video_notice placing the speed text at offset 4; a 5-character speed text
            // covers 4 to 9.
            spannableString.setSpan(foregroundColorSpan, 4, speedText.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            VideoToast.showToast(spannableString);

            // Hides the controls after a speed change.
            setControlsVisible(true);
        }

        if (i != currentQualityIndex && getContext() instanceof Activity) {
            // Nothing to un-highlight while no quality has been selected.
            if (currentQualityIndex >= 0) {
                setQualityTextColor(qualityViews.get(currentQualityIndex), false);
            }
            setQualityTextColor(qualityViews.get(i), true);
            currentQualityIndex = i;
            qualityView.setText(getQualityText(currentQualityIndex));
            presenter.switchSource(i);
            presenter.hideQualities();
        }
    }

    /**
     * Bar and bottom progress bar are shown alternately: this shows the bar at once,
     * showControlBar fades it in, and hideControlBar and hideControlBarAnimated do the reverse.
     */
    public final void showControlBarInstant() {
        ViewVisibilityUtil.show(controllerBar);
        ViewVisibilityUtil.hide(bottomProgressBar);
    }

    @Override
    public void onBrightChangeStart() {
        setControlsVisible(true);
    }

    @Override
    public void onVolumeChangeStart() {
        setControlsVisible(true);
    }

    @Override
    public void onDoubleTap(MotionEvent e) {
        setControlsVisible(true);
    }

    @Override
    public void showPlayButton() {
    }

    @Override
    public void onVideoReset() {
    }

    @Override
    public void onVideoBufferStart() {
        // The loading bar is hidden unless an inter switch is running.
        if (!presenter.isInterSwitching()) {
            hideView(loadingProgressBar);
        }

        if (VideoManager.getInstance().getStatus() != VideoManager.Status.PAUSED) {
            fadeOutView(centerPlayPauseButton);
        }
    }

    @Override
    public void onVideoDragStart() {
        // Hides the bar during a drag and posts no hide timer.
        setPlayerState(false, 0);
    }

    @Override
    public void onVideoDragEnd(int position) {
        // After the drag the bar stays hidden, and hideRunnable still runs after 3000 ms.
        setPlayerState(false, 3000);
    }

    @Override
    public void onVideoError() {
        setVisibility(GONE);
        fadeOutView(loadingProgressBar);
    }

    @Override
    public void onVideoPause() {
        updatePlayPauseIcon();
        // Shows the controls with no timer, so they stay up while paused.
        setPlayerState(true, 0);
    }

    @Override
    public void onVideoPrepared() {
        setVisibility(presenter.isInterAd() ? GONE : VISIBLE);
        showView(loadingProgressBar);

        // Cancels and detaches any view animation still attached to the bottom progress bar.
        if (bottomProgressBar.getAnimation() != null) {
            bottomProgressBar.getAnimation().cancel();
            bottomProgressBar.clearAnimation();
        }
    }

    @Override
    public void onVideoSeek(long time) {
        // time is in milliseconds here; 65000 becomes 65 seconds and shows as 01:05.
        currentTimeView.setText(formatTime(time / 1000));
    }
    
    public void hideControlsView() {
        setControlsVisible(false);
    }


    @Override
    public void setControlsVisibility(boolean isBufferingOrInit, boolean isError) {

        // The loading bar is shown in every case; the icon is refreshed only for buffering or init
        // without an error.
        showView(loadingProgressBar);

        if (isBufferingOrInit && !isError) {
            updatePlayPauseIcon();
        }
    }

    @Override
    public void hideController(IVideoData data) {
        setVisibility(GONE);
        // Also asks the presenter to close both lists.
        presenter.hideQualities();
        presenter.hideSpeedList();
    }

    public void hideControlBar() {
        hideView(controllerBar);
        showView(bottomProgressBar);
    }

    public void showControlBar() {
        fadeInView(controllerBar);
        fadeOutView(bottomProgressBar);
    }

    public void showMuteButton() {
        volumeMuteButton.setVisibility(VISIBLE);
    }

    public final void updateFullScreenIcon() {
        if (VideoManager.getInstance().isFullScreen()) {
            maxButton.setImageResource(R.drawable.video_control_min2);
        } else {
            maxButton.setImageResource(R.drawable.video_control_max2);
        }
    }

    public void updatePlayPauseIcon() {
        // Buffering counts as playing, so both buttons show the pause image.
        if (VideoManager.getInstance().isPlaying() || VideoManager.getInstance().isBuffering()) {
            playPauseButton.setImageResource(R.drawable.video_control_pause);
            centerPlayPauseButton.setImageResource(R.drawable.video_pause_icon2);
        } else {
            playPauseButton.setImageResource(R.drawable.video_control_play);
            centerPlayPauseButton.setImageResource(R.drawable.video_play_icon2);
        }
    }


    @Override
    public void dismiss() {
        setVisibility(GONE);
    }

    @Override
    public void showMessage(String msg) {
    }

    /**
     * When autoHide is true the controls fade in, and when false the bar is hidden; then the old
     * timer is cancelled and, for a positive delay, hideRunnable is posted. For example
     * setVideoData passes (true, 3000) and onVideoPause passes (true, 0), so a paused player keeps
     * its controls.
     */
    @Override
    public void setPlayerState(boolean autoHide, int hideDelayMillis) {
        playPauseButton.requestFocus();
        updatePlayPauseIcon();

        if (autoHide) {
            showControlBar();
            fadeInView(centerPlayPauseButton);
        } else {
            hideControlBar();
            ViewVisibilityUtil.hide(centerPlayPauseButton);
        }
        presenter.onControllerViewShow();
        removeCallbacks(hideRunnable);

        if (hideDelayMillis > 0) {
            postDelayed(hideRunnable, hideDelayMillis);
        }
    }

    @Override
    public void updateProgress(long currentTime, long totalTime, int secondaryProgress) {
        // Progress in thousandths: current 30 of total 120 gives 1000 * 30 / 120 = 250.
        // Multiplying first in long math keeps small ratios from truncating to 0, and a zero total
        // gives 0 instead of dividing by zero.
        final int progress = (int) (totalTime != 0 ? (1000 * currentTime / totalTime) : 0);
        progressSeekBar.setProgress(progress);
        bottomProgressBar.setProgress(progress);
        // secondaryProgress is multiplied by 10, so a value from 0 to 100 fills the 0 to 1000
        // range.
        int secondary = secondaryProgress * 10;
        progressSeekBar.setSecondaryProgress(secondary);
        bottomProgressBar.setSecondaryProgress(secondary);

        // Both times go straight to formatTime, which reads them as seconds.
        totalTimeView.setText(formatTime(totalTime));
        currentTimeView.setText(formatTime(currentTime));
    }

    /**
     * The shared Formatter appends to formatBuilder, so it is cleared first, or each result would
     * carry all earlier ones. 3725 gives 1:02:05 and 125 gives 02:05.
     */
    public final String formatTime(long seconds) {
        formatBuilder.setLength(0);
        long hours = seconds / 3600;
        long minutes = (seconds / 60) % 60;
        seconds %= 60;
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();

        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();

        }
    }

    @Override
    public void setTitle(String firstSubTitle, String secondSubTitle) {
        // The titles are not shown; a call only hides the controls.
        setControlsVisible(true);
    }

    /**
     * 150 ms decelerating fade through AnimationUtil.
     */
    public static void fadeOutView(View view) {
        AnimationUtil.fadeOut(view, 150, null, AnimationUtil.InterpolatorType.DEC);
    }

    public static void fadeInView(View view) {
        AnimationUtil.fadeIn(view);
    }

    public static void showView(View view) {
        ViewVisibilityUtil.show(view);
    }

    public static void hideView(View view) {
        ViewVisibilityUtil.hide(view);
    }

    /**
     * Static form of setupQualities.
     */
    public static void bindQualitiesFor(BaseVideoControllerView controller, IVideoData data) {
        controller.setupQualities(data);
    }

    public final void hideControlBarAnimated() {
        fadeOutView(controllerBar);
        fadeInView(bottomProgressBar);
    }

    /**
     * Any index outside 0 to 4 gets the 1x label.
     */
    public final CharSequence getSpeedText(int index) {
        int res = 0;
        switch (index) {
            case SPEED_0_75X_POSITION:
                res = R.string.video_speed_0_75x;
                break;
            case SPEED_1X_POSITION:
                res = R.string.video_speed;
                break;
            case SPEED_1_25X_POSITION:
                res = R.string.video_speed_1_25x;
                break;
            case SPEED_1_5X_POSITION:
                res = R.string.video_speed_1_5x;
                break;
            case SPEED_2X_POSITION:
                res = R.string.video_speed_2_0x;
                break;
            default:
                res = R.string.video_speed;
                break;
        }
        return res == 0 ? null : getContext().getResources().getText(res);
    }


    /**
     * 2 gives the high label; every other index, -1 and 0 included, gives the normal one.
     */
    public final CharSequence getQualityText(int index) {
        int res = R.string.video_quality_normal_without_resolution;
        switch (index) {
            case 2:
                res = R.string.video_quality_high_without_resolution;
                break;
            case 1:
            default:
                break;
        }
        return res == 0 ? null : getContext().getResources().getText(res);
    }
}
