/*
 * Shows a bottom strip for a hot-tracking card: an optional tag icon, a people-count text, a
 * relative time and a feedback toggle. bindCard fills the views from the card. bindActions and
 * setBottomPanelAction supply the targets that clicks are routed to. When the toggle is clicked, a
 * dislike-feedback popup opens and the chosen ConfigItem is passed to the item callback if one is
 * set, otherwise to the panel action. The card field is set in bindCard and read by onClick and
 * recycle, so clicks need a prior bind.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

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
import com.wellatro.news.ui.newslist.data.HotTrackingCard;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.CardItemCallback;
import unnamed.ResultCallback;
import unnamed.CardItemView;
import unnamed.CardListener3;
import unnamed.ConfigItem;
import unnamed.DateUtils;
import unnamed.DislikeFeedbackProvider;
import unnamed.FeedbackGuidePopup;
import unnamed.ImageUrlBuilder;
import unnamed.ResultCallback15;
import unnamed.UserDataStore;
import unnamed.ViewCallback;

public class HotTrackingBottomPanel extends LinearLayout implements CardItemView<HotTrackingCard>,
        View.OnClickListener {
    public HotTrackingCard card;
    public TextView peopleNumView;
    public View toggleButton;
    public YdTextView timeView;
    public YdNetworkImageView iconView;
    /**
     * Click routing prefers listener and actionListener when they are set. Only when they are null
     * does it fall back to bottomPanelAction.
     */
    public CardItemCallback<HotTrackingCard> listener;
    public CardListener3<HotTrackingCard> actionListener;
    public ViewCallback bottomPanelAction;

    /**
     * Each constructor inflates and wires the child views through initViews, so the panel works
     * from code or from XML.
     */
    public HotTrackingBottomPanel(Context context) {
        super(context);
        initViews();
    }

    public HotTrackingBottomPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HotTrackingBottomPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Stores the card first, because setExpandAreaFeedbackView and later clicks read this.card.
     */
    @Override
    public void bindCard(HotTrackingCard data, boolean fromRecycle) {
        this.card = data;

        if (TextUtils.isEmpty(data.tag_icon)) {
            iconView.setVisibility(GONE);
        } else {
            String iconUrl = data.tag_icon;
            // Relative icon paths are resolved against the image host
            if (!iconUrl.startsWith("http")) {
                iconUrl = "http://s.cdn.example/c/" + data.tag_icon;
            }
            // Non-standard image URLs are loaded directly rather than through the resizing URL
            // builder.
            iconView.setFallbackUrl2(iconUrl).setDirectUrl(ImageUrlBuilder.isNonStandardImageUrl(iconUrl)).build();
            iconView.setVisibility(VISIBLE);
        }

        peopleNumView.setText(card.getDocInfo().vineTopicPlayNumDesc);
        setExpandAreaFeedbackView(toggleButton);
        // Formats the document date relative to now, adjusted by the stored lastDiffTime offset.
        timeView.setText(DateUtils.formatTime(data.getDocInfo().date, getContext(), UserDataStore.getInstance().lastDiffTime));
    }

    @Override
    public void bindActions(CardItemCallback<HotTrackingCard> listener, CardListener3<HotTrackingCard> actionListener) {
        this.listener = listener;
        this.actionListener = actionListener;
    }

    /**
     * When a card is bound and the toggle is visible, registers the toggle as an anchor for the
     * feedback guide popup. This happens only when the bad-feedback hint is not due to be shown.
     */
    @Override
    public void recycle() {
        if (card != null) {
            if (toggleButton != null && toggleButton.getVisibility() == View.VISIBLE) {
                if (!PopupTipsManager.getInstance().shouldShowBadFeedbackHint()) {
                    FeedbackGuidePopup.registerAnchors(toggleButton.getRootView(), toggleButton, ((Card) card).id);
                }
            }
        }
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.bottom_panel_hot_tracking, this);
        peopleNumView = this.findViewById(R.id.people_num);
        toggleButton = this.findViewById(R.id.btnToggle);
        toggleButton.setOnClickListener(this);
        timeView = this.findViewById(R.id.time);
        iconView = this.findViewById(R.id.icon_image_view);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onClick(View view) {
        // Clicking the toggle opens the dislike popup for this card's document. The selection goes
        // to listener.bind and then listener.unbind, or to bottomPanelAction.onDataLoaded when
        // there is no listener.
        if (view.getId() == R.id.btnToggle) {
            DislikeFeedbackProvider dislikeFeedbackProvider = new DislikeFeedbackProvider();
            dislikeFeedbackProvider.showDislikeFeedback(getContext(), card.getDocInfo(), toggleButton, new ResultCallback<ConfigItem>() {
                @Override
                public void onResult(ConfigItem configItem) {
                    if (listener != null) {
                        listener.bind(card, configItem);
                        listener.unbind(card);
                    } else if (bottomPanelAction != null) {
                        bottomPanelAction.onDataLoaded(configItem);
                    }
                }
            });
        } else {
            // Other clicks call onCardShown and then onCardHidden on actionListener, or onRefresh
            // on the panel action when there is no actionListener.
            if (actionListener != null) {
                actionListener.onCardShown(card);
                actionListener.onCardHidden(card);
            } else if (bottomPanelAction != null) {
                bottomPanelAction.onRefresh();
            }
        }
    }

    @Override
    public void setBottomPanelAction(ViewCallback action) {
        bottomPanelAction = action;
    }

    @Override
    public void setExpandAreaFeedbackView(View root) {
        // A null root gets no click listener, but the toggle's visibility is still updated.
        if (root != null) {
            root.setOnClickListener(this);
        }
        setFeedbackButtonVisibleState(card);
    }

    /**
     * Sets the toggle to GONE whatever the model holds. After a bind, recycle's anchor
     * registration therefore finds the toggle hidden.
     */
    private void setFeedbackButtonVisibleState(HotTrackingCard model) {
        toggleButton.setVisibility(GONE);
    }
}
