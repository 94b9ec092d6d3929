/*
 * Shows one keyword's channel feed as a refresh list. newInstance stores KeywordData in the
 * arguments. onCreateView builds an injection component from that data, fills the presenter,
 * adapter and list fields, and wires them to each other before the base fragment builds its view.
 * Pull-to-refresh is off, a tap on the empty view refreshes with animation, and each
 * forced-refresh tick reports its duration bucket to analytics.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.IKeywordChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;
import com.wellatro.refreshlayout.RefreshState;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

public class KeywordChannelFragment extends BaseRefreshFragment2<Card> implements IKeywordChannelPresenter.View, RefreshView.OnForceRefreshCompleteListener
{

    /**
     * Filled by component.inject in onCreateView and null before it; the same goes for the
     * presenter and list below.
     */
    public NewsListView refreshAdapter;
    protected KeywordChannelPresenter channelPresenter;
    public ListViewHost refreshList;
    private KeywordChannelPresenter.ChannelUpdateListener listener;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param data Parameters
     * @return A new instance of fragment KeywordChannelFragment.
     */
    public static KeywordChannelFragment newInstance(KeywordData data) {
        KeywordChannelFragment fragment = new KeywordChannelFragment();
        Bundle args = new Bundle();
        args.putSerializable("keyword_data", data);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No-argument constructor for framework recreation; callers use newInstance so that the
     * keyword data is in the arguments.
     */
    public KeywordChannelFragment() { }

    @Override
    public Context context() {
        return getActivity();
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView2 createEmptyView() {
        IRefreshEmptyViewPresenter.EmptyView2 emptyView = super.createEmptyView();
        emptyView.setErrorStr(getResources().getString(R.string.empty_chn_news));
        return emptyView;
    }

    @Override
    public ComicAlbumSource<Card> createRefreshAdapter() {
        // Depends on channelPresenter, which onCreateView injects before it calls the base
        // onCreateView.
        refreshAdapter.setPresenter(channelPresenter);
        return refreshAdapter;
    }

    @Override
    public ScrollableContainer createRefreshList() {
        return refreshList;
    }

    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        return channelPresenter;
    }

    public KeywordData getDataFromArgs() {
        // Fails if the fragment has no arguments bundle, and only newInstance supplies one.
        return (KeywordData) getArguments().getSerializable("keyword_data");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        KeywordContext channelContext = new KeywordContext(getContext(), getDataFromArgs());
        KeywordChannelComponent.Builder builder = KeywordChannelComponent.builder();
        builder.keywordContext(channelContext);
        KeywordChannelComponent component = (KeywordChannelComponent) builder.build();
        component.inject(this);
        // The listener reaches the presenter only here, so setListener must be called before the
        // view is created.
        channelPresenter.setUpdateListener(listener);
        channelPresenter.setView(this);
        channelPresenter.setAdapter(refreshAdapter);
        channelPresenter.setListView(refreshList);


        // Injection and wiring are done before this call, so anything the base reads through the
        // create* overrides is already set; refreshView is used only after the base has built the
        // view.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        refreshView.setOnForceRefreshCompleteListener(this);
        return view;
    }

    @Override
    public void onEmptyViewClick() {
        channelPresenter.refreshWithAnimation();
    }

    public void setListener(KeywordChannelPresenter.ChannelUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean allowPullToRefresh() {
        // Pull-to-refresh is disabled for this feed.
        return false;
    }

    /**
     * Refresh, load-more and forced-refresh timeouts are all ignored.
     */
    @Override
    public void onRefreshTimeout(boolean finishRefreshing, RefreshState previousState, RefreshState currentState) {

    }

    @Override
    public void onLoadMoreTimeout(boolean finishRefreshing, RefreshState previousState, RefreshState currentState) {

    }


    @Override
    public void onForceRefreshTimeout(boolean finishRefreshing, RefreshState previousState, RefreshState currentState) {

    }

    /**
     * Sends one analytics event per tick: the key starts with success or fail, and the value names
     * the duration bucket, with inclusive upper bounds. For example, 450 ms after a success gives
     * success_refresh_duration_3 with duration_300~600; 0, a negative duration, or anything above
     * 20000 all land in duration_20000~.
     */
    @Override
    public void onForceRefreshTick(long duration, boolean finishRefreshing) {
        String str = "fail";
        if (finishRefreshing) {
            str = "success";
        }
        if (duration > 0 && duration <= 300) {
            AnalyticsReporter.reportEventWithPair((Context) null, "keywordRefreshDuration", str + "_refresh_duration_3", "duration_0~300");
        } else if (duration > 300 && duration <= 600) {
            AnalyticsReporter.reportEventWithPair((Context) null, "keywordRefreshDuration", str + "_refresh_duration_3", "duration_300~600");
        } else if (duration > 600 && duration <= 1000) {
            AnalyticsReporter.reportEventWithPair((Context) null, "keywordRefreshDuration", str + "_refresh_duration_3", "duration_600~1000");
        } else if (duration > 1000 && duration <= 2000) {
            AnalyticsReporter.reportEventWithPair((Context) null, "keywordRefreshDuration", str + "_refresh_duration_3", "duration_1000~2000");
        } else if (duration > 2000 && duration <= 5000) {
            AnalyticsReporter.reportEventWithPair((Context) null, "keywordRefreshDuration", str + "_refresh_duration_3", "duration_2000~5000");
        } else if (duration > 5000 && duration <= 10000) {
            AnalyticsReporter.reportEventWithPair((Context) null, "keywordRefreshDuration", str + "_refresh_duration_3", "duration_5000~10000");
        } else if (duration > 10000 && duration <= 20000) {
            AnalyticsReporter.reportEventWithPair((Context) null, "keywordRefreshDuration", str + "_refresh_duration_3", "duration_10000~20000");
        } else {
            AnalyticsReporter.reportEventWithPair((Context) null, "keywordRefreshDuration", str + "_refresh_duration_3", "duration_20000~");
        }
    }
}
