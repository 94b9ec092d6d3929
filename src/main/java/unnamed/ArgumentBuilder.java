/*
 * Abstract fragment base for one channel's news list. A subclass supplies presenter, adapter and
 * refreshList, and the create hooks hand them and the header, tip, footer and empty views to
 * BaseRefreshFragment2. Most list actions are passed to IChannelPresenter. The channel comes from
 * the arguments bundle that createArgus builds, and getDataFromArgs reads it back. The fragment
 * also records how long the page stays visible and reports refresh durations and timeouts to
 * AnalyticsReporter.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.ChannelRefreshHeader;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.headertip.ChannelRefreshHeaderTip;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.refreshlayout.RefreshState;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;
import com.wellatro.thor.presentation.IRefreshHeaderPresenter;
import com.wellatro.thor.presentation.IRefreshHeaderTipPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

public abstract class ArgumentBuilder extends BaseRefreshFragment2<Card> implements IChannelPresenter.ChannelView, RefreshView.OnForceRefreshCompleteListener {
    public ListViewHost refreshList;
    public NewsListView adapter;

    /**
     * Start of the current visible span, in milliseconds from System.nanoTime. The value 0 means
     * no span is open, and consumeVisibleDuration relies on that.
     */
    public long visibleStartTime = 0;

    /**
     * Set only by createRefreshFooter. It is null when load-more is off, which makes
     * showLoadMoreError do nothing.
     */
    public IRefreshFooterPresenter.FooterView footerPresenter;

    /**
     * Kept until onCreateView hands it to the presenter. onDestroyView clears it, so it must be
     * set again through setUpdateListener before the view is recreated, or the presenter receives
     * null.
     */
    public IChannelPresenter.ChannelUpdateListener presenterListener;

    public IChannelPresenter presenter;

    public ArgumentBuilder() {
        Boolean.valueOf(false);
    }

    /**
     * Stores channelData under "channel_data", the key getDataFromArgs reads. Fragments of this
     * type expect this bundle as their arguments.
     */
    public static Bundle createArgus(ChannelData channelData) {
        Bundle args = new Bundle();
        args.putSerializable("channel_data", channelData);

        return args;
    }

    @Override
    public void setUpdateListener(IChannelPresenter.ChannelUpdateListener l) {
        presenterListener = l;
    }

    @Override
    public IChannelPresenter getPresenter() {
        return presenter;
    }

    @Override
    public Context context() {
        return getActivity();
    }

    @Override
    public void setNoMoreTip(int tip) {
        // Uses the base class's footerView, not footerPresenter.
        if (footerView != null) {
            footerView.showNoMoreTip(tip);
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    /** The page's index in the channel pager that holds it. */
    public int position;

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Returns null when the arguments hold no channel data.
     */
    public final Channel getChannel() {
        ChannelData data = getDataFromArgs();
        if (data != null) {
            return data.channel;
        }
        return null;
    }

    /**
     * Returns "" when there is no channel, so the log lines below still build.
     */
    public final String getChannelName() {
        Channel channel = getChannel();
        if (channel == null) {
            return "";
        }

        return channel.name;
    }

    public ChannelData getDataFromArgs() {
        return (ChannelData) getArguments().getSerializable("channel_data");
    }

    @Override
    public ComicAlbumSource<Card> createRefreshAdapter() {
        return adapter;
    }

    @Override
    public ScrollableContainer createRefreshList() {
        return refreshList;
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView2 createEmptyView() {
        // Clicks on the empty view go through onEmptyViewClick to the presenter.
        EmptyRefreshView emptyView = new EmptyRefreshView(getContext());
        emptyView.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptyViewClick();
            }
        });
        emptyView.setErrorStr(getResources().getString(R.string.empty_news_list));
        return emptyView;
    }

    @Override
    public void onEmptyViewClick() {
        presenter.onEmptyViewClick();
    }

    @Override
    public IRefreshHeaderPresenter.HeaderView createRefreshHeader() {
        ChannelData data = getDataFromArgs();
        return ChannelRefreshHeader.createHeader(getContext(), ChannelGroupPair.fromChannelData(data));
    }

    @Override
    public IRefreshHeaderTipPresenter.HeaderTipView createRefreshHeaderTip() {
        ChannelData data = getDataFromArgs();
        return ChannelRefreshHeaderTip.createTip(getContext(), GroupHolder.forChannel(data));
    }

    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        return presenter;
    }

    public void showLoadMoreError(int error) {
        if (footerPresenter != null) {
            footerPresenter.showErrorTip(error);
        }
    }

    @Override
    public boolean allowPullToRefresh() {
        return presenter.canPullToRefresh();
    }

    @Override
    public IRefreshFooterPresenter.FooterView createRefreshFooter() {
        // When load-more is off, footerPresenter is also set to null, so a footer from an earlier
        // call is not kept.
        if (allowLoadMore()) {
            footerPresenter = ContentFooterFactory.createInContentFooter();
        } else {
            footerPresenter = null;
        }
        return footerPresenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // presenter, adapter and refreshList must already be set when this runs. They are given to
        // the presenter before the base view is built.
        presenter.setUpdateListener(presenterListener);
        presenter.setNewsAdapter(adapter);
        presenter.setNewsListView(refreshList);

        View presenterView = super.onCreateView(inflater, container, savedInstanceState);

        // refreshView is used only after super.onCreateView returns. This fragment then receives
        // the force-refresh tick and timeout callbacks below.
        refreshView.setOnForceRefreshCompleteListener(this);

        ChannelData channelData = getDataFromArgs();
        // Page type is 15 for the channel whose fromId equals "t2579244", and the presenter's page
        // type for any other channel. channelData and its channel must be non-null here.
        int pageType = TextUtils.equals(channelData.channel.fromId, "t2579244") ? 15 : presenter.getPageType();
        OnlinePlayLogBuilder.OnlinePlayLogParams builder = OnlinePlayLogBuilder.create(pageType);
        // fromId serves as both the page id and the channel of the built stayElement.
        builder.setPageId(channelData.channel.fromId);
        builder.setChannel(channelData.channel.fromId);
        builder.setPushMeta(channelData.pushMeta);
        stayElement = builder.build();
        return presenterView;
    }

    @Override
    public void onDestroyView() {
        presenterListener = null;

        super.onDestroyView();
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();

        if (adapter != null) {
            adapter.onVisibleToUser();
        }

        // nanoTime is divided down to milliseconds and opens a visible span that onInVisibleToUser
        // closes.
        visibleStartTime = System.nanoTime() / 1000000;
        CardClickReporter.getInstance().addPage(presenter.getPageType());

        LogUtils3.verbose("BaseChannelFragment", "Visible----name=" + getChannelName());
    }

    @Override
    public void onFirstTimeVisibleToUser() {
        presenter.onFirstTimeVisibleToUser();
    }

    @Override
    public void onInVisibleToUser() {
        super.onInVisibleToUser();

        // Closes the span opened in onVisibleToUser, so repeated invisible calls log 0.
        long realDuration = consumeVisibleDuration();
        LogUtils3.verbose("BaseChannelFragment", "InVisible-----name=" + getChannelName() + "durantion=" + realDuration);

        if (adapter != null) {
            adapter.onInVisibleToUser();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // A hide that happens before the page was ever visible is not passed to the presenter.
        if (hidden && hasEverBeenVisibleToUser()) {
            presenter.onHidden();
        }
    }

    /**
     * Returns whole seconds and resets the start to 0. For example, a start of 5,000,000 ms and a
     * current time of 5,012,500 ms gives 12500 / 1000 = 12. A second call returns 0.
     */
    public final long consumeVisibleDuration() {
        long realDuration;
        if (visibleStartTime == 0) {
            realDuration = 0;
        } else {
            realDuration = (System.nanoTime() / 1000000 - visibleStartTime) / 1000;
            visibleStartTime = 0;
        }
        return realDuration;
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoCardUtils.bindRefreshLayout(this, refreshView);
    }

    /**
     * Hook called by the channel's presenter when a page of the list has arrived: isRefresh is
     * true for a refresh, false for load-more; nextRequestTime is when the load finished (the
     * time a following request is measured from). Does nothing here; BoilPointListFragment
     * overrides it.
     */
    public void onLoadFinished(long nextRequestTime, boolean isRefresh) {
    }

    @Override
    public void onForceRefreshTick(long duration, boolean result) {
        String resultStr = result ? "success" : "fail";
        // Each bucket includes its upper bound: 300 goes to "duration_0~300" and 301 to
        // "duration_300~600". Durations of 0 or below fall to the last branch together with those
        // over 20000. For example, a successful refresh of 450 reports key
        // "success_refresh_duration_3" with "duration_300~600".
        if (duration > 0 && duration <= 300) {
            AnalyticsReporter.reportEventWithPair(null, "channelRefreshDuration", resultStr + "_refresh_duration_3", "duration_0~300");

        } else if (duration > 300 && duration <= 600) {
            AnalyticsReporter.reportEventWithPair(null, "channelRefreshDuration", resultStr + "_refresh_duration_3", "duration_300~600");

        } else if (duration > 600 && duration <= 1000) {
            AnalyticsReporter.reportEventWithPair(null, "channelRefreshDuration", resultStr + "_refresh_duration_3", "duration_600~1000");

        } else if (duration > 1000 && duration <= 2000) {
            AnalyticsReporter.reportEventWithPair(null, "channelRefreshDuration", resultStr + "_refresh_duration_3", "duration_1000~2000");

        } else if (duration > 2000 && duration <= 5000) {
            AnalyticsReporter.reportEventWithPair(null, "channelRefreshDuration", resultStr + "_refresh_duration_3", "duration_2000~5000");

        } else if (duration > 5000 && duration <= 10000) {
            AnalyticsReporter.reportEventWithPair(null, "channelRefreshDuration", resultStr + "_refresh_duration_3", "duration_5000~10000");

        } else if (duration > 10000 && duration <= 20000) {
            AnalyticsReporter.reportEventWithPair(null, "channelRefreshDuration", resultStr + "_refresh_duration_3", "duration_10000~20000");
        } else {
            AnalyticsReporter.reportEventWithPair(null, "channelRefreshDuration", resultStr + "_refresh_duration_3", "duration_20000~");
        }
    }

    @Override
    public void onForceRefreshTimeout(boolean autoRefresh, RefreshState oldState, RefreshState newState) {
        // The leading digit tells the three timeout kinds apart in one event: 3 for force refresh,
        // 1 for refresh (below) and 2 for load-more. For example, "3_true_" is followed by the old
        // and new state.
        AnalyticsReporter.reportEventWithPair(null, "forceRefreshComplete", "refresh_state_2", "3_" + autoRefresh + "_" + oldState + "_" + newState);
    }

    @Override
    public void onRefreshTimeout(boolean autoRefresh, RefreshState oldState, RefreshState newState) {
        AnalyticsReporter.reportEventWithPair(null, "forceRefreshComplete", "refresh_state_2", "1_" + autoRefresh + "_" + oldState + "_" + newState);
    }

    @Override
    public void onLoadMoreTimeout(boolean autoLoadmore, RefreshState oldState, RefreshState newState) {
        AnalyticsReporter.reportEventWithPair(null, "forceRefreshComplete", "refresh_state_2", "2_" + autoLoadmore + "_" + oldState + "_" + newState);
    }
}
