/*
 * Starts a channel subscription when an unsubscribed book button is tapped, handing a
 * BookResultCallback that reaches back to this holder and button.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.View;

import com.wellatro.customwidgets.textview.CenterIconTextView;
import com.wellatro.news.data.Channel;

import unnamed.AppConfig;
import unnamed.ChannelManager;

public class BookClickListener implements View.OnClickListener {
    public final Channel channel;
    public final CenterIconTextView view;
    public final CardSearchChannelViewHolder holder;

    public BookClickListener(CardSearchChannelViewHolder holder, Channel channel, CenterIconTextView view) {
        this.holder = holder;
        this.channel = channel;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The user id and group come from the app config; the creation event is tracked right
        // after this call, whatever status the callback later reports.
        ChannelManager.getInstance().bookChannel(AppConfig.getInstance().userId,
                channel, "channelsearchlist",
                ChannelManager.getInstance().findGroup(AppConfig.getInstance().userGroup),
                new BookResultCallback(this));
        holder.trackChannelCreate(channel);
    }

}
