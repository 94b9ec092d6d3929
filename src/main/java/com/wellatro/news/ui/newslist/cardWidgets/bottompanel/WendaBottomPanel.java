/*
 * Fills the footer of a question-and-answer card with its label, author, score count, a "more
 * questions" link and a dislike toggle. bindActions stores the callbacks, and bindCard fills the
 * views and uses setupMoreQuestionButton to decide whether the link is usable. onClick dispatches
 * clicks by view id. Dislike results go only to the action listener, because setBottomPanelAction
 * ignores its argument. recycle may register the toggle with the feedback guide popup, under the
 * same conditions as the other panels.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.WendaCard;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.CardItemCallback;
import unnamed.ResultCallback;
import unnamed.CardItemView;
import unnamed.CardListener3;
import unnamed.ChannelLauncher;
import unnamed.ColorParser2;
import unnamed.CommentSpanHelper;
import unnamed.ConfigItem;
import unnamed.DislikeFeedbackProvider;
import unnamed.FeedbackGuidePopup;
import unnamed.FontSizeManager;
import unnamed.ListLayoutHelper;
import unnamed.ResultCallback15;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;
import unnamed.ViewCallback;

/**
 * 问答卡片底部
 */

public class WendaBottomPanel extends YdFrameLayout implements CardItemView<WendaCard>, View.OnClickListener {
    public final Context context;

    // Data
    public WendaCard card;

    // Views
    public TextView iconText;
    public TextView countText;
    public TextView authorText;
    public TextView moreQuestionText;
    public View toggleButton;

    public View dividerView;
    /**
     * Set by setupMoreQuestionButton. When it is true, the card's extra object, template and
     * interest id are known to be present, and onClick relies on this.
     */
    public boolean canShowMoreQuestion;

    public WendaBottomPanel(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public WendaBottomPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public WendaBottomPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * The score text size is set once here rather than on each bind: 11 below a 481 dp screen
     * width, otherwise a scaled 12.
     */
    public final void initView() {
        View v = LayoutInflater.from(context).inflate(R.layout.card_button_panel_wenda, this);
        iconText = (TextView) v.findViewById(R.id.wenda_icon);
        countText = (TextView) v.findViewById(R.id.wenda_count);
        authorText = (TextView) v.findViewById(R.id.wenda_author);
        toggleButton = v.findViewById(R.id.btnToggle);
        toggleButton.setOnClickListener(this);

        if (ScreenUtil.getScreenWidthDp() < 481) {
            countText.setTextSize(11);
        } else {
            float textSize = FontSizeManager.getScaledSize(12.0f);
            countText.setTextSize(textSize);
        }

        moreQuestionText = (TextView) v.findViewById(R.id.moreQuestion);
        // The link shares this panel's onClick, which tells it apart by its id.
        moreQuestionText.setOnClickListener(this);
        dividerView = v.findViewById(R.id.divider);
    }

    @Override
    public void recycle() {
        // Offers the toggle to the guide popup only when a card is bound, the toggle is visible
        // and the hint should not be shown.
        if (card != null && toggleButton != null && toggleButton.getVisibility() == VISIBLE) {
            PopupTipsManager manager = PopupTipsManager.getInstance();
            if (!manager.shouldShowBadFeedbackHint()) {
                FeedbackGuidePopup.registerAnchors(toggleButton.getRootView(), toggleButton, card.id);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.btnToggle) {
            // The dislike result goes to bind and then to unbind on the action listener. With no
            // listener, the result is dropped.
            new DislikeFeedbackProvider().showDislikeFeedback(getContext(), card, toggleButton, new ResultCallback<ConfigItem>() {
                @Override
                public void onResult(ConfigItem result) {
                    if (actionListener != null) {
                        actionListener.bind(card, result);
                        actionListener.unbind(card);
                    }
                }
            });
        } else if (vId == R.id.moreQuestion) {
            // This flag guards the reads of card.extra below; the flag is false whenever extra is
            // null or incomplete.
            if (canShowMoreQuestion) {
                ChannelLauncher.openVerticalChannel((Activity) getContext(), card.extra.template, card.extra.interestId, card.title);
                // After the channel opens, a statistics event is built with fixed codes plus the
                // card's interest id, type and impression id, and then reported.
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(1304);
                builder.setAction(17);
                builder.setLocation(1026);
                builder.setInterestId(card.extra.interestId);
                builder.setCType(card.cType);
                builder.setImpId(card.impId);
                builder.report();
            }
        } else if (clickListener != null) {
            // Clicks from any other view, such as an expand-area view with a different id, go to
            // onCardShown and then onCardHidden, but only when a click listener is set.
            clickListener.onCardShown(card);
            clickListener.onCardHidden(card);
        }

    }

    //~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    //      implements CardItemView
    //~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    public CardItemCallback<WendaCard> actionListener;
    /**
     * Set together with actionListener in bindActions. Both stay null until then, so the paths
     * that use them do nothing.
     */
    public CardListener3<WendaCard> clickListener;

    @Override
    public void setBottomPanelAction(ViewCallback action) {
        // do nothing
    }

    @Override
    public void bindActions(CardItemCallback<WendaCard> actionListener, CardListener3<WendaCard> clickListener) {
        this.actionListener = actionListener;
        this.clickListener = clickListener;
    }

    public View expandAreaFeedbackView;

    /**
     * Routes the external view's clicks to onClick and matches its visibility to the current card,
     * whether it is called before or after bindCard.
     */
    @Override
    public void setExpandAreaFeedbackView(View expandAreaFeedbackView) {
        if (expandAreaFeedbackView != null) {
            expandAreaFeedbackView.setOnClickListener(this);
        }
        this.expandAreaFeedbackView = expandAreaFeedbackView;
        setFeedbackButtonVisibleState(card);
    }

    /**
     * Hides both feedback entries when no card is bound or feedback is forbidden, and shows both
     * otherwise.
     */
    private void setFeedbackButtonVisibleState(Card card) {
        // feedback button toggle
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

    @Override
    public void bindCard(WendaCard card, boolean showDate) {
        // The card must be non-null, because its fields are read right after the visibility
        // update.
        this.card = card;
        setFeedbackButtonVisibleState(this.card);
        // update wenda label
        String labelText = this.card.cardLabel != null ? this.card.cardLabel.text : null;
        // The label is shown only when its text is non-empty. In the old style its background is
        // built with null colors, so the empty check gives it a transparent fill. The text color
        // is parsed from null, with the blue resource passed as the default.
        if (!TextUtils.isEmpty(labelText)) {
            iconText.setVisibility(View.VISIBLE);
            if (!ListLayoutHelper.getInstance().isNewStyleAllowed()) {
                iconText.setBackgroundDrawable(createLabelBackground(null, null));
            }
            iconText.setTextColor(ColorParser2.parseColor((String) null, R.color.blue_in_news_list_card));
            iconText.setText(labelText);
        } else {
            iconText.setVisibility(View.GONE);
        }

        // update author
        if (TextUtils.isEmpty(this.card.author)) {
            authorText.setVisibility(View.GONE);
        } else {
            authorText.setText(this.card.author);
            authorText.setVisibility(View.VISIBLE);
        }

        // update scoreUp
        if (this.card.scoreUp > 0) {
            countText.setVisibility(View.VISIBLE);
            countText.setText(getResources().getString(R.string.wenda_score_up, CommentSpanHelper.formatCount(this.card.scoreUp)));
        } else {
            countText.setVisibility(View.GONE);
        }
        setupMoreQuestionButton(this.card);
    }

    /**
     * The link and its divider are shown or hidden together. The link needs extra to be present
     * and both template and interestId to be non-empty.
     */
    private void setupMoreQuestionButton(@NonNull WendaCard card) {
        WendaCard.Extra extra = card.extra;
        if (extra == null || TextUtils.isEmpty(extra.template) || TextUtils.isEmpty(extra.interestId)) {
            dividerView.setVisibility(View.GONE);
            moreQuestionText.setVisibility(View.GONE);
            canShowMoreQuestion = false;
        } else {
            moreQuestionText.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            canShowMoreQuestion = true;
        }
    }

    // helper function

    public final Drawable createLabelBackground(String borderColor, String bg) {
        GradientDrawable background;
        if (iconText.getTag() instanceof GradientDrawable) {
            background = (GradientDrawable) iconText.getTag();
        } else {
            background = new GradientDrawable();
            background.setShape(GradientDrawable.RECTANGLE);
            background.setCornerRadius(ScreenUtil.dpToPx(1.0f));
            iconText.setTag(background);
        }
        background.setStroke(1, ColorParser2.parseColor(borderColor, R.color.blue_in_news_list_card));
        background.setCornerRadius(9.0f);
        if (TextUtils.isEmpty(bg)) {
            background.setColor(Color.TRANSPARENT);
        } else {
            background.setColor(ColorParser2.parseColor(bg, R.color.blue_in_news_list_card));
        }
        return background;
    }
}
