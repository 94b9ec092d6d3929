/*
 * Shows a recommended keyword channel as a card with a name, a share button and a subscribe
 * button. The constructor saves the share button's original RelativeLayout rules and margins, so
 * refreshContent can put them back when a subscribable channel is bound after a non-subscribable
 * one moved the button. syncChannelState swaps the card's channel for the locally stored channel
 * of the same name and passes it to SearchResultPageActivity when the card is hosted there. The
 * subscribe callbacks step the progress button through its states, and the button's click handlers
 * sync the channel before subscribing or unsubscribing.
 */
package com.wellatro.news.ui.newslist.cardWidgets.channel;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.ChannelManager;
import unnamed.AppConfig;
import unnamed.ScreenUtil;

/**
 * Desc: 频道关键字推荐的 card
 */

public class KeywordSubscribeCardViewHolder extends ChannelSubscribeBaseCardViewHolder {
    public final YdTextView channelNameView;
    public final ImageView shareButton;
    public final YdProgressButton subscribeButton;
    public final View rootContainer;
    private final int[] shareRules;
    private final int[] shareMargins;

    public KeywordSubscribeCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_keyword_subscribe_ns);
        channelNameView = (YdTextView) findView(R.id.channel_name);
        shareButton = (ImageView) findView(R.id.channel_share);
        subscribeButton = (YdProgressButton) findView(R.id.channel_book);
        rootContainer = findView(R.id.channel_root_container);
        RelativeLayout.LayoutParams shareParams = (RelativeLayout.LayoutParams) shareButton.getLayoutParams();
        // Cloned so the saved values stay as the layout defined them, even after addRule later
        // writes into these same params.
        shareRules = shareParams.getRules().clone();
        // Stored in left, top, right, bottom order, the order setMargins expects when they are
        // restored below.
        shareMargins = new int[]{shareParams.leftMargin, shareParams.topMargin, shareParams.rightMargin, shareParams.bottomMargin};

        shareButton.setOnClickListener(this);
        subscribeButton.setOnButtonClickListener(this);
        rootContainer.setOnClickListener(this);
    }

    @Override
    public void onSubscribeFailed() {
        subscribeButton.showContent();
    }

    @Override
    public void onSubscribeStarted() {
        subscribeButton.showProgress();
    }

    @Override
    public void onSubscribeSucceeded() {
        subscribeButton.showSuccess();
        // After a successful subscribe, the channel field is re-pointed at the stored channel so
        // later clicks act on it.
        syncChannelState();
    }

    @Override
    public void refreshContent() {
        if (channel == null) {
            return;
        }

        // Runs first so the name and flags read below come from the card and the matched stored
        // channel.
        syncChannelState();

        if (channel.unshareFlag) {
            shareButton.setVisibility(View.INVISIBLE);
        } else {
            shareButton.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(channel.name)) {
            channelNameView.setText(channel.name);
        }

        if (!channel.unSubscribable) {
            subscribeButton.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams shareParams = (RelativeLayout.LayoutParams) shareButton.getLayoutParams();
            // Rules are indexed by their verb constant, so this writes back whatever value the
            // layout gave each verb, and 0 there removes the rule added in the other branch.
            shareParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, shareRules[RelativeLayout.ALIGN_PARENT_RIGHT]);
            shareParams.addRule(RelativeLayout.CENTER_VERTICAL, shareRules[RelativeLayout.CENTER_VERTICAL]);
            shareParams.setMargins(shareMargins[0], shareMargins[1], shareMargins[2], shareMargins[3]);
            shareButton.setLayoutParams(shareParams);
            // The button's selected state mirrors the subscription, which later decides whether a
            // click unsubscribes or subscribes.
            if (ChannelManager.getInstance().isSubscribed(channel)) {
                subscribeButton.setSelected(true);
            } else {
                subscribeButton.setSelected(false);
            }
        } else {
            subscribeButton.setVisibility(View.GONE);
            // Only a visible share button is moved into the gap left by the hidden subscribe
            // button: right-aligned, vertically centred, with a 15dp right margin; an INVISIBLE
            // one keeps its params.
            if (shareButton != null && shareButton.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shareButton.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.setMargins(0, 0, ScreenUtil.dp2px(15f), 0);
            }
        }
    }

    public final void syncChannelState() {
        if (channel == null) {
            return;
        }

        // The card's channel name overrides the channel's own before matching, so lookup is by the
        // name the card shows.
        channel.name = card.channelName;

        // Reuse the locally stored channel with the same name, carrying over the card's flags
        String accountKey = AppConfig.getInstance().accountKey;
        List<Channel> channels = ChannelManager.getInstance().getChannels(accountKey);
        if (channels != null) {
            // The first stored channel with an equal name wins; it takes over the card's share and
            // subscribe flags and replaces the field. With no list or no match, the card's own
            // channel object stays.
            for (Channel channel1 : channels) {
                if (TextUtils.equals(channel1.name, channel.name)) {
                    channel1.unshareFlag = channel.unshareFlag;
                    channel1.unSubscribable = channel.unSubscribable;
                    channel = channel1;
                    break;
                }
            }
        }

        // Only a SearchResultPageActivity host is told about the resolved channel; other hosts get
        // nothing.
        if (getContext() instanceof SearchResultPageActivity) {
            ((SearchResultPageActivity) getContext()).setChannel(channel);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == shareButton) {
            showShareDialog();
        }
    }

    @Override
    public void onClickInSelectedState(View v) {
        // Syncing first makes unsubscribe act on the stored channel, not the card's copy.
        syncChannelState();
        unsubscribe(v);
    }

    @Override
    public void onClickInUnSelectedState(View v) {
        syncChannelState();
        // Same order as above: resolve the stored channel, then subscribe it.
        subscribe(v);
    }
}
