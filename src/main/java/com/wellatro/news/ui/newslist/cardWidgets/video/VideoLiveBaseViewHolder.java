/*
 * RecyclerView-style holder counterpart of the video live card: it binds a cover, an optional
 * mask, a title and a play-count/duration summary, and starts playback through a
 * VideoLivePresenter. The constructor inflates through the base holder and runs findViews once.
 * Each bind stores the card, may pre-cache the video for the first rows, and runs bindCardInfo
 * followed by the subclass's bindViewSpecifics. Clicks and autoplay end in the presenter's
 * startPlaybackDefault or playVideoInView; unlike the view version, these calls are not
 * null-checked, so a presenter must be set. Cards with displayType 21 use separate play-count, eye
 * and divider views, while the others pack the summary into durationView.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Group;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;
import com.wellatro.video.VideoManager;

import org.greenrobot.eventbus.EventBus;

import unnamed.PushNewsConfig;
import unnamed.PreferenceUtil;
import unnamed.UserDataStore;
import unnamed.VideoLiveCardHolder;
import unnamed.ExperimentManager;
import unnamed.TitleTextFormatter;
import unnamed.AdvertisementCardDelegate;
import unnamed.SilentPlayExperiment;
import unnamed.VideoLivePresenter;
import unnamed.NightModePrefs;
import unnamed.ToastUtil;
import unnamed.VerticalImageSpan;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;
import unnamed.NumberAndTouchUtil;
import unnamed.ResourceUtil;
import unnamed.PageEnumProvider;
import unnamed.ImageEnhanceUtil;
import unnamed.SimpleEvent2;
import unnamed.TextStyleUtils;
import unnamed.VideoCardUtils;

/**
 * Subclasses provide only bindViewSpecifics; the layout passed to the constructor must contain
 * every id looked up in findViews.
 */
public abstract class VideoLiveBaseViewHolder<Card extends BaseVideoLiveCard>
        extends BaseItemViewHolderWithExtraData<Card, VideoLivePresenter<Card>>
        implements View.OnClickListener, VideoLiveCardHolder<Card> {
    public TextView titleView;
    public YdNetworkImageView coverImage;
    /**
     * Overlay on the cover that is visible only for displayType 21.
     */
    public YdNetworkImageView coverMaskImage;
    public View middleDivider;
    public TextView durationView;
    public TextView playCountView;
    public YdImageView eyeIcon;
    public YdView playCountDivider;
    public ImageView playButton;
    public View titleBackground;
    /**
     * Set in bind after the base class's bind has run; the binding and playback methods depend on
     * it being non-null.
     */
    public Card card;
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
        return NightModePrefs.getInstance().isNightMode();
    }

    @Override
    public ImageView getPlayButton() {
        return playButton;
    }

    public abstract void bindViewSpecifics();

    public VideoLiveBaseViewHolder(ViewGroup parent, @LayoutRes int layoutId,
                                   VideoLivePresenter videoLivePresenter) {
        super(parent, layoutId, videoLivePresenter);
        // Views are looked up once per holder; bind reuses them for each card the holder is
        // recycled with.
        findViews();
    }

    @Override
    public void bind(Card card, AdvertisementCardDelegate advertisementCardDelegate) {
        // The base bind runs first so that its state is in place before this class's binding reads
        // the card.
        super.bind(card, advertisementCardDelegate);
        this.card = card;
        // Only autoplay cards at adapter positions 0, 1 and 2 get their video cached in the
        // background, e.g. a card at position 3 is never pre-cached here.
        if (isAutoPlayCard() && getAdapterPosition() < 3) {
            VideoCardUtils.cacheVideoInBackground(card);
        }
        if (card.displayType == 21) {
            coverMaskImage.setVisibility(View.VISIBLE);
        } else {
            coverMaskImage.setVisibility(View.GONE);
        }
        // A bare tag icon name gets a fixed host prefix before updateViews; values starting with
        // "http" are left unchanged.
        if (!TextUtils.isEmpty(card.tag_icon) && !card.tag_icon.startsWith("http")) {
            card.tag_icon = "http://static.news.example/c/" + card.tag_icon;
        }
        updateViews();
    }

    public void updateViews() {
        // Common fields are bound first so bindViewSpecifics can override them.
        bindCardInfo();
        bindViewSpecifics();
    }

    public void setRecommendTag(int recommendRes) {
        Drawable recommendDrawable = ResourceUtil.getDrawable(recommendRes);
        // Uses a 4 dp right gap and 36 x 17 dp bounds, which are smaller than the badge in the
        // card view.
        Drawable d = new InsetDrawable(recommendDrawable, 0, 0, ScreenUtil.dpToPx(4f), 0);
        d.setBounds(0, 0, ScreenUtil.dpToPx(36f), ScreenUtil.dpToPx(17f));
        VerticalImageSpan imageSpan = new VerticalImageSpan(d);
        String rawTitle = VideoLivePresenter.titleForDisplay(card);
        // The leading space is a placeholder that the image span over index 0..1 replaces with the
        // badge.
        SpannableString spannableTitle = new SpannableString(" " + TitleTextFormatter.format(rawTitle));
        spannableTitle.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        titleView.setText(spannableTitle);
    }

    public final boolean isSilentPlayEnabled() {
        // A stored 0 disables silent play; -1 (the default) or any other value leaves the decision
        // to SilentPlayExperiment.
        int silentplayPrefs = PreferenceUtil.getInt("homepage_video_silent_play", -1);
        if (silentplayPrefs == 0) {
            return false;
        }
        return ExperimentManager.getInstance().getExperiment(SilentPlayExperiment.class).isEnabled();
    }

    @Override
    public void releaseVideo() {
        // The cover is reloaded with the enhance parameter before playback starts, but only when
        // the card has an image URL.
        if (!TextUtils.isEmpty(card.image)) {
            coverImage.setVisibility(View.VISIBLE);
            coverImage.setCustomizedImageSize(960, 540);
            coverImage.setImageUrl(ImageEnhanceUtil.appendEnhanceParam(card.image), 5, false);
        }
        // The play-position type is 1 when no card is bound, otherwise the card's play position
        // and isFromHot flag.
        playCard(card, card == null ? 1 : card.getPlayPosition(),
                card != null && card.isFromHot);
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
        // Sticky cards are checked against their stickied document id.
        boolean alreadyRead = UserDataStore.getInstance().isDocVisited(
                card.isSticky() ? card.getStickiedDocId() : card.id);
        // Autoplay requires an unread document, no ad content playing, a network labelled "wifi",
        // and silent play enabled. It then calls requestPlay with playNow set to true.
        if (!alreadyRead && !VideoManager.getInstance().isAdContent() && wifiOn && isSilentPlayEnabled()) {
            requestPlay(true, false);
        }
    }

    public final void startPlayback() {
        // Without a network connection only a toast is shown.
        if (!PushNewsConfig.isNetworkAvailable()) {
            ToastUtil.showCustomToast(getResources().getString(R.string.network_disconnected), false);
            return;
        }
        if (card != null && card.mPlayInContent) {
            playCard(card, card.getPlayPosition(), card.isFromHot);
        } else if (card != null) {
            // Unlike the card view, this checks isPlayingSource. An autoplay card whose URL is not
            // playing starts in place and posts a SimpleEvent2; everything else takes playCard.
            if (isAutoPlayCard() && !VideoManager.getInstance().isPlayingSource(card.videoUrl)) {
                requestPlay(false, false);
                EventBus.getDefault().post(new SimpleEvent2());
            } else {
                playCard(card, card.getPlayPosition(), card.isFromHot);
            }
        }
    }

    /**
     * Empty hook that subclasses may override; requestPlay calls it before asking the presenter to
     * play.
     */
    public void onBeforePlay() {
    }

    public boolean isStickyDoc() {
        // Returns whether the document has been visited, using the stickied id for sticky cards.
        boolean alreadyRead = UserDataStore.getInstance().isDocVisited(
                card.isSticky() ? card.getStickiedDocId() : card.id);
        return alreadyRead;
    }

    public final void findViews() {
        middleDivider = findView(R.id.middleDivider);
        titleView = findView(R.id.video_title);
        titleView.setOnClickListener(this);
        coverImage = findView(R.id.large_image);
        coverImage.setOnClickListener(this);
        coverMaskImage = findView(R.id.large_image_mask);
        playButton = findView(R.id.video_play_button);
        durationView = findView(R.id.video_duration);
        playCountView = findView(R.id.video_play_count);
        eyeIcon = findView(R.id.eye_news_title);
        playCountDivider = findView(R.id.play_count_divider);
        // Only the cover, title and play button get this holder as their click listener. The
        // collection item case in onClick fires only if a subclass registers that view.
        playButton.setOnClickListener(this);
        titleBackground = findView(R.id.title_background);
        // Sized in a one-shot layout callback because the title height is known only after layout.
        titleBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams layoutParams = titleBackground.getLayoutParams();
                if (!TextUtils.isEmpty(titleView.getText())) {
                    // With title text, the background is the title height plus 100 dp; with no
                    // text it collapses to 1 dp. The text is read at the first layout pass only,
                    // since the listener then removes itself.
                    layoutParams.height = titleView.getHeight() + ScreenUtil.dpToPx(100f);
                } else {
                    layoutParams.height = ScreenUtil.dpToPx(1f);
                }
                titleBackground.setLayoutParams(layoutParams);

                // API 16 added removeOnGlobalLayoutListener; earlier versions use the older name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    titleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    titleBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * Returns true if this card is mark as auto play, otherwise false.
     *
     * @return true if this card is mark as auto play, otherwise false.
     */
    public boolean isAutoPlayCard() {
        boolean needAutoPlay = false;
        // Autoplay applies when the play position is 0 or the displayType is 26.
        if (card.getPlayPosition() == 0
                || card.displayType == 26) {
            needAutoPlay = true;
        }
        return needAutoPlay;
    }

    public final void bindCardInfo() {
        // bind thumbnails/images
        coverImage.setVisibility(View.VISIBLE);
        coverImage.setCustomizedImageSize(960, 540);
        coverImage.setImageUrl(ImageEnhanceUtil.appendEnhanceParam(card.image), 5, false);
        // bind title present text style(normal or recommend).
        if (!TextUtils.isEmpty(card.title)) {
            // Recommended cards get the badge span through setRecommendTag; other titles get only
            // the formatter, without zero-width highlighting.
            if (card.isRecommended) {
                setRecommendTag(R.drawable.video_recommand_tag);
            } else {
                titleView.setText(TitleTextFormatter.format(VideoLivePresenter.titleForDisplay(card)));
            }
        }
        String countStr = TextStyleUtils.formatCount(card.playTimes);
        String secStr = NumberAndTouchUtil.formatDuration(card.videoDuration);

        boolean bCount = false;
        // bind summary (play count or duration) of the video.
        if (card.displayType == 21) {
            if (card.playTimes == 0) {
                eyeIcon.setVisibility(View.GONE);
                playCountDivider.setVisibility(View.GONE);
                playCountView.setVisibility(View.GONE);
            } else {
                eyeIcon.setVisibility(View.VISIBLE);
                playCountDivider.setVisibility(View.VISIBLE);
                playCountView.setVisibility(View.VISIBLE);
            }
            playCountView.setText(countStr);
            durationView.setText(secStr);
        } else {
            // For other display types the separate count views are hidden and the whole summary
            // goes into durationView.
            eyeIcon.setVisibility(View.GONE);
            playCountDivider.setVisibility(View.GONE);
            playCountView.setVisibility(View.GONE);
            CharSequence densityString;
            // join count and duration with a divider when both are present, otherwise show whichever exists
            if (!TextUtils.isEmpty(countStr) && !TextUtils.isEmpty(secStr)) {
                // Five spaces separate the parts, and the third of them becomes a 1 x 6 dp
                // vertical line. For count "12" the span covers index 4 of "12     01:05", leaving
                // two spaces on each side.
                densityString = new SpannableString(countStr + "     " + secStr);
                bCount = true;
                Drawable drawable = getResources().getDrawable(R.drawable.white_vertical_line_6dp);
                drawable.setBounds(0, 0, ScreenUtil.dpToPx(1f), ScreenUtil.dpToPx(6f));
                VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
                ((SpannableString) densityString)
                        .setSpan(imageSpan, countStr.length() + 2, countStr.length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (!TextUtils.isEmpty(countStr)) {
                densityString = new SpannableString(countStr);
                bCount = true;
            } else {
                // The duration alone is shown when there is no count; if both are empty the text
                // is null and the view is hidden.
                densityString = TextUtils.isEmpty(secStr) ? null : new SpannableString(secStr);
            }
            durationView.setText(densityString);
            durationView.setVisibility(TextUtils.isEmpty(densityString) ? View.GONE : View.VISIBLE);
            // The eye icon and its 4 dp padding appear only when a count is part of the text.
            durationView.setCompoundDrawablesWithIntrinsicBounds(
                    bCount ? R.drawable.video_eye_float_video_playnum : 0, 0, 0, 0);
            durationView.setCompoundDrawablePadding(bCount ? ScreenUtil.dpToPx(4f) : 0);
        }

        //hide middle divider bar for the first card
        if (middleDivider != null) {
            // The divider depends on the adapter position at bind time, so it is hidden only for
            // the card bound at position 0.
            if (getAdapterPosition() == 0) middleDivider.setVisibility(View.GONE);
            else middleDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.large_image:
                // The cover plays only when the card has a video URL; the play button always calls
                // startPlayback, which handles a null card itself.
                if (card != null && card.videoUrl != null) {
                    startPlayback();
                }
                break;
            case R.id.video_play_button:
                startPlayback();
                break;
            case R.id.video_title:
                releaseVideo();
                break;
            case R.id.ll_video_collection_bottom_item:
                // The collection item first runs releaseVideo and then sends statistics event 801
                // with action 6517. The page enum id comes from the context when it is a
                // PageEnumProvider, otherwise it is 0.
                releaseVideo();
                int pageId = getContext() instanceof PageEnumProvider ? ((PageEnumProvider) getContext()).getPageEnumId() : 0;
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
                builder.setActionId(6517);
                builder.setDocId(card.id);
                builder.setPageEnumId(pageId);
                builder.setPageId(card.pageId);
                builder.send();
                break;
            default:
                break;
        }
    }

    public void setTitleColor(TextView titleView, boolean readed) {
        if (titleView == null) return;
        // Titles in the Olympic channel always get a fixed color and, on a YdTextView, a stable
        // attribute, whatever their read state or night mode.
        if (TextUtils.equals(item.channelFromId, Group.FROMID_OLYMPIC)) {
            if (titleView instanceof YdTextView) {
                ((YdTextView) titleView).addStableAttrs(new long[]{2L});
            }
            titleView.setTextColor(getResources().getColor(R.color.white_e6e6e6));
        } else if (readed) {
            if (getNightMode()) {
                titleView.setTextColor(getResources().getColor(R.color.content_text_readed_nt));
            } else {
                titleView.setTextColor(getResources().getColor(R.color.content_text_readed));
            }
        } else {
            if (getNightMode()) {
                titleView.setTextColor(getResources().getColor(R.color.title_text_nt));
            } else {
                titleView.setTextColor(getResources().getColor(R.color.title_text));
            }
        }
        // The plain formatted title is reapplied only when the card has a title and no hyperlinks.
        if ((card.getHyperLinks() == null || card.getHyperLinks().size() == 0) && !TextUtils.isEmpty(card.title)) {
            titleView.setText(TitleTextFormatter.format(VideoLivePresenter.titleForDisplay(card)));
        }
    }

    public void playCard(Card card, int index, boolean keepSilent) {
        // Turns off the presenter's comment window before starting default playback with the
        // holder's bound card at the given play-position index; this requires actionHelper to be
        // set.
        actionHelper.setShowCommentWindow(false);
        actionHelper.startPlaybackDefault(this.card, this, index, false);
    }

    public void requestPlay(boolean playNow, boolean keepSilent) {
        onBeforePlay();
        // Passes the current adapter position to the presenter; autoplay sets playNow to true and
        // startPlayback sets it to false.
        actionHelper.playVideoInView(card, this, getAdapterPosition(), playNow, keepSilent);
    }
}
