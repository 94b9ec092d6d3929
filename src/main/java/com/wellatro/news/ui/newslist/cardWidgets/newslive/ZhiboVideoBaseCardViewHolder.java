/*
 * Abstract holder counterpart of ZhiboVideoBaseCardView for any VideoLiveCard subtype, finding the
 * same views once in its constructor. bind stores the card, copies the hot-tab flag from the
 * action context, normalises the tag icon and calls refreshUi. refreshUi binds the shared fields
 * and then the subclass's bindExtra. Unlike the view, it has no list item data or divider toggle,
 * and it adds read-state and title-colour helpers based on night mode and the visited-document
 * store.
 */
package com.wellatro.news.ui.newslist.cardWidgets.newslive;

import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardActionHelper;
import unnamed.FontSizeManager;
import unnamed.NightModePrefs;
import unnamed.NumberAndTouchUtil;
import unnamed.ThemeManager;
import unnamed.UserDataStore;

public abstract class ZhiboVideoBaseCardViewHolder<Card extends VideoLiveCard> extends BaseItemViewHolderWithExtraData<Card,
        CardActionHelper<Card>> implements View.OnClickListener {
    public TextView titleView;
    public ImageView playButton;
    public TextView durationView;
    public Card videoCard;
    public View titleBackground;
    public YdNetworkImageView largeImage;

    public ZhiboVideoBaseCardViewHolder(ViewGroup parent, int resId) {
        super(parent, resId, new CardActionHelper<Card>());
        // The layout is already inflated here from resId, and it must contain the title, large
        // image, play button and title background, which findViews dereferences at once.
        findViews();
    }

    public abstract void bindExtra();

    @Override
    public void onClick(View view) {
    }

    /**
     * The shared fields are bound before bindExtra, so a subclass can override them there.
     * videoCard must already be set.
     */
    public void refreshUi() {
        bindCardData();
        bindExtra();
    }

    public boolean isNightMode() {
        return NightModePrefs.getInstance().isNightMode();
    }

    public boolean isCardRead() {
        // A sticky card is checked by its stickied doc id, any other card by its own id.
        return UserDataStore.getInstance().isDocVisited(videoCard.isSticky() ? videoCard.getStickiedDocId() : videoCard.id);
    }

    public final void findViews() {
        findView(R.id.middleDivider);
        titleView = (TextView) findView(R.id.video_title);
        titleView.setOnClickListener(this);
        largeImage = (YdNetworkImageView) findView(R.id.large_image);
        largeImage.setOnClickListener(this);
        playButton = (ImageView) findView(R.id.video_play_button);
        durationView = (TextView) findView(R.id.video_duration);
        playButton.setOnClickListener(this);
        titleBackground = findView(R.id.title_background);
        // The title overlay is sized from the image's laid-out height. For example, an image 400
        // px high gives (int)(400 * 0.35) = 140 px.
        titleBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams containerLayoutParams = titleBackground.getLayoutParams();
                containerLayoutParams.height = (int) (largeImage.getHeight() * 0.35);
                titleBackground.setLayoutParams(containerLayoutParams);
                // Uses the API 16 removal method when available, else the older name. Either way
                // the resize runs only on the first layout pass.
                if (Build.VERSION.SDK_INT >= 16) {
                    titleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    titleBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    public final void bindCardData() {
        if (!TextUtils.isEmpty(videoCard.image)) {
            largeImage.setVisibility(View.VISIBLE);
            largeImage.setCustomizedImageSize(960, 540);
            largeImage.setImageUrl(videoCard.image, 5, false);
        }

        titleView.setTextSize(FontSizeManager.getTitleTextSize());
        if (!TextUtils.isEmpty(videoCard.title)) {
            titleView.setText(styleTitle(videoCard.title));
        }
        // The duration starts hidden and shows only if formatDuration returns non-empty text.
        durationView.setVisibility(View.GONE);
        String dur = NumberAndTouchUtil.formatDuration(videoCard.videoDuration);
        if (!TextUtils.isEmpty(dur)) {
            durationView.setText(dur);
            durationView.setVisibility(View.VISIBLE);
        } else {
            durationView.setVisibility(View.GONE);
        }
    }

    /**
     * Style the special characters.
     */
    public CharSequence styleTitle(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        } else if (text.indexOf(8203) < 0) {
            return text;
        }
        // Pairs of code-8203 markers are coloured with the theme highlight, markers included. For
        // "aMbcMd", markers at 1 and 4 give a span from 1 to 5. Text with no marker is returned as
        // is, and an unpaired trailing marker is not coloured.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int pos = 0;
        int length = text.length();
        int color = ThemeManager.getInstance().getHighlightColor();
        while (pos < length) {
            int start = text.indexOf(8203, pos);
            if (start == -1) {
                break;
            }
            int end = text.indexOf(8203, start + 1);
            if (end == -1) {
                break;
            }
            builder.setSpan(new ForegroundColorSpan(color), start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            pos = end + 1;
        }
        return builder;
    }

    @Override
    public void bind(Card card, AdvertisementCardDelegate actionContext) {
        // videoCard is assigned before refreshUi, which reads it. actionContext and its
        // refreshData must be non-null.
        super.bind(card, actionContext);
        this.videoCard = card;
        // The hot flag is written onto the card object itself, so it stays after this holder is
        // rebound.
        videoCard.isFromHot = actionContext.refreshData.isFromHot;
        String sourceChannel = videoCard.source_channel;
        // A tag_icon not starting with "http" gets a fixed host prefix, and the card is changed in
        // place.
        if (!TextUtils.isEmpty(videoCard.tag_icon)) {
            if (!videoCard.tag_icon.startsWith("http")) {
                videoCard.tag_icon = "http://s.cdn.example/c/" + videoCard.tag_icon;
            }
        }
        refreshUi();
    }

    /**
     * Chooses one of four colours, read or unread, each with a night and a day variant; a null
     * TextView is ignored. For example, a read title in night mode gets content_text_readed_nt.
     */
    public void setTitleColor(TextView sourceText, boolean isRead) {
        if (sourceText != null) {
            if (isRead) {
                if (isNightMode()) {
                    sourceText.setTextColor(getResources().getColor(R.color.content_text_readed_nt));
                } else {
                    sourceText.setTextColor(getResources().getColor(R.color.content_text_readed));
                }
            } else {
                if (isNightMode()) {
                    sourceText.setTextColor(getResources().getColor(R.color.title_text_nt));
                } else {
                    sourceText.setTextColor(getResources().getColor(R.color.title_text));
                }
            }
        }
    }
}
