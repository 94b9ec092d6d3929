/*
 * Draws a hot-event card footer without a text label: a tag icon, a comment count, a formatted
 * time and a feedback toggle. bindCard fills these from the card and ends by installing the toggle
 * as the expand-area feedback view, which wires its click and applies feedback visibility. Clicks
 * go first to the card listeners from bindActions and otherwise to the ViewCallback from
 * setBottomPanelAction. recycle registers a visible toggle as an anchor for the feedback guide
 * popup.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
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
import unnamed.ConfigItem;
import unnamed.DateUtils;
import unnamed.DislikeFeedbackProvider;
import unnamed.FeedbackGuidePopup;
import unnamed.ImageUrlBuilder;
import unnamed.ResourceUtil;
import unnamed.ResultCallback15;
import unnamed.UserDataStore;
import unnamed.ViewCallback;

public class HotEventBottomPanelNew extends LinearLayout implements CardItemView<HotEventCard>, View.OnClickListener {
    public YdNetworkImageView iconImageView;
    public TextView commentCountTextView;
    public TextView timeTextView;
    public View toggleButton;
    public View expandFeedbackView;

    public HotEventCard card;
    public ViewCallback bottomPanelAction;
    public CardItemCallback<HotEventCard> cardActionListener;
    public CardListener3<HotEventCard> cardClickListener;

    public HotEventBottomPanelNew(Context context) {
        super(context);

        initView();
    }

    public HotEventBottomPanelNew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public HotEventBottomPanelNew(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    /**
     * Inflates the layout with this panel as parent, caches the child views and routes the
     * toggle's clicks to onClick.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.bottom_panel_hot_event_new, this);

        iconImageView = findViewById(R.id.bottom_panel_hot_event_icon_image_view);
        commentCountTextView = findViewById(R.id.bottom_panel_hot_event_comment_count_text_view);
        timeTextView = findViewById(R.id.bottom_panel_hot_event_time_text_view);

        toggleButton = findViewById(R.id.btnToggle);
        toggleButton.setOnClickListener(this);
    }

    /**
     * Assumes a non-null card; the visibility helper tests for null before calling it.
     */
    public final boolean isFeedbackForbidden(Card card) {
        return card.newsFeedBackFobidden;
    }

    /**
     * Both feedback views are hidden for a null card or one that forbids feedback, and shown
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
        // Registers nothing when the last bind hid the toggle or while the hint manager says the
        // bad-feedback hint should be shown.
        if (card != null && toggleButton != null && toggleButton.getVisibility() == VISIBLE &&
                !PopupTipsManager.getInstance().shouldShowBadFeedbackHint()) {
            FeedbackGuidePopup.registerAnchors(toggleButton.getRootView(), toggleButton, card.id);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Because bindCard makes the toggle the expand-area view, both tests match a toggle click;
        // the dialog is anchored at the toggle.
        if (v == expandFeedbackView || id == R.id.btnToggle) {
            DislikeFeedbackProvider dislike = new DislikeFeedbackProvider();
            dislike.showDislikeFeedback(getContext(), card, toggleButton, new ResultCallback<ConfigItem>() {
                @Override
                public void onResult(ConfigItem configItem) {
                    // The action listener takes precedence; only without one does the ViewCallback
                    // receive the chosen item, and with neither it is dropped.
                    if (cardActionListener != null) {
                        cardActionListener.bind(card, configItem);
                        cardActionListener.unbind(card);
                    } else if (bottomPanelAction != null) {
                        bottomPanelAction.onDataLoaded(configItem);
                    }
                }
            });
        } else {
            // Non-feedback clicks report the card through onCardShown then onCardHidden, or fall
            // back to the ViewCallback's onRefresh.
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

        // With no label here, the icon depends on tag_icon alone: empty hides it, otherwise it is
        // loaded and shown.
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

        // Zero or negative counts hide the view instead of showing a count of 0.
        if (card.commentCount <= 0) {
            commentCountTextView.setVisibility(GONE);
        } else {
            commentCountTextView.setText(ResourceUtil.getString(R.string.recommend_comment, card.commentCount));
            commentCountTextView.setVisibility(VISIBLE);
        }

        timeTextView.setText(DateUtils.formatDate(card.date, getContext(), UserDataStore.getInstance().lastDiffTime));

        // Must come last: it reads the card just stored to set feedback visibility and replaces
        // any expand-area view a host set earlier with the toggle.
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
