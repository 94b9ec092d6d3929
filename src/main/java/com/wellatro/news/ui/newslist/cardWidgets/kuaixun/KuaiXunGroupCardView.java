/*
 * A feed card view that shows a header title, the titles of a grouped card's first three child
 * cards and a "more" area, and turns taps on them into a statistics event followed by opening the
 * card's target channel. setItemData must run before any tap, because onClick reads the stored
 * children and openChannel and showFeedback read the stored card. setActionHelper must be called
 * before a dislike choice is made, since the feedback callback hands the choice to that helper.
 * The "more" text color follows night mode: it is set at creation and re-applied by
 * onNightModeChanged.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.nightmode.widget.YdConstraintLayout;
import com.wellatro.nightmode.widget.YdImageView;

import java.util.List;

import unnamed.CardActionPresenter;
import unnamed.ResultCallback;
import unnamed.ChannelLauncher;
import unnamed.ColorParser2;
import unnamed.ConfigItem;
import unnamed.DislikeFeedbackProvider;
import unnamed.NightModePrefs;
import unnamed.ResultCallback15;
import unnamed.StatisticsEvent;

public class KuaiXunGroupCardView extends NewsBaseCardView {

    /**
     * Kept from the constructor: openChannel casts it to Activity and showFeedback shows the
     * dislike menu with it, so the view must be created with an Activity context.
     */
    public final Context context;
    public CardActionPresenter actionHelper;

    public YdConstraintLayout rootLayout;
    public TextView titleView;
    public TextView message1View;
    public TextView message2View;
    public TextView message3View;
    public TextView moreView;
    public YdImageView feedbackView;
    public View background1View;
    public View background2View;
    public View background3View;
    public View background4View;

    public KuaiXunGroupCardView(Context context) {
        super(context);
        this.context = context;

        initViews();
    }

    private void initViews() {
        // Inflating with this view as the parent adds the layout's children to the card itself,
        // which is why the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.card_kuaixun_group, this);

        rootLayout = findViewById(R.id.clRootView);
        titleView = findViewById(R.id.title);
        message1View = findViewById(R.id.message1);
        message2View = findViewById(R.id.message2);
        message3View = findViewById(R.id.message3);
        moreView = findViewById(R.id.more);
        feedbackView = findViewById(R.id.ivFeedBack);
        background1View = findViewById(R.id.background1);
        background2View = findViewById(R.id.background2);
        background3View = findViewById(R.id.background3);
        background4View = findViewById(R.id.background4);

        // One listener serves all six tap targets; onClick tells them apart by view id.
        background1View.setOnClickListener(this);
        background2View.setOnClickListener(this);
        background3View.setOnClickListener(this);
        background4View.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
        feedbackView.setOnClickListener(this);

        // Applies the current night-mode color once at creation, before any mode change is
        // reported.
        updateTextColor();
    }

    public final void updateTextColor() {
        boolean isNightMode = NightModePrefs.getInstance().isNightMode();
        // Only the "more" label is recolored here; the chosen color resource depends on the stored
        // night-mode flag.
        int color = getContext().getResources().getColor(isNightMode ? R.color.text_night_main : R.color.black_222222);
        ColorParser2.setTextColor(moreView, color);
    }

    @Override
    public void onNightModeChanged(boolean nightMode) {
        updateTextColor();
    }

    public final void openChannel() {
        Channel channel = new Channel();
        channel.id = card.mDisplayInfo.action;
        // fromId is set to the same value as id, the display info's action.
        channel.fromId = channel.id;
        channel.name = card.mDisplayInfo.targetName;
        ChannelLauncher.openNormalChannel((Activity) context, channel, "");

        // All three lines are marked read together, whichever one was tapped, because every tap
        // opens the same channel.
        setReadState(message1View, true);
        setReadState(message2View, true);
        setReadState(message3View, true);
    }

    public List<Card> cards;
    /**
     * Set by setItemData and read by openChannel and showFeedback, so a card must be bound before
     * either runs.
     */
    public Card card;

    public void setItemData(Card card, int index) {
        this.card = card;
        titleView.setText(card.mDisplayInfo.headerTitle);

        // Precondition: the card must be a ComplexListCard with at least three children, or the
        // cast or get(2) throws. Children past the third are not shown.
        ComplexListCard complexListCard = (ComplexListCard) card;
        cards = complexListCard.getChildren();
        message1View.setText(cards.get(0).title);
        message2View.setText(cards.get(1).title);
        message3View.setText(cards.get(2).title);
    }

    public void setActionHelper(CardActionPresenter actionHelper) {
        this.actionHelper = actionHelper;
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the id switch below adds the card-specific
        // behavior.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.background1:
                reportClick(cards.get(0).id);
                break;
            case R.id.background2:
                reportClick(cards.get(1).id);
                break;
            case R.id.background3:
                reportClick(cards.get(2).id);
                break;
            case R.id.clRootView:
            case R.id.background4:
                // Taps on the root or the fourth background log an empty doc id, because they
                // refer to no single child.
                reportClick("");
                break;
            case R.id.ivFeedBack:
                showFeedback(feedbackView);
                break;
            default:
                break;
        }
    }

    public final void reportClick(String cid) {
        // The event is dispatched before the channel opens, so a click is logged even if opening
        // the channel fails.
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2502);
        eventBuilder.setPageType(17);
        eventBuilder.setCardType(1045);
        eventBuilder.setDocId(cid);
        eventBuilder.dispatch();

        openChannel();
    }

    public final void showFeedback(View anchor) {
        new DislikeFeedbackProvider().showDislikeFeedback(context, card, anchor, new ResultCallback<ConfigItem>() {
            @Override
            public void onResult(ConfigItem configItem) {
                // The chosen item is disabled before it reaches the action helper, and the event
                // with the card's impId is sent afterwards.
                configItem.setEnabled2(false);
                actionHelper.dispatchCard(card, configItem);

                StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(28);
                eventBuilder.setPageType(17);
                eventBuilder.setCardType(1045);
                eventBuilder.setImpId(card.impId);
                eventBuilder.dispatch();
            }
        });
    }
}
