/*
 * Drives one audio card in the news list as a compact player for the shared player singleton,
 * XimaPlayerHelper. The constructor finds every view, wires clicks, seek and timer dialogs, and
 * clones two ConstraintSets: the normal layout and a trick-play layout. bindCard copies the album
 * and track ids from the card, sets up report info and draws the player's current sound. After
 * that, TrickPlayerStatusListener keeps the title, times, seek bar and buttons in step with the
 * player, but only while it is registered through registerPlayerListener. Positions and durations
 * are kept in seconds here and sent to the player in milliseconds.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.transition.Fade;
import android.support.transition.Slide;
import android.support.transition.Transition;
import android.support.transition.TransitionManager;
import android.support.transition.TransitionSet;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.oppo.news.R;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.nightmode.widget.YdCheckedTextView;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds one card's player views and per-card state; most playback state lives in the shared player
 * helper, so several holders may show the same track.
 */
public class AudioTrickViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private NewsActivity activity;
    private YdTextView titleText;
    private TextView nowTimeText, totalTimeText;
    private ImageView prevButton, nextButton, playButton;
    private YdNetworkImageView discImage;
    private SeekBar seekBar;
    private RotateAnimation rotateAnimation;
    /**
     * Report payload handed to the player before play, previous or next; it is created in
     * bindCard, so click handlers run only after binding.
     */
    private XimaPlayerHelper.ReportInfo playReport;
    private MediaReportElement reportElement;
    private long albumId;
    private long trackId;
    private boolean albumIsPaid;
    private Card card;
    private Bitmap coverBitmap;
    /**
     * Current speed as a whole percentage, such as 100 for normal speed or 125 for 1.25x.
     */
    private int tempo;
    private TempoSheetFragment tempoDialog;
    private TempoDialogFragment timerDialog;
    private TimerDialogFragment customTimerDialog;
    /**
     * Both values are in seconds; duration starts non-zero so seek math before the first bind does
     * not divide by zero.
     */
    private int duration = 1000000, position = 0;
    private ImageView back15Button, forward15Button;
    private View coverMaskView;
    private YdFrameLayout trickPlayerRoot;
    private ConstraintLayout trickPlayerLayout, trickInflatedLayout;

    public AudioTrickViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
        // Keeps the loaded cover as a bitmap so the trick-play panel can blur it and later restore
        // the unblurred disc image.
        coverTarget = new ImageLoadListener() {
            @Override
            public void onLoaded(Drawable drawable) {
                super.onLoaded(drawable);
                coverBitmap = BitmapProcessor.toBitmap(drawable);
            }
        };
        // The tag lets code that only has the item view get back to this holder.
        itemView.setTag(this);
    }

    private void bindViews(View itemView) {
        activity = (NewsActivity) itemView.getContext();

        titleText = (YdTextView) itemView.findViewById(R.id.audioCurTitle);
        nowTimeText = (TextView) itemView.findViewById(R.id.audioNow);
        totalTimeText = (TextView) itemView.findViewById(R.id.audioLength);
        prevButton = (ImageView) itemView.findViewById(R.id.playPrev);
        nextButton = (ImageView) itemView.findViewById(R.id.playNext);
        playButton = (ImageView) itemView.findViewById(R.id.audioControl);
        ImageView ivLoading = (ImageView) itemView.findViewById(R.id.audioLoading);
        discImage = (YdNetworkImageView) itemView.findViewById(R.id.audioDisc);
        backgroundImage = (YdNetworkImageView) itemView.findViewById(R.id.background_image_view);
        seekBar = (SeekBar) itemView.findViewById(R.id.seekBar);

        playButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Must be read before updateMargins runs, since that method may overwrite the margin on
        // narrow screens.
        defaultMargin = ((ConstraintLayout.LayoutParams) prevButton.getLayoutParams()).rightMargin;

        bigTempoView = itemView.findViewById(R.id.big_tempo);
        bigTempoView.setOnClickListener(this);
        // Opens the playlist dialog for the bound album; it reads albumId, card and reportElement,
        // so it expects bindCard to have run.
        itemView.findViewById(R.id.bigplaylist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportEvent(801, "audio_list");
                XimalayaPlaylistDialog.Builder builder = new XimalayaPlaylistDialog.Builder();
                builder.setAlbumId(String.valueOf(albumId));
                builder.setAlbumIsPad(albumIsPaid);
                builder.setAlbumDocId(card.id);
                builder.setMediaReportElement(reportElement);
                XimalayaPlaylistDialog dialog = XimalayaPlaylistDialog.newInstance(builder);
                dialog.show(activity.getSupportFragmentManager(), null);
            }
        });
        tempoText = (YdCheckedTextView) itemView.findViewById(R.id.tempoTxt);
        timerLeftText = (YdTextView) itemView.findViewById(R.id.timer_left);
        YdImageView timerImage = (YdImageView) itemView.findViewById(R.id.timer_clock);

        timerArea = itemView.findViewById(R.id.timerarea);
        timerArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's current choice comes from the shared countdown; a CountdownItem
                // needs a second dialog for a custom length, while any other option is applied at
                // once.
                timerDialog = TempoDialogFragment.newInstance(new TempoDialogFragment.TempoSelectionListener() {
                    @Override
                    public ReaderControls getSelectedTempo() {
                        return XimaPlayerHelper.getInstance().countdown;
                    }

                    @Override
                    public void onTempoSelected(ReaderControls option) {
                        if (option instanceof CountdownItem) {
                            CountdownItem customOption = (CountdownItem) option;
                            showCustomTimerDialog(customOption);
                        } else {
                            ReaderControls timerOption = option;
                            setTimer(timerOption);
                        }
                    }
                });
                timerDialog.show(activity.getSupportFragmentManager(), null);

                StatisticsEvent.Builder builder = new StatisticsEvent.Builder(801);
                builder.setEventId(114);
                builder.setPageId(302);
                builder.addParam("track_id", trackId);
                builder.setAction("timed_close");
                builder.setCategory("Album");
                builder.setItemId(card.id);
                builder.report();
            }
        });
        // The countdown lives in the shared XimaPlayerHelper, so a timer already running is shown
        // on a newly created holder.
        if (!(XimaPlayerHelper.getInstance().countdown instanceof NoTimerOption)) {
            timerLeftText.setText(XimaPlayerHelper.getInstance().countdown.getSubtitle());
        }
        // On touch down, asks the parents not to intercept so a scrolling list does not take over
        // a seek drag; onStopTrackingTouch releases this.
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Maps bar units to seconds: with max 100, duration 300 and progress 50, this
                    // gives 150 seconds.
                    progress = progress * duration / seekBar.getMax();
                    this.progress = progress;
                    nowTimeText.setText(DateFormatter.format(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                AudioTrickViewHolder.this.seekBar.getParent().requestDisallowInterceptTouchEvent(false);
                // Seeks only when the drag ends, to the last position seen while dragging,
                // converted from seconds to milliseconds.
                XimaPlayerHelper.getInstance().seekTo(progress * 1000);
            }
        });
        initRotateAnimation();

        coverMaskView = itemView.findViewById(R.id.cover_image_mask_view);

        trickPlayerRoot = (YdFrameLayout) itemView.findViewById(R.id.trickplayerRoot);
        // The compact panel is inflated into the root, so the trick-play buttons below are looked
        // up after this call.
        View.inflate(itemView.getContext(), R.layout.layout_ximalaya_trickplayer_only_image, trickPlayerRoot);
        progressText = (TextView) itemView.findViewById(R.id.progress);
        trickTempoIcon = (ImageView) itemView.findViewById(R.id.trickTempo);
        trickTempoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTempoDialog();
                lastTouchTime = System.currentTimeMillis();
            }
        });
        back15Button = (ImageView) itemView.findViewById(R.id.trickback15sec);
        back15Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each trick-play button also refreshes lastTouchTime, which pushes back the
                // auto-hide in hideRunnable.
                seekBy(-15);
                lastTouchTime = System.currentTimeMillis();
            }
        });
        forward15Button = (ImageView) itemView.findViewById(R.id.trickforward15sec);
        forward15Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seekBy(15);
                lastTouchTime = System.currentTimeMillis();
            }
        });

        trickPlayerLayout = (ConstraintLayout) itemView.findViewById(R.id.trickplayer);
        // Inflated without a parent only to clone its constraints into trickSet; the live layout
        // is then switched between normalSet and trickSet.
        trickInflatedLayout = (ConstraintLayout) LayoutInflater.from(itemView.getContext())
                .inflate(R.layout.layout_ximalaya_trickplayer, null);
        normalSet.clone(trickPlayerLayout);
        trickSet.clone(trickInflatedLayout);

        inTransition = new FadeSlideInTransition();
        outTransition = new FadeSlideOutTransition();

        updateMargins();
    }

    public void bindCard(final AudioCard card, MediaReportElement reportElement) {
        this.reportElement = reportElement;
        // Enables onClick; until now playReport and card are null.
        bound = true;
        this.card = card;
        // Only this card type supplies ids; for other cards albumId, trackId and albumIsPaid keep
        // their earlier values.
        if (card instanceof XimaAudioCard) {
            XimaAudioCard xaCard = (XimaAudioCard) card;
            albumId = xaCard.mAlbumId;
            albumIsPaid = xaCard.mAlbumIsPaid;
            trackId = xaCard.mTrackId;
        }
        playReport = new XimaPlayerHelper.ReportInfo();
        playReport.setType(302);
        playReport.setChannel(114);

        if (this.card instanceof XimaAudioCard) {
            playReport.setAlbumTitle("Album");
            playReport.setSource("电台");
        } else {
            playReport.setAlbumTitle(this.card.cType);
            playReport.setSource(this.card.pageId);
        }
        reportEvent(2301, null);

        Track track = (Track) XimaPlayerHelper.getInstance().getCurrentSound();
        boolean isCurrentAlbum = false;
        if (track != null) {
            isCurrentAlbum = track.getDataId() == trackId;
        }
        int playerState = XimaPlayerHelper.getInstance().getPlayerStatus();
        // Status 3 is what this holder treats as playing; every other status shows the play icon.
        boolean isPlaying = playerState == 3;
        playButton.setImageResource(isPlaying ? R.drawable.audio_pause_icon : R.drawable.audio_play_icon);
        // The player reports a float speed; it is snapped to a percent bucket for the tempo label
        // and icon.
        tempo = speedToTempo(XimaPlayerHelper.getInstance().getTempo());
        updateTempoText(tempo);

        currentTrack = track == null ? null : track;
        // Draws whatever the player has loaded now; bindTrack returns at once when nothing is
        // loaded.
        bindTrack(currentTrack);
        reportAlbumClick();
    }

    /**
     * Reports an event for this card; Ximalaya cards are reported by album.
     */
    private void reportEvent(int actionId, String action) {
        // The action is only set when one is given, so calls with null send just the action id and
        // card fields.
        StatisticsEvent.Builder builder = new StatisticsEvent.Builder(actionId);
        builder.setPageId(302);
        if (!TextUtils.isEmpty(action)) {
            builder.setAction(action);
        }
        if (card instanceof XimaAudioCard) { // 喜马
            builder.setEventId(114);
            builder.setCategory("Album");
            builder.setItemId(String.valueOf(albumId));
            builder.setChannelName("电台");
            builder.addParam("track_id", ((XimaAudioCard) card).mTrackId);
        } else {
            builder.setEventId(CardTypes.getCardViewType(card));
            builder.setCategory(card.cType);
            builder.setPageName(card.pageId);
        }
        builder.report();
    }

    @Override
    public void onClick(View v) {
        // Clicks before bindCard are ignored because the play report and card are not set yet.
        if (!bound) {
            return;
        }
        switch (v.getId()) {
            case R.id.audioControl:
                playReport.setPageName("play_widget");
                XimaPlayerHelper.getInstance().setReportInfo(playReport);
                reportEvent(801, "play_widget");
                // The play button acts on the live player status: statuses 5 and 0 start play, 3
                // pauses, 6 shows a toast, and any other status only checks the network.
                playState = XimaPlayerHelper.getInstance().getPlayerStatus();
                if (playState == 5 || playState == 0) {
                    XimaPlayerHelper.getInstance().play();
                    playButton.setImageResource(R.drawable.audio_pause_icon);
                } else if (playState == 3) {
                    XimaPlayerHelper.getInstance().pause();
                    playButton.setImageResource(R.drawable.audio_play_icon);
                } else if (playState == 6) {
                    ToastUtils.showToast("音频播放结束", false);
                } else {
                    if (!ConnectivityUtil.isConnected()) {
                        ToastUtils.showNetworkDisconnectedToast();
                    }
                }
                break;
            case R.id.playPrev:
                skipToPrevious();
                break;
            case R.id.playNext:
                skipToNext();
                break;
            case R.id.big_tempo:
                toggleTrickPlay();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayerRefreshEvent refreshEvent) {
        updateMargins();
    }

    private void updateMargins() {
        // Screen widths of 700 or more keep the layout's margin; narrower screens use 15dp on both
        // sides of the play button.
        int width = DimensionUtils.getScreenWidth();
        if (width >= 700) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) prevButton.getLayoutParams();
            params.rightMargin = defaultMargin;
            prevButton.setLayoutParams(params);

            params = (ConstraintLayout.LayoutParams) nextButton.getLayoutParams();
            params.leftMargin = defaultMargin;
            nextButton.setLayoutParams(params);
        } else {
            int inXDp = 15;
            int inX = DimensionUtils.dp2px(inXDp);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) prevButton.getLayoutParams();
            params.rightMargin = inX;
            prevButton.setLayoutParams(params);

            params = (ConstraintLayout.LayoutParams) nextButton.getLayoutParams();
            params.leftMargin = inX;
            nextButton.setLayoutParams(params);
        }
    }

    private void skipToNext() {
        // The network check runs first; when offline, the rapid-click check is skipped and
        // playback is paused.
        if (ensureNetworkReady() && isNotRapidClick()) {
            // The album id and report info are pushed to the shared player before switching, so it
            // knows the context of the change.
            XimaPlayerHelper.getInstance().setAlbumId(String.valueOf(albumId));
            playReport.setPageName("switch_audio");
            XimaPlayerHelper.getInstance().setReportInfo(playReport);
            XimaPlayerHelper.getInstance().playNext();
            reportEvent(104, null);
        }
    }

    private void skipToPrevious() {
        if (ensureNetworkReady() && isNotRapidClick()) {
            XimaPlayerHelper.getInstance().setAlbumId(String.valueOf(albumId));
            playReport.setPageName("switch_audio");
            XimaPlayerHelper.getInstance().setReportInfo(playReport);
            XimaPlayerHelper.getInstance().playPrevious();
            reportEvent(105, null);
        }
    }

    private boolean isNotRapidClick() {
        // True unless another click came within 500 of the last one, as judged by DateFormatter.
        return !DateFormatter.isFastClick(500);
    }

    /**
     * When offline it also pauses playback and resets the icon, so callers only need the boolean.
     */
    private boolean ensureNetworkReady() {
        if (!ConnectivityUtil.isConnected()) {
            ToastUtils.showNetworkDisconnectedToast();
            XimaPlayerHelper.getInstance().pause();
            playButton.setImageResource(R.drawable.audio_play_icon);
            return false;
        }
        return true;
    }

    /**
     * Fills the card from a track: title, cover, background, times, seek bar, end-of-list dimming
     * and the buy bar.
     */
    private void bindTrack(Track track) {
        if (track == null) {
            return;
        }
        titleText.setText(track.getTrackTitle());

        String albumCoverUrl = track.getCoverUrlLarge();
        // The image is requested at the view's current size; before layout this may be zero.
        discImage.setCustomizedImageSize(discImage.getWidth(), discImage.getHeight());
        discImage.setImageUrl(albumCoverUrl, 5, true, false, coverTarget);
        backgroundImage.setFallbackUrl2(albumCoverUrl).setRequestUrl(ImageUrlBuilder.toImageUrl(albumCoverUrl)).setSize(60, 24).build();
        duration = track.getDuration();
        // The last played position comes in milliseconds and is kept in seconds; a value past the
        // end, such as 200 for a 180-second track, restarts at 0.
        position = track.getLastPlayedMills() / 1000;
        if (position >= duration + 1) {
            position = 0;
        }
        String now = DateFormatter.format(position);
        String total = DateFormatter.format(duration);

        nowTimeText.setText(now);
        totalTimeText.setText(total);

        // Guards against a zero duration; with max 100, position 45 and duration 180, progress is
        // 25.
        int progress = position * seekBar.getMax() / (duration == 0 ? 1 : duration);
        seekBar.setProgress(progress);

        List<Track> playingList = XimaPlayerHelper.getInstance().getPlayList();
        // Prev is dimmed to half opacity only when this track is first in the playlist; an empty
        // or missing list keeps it fully visible.
        if (playingList == null || playingList.isEmpty() || track.getDataId() != playingList.get(0).getDataId()) {
            prevButton.setAlpha(1f);
        } else {
            prevButton.setAlpha(0.5f);
        }
        // Next is dimmed the same way when this track is last in the playlist.
        if (playingList == null || playingList.isEmpty() || track.getDataId() != playingList.get(playingList.size() - 1).getDataId()) {
            nextButton.setAlpha(1f);
        } else {
            nextButton.setAlpha(0.5f);
        }
        // The buy bar shows for a paid track that is neither free nor authorized.
        if (track.isPaid() && !track.isFree() && !track.isAuthorized()) {
            activity.showFloatBottomForBuy(true);
        } else {
            activity.showFloatBottomForBuy(false);
        }
    }

    /**
     * Moves by whole seconds from the last known position and clamps: at 10 seconds, seekBy(-15)
     * seeks to 0.
     */
    private void seekBy(int seconds) {
        int newPosition = position + seconds;
        if (newPosition < 0) {
            newPosition = 0;
        } else if (newPosition > duration) {
            newPosition = duration - 1;
        }
        XimaPlayerHelper.getInstance().seekTo(newPosition * 1000);
    }

    private void reportAlbumClick() {
        if (card instanceof XimaAudioCard) {
            String str = String.valueOf(albumId);
            if (!TextUtils.isEmpty(str)) {
                StatisticsEvent.Builder builder = new StatisticsEvent.Builder(2301);
                builder.setPageId(6027);
                builder.setCategory("Album");
                builder.setItemId(String.valueOf(albumId));
                builder.addParam("album_id", String.valueOf(albumId));
                builder.addParam("track_id", ((XimaAudioCard) card).mTrackId);
                builder.report();
            }
        }
    }

    /**
     * The chosen length is written into the option before setTimer stores it as the shared
     * countdown.
     */
    private void showCustomTimerDialog(final CountdownItem option) {
        customTimerDialog = TimerDialogFragment.newInstance(new TimerDialogFragment.OnTimerSelectedListener() {
            @Override
            public void onTimerSelected(int value) {
                option.setRemainingSeconds(value);
                setTimer(option);
            }
        });
        customTimerDialog.show(activity.getSupportFragmentManager(), null);
    }

    /**
     * A null option is ignored; the no-timer option is stored but not reported.
     */
    private void setTimer(ReaderControls option) {
        if (option == null) {
            return;
        }
        if (!(option instanceof NoTimerOption)) {
            StatisticsEvent.Builder builder = new StatisticsEvent.Builder(108);
            builder.setPageId(302);
            builder.addParam("track_id", trackId);
            builder.addParam("timer_type", option.getTitle());
            builder.setItemId(card.id);
            builder.report();
        }
        // Stored on the shared helper, so other holders and onPlayProgress read the same
        // countdown.
        XimaPlayerHelper.getInstance().countdown = option;
        String text = option.getSubtitle();
        if (!TextUtils.isEmpty(text)) {
            timerLeftText.setText(text);
        } else {
            // With no subtitle, the timer label falls back to its fixed default text.
            timerLeftText.setText("定时关闭");
        }
    }

    private void toggleTrickPlay() {
        reportEvent(801, "speed_choose");
        if (!trickVisible) {
            // The transition must begin before applyTo so the constraint change animates.
            TransitionManager.beginDelayedTransition(trickPlayerLayout, inTransition);
            trickSet.applyTo(trickPlayerLayout);
            coverMaskView.setVisibility(View.VISIBLE);
            // coverBitmap is set only after the cover image has loaded; before that the disc keeps
            // its current image.
            if (coverBitmap != null) {
                Bitmap blurredBitmap = BlurUtils.blurScaled(coverBitmap, 2, 25);
                discImage.setImageBitmap(blurredBitmap);
            }
            setTempoIcon(tempo);
            trickVisible = true;
            lastTouchTime = System.currentTimeMillis();
            // Schedules the auto-hide check; lastTouchTime was just set, so it runs hideDelay from
            // now.
            handler.postDelayed(hideRunnable, hideDelay);
        } else {
            TransitionManager.beginDelayedTransition(trickPlayerLayout, outTransition);
            normalSet.applyTo(trickPlayerLayout);
            // Puts back the unblurred cover; the mask is hidden only when the out transition ends.
            discImage.setImageBitmap(coverBitmap);
            lastTouchTime = 0;
            trickVisible = false;
        }
    }

    private void updateTempoText(int tempo) {
        boolean hasTempo = false;
        // Shows the label of the matching speed value; a tempo not in the table hides the label
        // but keeps its space.
        for (int i = 0; i < PlaybackOptions.SPEED_VALUES.length; i++) {
            if (tempo == PlaybackOptions.SPEED_VALUES[i]) {
                tempoText.setVisibility(View.VISIBLE);
                tempoText.setText(PlaybackOptions.SPEED_LABELS[i]);
                hasTempo = true;
            }
        }
        if (!hasTempo) {
            tempoText.setVisibility(View.INVISIBLE);
        }
    }

    private void setTempoIcon(int tempo) {
        // 100 and any unmatched tempo fall back to the 1x icon.
        int iconId = R.drawable.trick_tempo_1;
        switch (tempo) {
            case 50:
                iconId = R.drawable.trick_tempo_05;
                break;
            case 75:
                iconId = R.drawable.trick_tempo_075;
                break;
            case 125:
                iconId = R.drawable.trick_tempo_125;
                break;
            case 150:
                iconId = R.drawable.trick_tempo_15;
                break;
            case 200:
                iconId = R.drawable.trick_tempo_2;
                break;
        }
        trickTempoIcon.setImageResource(iconId);
    }

    private void showTempoDialog() {
        // The sheet reads the holder's current tempo; a choice updates the player, the trick icon
        // and the label together.
        tempoDialog = TempoSheetFragment.newInstance(new TempoSheetFragment.TempoCallback() {
            @Override
            public void onTempoSelected(int tempo) {
                setTempo(tempo);
                setTempoIcon(tempo);
                updateTempoText(tempo);
            }

            @Override
            public int getTempo() {
                return tempo;
            }
        });
        tempoDialog.show(activity.getSupportFragmentManager(), null);
    }

    /**
     * Must be paired with unregisterPlayerListener; while registered, this holder redraws on every
     * sound switch and progress update.
     */
    public void registerPlayerListener() {
        XimaPlayerHelper.getInstance().addStatusListener(playerListener);
    }

    public void unregisterPlayerListener() {
        XimaPlayerHelper.getInstance().removeStatusListener(playerListener);
    }

    private void setTempo(int value) {
        tempo = value;
        // Converts percent to player speed: 125 becomes 1.25.
        XimaPlayerHelper.getInstance().setTempo(value * 1f / 100);
    }

    /**
     * Fades and slides the trick-play controls in at the same time.
     */
    private class FadeSlideInTransition extends TransitionSet {
        public FadeSlideInTransition() {
            setOrdering(ORDERING_TOGETHER);
            addTransition(new Fade(Fade.IN)).addTransition(new Slide());
        }
    }

    private class FadeSlideOutTransition extends TransitionSet {
        public FadeSlideOutTransition() {
            setOrdering(ORDERING_TOGETHER);
            addTransition(new Fade(Fade.OUT)).addTransition(new Slide())
                    .addListener(new Transition.TransitionListener() {
                        @Override
                        public void onTransitionStart(@NonNull Transition transition) {
                        }

                        @Override
                        public void onTransitionEnd(@NonNull Transition transition) {
                            // Hides the mask only after the fade-out ends, so it stays visible
                            // during the animation.
                            coverMaskView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onTransitionCancel(@NonNull Transition transition) {
                        }

                        @Override
                        public void onTransitionPause(@NonNull Transition transition) {
                        }

                        @Override
                        public void onTransitionResume(@NonNull Transition transition) {
                        }
                    });
        }
    }

    private class TrickPlayerStatusListener implements IXmPlayerStatusListener {

        @Override
        public void onPlayStart() {
            playButton.setImageResource(R.drawable.audio_pause_icon);
        }

        @Override
        public void onPlayPause() {
            playButton.setImageResource(R.drawable.audio_play_icon);
            // With no timer set, a pause puts the timer label back to its default text.
            if (XimaPlayerHelper.getInstance().countdown instanceof NoTimerOption) {
                timerLeftText.setText("定时关闭");
            }
        }

        @Override
        public void onPlayStop() {
            playButton.setImageResource(R.drawable.audio_play_icon);
        }

        @Override
        public void onSoundPlayComplete() {
            playButton.setImageResource(R.drawable.audio_play_icon);
        }

        @Override
        public void onSoundPrepared() {

        }

        @Override
        public void onSoundSwitch(PlayableModel oldModel, PlayableModel newModel) {
            Track track = (Track) newModel;
            // A null new sound ends the switch; a toast is shown only if the old sound was an
            // audition clip and the player status is 0.
            if (track == null) {
                if (((Track) oldModel).isAudition() && XimaPlayerHelper.getInstance().getPlayerStatus() == 0) {
                    ToastUtils.showToast("购买才可以播放哦~", true);
                }
                return;
            }
            // Redraws only for sounds of this holder's album, or sounds with no album data.
            if (track.getAlbum() == null || track.getAlbum().getAlbumId() == albumId) {
                currentTrack = track;
                bindTrack(currentTrack);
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
        public boolean onError(XmPlayerException e) {
            return false;
        }

        @Override
        public void onPlayProgress(int position, int duration) {
            Track track = (Track) XimaPlayerHelper.getInstance().getCurrentSound();
            // Ignores progress for sounds from other albums, so holders of other cards keep their
            // own display.
            if (track == null || track.getAlbum() == null || track.getAlbum().getAlbumId() != albumId) {
                return;
            }
            // The player reports milliseconds; the holder keeps seconds for display and seeking.
            AudioTrickViewHolder.this.duration = duration / 1000;
            AudioTrickViewHolder.this.position = position / 1000;

            String now = DateFormatter.format(AudioTrickViewHolder.this.position);
            String total = DateFormatter.format(AudioTrickViewHolder.this.duration);
            nowTimeText.setText(now);
            totalTimeText.setText(total);

            // The math is done in long: 3,600,000 ms times a max of 1000 would overflow int; with
            // max 100, 90,000 of 180,000 gives 50.
            int progress = (int) ((long) position * seekBar.getMax() / (duration == 0 ? 1 : duration));
            seekBar.setProgress(progress);

            progressText.setText(now + " / " + total);

            // Refreshes the countdown subtitle on each tick; an empty subtitle leaves the label as
            // it is.
            String text = XimaPlayerHelper.getInstance().countdown.getSubtitle();
            if (!TextUtils.isEmpty(text)) {
                timerLeftText.setText(text);
            }
        }
    }

    private ImageView trickTempoIcon;
    private TextView progressText;

    /**
     * Milliseconds the trick-play panel may stay untouched before hideRunnable closes it.
     */
    private long hideDelay = 5000;
    private Handler handler = new Handler();
    // Hides the trick-play panel once it has been left untouched for hideDelay.
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (!trickVisible) {
                return;
            }
            long now = System.currentTimeMillis();
            // If touched since scheduling, it re-posts for the time left: shown at 0 and touched
            // at 3000, the check at 5000 re-posts in 3000, so it runs 5000 after the last touch.
            if ((now - lastTouchTime) >= hideDelay) {
                TransitionManager.beginDelayedTransition(trickPlayerLayout, outTransition);
                normalSet.applyTo(trickPlayerLayout);
                discImage.setImageBitmap(coverBitmap);
                trickVisible = false;
                lastTouchTime = 0;
            } else {
                handler.postDelayed(this, lastTouchTime - now + hideDelay);
            }
        }
    };
    /**
     * Marked volatile though it is read and written by click handlers and the handler's runnable.
     */
    private volatile long lastTouchTime = 0;
    private volatile boolean trickVisible = false;

    /**
     * normalSet holds the compact layout's constraints and trickSet the trick-play constraints;
     * both are filled in bindViews.
     */
    private ConstraintSet normalSet = new ConstraintSet(), trickSet = new ConstraintSet();
    private TransitionSet inTransition, outTransition;
    private ImageLoadListener coverTarget;
    private int playState;
    private boolean bound = false;
    private YdNetworkImageView backgroundImage;
    private View timerArea;
    private View bigTempoView;
    private YdTextView timerLeftText;
    private YdCheckedTextView tempoText;
    private int defaultMargin;
    private Track currentTrack;
    private TrickPlayerStatusListener playerListener = new TrickPlayerStatusListener();

    // Maps a playback speed to the nearest tempo percentage.
    private static int speedToTempo(float speed) {
        // Buckets the speed to a supported percentage, lower bound inclusive: 1.25 gives 125, 0.7
        // gives 75, and anything below 0.40 or from 2.50 up gives 100.
        int tempo = 100;
        if (0.40 <= speed && speed < 0.60d) {
            tempo = 50;
        } else if (0.60 <= speed && speed < 0.90d) {
            tempo = 75;
        } else if (0.90 <= speed && speed < 1.15d) {
            tempo = 100;
        } else if (1.15 <= speed && speed < 1.35d) {
            tempo = 125;
        } else if (1.35 <= speed && speed < 1.70d) {
            tempo = 150;
        } else if (1.70 <= speed && speed < 2.50d) {
            tempo = 200;
        }
        return tempo;
    }

    private void initRotateAnimation() {
        // A full turn about the view's centre every 750 ms, repeating without end at a constant
        // rate.
        rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setDuration(750);
    }
}
