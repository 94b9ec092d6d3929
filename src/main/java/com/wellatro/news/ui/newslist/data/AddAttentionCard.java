/*
 * Wraps a channel as a feed card: the constructor stamps a fixed card type and keeps the channel,
 * which getWeMediaChannel hands back unchanged.
 */
package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import unnamed.WeMediaView;

public class AddAttentionCard extends Card implements WeMediaView {

    public String mTitle;
    public Channel mWeMediaChannel;

    public AddAttentionCard(Channel channel) {
        cType = "fake_attention_card";
        mWeMediaChannel = channel;
    }

    @Override
    public Channel getWeMediaChannel() {
        return mWeMediaChannel;
    }
}
