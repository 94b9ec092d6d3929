/*
 * Presenter behind the share-enabled header: prepare colours the header by its channel group, and
 * onShare sends a statistics event before asking the view to open the share sheet for the pair's
 * channel. setView must run before either, since both dereference view.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import com.wellatro.refreshcomponent.base.BaseRefreshHeaderPresenter;

import unnamed.ChannelGroupPair;
import unnamed.GroupColorHelper;
import unnamed.StatisticsEvent;

public class ChannelRefreshHeaderWithSharePresenter extends BaseRefreshHeaderPresenter implements IChannelRefreshHeaderWithSharePresenter {
    public final ChannelGroupPair dataSource;
    public ShareHeaderView view;

    public ChannelRefreshHeaderWithSharePresenter(ChannelGroupPair pair) {
        dataSource = pair;
    }

    @Override
    public void onShare() {
        StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(303);
        event.setPageId(17);
        event.send();
        view.showShareSheet(dataSource.channel);
    }

    public void setView(ShareHeaderView view) {
        super.setView(view);
        this.view = view;
    }

    @Override
    public void prepare() {
        view.setHeaderColor(GroupColorHelper.getGroupColor(dataSource.group));
    }
}
