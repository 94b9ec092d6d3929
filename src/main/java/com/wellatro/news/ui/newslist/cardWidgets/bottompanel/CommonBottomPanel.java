/*
 * Hosts one concrete bottom panel chosen per card and forwards every CardItemView call to it.
 * bindCard asks a factory for the panel that matches the card, swaps it in as the only child when
 * it is a different instance, then binds the card and replays the stored listeners, expand-area
 * view and panel action. Each setter stores its value so a panel swapped in later still receives
 * it, and also pushes it into the current panel when one exists.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatro.news.data.card.Card;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.BottomPanelFactory;
import unnamed.CardItemCallback;
import unnamed.CardItemView;
import unnamed.CardListener3;
import unnamed.CardViewCreator;
import unnamed.ViewCallback;

public class CommonBottomPanel<GenericCard extends Card> extends YdFrameLayout implements CardItemView<GenericCard> {

    /**
     * Can be replaced before the first bindCard; when left null a BottomPanelFactory is created on
     * first use.
     */
    public CardViewCreator<GenericCard> panelFactory;
    public CardItemView<GenericCard> currentPanel;
    public CardItemCallback<GenericCard> cardActionListener;
    public CardListener3<GenericCard> cardClickListener;
    public View expandFeedbackView;
    public ViewCallback bottomPanelAction;

    public CommonBottomPanel(Context context) {
        super(context);
    }

    public CommonBottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonBottomPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void bindCard(GenericCard data, boolean isOnResume) {
        if (panelFactory == null) {
            panelFactory = new BottomPanelFactory<>();
        }
        CardItemView<GenericCard> panel = panelFactory.getBottomPanel(getContext(), data);
        // Compared by reference: when the factory returns the same instance, the child stays in
        // place and is only rebound.
        if (panel != currentPanel) {
            currentPanel = panel;
            removeAllViews();
            addView(currentPanel.getView(),
                    new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        // The card is bound before the expand-area view is passed on, so a panel that recomputes
        // feedback visibility in setExpandAreaFeedbackView sees the new card.
        currentPanel.bindCard(data, isOnResume);
        currentPanel.bindActions(cardActionListener, cardClickListener);
        currentPanel.setExpandAreaFeedbackView(expandFeedbackView);
        currentPanel.setBottomPanelAction(bottomPanelAction);
    }

    @Override
    public void bindActions(CardItemCallback<GenericCard> actionListener, CardListener3<GenericCard> cardClickListener) {
        if (currentPanel != null) {
            currentPanel.bindActions(actionListener, cardClickListener);
        }
        this.cardActionListener = actionListener;
        this.cardClickListener = cardClickListener;
    }

    @Override
    public void setBottomPanelAction(ViewCallback viewCallback) {
        if (currentPanel != null) {
            currentPanel.setBottomPanelAction(viewCallback);
        }
        this.bottomPanelAction = viewCallback;
    }

    @Override
    public void setExpandAreaFeedbackView(View view) {
        if (currentPanel != null) {
            currentPanel.setExpandAreaFeedbackView(view);
        }
        this.expandFeedbackView = view;
    }

    @Override
    public void recycle() {
        // Delegates to the panel chosen by the most recent bindCard.
        currentPanel.recycle();
    }
}
