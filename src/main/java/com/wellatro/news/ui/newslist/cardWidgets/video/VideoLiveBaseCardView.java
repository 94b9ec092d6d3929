/*
 * Shared base for a list card that shows a video cover, title and play-count/duration line, and
 * starts playback through a VideoLivePresenter. Construction runs VideoDataFactory.init, then the
 * subclass's inflateLayout, then findViews and the subclass's setupListeners. setItemData takes
 * the card out of a ListViewItemData and then runs bindCardInfo followed by the subclass's
 * bindViewData. Clicks on the cover, play button and title go through startPlayback or
 * releaseVideo and end in the presenter's startPlaybackDefault or playVideoInView, which are
 * skipped until setVideoCardViewActionHelper supplies a presenter. Silent autoplay depends on
 * Wi-Fi, a preference, an experiment, the read state of the document and whether ad content is
 * playing.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.video.VideoManager;

import org.greenrobot.eventbus.EventBus;

import unnamed.FontSizeManager;
import unnamed.PushNewsConfig;
import unnamed.PreferenceUtil;
import unnamed.UserDataStore;
import unnamed.VideoLiveCardHolder;
import unnamed.ExperimentManager;
import unnamed.TitleTextFormatter;
import unnamed.SilentPlayExperiment;
import unnamed.VideoDataFactory;
import unnamed.VideoLivePresenter;
import unnamed.ThemeManager;
import unnamed.NightModePrefs;
import unnamed.ToastUtil;
import unnamed.VerticalImageSpan;
import unnamed.ScreenUtil;
import unnamed.NumberAndTouchUtil;
import unnamed.ResourceUtil;
import unnamed.SimpleEvent2;

/**
 * Subclasses supply the layout and the view-specific binding; the inflated layout must contain the
 * ids looked up in findViews, otherwise the listener setup there throws a NullPointerException.
 */
public abstract class VideoLiveBaseCardView<Card extends BaseVideoLiveCard> extends LinearLayout
        implements View.OnClickListener, VideoLiveCardHolder<Card> {
    /**
     * Assigned by setItemData; null before that. The click and playback paths check for null, but
     * bindCardInfo, isAutoPlayCard and autoPlayIfNeeded dereference it directly, so they must run
     * only after setItemData.
     */
    public Card card;

    public View dividerView;
    public TextView durationView;
    public TextView titleView;
    public YdNetworkImageView coverImage;
    public ImageView playButton;
    public View titleBackground;

    /**
     * Position given to setItemData and forwarded to the presenter's playVideoInView.
     */
    public int position;

    /**
     * Presenter that performs playback. It stays null until setVideoCardViewActionHelper is
     * called, and playAt and playWithFlag silently do nothing while it is null.
     */
    public VideoLivePresenter actionHelper;
    public ListViewItemData itemData;
    public String sourceName = "videolive";

    @Override
    public ImageView getVideoImageView() {
        return coverImage;
    }

    @Override
    public Card getCard() {
        return card;
    }

    public boolean getNightMode() {
        // Read on every call, so it always reflects the current night-mode preference rather than
        // a cached value.
        return NightModePrefs.getInstance().isNightMode();
    }

    @Override
    public ImageView getPlayButton() {
        return playButton;
    }

    public abstract void setupListeners();

    public abstract void inflateLayout();

    public VideoLiveBaseCardView(Context context) {
        // Each constructor runs VideoDataFactory.init before init, so inflation happens inside the
        // superclass constructor. A subclass's own field initializers have not run yet when its
        // inflateLayout and setupListeners are called.
        super(context);
        VideoDataFactory.init();
        init(context);
    }

    public VideoLiveBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        VideoDataFactory.init();
        init(context);
    }

    public VideoLiveBaseCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        VideoDataFactory.init();
        init(context);
    }

    public final void init(Context context) {
        // Inflation must come first because findViews looks the child views up in the hierarchy
        // that inflateLayout creates.
        inflateLayout();
        initViews();
    }

    /**
     * Initiate views.
     */
    public void initViews() {
        findViews();
        setupListeners();
    }

    public final void findViews() {
        // dividerView may be absent from a layout; bindCardInfo null-checks it. The other views
        // are dereferenced here or later without a check.
        dividerView = findViewById(R.id.middleDivider);
        titleView = (TextView) findViewById(R.id.video_title);
        titleView.setOnClickListener(this);
        coverImage = (YdNetworkImageView) findViewById(R.id.large_image);
        coverImage.setOnClickListener(this);
        playButton = (ImageView) findViewById(R.id.video_play_button);
        durationView = (TextView) findViewById(R.id.video_duration);
        playButton.setOnClickListener(this);
        titleBackground = findViewById(R.id.title_background);
        // The cover image has no height until it is laid out, so the title background is sized in
        // a one-shot global layout callback.
        titleBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // size the title background relative to the cover image, then stop listening
                ViewGroup.LayoutParams layoutParams = titleBackground.getLayoutParams();
                // The title background is set to 35% of the cover height, e.g. a cover 540 px tall
                // gives (int)(540 * 0.35) = 189 px.
                layoutParams.height = (int) (coverImage.getHeight() * 0.35);
                titleBackground.setLayoutParams(layoutParams);

                // removeOnGlobalLayoutListener exists from API 16; older devices use the older
                // name. Removing the listener makes the sizing run only on the first layout pass.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    titleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    titleBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * Set news item data and bind with the view
     *
     * @param listViewItemData the item holding the card for this video
     */
    public void setItemData(@NonNull ListViewItemData listViewItemData, int position, boolean
            initialized, int parentCtype, boolean isFromHot) {
        this.position = position;
        itemData = listViewItemData;
        // Unchecked cast: itemData.data must hold an instance of this view's Card type, or a
        // ClassCastException is thrown later where the type is used.
        card = (Card) itemData.data;
        // Stored on the card itself so that the playback calls can pass it on as their second
        // argument.
        card.isFromHot = isFromHot;
        String sourceChannel = card.source_channel;
        // Tag icons given as a bare name get a fixed host prefix; values already starting with
        // "http" (including "https") are left unchanged. The prefix is added before updateViews so
        // the binding sees the full URL.
        if (!TextUtils.isEmpty(card.tag_icon) && !card.tag_icon.startsWith("http")) {
            card.tag_icon = "http://static.news.example/c/" + card.tag_icon;
        }
        updateViews();
    }

    public void updateViews() {
        // Common fields are bound before the subclass's bindViewData, so a subclass can override
        // what bindCardInfo set.
        bindCardInfo();
        bindViewData();
    }

    public abstract void bindViewData();

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.large_image:
                // The cover starts playback only when the card has a video URL, whereas the play
                // button always calls startPlayback, which handles a null card itself.
                if (card != null && card.videoUrl != null) {
                    startPlayback();
                }
                break;
            case R.id.video_play_button:
                startPlayback();
                break;
            case R.id.video_title:
                // Clicking the title goes through releaseVideo, which hands the card to the
                // presenter's default playback path instead of the autoplay path.
                releaseVideo();
                break;
            default:
                break;
        }
    }

    @Override
    public void releaseVideo() {
        // Uses play-position type 1 when no card is bound; otherwise it uses the card's own play
        // position and its isFromHot flag.
        playAt(card == null ? 1 : card.getPlayPosition(),
                card != null && card.isFromHot);
    }

    public final boolean isSilentPlayEnabled() {
        // A stored value of 0 turns silent play off regardless of the experiment. The default -1,
        // or any other value, defers the decision to SilentPlayExperiment.
        int silentplayPrefs = PreferenceUtil.getInt("homepage_video_silent_play", -1);
        if (silentplayPrefs == 0) {
            return false;
        }
        return ExperimentManager.getInstance().getExperiment(SilentPlayExperiment.class).isEnabled();
    }

    /**
     * Autoplay video when:
     * 1: Wifi turned on
     * 2: silent play enabled
     * 3: didn't read this aids yet
     * 4: not in ad content;
     */
    public void autoPlayIfNeeded() {
        boolean wifiOn = "wifi".equalsIgnoreCase(PushNewsConfig.getNetworkLabel());
        // For sticky cards the read check uses the stickied document id instead of the card's own
        // id.
        boolean alreadyRead = UserDataStore.getInstance().isDocVisited(
                card.isSticky() ? card.getStickiedDocId() : card.id);
        // All four conditions must hold: not yet read, no ad content playing, network labelled
        // "wifi" (case-insensitive), and silent play enabled. Autoplay then starts silently via
        // playWithFlag(true).
        if (!alreadyRead && !VideoManager.getInstance().isAdContent() && wifiOn && isSilentPlayEnabled()) {
            playWithFlag(true);
        }
    }

    public void playAt(int playPositionType, boolean keepMute) {
        if (actionHelper != null) {
            // Delegates to the presenter's default playback with the given play-position type; the
            // final argument is always false here.
            actionHelper.startPlaybackDefault(card, this, playPositionType, false);
        }
    }

    public void playWithFlag(boolean silent) {
        // onBeforePlay is an empty hook that subclasses can override; it runs before the presenter
        // is asked to play, even when no presenter is set.
        onBeforePlay();
        if (actionHelper != null) actionHelper.playVideoInView(card, this, position, silent, false);
    }

    public void onBeforePlay() {
    }

    public boolean isAutoPlayCard() {
        boolean needAutoPlay = false;
        // A card counts as autoplay when its play position is 0 or its displayType is 26.
        if (card.getPlayPosition() == 0
                || card.displayType == 26) {
            needAutoPlay = true;
        }
        return needAutoPlay;
    }

    public final void startPlayback() {
        // Without a network connection only a toast is shown and nothing else happens.
        if (!PushNewsConfig.isNetworkAvailable()) {
            ToastUtil.showCustomToast(getResources().getString(R.string.network_disconnected),
                    false);
            return;
        }
        // Cards marked to play in content always take the default playback path.
        if (card != null && card.mPlayInContent) {
            playAt(card.getPlayPosition(), card.isFromHot);
        } else if (card != null) {
            // An autoplay card whose video is not already the player's current source plays in
            // place with sound and posts a SimpleEvent2 on the default EventBus. Otherwise,
            // including when it is already current, the default path is used.
            if (isAutoPlayCard() && !VideoManager.getInstance().isSourceCurrent(card.videoUrl, false)) {
                playWithFlag(false);
                EventBus.getDefault().post(new SimpleEvent2());
            } else {
                playAt(card.getPlayPosition(), card.isFromHot);
            }
        }
    }

    public final void bindCardInfo() {
        // bind thumbnails/images
        if (!TextUtils.isEmpty(card.image)) {
            coverImage.setVisibility(View.VISIBLE);
            coverImage.setCustomizedImageSize(960, 540);
            coverImage.setImageUrl(card.image, 5, false);
        }

        // bind title
        titleView.setTextSize(FontSizeManager.getTextSize());
        // An empty title leaves the previous text of titleView unchanged.
        if (!TextUtils.isEmpty(card.title)) {
            if (card.isRecommended) {
                Drawable recommendDrawable = ResourceUtil.getDrawable(R.drawable.video_recommand_tag);
                // The recommend badge gets a 9 dp gap on its right and fixed 43 x 19 dp bounds
                // before it is wrapped in a span.
                Drawable d = new InsetDrawable(recommendDrawable, 0, 0, ScreenUtil.dpToPx(9f), 0);
                d.setBounds(0, 0, ScreenUtil.dpToPx(43f), ScreenUtil.dpToPx(19f));
                VerticalImageSpan imageSpan = new VerticalImageSpan(d);

                String rawTitle = VideoLivePresenter.titleForDisplay(card);
                // The leading space is a one-character placeholder; the span over index 0..1 draws
                // the badge in its place, ahead of the formatted title.
                SpannableString spannableTitle = new SpannableString(" " + TitleTextFormatter.format(rawTitle));
                spannableTitle.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                titleView.setText(spannableTitle);
            } else {
                // Titles without the badge go through highlightZeroWidthSpans instead of
                // TitleTextFormatter, so marked parts are colored.
                titleView.setText(highlightZeroWidthSpans(VideoLivePresenter.titleForDisplay(card)));
            }
        }

        String countStr = NumberAndTouchUtil.formatCountWithSuffix(card.playTimes, 'W');
        String secStr = NumberAndTouchUtil.formatDuration(card.videoDuration);

        boolean bCount = false;
        String densityString;
        // join count and duration when both are present, otherwise show whichever exists
        if (!TextUtils.isEmpty(countStr) && !TextUtils.isEmpty(secStr)) {
            densityString = countStr + " | " + secStr;
            bCount = true;
        } else if (TextUtils.isEmpty(countStr)) {
            // With no count the duration alone is shown; if it is also empty the text is null and
            // the view is hidden below.
            densityString = TextUtils.isEmpty(secStr) ? null : secStr;
        } else {
            densityString = countStr;
            bCount = true;
        }
        durationView.setText(densityString);
        durationView.setVisibility(TextUtils.isEmpty(densityString) ? View.GONE : View.VISIBLE);
        durationView.setCompoundDrawablesWithIntrinsicBounds(
                bCount ? R.drawable.theme_kuaishou_eye : 0, 0, 0, 0);
        durationView.setCompoundDrawablePadding(bCount ? ScreenUtil.dpToPx(4f) : 0);

        if (dividerView != null) {
            // The divider follows the item's hideDivider flag and is skipped when the layout has
            // no divider view.
            if (itemData.hideDivider) dividerView.setVisibility(View.GONE);
            else dividerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Colors every text part enclosed by a pair of zero-width spaces.
     */
    public CharSequence highlightZeroWidthSpans(String str) {
        // Null, empty and marker-free strings are returned as is, without building spans.
        if (TextUtils.isEmpty(str)) return str;

        if (str.indexOf('\u200b') < 0) return str;

        SpannableStringBuilder builder = new SpannableStringBuilder(str);

        // The color is read from ThemeManager once per call, so every highlighted part shares it.
        int primaryColor = ThemeManager.getInstance().getPrimaryColor();
        int prev = 0;
        int length = str.length();

        while (prev < length) {
            int first = str.indexOf('\u200b', prev);
            if (first == -1) break;

            int last = str.indexOf('\u200b', first + 1);
            if (last == -1) break;

            prev = last + 1;
            builder.setSpan(
                    new ForegroundColorSpan(primaryColor), first, prev,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    public void setVideoCardViewActionHelper(VideoLivePresenter mVideoCardViewActionHelper) {
        // This must be called before playback can happen; until then playAt and playWithFlag do
        // nothing.
        this.actionHelper = mVideoCardViewActionHelper;
    }
}
