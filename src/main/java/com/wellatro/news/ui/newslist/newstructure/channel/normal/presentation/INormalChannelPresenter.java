package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;

public interface INormalChannelPresenter extends IChannelPresenter {

    /**
     * Adds nothing to the channel view; setCallback requires this type.
     */
    interface NormalChannelCallback extends IChannelPresenter.ChannelView {}
}
