/*
 * A dismissible view for a channel's read history: the constructor inflates its layout into
 * itself, wires clicks on the content area and the close icon, and starts hidden. setData resolves
 * the channel name and group id from ChannelManager and stores the presenter. show makes the view
 * visible and reports a statistics event tagged with those values, so setData should run before
 * show. A close click records the close in ChannelReadHistoryPref, and a content click marks the
 * content as clicked, but only when the presenter can refresh.
 */
package com.wellatro.news.ui.readchannelhistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ChannelManager;
import unnamed.ToastUtil;
import unnamed.ChannelReadHistoryPref;
import unnamed.StatisticsEvent;

public class ReadChannelHistoryView extends FrameLayout implements View.OnClickListener {

    public YdRelativeLayout contentLayout;
    public YdImageView closeButton;

    public String channelId;
    public String channelName;
    public String groupId;

    public IChannelPresenter presenter;

    public ReadChannelHistoryView(Context context) {
        super(context);
        // Inflating with attachToRoot true returns this view itself, so the lookups in initViews
        // search this view's own children.
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_read_channel_history, this, true);
        initViews(contentView);
        // Starts INVISIBLE rather than GONE, so it still takes its layout space until show.
        hide();
    }


    public final void initViews(ViewGroup contentView) {
        contentLayout = (YdRelativeLayout) contentView.findViewById(R.id.content);
        closeButton = (YdImageView) contentView.findViewById(R.id.close);
        YdTextView descViewGroup = (YdTextView) contentView.findViewById(R.id.desc);

        contentLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    public void show() {
        setVisibility(View.VISIBLE);
        StatisticsEvent.EventBuilder allInOneTagEvent = new StatisticsEvent.EventBuilder(2501);
        allInOneTagEvent.setCategory(17);
        allInOneTagEvent.setPage(144);
        allInOneTagEvent.setChannelName(channelName);
        allInOneTagEvent.setGroupId(groupId);
        allInOneTagEvent.setChannelId(channelId);
        allInOneTagEvent.report();
    }


    @Override
    public void onClick(View view) {
        // Any click not on the close icon is treated as a content click; only the content layout
        // and the close icon have this listener.
        if (view.getId() == R.id.close) {
            ChannelReadHistoryPref.getInstance().recordClose(channelId);
            hide();
            StatisticsEvent.EventBuilder allInOneTagEvent = new StatisticsEvent.EventBuilder(801);
            allInOneTagEvent.setCategory(17);
            allInOneTagEvent.setPage(144);
            allInOneTagEvent.setChannelName(channelName);
            allInOneTagEvent.setGroupId(groupId);
            allInOneTagEvent.setChannelId(channelId);
            allInOneTagEvent.setAction("Close");
            allInOneTagEvent.report();
        } else {
            // While the presenter is missing or canRefresh is false, the click leaves the view
            // shown and only shows a "refreshing, please wait" toast.
            if (presenter != null && presenter.canRefresh()) {
                ChannelReadHistoryPref.getInstance().setClickContent(channelId, true);
                hide();
                StatisticsEvent.EventBuilder allInOneTagEvent = new StatisticsEvent.EventBuilder(2502);
                allInOneTagEvent.setCategory(17);
                allInOneTagEvent.setPage(144);
                allInOneTagEvent.setChannelName(channelName);
                allInOneTagEvent.setGroupId(groupId);
                allInOneTagEvent.setChannelId(channelId);
                allInOneTagEvent.report();
            } else {
                ToastUtil.showToast("刷新中，请稍等", false);
            }
        }
    }


    /**
     * Lookups that fail leave channelName and groupId from any earlier call in place, and a null
     * presenter keeps the previous one, so a reused view can report a stale name or group.
     */
    public void setData(String impId, IChannelPresenter presenter) {
        this.channelId = impId;
        Channel channel = ChannelManager.getInstance().getChannelById(channelId);
        if (channel != null) {
            this.channelName = channel.name;
        }
        Group group = ChannelManager.getInstance().getGroupByChannelId(channelId);
        if (group != null) {
            this.groupId = group.fromId;
        }
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }
}
