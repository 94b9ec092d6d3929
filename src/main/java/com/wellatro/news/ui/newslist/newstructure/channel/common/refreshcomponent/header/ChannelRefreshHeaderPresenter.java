/*
 * Colours a ChannelRefreshHeader by its channel group: setView keeps a typed reference, and
 * prepare applies the colour GroupColorHelper gives for the group.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import com.wellatro.refreshcomponent.base.BaseRefreshHeaderPresenter;

import unnamed.ChannelGroupPair;
import unnamed.GroupColorHelper;

public class ChannelRefreshHeaderPresenter extends BaseRefreshHeaderPresenter {
    public final ChannelGroupPair dataSource;
    public ChannelRefreshHeader header;

    public ChannelRefreshHeaderPresenter(ChannelGroupPair pair) {
        dataSource = pair;
    }

    /**
     * Must run before prepare, which dereferences header.
     */
    public void setView(ChannelRefreshHeader header) {
        super.setView(header);
        this.header = header;
    }

    @Override
    public void prepare() {
        header.setHeaderColor(GroupColorHelper.getGroupColor(dataSource.group));
    }
}
