/*
 * Draws the footer row for novel cards: the author, the novel tag, and a bad-feedback button that
 * opens the dislike popup. The two shorter constructors chain to the three-argument one, which
 * inflates the layout and wires the button. bindCard stores the card, updates feedback visibility,
 * then fills both texts. Only the feedback listener from bindActions is kept. A selected item goes
 * to that listener, or to the panel action callback when it is null; clicks from other views do
 * nothing.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.data.NovelCard;
import com.wellatro.news.util.PopupTipsManager;

import unnamed.CardItemCallback;
import unnamed.CardItemView;
import unnamed.CardListener3;
import unnamed.ConfigItem;
import unnamed.DislikeFeedbackProvider;
import unnamed.FeedbackGuidePopup;
import unnamed.ResultCallback;
import unnamed.ViewCallback;

public class NovelCardBottomPanel extends FrameLayout implements View.OnClickListener, CardItemView<NovelCard> {
    public NovelCard card;
    public View expandAreaView;
    public ViewCallback bottomPanelAction;
    public CardItemCallback<NovelCard> feedbackListener;
    public TextView authorText;
    public TextView typeText;
    public View badFeedbackView;

    public NovelCardBottomPanel(Context context) {
        this(context, null);
    }

    public NovelCardBottomPanel(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelCardBottomPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Inflates with attachToRoot true, so the children are found directly on this view.
        LayoutInflater.from(getContext()).inflate(R.layout.bottom_panel_novel_tuijianyu, this, true);
        authorText = (TextView) findViewById(R.id.author);
        typeText = (TextView)findViewById(R.id.type);
        badFeedbackView = findViewById(R.id.bad_feedback);
        badFeedbackView.setOnClickListener(this);
    }



    @Override
    public void recycle() {
        if (card != null) {
            if (badFeedbackView != null && badFeedbackView.getVisibility() == View.VISIBLE && !PopupTipsManager.getInstance().shouldShowBadFeedbackHint()) {
                FeedbackGuidePopup.registerAnchors(badFeedbackView.getRootView(), badFeedbackView, card.id);
            }
        }
    }

    @Override
    public void bindCard(NovelCard card, boolean showDate) {
        this.card = card;
        updateFeedbackVisibility();
        // Unlike the visibility check above, these lines require a non-null card.
        this.authorText.setText(card.getAuthor());
        this.typeText.setText(card.getNovelTag());
    }

    @Override
    public void bindActions(CardItemCallback<NovelCard> feedbackListener, CardListener3<NovelCard> clickListener) {
        this.feedbackListener = feedbackListener;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (v == expandAreaView || viewId == R.id.bad_feedback) {
            new DislikeFeedbackProvider().showDislikeFeedback(getContext(), card, badFeedbackView, new ResultCallback<ConfigItem>() {
                @Override
                public void onResult(ConfigItem actionType) {
                    if (feedbackListener != null) {
                        feedbackListener.bind(card, actionType);
                        feedbackListener.unbind(card);
                    } else if (bottomPanelAction != null) {
                        bottomPanelAction.onDataLoaded(actionType);
                    }
                }
            });
        }
    }

    @Override
    public void setBottomPanelAction(ViewCallback bottomPanelAction) {
        this.bottomPanelAction = bottomPanelAction;
    }

    @Override
    public void setExpandAreaFeedbackView(View expandAreaView) {
        // Attaching an expand area here does not update its visibility; that happens on the next
        // bindCard.
        this.expandAreaView = expandAreaView;
        if (this.expandAreaView != null) {
            this.expandAreaView.setOnClickListener(this);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    public final void updateFeedbackVisibility() {
        // Only the card's forbidden flag is checked; a null card also hides both views.
        if (card == null || card.newsFeedBackFobidden) {
            badFeedbackView.setVisibility(GONE);
            if (expandAreaView != null) {
                expandAreaView.setVisibility(GONE);
            }
        } else {
            badFeedbackView.setVisibility(VISIBLE);
            if (expandAreaView != null) {
                expandAreaView.setVisibility(VISIBLE);
            }
        }
    }
}
