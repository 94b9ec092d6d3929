/*
 * Shows the bottom strip of a nearby-news card: an optional tag icon loaded from a URL, an
 * optional nearby-reader count and a feedback toggle. The constructors inflate the layout through
 * initViews before anything else. bindCard stores the card in the shared card field, which
 * onClick, recycle and the feedback callback later read. Toggle or expand-area clicks open a
 * dislike feedback dialog whose result goes to the bound feedback listener or to the panel action
 * callback, and recycle registers the toggle as an anchor for a feedback guide popup.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.CardListener3;
import unnamed.ResultCallback;
import unnamed.CardItemCallback;
import unnamed.CardItemView;
import unnamed.ConfigItem;
import unnamed.DislikeFeedbackProvider;
import unnamed.FeedbackGuidePopup;
import unnamed.ResultCallback;
import unnamed.ViewCallback;

public class NearbyBottomPanel<GenericCard extends Card> extends YdFrameLayout
        implements CardItemView<GenericCard>, View.OnClickListener {
    public final Context context;

    public YdNetworkImageView iconView;
    public TextView countView;
    public View toggleButton;
    /**
     * Optional extra trigger for the feedback dialog, which stays null until
     * setExpandAreaFeedbackView supplies one.
     */
    public View expandAreaFeedbackView;

    public CardItemCallback<GenericCard> feedbackListener;
    public CardListener3<GenericCard> cardActionListener;
    public ViewCallback bottomPanelAction;
    /**
     * Last card passed to bindCard, null before the first bind.
     */
    public GenericCard card;

    public NearbyBottomPanel(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public NearbyBottomPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public NearbyBottomPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        // Inflating with this as root attaches the layout's children to this frame, so the lookups
        // below find them.
        View bottomPanelView = LayoutInflater.from(context).inflate(R.layout.card_button_panel_nearby_ns, this);
        iconView = (YdNetworkImageView) bottomPanelView.findViewById(R.id.nearby_icon);
        countView = (TextView) bottomPanelView.findViewById(R.id.nearby_count);
        toggleButton = bottomPanelView.findViewById(R.id.btnToggle);
        toggleButton.setOnClickListener(this);
    }

    @Override
    public void bindCard(GenericCard card1, boolean showHeadSectionLine) {
        card = card1;
        // card1 must be non-null. The visibility check tolerates null, but the reads of tag_icon
        // and nearbyReaders below do not.
        setFeedbackButtonVisibleState(card);
        // The icon and count are shown for a non-empty value and hidden for an empty one, so no
        // state from an earlier bind is kept.
        if (!TextUtils.isEmpty(card.tag_icon)) {
            iconView.setVisibility(VISIBLE);
            iconView.setDefaultImageResId(R.drawable.list_tag_recommend);
            iconView.setImageUrl(card.tag_icon, 0, true);
        } else {
            iconView.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(card.nearbyReaders)) {
            countView.setVisibility(VISIBLE);
            countView.setText(card.nearbyReaders);
        } else {
            countView.setVisibility(GONE);
        }
    }

    @Override
    public void recycle() {
        // Registration needs a bound card for its id. It only happens while the toggle is visible
        // and the bad-feedback hint is not due.
        if (card != null) {
            if (toggleButton != null && toggleButton.getVisibility() == VISIBLE
                    && !PopupTipsManager.getInstance().shouldShowBadFeedbackHint()) {
                FeedbackGuidePopup.registerAnchors(toggleButton.getRootView(), toggleButton, card.id);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Either the toggle or the attached expand-area view opens the dislike dialog, anchored at
        // the toggle button and for the currently bound card.
        if (v == expandAreaFeedbackView || id == R.id.btnToggle) {
            new DislikeFeedbackProvider().showDislikeFeedback(getContext(), card, toggleButton,
                    new ResultCallback<ConfigItem>() {
                        @Override
                        public void onResult(ConfigItem configItem) {
                            // A bound feedbackListener takes precedence over bottomPanelAction.
                            // bind is called before unbind.
                            if (feedbackListener != null) {
                                feedbackListener.bind(card, configItem);
                                feedbackListener.unbind(card);
                            } else {
                                if (bottomPanelAction != null) {
                                    bottomPanelAction.onDataLoaded(configItem);
                                }
                            }
                        }
                    });
        } else {
            // Plain clicks call onCardShown then onCardHidden, falling back to onRefresh only
            // when no cardActionListener is bound.
            if (cardActionListener != null) {
                cardActionListener.onCardShown(card);
                cardActionListener.onCardHidden(card);
            } else {
                if (bottomPanelAction != null) {
                    bottomPanelAction.onRefresh();
                }
            }
        }
    }

    @Override
    public void bindActions(CardItemCallback<GenericCard> feedback, CardListener3<GenericCard> cardViewHelper) {
        // Either argument may be null, in which case onClick falls back to bottomPanelAction.
        this.feedbackListener = feedback;
        this.cardActionListener = cardViewHelper;
    }

    @Override
    public void setBottomPanelAction(ViewCallback anylistener) {
        this.bottomPanelAction = anylistener;
    }

    @Override
    public void setExpandAreaFeedbackView(View feedbackView) {
        // The new view gets this panel as its click listener, and then its visibility is synced
        // with the current card; with no card bound, both it and the toggle are hidden.
        if (feedbackView != null) {
            feedbackView.setOnClickListener(this);
        }
        this.expandAreaFeedbackView = feedbackView;
        setFeedbackButtonVisibleState(card);
    }

    private void setFeedbackButtonVisibleState(Card card) {
        // Only newsFeedBackFobidden forbids feedback here, with no card-type check. A null card
        // also hides the toggle and expand area, and toggleButton is set by initViews in every
        // constructor.
        if (card == null || card.newsFeedBackFobidden) {
            toggleButton.setVisibility(GONE);
            if (expandAreaFeedbackView != null) {
                expandAreaFeedbackView.setVisibility(GONE);
            }
        } else {
            toggleButton.setVisibility(VISIBLE);
            if (expandAreaFeedbackView != null) {
                expandAreaFeedbackView.setVisibility(VISIBLE);
            }
        }
    }
}
