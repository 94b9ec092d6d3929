/*
 * A list view holder for a grouped card: it shows the header title and the first three child cards
 * in read-state title rows, and turns taps into a statistics event plus opening the card's target
 * channel. bind must run before any tap, since onClick reads the children list and openChannel and
 * showFeedback read the bound item. The "more" text color follows night mode: it is set at
 * construction and refreshed by a broadcast receiver that onAttach registers and onDetach
 * unregisters. The dislike icon opens a feedback menu whose choice goes to the card action
 * presenter created in the constructor.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.data.NewsListCard;
import com.wellatro.nightmode.widget.YdConstraintLayout;
import com.wellatro.nightmode.widget.YdImageView;

import java.util.List;

import unnamed.AdvertisementCardDelegate;
import unnamed.ResultCallback;
import unnamed.CardActionPresenter;
import unnamed.ChannelLauncher;
import unnamed.ColorParser2;
import unnamed.ConfigItem;
import unnamed.DislikeFeedbackProvider;
import unnamed.NightModeBroadcasts;
import unnamed.NightModePrefs;
import unnamed.ResultCallback15;
import unnamed.StatisticsEvent;

public class KuaiXunGroupViewHolder extends BaseItemViewHolderWithExtraData<NewsListCard, CardActionPresenter<NewsListCard>>
        implements View.OnClickListener {

    public final YdConstraintLayout rootLayout;
    public final TextView titleView;
    public final ReadStateTitleView message1View;
    public final ReadStateTitleView message2View;
    public final ReadStateTitleView message3View;
    public final TextView moreView;
    public final YdImageView feedbackView;
    public final View background1View;
    public final View background2View;
    public final View background3View;
    public final View background4View;
    /**
     * Replaced on each bind; indices 0 to 2 map to the three message rows and their background tap
     * areas.
     */
    public List<Card> cards;
    /**
     * Holds the receiver from the most recent onAttach, which onDetach unregisters, so attach and
     * detach are expected to alternate.
     */
    public BroadcastReceiver receiver;

    public KuaiXunGroupViewHolder(ViewGroup viewGroup) {
        // A new presenter is created for each holder and passed to the base class; showFeedback
        // later sends the dislike choice through actionHelper.
        super(viewGroup, R.layout.card_kuaixun_group, new CardActionPresenter<NewsListCard>());

        rootLayout = (YdConstraintLayout) findView(R.id.clRootView);
        titleView = (TextView) findView(R.id.title);
        message1View = (ReadStateTitleView) findView(R.id.message1);
        message2View = (ReadStateTitleView) findView(R.id.message2);
        message3View = (ReadStateTitleView) findView(R.id.message3);
        moreView = (TextView) findView(R.id.more);
        feedbackView = (YdImageView) findView(R.id.ivFeedBack);
        background1View = findView(R.id.background1);
        background2View = findView(R.id.background2);
        background3View = findView(R.id.background3);
        background4View = findView(R.id.background4);

        // One listener serves all six targets; onClick tells them apart by view id.
        background1View.setOnClickListener(this);
        background2View.setOnClickListener(this);
        background3View.setOnClickListener(this);
        background4View.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
        feedbackView.setOnClickListener(this);

        // Sets the color once for the current mode; later changes arrive through the receiver
        // registered in onAttach.
        updateTextColor();
    }

    public final void updateTextColor() {
        boolean isNightMode = NightModePrefs.getInstance().isNightMode();
        int color = getContext4().getResources().getColor(isNightMode ? R.color.text_night_main : R.color.black_222222);
        ColorParser2.setTextColor(moreView, color);
    }

    public final void openChannel() {
        Channel channel = new Channel();
        // The channel to open comes from the bound item's display info, and fromId repeats the id.
        channel.id = item.mDisplayInfo.action;
        channel.fromId = channel.id;
        channel.name = item.mDisplayInfo.targetName;
        // The cast requires the holder's context to be an Activity.
        ChannelLauncher.openNormalChannel((Activity) getContext4(), channel, "");

        // All three rows are marked read whichever one was tapped, since every tap opens the same
        // channel.
        message1View.setRead(true);
        message2View.setRead(true);
        message3View.setRead(true);
    }

    @Override
    public void bind(NewsListCard object, AdvertisementCardDelegate hh) {
        super.bind(object, hh);

        titleView.setText(object.mDisplayInfo.headerTitle);

        // Precondition: the item must have at least three children, or get(2) throws. Any further
        // children are not shown.
        cards = object.getChildren();
        // Each row receives the whole child card, not only its title, so the row view can show it
        // with its read state.
        message1View.setCard(cards.get(0));
        message2View.setCard(cards.get(1));
        message3View.setCard(cards.get(2));
    }

    @Override
    public void onClick(View v) {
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
                // The header area and the fourth background log an empty doc id because they point
                // at no single child.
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
        // Logging comes first and openChannel runs after it, so every tap except the feedback icon
        // both logs and navigates.
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2502);
        eventBuilder.setPageType(17);
        eventBuilder.setCardType(1045);
        eventBuilder.setDocId(cid);
        eventBuilder.dispatch();

        openChannel();
    }

    public final void showFeedback(View anchor) {
        new DislikeFeedbackProvider().showDislikeFeedback(getContext4(), item, anchor, new ResultCallback<ConfigItem>() {
            @Override
            public void onResult(ConfigItem configItem) {
                // The chosen item is disabled before the presenter receives it together with the
                // bound item.
                configItem.setEnabled2(false);
                actionHelper.dispatchCard(item, configItem);

                StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(28);
                eventBuilder.setPageType(17);
                eventBuilder.setCardType(1045);
                // The impId of the bound item ties the event to that card's impression.
                eventBuilder.setImpId(item.impId);
                eventBuilder.dispatch();
            }
        });
    }

    @Override
    public void onAttach() {
        Context context = getContext4();
        // Any broadcast delivered through the night-mode registration recolors the "more" label
        // from the stored preference, not from the intent.
        BroadcastReceiver newReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateTextColor();
            }
        };
        NightModeBroadcasts.registerNightModeReceiver(context, newReceiver);
        // The field is stored only after registration succeeds, and onDetach unregisters this
        // stored instance.
        this.receiver = newReceiver;
    }

    @Override
    public void onDetach() {
        // Unregisters with the same context and receiver instance used in onAttach.
        NightModeBroadcasts.unregisterNightModeReceiver(getContext4(), receiver);
    }
}
