/*
 * Draws the footer row for theme cards: a participant count and a toggle that opens the dislike
 * popup. Views are inflated once at construction. bindCard stores the card, sets toggle and
 * expand-area visibility, and fills the count. Toggle clicks send the chosen item to the feedback
 * listener through bind and then unbind. A click from any view without the toggle's id calls the
 * click listener's onCardShown and then onCardHidden.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.ThemeCard;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.CardItemCallback;
import unnamed.CardItemView;
import unnamed.CardListener3;
import unnamed.ConfigItem;
import unnamed.DislikeFeedbackProvider;
import unnamed.FeedbackGuidePopup;
import unnamed.ResultCallback;
import unnamed.ViewCallback;

public class ThemeBottomPanel extends YdFrameLayout implements CardItemView<ThemeCard>, View.OnClickListener {
    public final Context context;
    public View expandAreaView;
    public ThemeCard card;
    public CardItemCallback<ThemeCard> feedbackListener;
    public CardListener3<ThemeCard> clickListener;
    public TextView joinCountText;
    public View toggleButton;

    public ThemeBottomPanel(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ThemeBottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ThemeBottomPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @Override
    public void setBottomPanelAction(ViewCallback bottomPanelAction) {

    }

    public final void initView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.theme_pannel, this);
        joinCountText = (TextView) rootView.findViewById(R.id.txt_theme_card_joincount);
        toggleButton = rootView.findViewById(R.id.btnToggle);
        toggleButton.setOnClickListener(this);
    }

    @Override
    public void recycle() {
        if (this.card != null) {
            if (toggleButton != null && toggleButton.getVisibility() == View.VISIBLE && !PopupTipsManager.getInstance().shouldShowBadFeedbackHint()) {
                FeedbackGuidePopup.registerAnchors(toggleButton.getRootView(), toggleButton, this.card.id);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(viewId == R.id.btnToggle){
            new DislikeFeedbackProvider().showDislikeFeedback(getContext(), card, toggleButton, new ResultCallback<ConfigItem>() {
                @Override
                public void onResult(ConfigItem actionType) {
                    if(feedbackListener != null){
                        feedbackListener.bind(card, actionType);
                        feedbackListener.unbind(card);
                    }
                }
            });
        }else{
            if(clickListener != null){
                clickListener.onCardShown(card);
                clickListener.onCardHidden(card);
            }
        }
    }

    @Override
    public void setExpandAreaFeedbackView(View expandAreaView) {
        if(expandAreaView != null){
            expandAreaView.setOnClickListener(this);
        }
        this.expandAreaView = expandAreaView;
        // Reapplies visibility so the new area matches the current card; it is hidden while no
        // card is bound.
        setFeedbackButtonVisibleState(card);
    }

    @Override
    public void bindCard(ThemeCard card, boolean showDate) {
        this.card = card;
        setFeedbackButtonVisibleState(this.card);
        // A count above zero is put into the format placeholder of a string resource; for example,
        // 35 fills it with 35. Zero or less hides the text.
        if(this.card.joinCount > 0){
            String themeJoinCount = String.format(context.getResources().getString(R.string.theme_participator_count),this.card.joinCount);
            joinCountText.setText(themeJoinCount);
            joinCountText.setVisibility(VISIBLE);
        }else{
            joinCountText.setVisibility(GONE);
        }
    }

    @Override
    public void bindActions(CardItemCallback<ThemeCard> feedbackListener, CardListener3<ThemeCard> clickListener) {
        this.feedbackListener = feedbackListener;
        this.clickListener = clickListener;
    }

    private void setFeedbackButtonVisibleState(Card card) {
        // Only the card's forbidden flag is checked here; a null card hides the toggle and the
        // expand area.
        if(card == null || card.newsFeedBackFobidden){
            toggleButton.setVisibility(GONE);
            if(expandAreaView != null){
                expandAreaView.setVisibility(GONE);
            }
        }else{
            toggleButton.setVisibility(VISIBLE);
            if(expandAreaView != null){
                expandAreaView.setVisibility(VISIBLE);
            }
        }

    }
}
