/*
 * Draws the footer of a hot-event card: either a styled text label or a tag icon, a comment count,
 * a formatted time and a feedback toggle. bindCard fills these from the card and ends by
 * installing the toggle as the expand-area feedback view, which wires its click and applies
 * feedback visibility for the new card. Clicks go first to the card listeners set by bindActions
 * and fall back to the ViewCallback from setBottomPanelAction when those are absent. recycle
 * registers a visible toggle as an anchor for the feedback guide popup.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.HotEventCard;
import com.wellatro.news.util.PopupTipsManager;

import unnamed.CardItemCallback;
import unnamed.ResultCallback;
import unnamed.CardItemView;
import unnamed.CardListener3;
import unnamed.ColorParser2;
import unnamed.ConfigItem;
import unnamed.DateUtils;
import unnamed.DislikeFeedbackProvider;
import unnamed.FeedbackGuidePopup;
import unnamed.ImageUrlBuilder;
import unnamed.ResourceUtil;
import unnamed.ResultCallback15;
import unnamed.ScreenUtil;
import unnamed.UserDataStore;
import unnamed.ViewCallback;

public class HotEventBottomPanel extends LinearLayout implements CardItemView<HotEventCard>, View.OnClickListener {
    public YdNetworkImageView iconImageView;
    public TextView labelTextView;
    public TextView commentCountTextView;
    public TextView timeTextView;
    public View toggleButton;
    public View expandFeedbackView;

    public HotEventCard card;
    public ViewCallback bottomPanelAction;
    public CardItemCallback<HotEventCard> cardActionListener;
    public CardListener3<HotEventCard> cardClickListener;

    public HotEventBottomPanel(Context context) {
        super(context);

        initView();
    }

    public HotEventBottomPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public HotEventBottomPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    /**
     * Inflates the layout with this panel as parent, caches the child views and routes the
     * toggle's clicks to onClick.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.bottom_panel_hot_event, this);

        iconImageView = findViewById(R.id.bottom_panel_hot_event_icon_image_view);
        labelTextView = findViewById(R.id.bottom_panel_hot_event_label_text_view);
        commentCountTextView = findViewById(R.id.bottom_panel_hot_event_comment_count_text_view);
        timeTextView = findViewById(R.id.bottom_panel_hot_event_time_text_view);

        toggleButton = findViewById(R.id.btnToggle);
        toggleButton.setOnClickListener(this);
    }

    /**
     * Assumes a non-null card; setFeedbackButtonVisibleState tests for null before calling it.
     */
    public final boolean isFeedbackForbidden(Card card) {
        return card.newsFeedBackFobidden;
    }

    /**
     * Both feedback views are hidden for a null card or a card that forbids feedback, and shown
     * otherwise.
     */
    private void setFeedbackButtonVisibleState(Card c) {
        if (c == null || isFeedbackForbidden(c)) {
            toggleButton.setVisibility(View.GONE);
            if (expandFeedbackView != null) {
                expandFeedbackView.setVisibility(View.GONE);
            }
        } else {
            toggleButton.setVisibility(View.VISIBLE);
            if (expandFeedbackView != null) {
                expandFeedbackView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void recycle() {
        // A toggle hidden by the last bind is never registered, and nothing is registered while
        // the hint manager says the bad-feedback hint should be shown.
        if (card != null && toggleButton != null && toggleButton.getVisibility() == VISIBLE &&
                !PopupTipsManager.getInstance().shouldShowBadFeedbackHint()) {
            FeedbackGuidePopup.registerAnchors(toggleButton.getRootView(), toggleButton, card.id);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // After bindCard the toggle is also the expand-area view, so both tests match a toggle
        // click.
        if (v == expandFeedbackView || id == R.id.btnToggle) {
            DislikeFeedbackProvider dislike = new DislikeFeedbackProvider();
            dislike.showDislikeFeedback(getContext(), card, toggleButton, new ResultCallback<ConfigItem>() {
                @Override
                public void onResult(ConfigItem configItem) {
                    // The action listener takes precedence; the ViewCallback receives the chosen
                    // item only when no action listener is bound.
                    if (cardActionListener != null) {
                        cardActionListener.bind(card, configItem);
                        cardActionListener.unbind(card);
                    } else if (bottomPanelAction != null) {
                        bottomPanelAction.onDataLoaded(configItem);
                    }
                }
            });
        } else {
            // For any other click the card listener gets onCardShown then onCardHidden; failing
            // that the ViewCallback's onRefresh runs, and with neither nothing happens.
            if (cardClickListener != null) {
                cardClickListener.onCardShown(card);
                cardClickListener.onCardHidden(card);
            } else if (bottomPanelAction != null) {
                bottomPanelAction.onRefresh();
            }
        }
    }

    @Override
    public void bindCard(HotEventCard hotEventCard, boolean isOnResume) {
        card = hotEventCard;

        // A label with text wins over the icon, so the two are never shown together; with no label
        // the icon shows only when tag_icon is non-empty.
        if (card.cardLabel == null || TextUtils.isEmpty(card.cardLabel.text)) {
            labelTextView.setVisibility(GONE);
            if (TextUtils.isEmpty(card.tag_icon)) {
                iconImageView.setVisibility(GONE);
            } else {
                String url = card.tag_icon;
                // Relative icon paths are resolved against the image host
                if (!url.startsWith("http")) {
                    url = "http://static.example/c/" + url;
                }
                // The result of isNonStandardImageUrl on the final URL is passed as the direct-URL
                // flag before build is called.
                iconImageView.setFallbackUrl2(url)
                        .setDirectUrl(ImageUrlBuilder.isNonStandardImageUrl(url))
                        .build();
                iconImageView.setVisibility(VISIBLE);
            }
        } else {
            iconImageView.setVisibility(GONE);
            labelTextView.setVisibility(VISIBLE);
            labelTextView.setText(card.cardLabel.text);
            // Each color is parsed from the label together with a color resource: red for the
            // text, transparent for the background and border.
            labelTextView.setTextColor(ColorParser2.parseColor(card.cardLabel.textColor, R.color.red_fc4246));
            int bgColor = ColorParser2.parseColor(card.cardLabel.bgColor, R.color.transparent);
            int borderColor = ColorParser2.parseColor(card.cardLabel.borderColor, R.color.transparent);
            // Two zero colors, fully transparent in ARGB, mean no frame: plain 12 dp text without
            // padding. Otherwise a rounded box is drawn with a 1 px stroke, 2 dp corners and 3 by
            // 1 dp padding around 9 dp text; for example a nonzero background with a zero border
            // still gets the box, its stroke simply invisible.
            if (bgColor == 0 && borderColor == 0) {
                labelTextView.setBackground(null);
                labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                labelTextView.setPadding(0, 0, 0, 0);
            } else {
                GradientDrawable backgroud = new GradientDrawable();
                backgroud.setColor(bgColor);
                backgroud.setStroke(1, borderColor);
                backgroud.setCornerRadius(ScreenUtil.dpToPx(2));
                labelTextView.setBackground(backgroud);
                labelTextView.setPadding(ScreenUtil.dpToPx(3), ScreenUtil.dpToPx(1),
                        ScreenUtil.dpToPx(3), ScreenUtil.dpToPx(1));
                labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            }
        }

        // Zero or negative counts hide the view instead of showing a count of 0.
        if (card.commentCount <= 0) {
            commentCountTextView.setVisibility(GONE);
        } else {
            commentCountTextView.setText(ResourceUtil.getString(R.string.recommend_comment, card.commentCount));
            commentCountTextView.setVisibility(VISIBLE);
        }

        // The card's date is formatted with the context and the lastDiffTime value kept in
        // UserDataStore.
        timeTextView.setText(DateUtils.formatDate(card.date, getContext(), UserDataStore.getInstance().lastDiffTime));

        // Must come last: it reads the card just stored to set feedback visibility, and it makes
        // the toggle the expand-area view, replacing any view a host set earlier.
        this.setExpandAreaFeedbackView(toggleButton);
    }

    @Override
    public void bindActions(CardItemCallback<HotEventCard> actionListener, CardListener3<HotEventCard> cardClickListener) {
        cardActionListener = actionListener;
        this.cardClickListener = cardClickListener;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setBottomPanelAction(ViewCallback viewCallback) {
        bottomPanelAction = viewCallback;
    }

    @Override
    public void setExpandAreaFeedbackView(View view) {
        if (view != null) {
            view.setOnClickListener(this);
        }
        this.expandFeedbackView = view;
        setFeedbackButtonVisibleState(card);
    }
}
