/*
 * Card holder for Jike posts in the popular channel. The constructor wires the content, title,
 * child-image and interaction-panel listeners, and bind pushes one JikeCard into the header, image
 * handler, content and panel. While attached, the holder listens on the default EventBus so a
 * thumb-up made elsewhere on the same card updates this panel's vote state and count.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction.CardUserInteractionPanel;
import com.wellatro.news.ui.newslist.cardWidgets.jike.component.JikeContentView;
import com.wellatro.news.ui.newslist.cardWidgets.jike.component.JikeHeaderView;
import com.wellatro.news.ui.newslist.data.JikeCard;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdvertisementCardDelegate;
import unnamed.TypedChannelItem;
import unnamed.JikeImageItemPresenter;
import unnamed.JikeImageClickHandler;
import unnamed.NewsCardPresenter;

public class JikeInPopularChannelViewHolder extends JikeBaseViewHolder {
    /**
     * Field initializers run after the super constructor returns and before the constructor body,
     * so these lookups are done before any listener is wired below.
     */
    public final JikeHeaderView headerView = (JikeHeaderView) findViewById(R.id.jike_header_view);
    public final JikeContentView contentView = (JikeContentView) findViewById(R.id.jike_content_view);
    public final CardUserInteractionPanel interactionPanel = (CardUserInteractionPanel) findViewById(R.id.user_interaction_panel);
    /**
     * One handler per holder, rebound to the current card and position on each bind.
     */
    public final JikeImageItemPresenter<NewsCardPresenter> childClickListener = new JikeImageClickHandler();

    public JikeInPopularChannelViewHolder(ViewGroup root) {
        super(root, R.layout.card_jike_in_popular_channel, new NewsCardPresenter(root.getContext()));

        // Tapping the content body and tapping the title take the same path: open the card, then
        // report the click.
        contentView.setOnClickListener(this);
        contentView.setOnTitleClickListener(new JikeContentView.TitleClickListener() {
            @Override
            public void onTitleClick() {
                actionHelper.onCardClick(item);
                actionHelper.reportCardClick(item);
            }
        });
        contentView.setOnCollapseButtonClickListener(new JikeContentView.CollapseButtonClickListener() {

        });
        contentView.setOnChildClickListener(childClickListener);
        // The panel's plain click reaches onClick, but onClick only handles jike_content_view, so
        // a click with any other view id does nothing there.
        interactionPanel.setOnClickListener(this);
        interactionPanel.setOnThumbUpClickListener(this);
        interactionPanel.setOnCommentClickListener(this);
        interactionPanel.setOnShareClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jike_content_view:
                actionHelper.onCardClick(item);
                actionHelper.reportCardClick(item);
                break;
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // The check is needed because the default EventBus throws if the same subscriber is
        // registered twice, and attach can repeat.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The guard keeps a detach without a prior attach from trying to unregister a subscriber
        // that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IBaseEvent event) {
        if (event instanceof TypedChannelItem) {
            TypedChannelItem typedChannelItem = (TypedChannelItem) event;
            if ((interactionPanel != null) && (interactionPanel.getThumbUpCardWithLottie() != null)) {
                if (!typedChannelItem.matchesType(interactionPanel.getThumbUpCardWithLottie().hashCode())
                        && (TextUtils.equals(typedChannelItem.getEventName(), item.id))) {
                    item.isUp = typedChannelItem.isUp();
                    item.up = typedChannelItem.getUpCount();
                    interactionPanel.bindThumbUp(item, itemData);
                }
            }
        }
    }

    @Override
    public void bind(JikeCard card, @Nullable AdvertisementCardDelegate context) {
        super.bind(card, context);
        // The last argument is true only when display_flag equals 1.
        headerView.bindCard(card, actionHelper, position, card.display_flag == 1);
        childClickListener.bind(card, actionHelper, position);
        contentView.bindCard(card);
        interactionPanel.bind(card, context);
        // The share entry is hidden whenever the card reports that sharing is disabled.
        interactionPanel.setShareVisible(!card.disableShare());
    }

    /**
     * These override the base hooks and stay empty as well.
     */
    public void onStartCard() {
    }

    public void onStopCard() {
    }

    @Override
    public void onRecycled() {
    }
}
