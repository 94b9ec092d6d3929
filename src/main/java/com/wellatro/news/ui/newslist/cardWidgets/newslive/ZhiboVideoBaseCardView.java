/*
 * Abstract LinearLayout that renders a video live card: large image, highlighted title, duration
 * label and an optional divider. Each constructor runs init, which calls the subclass's
 * inflateLayout, then findViews, then setupViews. setItemData stores the list item and its
 * VideoLiveCard, adjusts the card's tag icon, and calls refreshUi. refreshUi binds the shared
 * fields first and the subclass's bindExtra after.
 */
package com.wellatro.news.ui.newslist.cardWidgets.newslive;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import unnamed.CardActionHelper;
import unnamed.FontSizeManager;
import unnamed.NightModePrefs;
import unnamed.NumberAndTouchUtil;
import unnamed.ThemeManager;

public abstract class ZhiboVideoBaseCardView extends LinearLayout implements View.OnClickListener {
    public TextView titleView;
    public ImageView playButton;
    public TextView durationView;
    public ListViewItemData itemData;
    public VideoLiveCard videoCard;
    public View titleBackground;
    public View middleDivider;
    public YdNetworkImageView largeImage;

    public ZhiboVideoBaseCardView(Context context) {
        super(context);
        init(context);
    }

    public ZhiboVideoBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZhiboVideoBaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public abstract void inflateLayout();

    public abstract void setupViews();

    public abstract void bindExtra();

    /**
     * These abstract methods run inside the superclass constructor, before a subclass's own field
     * initializers, so they must not rely on subclass fields being set.
     */
    public final void init(Context context) {
        inflateLayout();
        initViews();
    }

    public void initViews() {
        findViews();
        setupViews();
    }

    public void setZhiboActionHelper(CardActionHelper zhiboCardActionHelper) {
    }

    /**
     * Needs setItemData to have set itemData and videoCard first, because bindCardData
     * dereferences both.
     */
    public void refreshUi() {
        bindCardData();
        bindExtra();
    }

    public final void findViews() {
        // Only middleDivider may be missing from the layout. The title, image, play button and
        // title background are dereferenced at once and must exist.
        middleDivider = findViewById(R.id.middleDivider);
        titleView = (TextView) findViewById(R.id.video_title);
        titleView.setOnClickListener(this);
        largeImage = (YdNetworkImageView) findViewById(R.id.large_image);
        largeImage.setOnClickListener(this);
        playButton = (ImageView) findViewById(R.id.video_play_button);
        durationView = (TextView) findViewById(R.id.video_duration);
        playButton.setOnClickListener(this);
        titleBackground = (View) findViewById(R.id.title_background);
        // The overlay height depends on the image's laid-out height, so it is set in a one-shot
        // layout listener. For example, an image 400 px high gives (int)(400 * 0.35) = 140 px.
        titleBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams containerLayoutParams = titleBackground.getLayoutParams();
                containerLayoutParams.height = (int) (largeImage.getHeight() * 0.35);
                titleBackground.setLayoutParams(containerLayoutParams);
                // removeOnGlobalLayoutListener exists from API 16, and older releases use
                // removeGlobalOnLayoutListener. Removing the listener limits the resize to the
                // first layout pass.
                if (Build.VERSION.SDK_INT >= 16) {
                    titleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    titleBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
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
        durationView.setVisibility(View.GONE);
        String dur = NumberAndTouchUtil.formatDuration(videoCard.videoDuration);
        if (!TextUtils.isEmpty(dur)) {
            durationView.setText(dur);
            durationView.setVisibility(View.VISIBLE);
        } else {
            durationView.setVisibility(View.GONE);
        }

        if (middleDivider != null) {
            // The divider is hidden after the last item only, so it only separates consecutive
            // cards.
            if (itemData.isLast) {
                middleDivider.setVisibility(View.GONE);
            } else {
                middleDivider.setVisibility(View.VISIBLE);
            }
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
        // Characters with code 8203 act as paired markers, and each pair, markers included, gets
        // the theme highlight colour. For "aMbcMd" with markers M at 1 and 4, the span covers 1 to
        // 5 (end exclusive) and pos moves to 5. A marker left without a partner stays unstyled.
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

    public Card getCard() {
        return this.videoCard;
    }

    public boolean getNightMode() {
        return NightModePrefs.getInstance().isNightMode();
    }

    public void setItemData(@NonNull ListViewItemData data, int docIndexOfNewsList, boolean nightModeOn, int fontSizePref, boolean fromHotTab) {
        this.itemData = data;
        // data.card must be a VideoLiveCard, or this cast throws ClassCastException.
        this.videoCard = (VideoLiveCard) data.card;
        this.videoCard.isFromHot = fromHotTab;
        String sourceChannel = videoCard.source_channel;
        // A tag_icon not starting with "http" is treated as a relative path and prefixed with a
        // fixed host, and the card itself is changed. Values starting with "http", https included,
        // are kept as is.
        if (!TextUtils.isEmpty(videoCard.tag_icon)) {
            if (!videoCard.tag_icon.startsWith("http")) {
                videoCard.tag_icon = "http://s.cdn.example/c/" + videoCard.tag_icon;
            }
        }
        refreshUi();
    }
}
