/*
 * Links the share-enabled header and its presenter: share taps go to onShare, which answers
 * through showShareSheet with a channel.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import com.wellatro.news.data.Channel;
import com.wellatro.refreshcomponent.base.IColorfulRefreshHeaderPresenter;

public interface IChannelRefreshHeaderWithSharePresenter extends IColorfulRefreshHeaderPresenter {
    interface ShareHeaderView extends IColorfulRefreshHeaderPresenter.ColorfulHeaderView {
        void showShareSheet(Channel channel);
    }

    void onShare();
}
