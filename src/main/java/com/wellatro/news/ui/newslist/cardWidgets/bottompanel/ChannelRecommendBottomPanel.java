/*
 * Renders the footer of a channel-recommendation card: a channel name, a booked-info text and a
 * toggle that opens dislike feedback. Each constructor inflates the layout once through initView.
 * bindCard fills the text views from the card's channel and sets feedback visibility, and
 * bindActions stores the listeners that onClick later reports to. Feedback visibility is shared
 * between the toggle and an optional expand-area view supplied from outside, so setting that view
 * reapplies visibility against whatever card is already bound. recycle registers the toggle as an
 * anchor for a feedback guide popup.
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
import com.wellatro.news.ui.newslist.data.ChannelRecommendCard;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.CardItemCallback;
import unnamed.ResultCallback;
import unnamed.CardItemView;
import unnamed.CardListener3;
import unnamed.ConfigItem;
import unnamed.DislikeFeedbackProvider;
import unnamed.FeedbackGuidePopup;
import unnamed.FontSizeManager;
import unnamed.ListLayoutHelper;
import unnamed.ResultCallback15;
import unnamed.ScreenUtil;
import unnamed.ViewCallback;

public class ChannelRecommendBottomPanel extends YdLinearLayout implements CardItemView<ChannelRecommendCard>, View.OnClickListener {
    public YdTextView channelNameView;
    public TextView bookCountView;
    public View toggleButton;
    /**
     * Optional view supplied by the host; once set it also opens the dislike dialog, and its
     * visibility always follows the toggle's.
     */
    public View expandFeedbackView;

    public ChannelRecommendCard card;
    public final Context context;
    public CardItemCallback<ChannelRecommendCard> cardActionListener;
    public CardListener3<ChannelRecommendCard> cardClickListener;

    public ChannelRecommendBottomPanel(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ChannelRecommendBottomPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ChannelRecommendBottomPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Inflates the layout with this panel as parent and caches the child views, then wires the
     * toggle's click to this panel.
     */
    public final void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.card_button_panel_channel_recommend_ns, this);
        channelNameView = (YdTextView) contentView.findViewById(R.id.channel_name);
        bookCountView = contentView.findViewById(R.id.book_count);
        toggleButton = contentView.findViewById(R.id.btnToggle);
        toggleButton.setOnClickListener(this);

        // The booked-info size is only adjusted in the old list style: below 481 dp of screen
        // width it is fixed at 11, otherwise 12 is scaled through FontSizeManager.
        if (!ListLayoutHelper.getInstance().isNewStyleAllowed()) {
            if (ScreenUtil.getScreenWidthDp() < 481) {
                bookCountView.setTextSize(11);
            } else {
                float fontSize = FontSizeManager.scaleFontSize(12f);
                bookCountView.setTextSize(fontSize);
            }
        }
    }

    /**
     * A null card hides both feedback views, which is the state before the first bindCard;
     * otherwise the card's forbidden flag alone decides.
     */
    private void setFeedbackButtonVisibleState(Card c) {
        if (c != null && !c.newsFeedBackFobidden) {
            toggleButton.setVisibility(View.VISIBLE);
            if (expandFeedbackView != null) {
                expandFeedbackView.setVisibility(View.VISIBLE);
            }
        } else {
            toggleButton.setVisibility(View.GONE);
            if (expandFeedbackView != null) {
                expandFeedbackView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void recycle() {
        // Relies on the visibility left by the last bind, so a toggle hidden for a forbidden card
        // is never registered, and nothing is registered while the hint manager says the
        // bad-feedback hint should be shown.
        if (card != null && toggleButton != null && toggleButton.getVisibility() == VISIBLE &&
                !PopupTipsManager.getInstance().shouldShowBadFeedbackHint()) {
            FeedbackGuidePopup.registerAnchors(toggleButton.getRootView(), toggleButton, card.id);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Either the expand-area view or the toggle opens the dislike dialog, which is anchored at
        // the toggle even when the other view was clicked.
        if (v == expandFeedbackView || id == R.id.btnToggle) {
            DislikeFeedbackProvider dislike = new DislikeFeedbackProvider();
            dislike.showDislikeFeedback(getContext(), card, toggleButton, new ResultCallback<ConfigItem>() {
                @Override
                public void onResult(ConfigItem configItem) {
                    // The chosen item goes to bind and then unbind on the action listener; with no
                    // listener bound the choice is dropped.
                    if (cardActionListener != null) {
                        cardActionListener.bind(card, configItem);
                        cardActionListener.unbind(card);
                    }
                }
            });
        } else if (cardClickListener != null) {
            cardClickListener.onCardShown(card);
            cardClickListener.onCardHidden(card);
        }
    }

    @Override
    public void bindCard(ChannelRecommendCard channelRecommendCard, boolean isOnResume) {
        // The card's channel must be non-null here; each text view is hidden when its text is
        // empty so no blank slot is left in the footer.
        this.card = channelRecommendCard;
        setFeedbackButtonVisibleState(this.card);
        if (!TextUtils.isEmpty(this.card.channel.name)) {
            channelNameView.setVisibility(VISIBLE);
            channelNameView.setText(this.card.channel.name);
        } else {
            channelNameView.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(this.card.channel.bookedInfo)) {
            bookCountView.setVisibility(VISIBLE);
            bookCountView.setText(this.card.channel.bookedInfo);
        } else {
            bookCountView.setVisibility(GONE);
        }
    }

    @Override
    public void bindActions(CardItemCallback<ChannelRecommendCard> actionListener, CardListener3<ChannelRecommendCard> cardClickListener) {
        this.cardActionListener = actionListener;
        this.cardClickListener = cardClickListener;
    }

    /**
     * This panel routes nothing to a ViewCallback, so the callback is ignored.
     */
    @Override
    public void setBottomPanelAction(ViewCallback viewCallback) {

    }

    @Override
    public void setExpandAreaFeedbackView(View view) {
        // A null view is still stored, clearing the previous one; visibility is then recomputed
        // for the current card, which may still be null if nothing is bound yet.
        if (view != null) {
            view.setOnClickListener(this);
        }
        this.expandFeedbackView = view;
        setFeedbackButtonVisibleState(card);
    }
}
