/*
 * A presenter that colors its bound tip with the color GroupColorHelper gives for the group held
 * in its GroupHolder.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.headertip;

import com.wellatro.refreshcomponent.base.BaseRefreshHeaderTipPresenter;

import unnamed.GroupColorHelper;
import unnamed.GroupHolder;

public class ChannelRefreshHeaderTipPresenter extends BaseRefreshHeaderTipPresenter {

    public final GroupHolder params;
    public ChannelRefreshHeaderTip tip;

    public ChannelRefreshHeaderTipPresenter(GroupHolder params) {
        super();
        this.params = params;
    }

    /**
     * Registers the tip with the base presenter and also keeps a typed reference. updateTipColor
     * dereferences that reference, so it depends on this call having run first.
     */
    public void bindTip(ChannelRefreshHeaderTip tip) {
        super.setView(tip);
        this.tip = tip;
    }

    @Override
    public void updateTipColor() {
        tip.setTipColor(GroupColorHelper.getGroupColor(params.group));
    }
}
