/*
 * Refreshable card list for a keyword search page. newInstance stores KeywordData in the
 * arguments; onCreateView reads it back and picks one of three dependency components to inject the
 * presenter, adapter, list and empty view. It then wires the presenter to this view, adapter and
 * list before the base class builds the view. The create overrides hand those injected objects to
 * BaseRefreshFragment2, and loading starts the first time the page becomes visible.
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
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelsView;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.IEmptyViewPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.ISearchChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.SearchChannelPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class KeywordSearchFragment extends BaseRefreshFragment2<Card> implements ISearchChannelPresenter.SearchChannelView {

    private static final String KEY_DATA = "keyword_data";

    public SearchChannelPresenter searchChannelPresenter;

    public ListViewHost refreshList;
    public NewsListView refreshAdapter;
    public EmptyViewWithRecommendChannelsView emptyView;
    public EmptyViewWithRecommendChannelPresenter emptyViewPresenter;

    public KeywordSearchFragment() {
    }

    public static KeywordSearchFragment newInstance(KeywordData data) {
        KeywordSearchFragment fragment = new KeywordSearchFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Context context() {
        return getActivity();
    }

    @Override
    public ComicAlbumSource<Card> createRefreshAdapter() {
        return refreshAdapter;
    }

    @Override
    public ScrollableContainer createRefreshList() {
        return refreshList;
    }

    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        searchChannelPresenter.setSearchView(this);
        return searchChannelPresenter;
    }

    public KeywordData getDataFromArgs() {
        Bundle b = getArguments();
        // Requires arguments, so a fragment created with the public constructor alone has none to
        // read.
        return (KeywordData) b.getSerializable(KEY_DATA);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        KeywordData data = getDataFromArgs();

        KeywordContext context = new KeywordContext(getContext(), data);

        // cType "micro" in any case is checked first, so it wins over the keyword test; only when
        // neither matches is KeywordComponent used. Each branch builds its component from the same
        // KeywordContext.
        if ("micro".equalsIgnoreCase(data.cType)) {
            KeywordComponent2.builder().appModule(context).build().onResult(this);
        } else if (TextUtils.equals("\u5c0f\u89c6\u9891", data.keyword)) {
            SmallVideoKeywordComponent.builder().keywordModule(context).build().inject(this);
        } else {
            KeywordComponent.builder()
                    .setKeywordModule(context)
                    .build()
                    .injectMembers(this);
        }

        // These calls need the fields filled by the injection above, and run before
        // super.onCreateView so the presenter is linked to its view, adapter and list before the
        // base class builds the page.
        searchChannelPresenter.setSearchView(this);
        searchChannelPresenter.setAdapter(refreshAdapter);
        searchChannelPresenter.setListView(refreshList);
        return super.onCreateView(inflater, container,savedInstanceState);
    }

    //点击刷新会执行此方法
    @Override
    public void onEmptyViewClick() {
        searchChannelPresenter.clickRefresh();
    }

    @Override
    public void onFirstTimeVisibleToUser() {
        // Loading starts only once the page is first visible, not when the view is created.
        searchChannelPresenter.initializeBase();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Visible news is reported only when the page is being hidden and had been shown at least
        // once.
        if (hidden && hasEverBeenVisibleToUser()) {
            searchChannelPresenter.reportVisibleNews();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshView comes from the base class and is rebound on every resume.
        VideoCardUtils.bindRefreshLayout(this, refreshView);
    }

    public void setErrorText(String text) {
        emptyView.setErrorStr(text);
    }

    @Override
    public boolean allowPullToRefresh() {
        // Pull-to-refresh is turned off; reloads go through the empty view's click instead.
        return false;
    }

    @Override
    public IEmptyViewPresenter.EmptyView createEmptyView() {
       // Reads KeywordData again from the arguments, so the empty view's channel carries the same
       // keyword as the page.
       KeywordData data1 = (KeywordData) getArguments().getSerializable(KEY_DATA);

        emptyViewPresenter.setChannel(KeywordChannel.fromKeywordData(data1));
        // The presenter and view are linked in both directions before the texts and error image
        // are set.
        emptyViewPresenter.setView(emptyView);
        emptyView.setPresenter(emptyViewPresenter);
        emptyView.setErrorImg(R.drawable.guide_internet);
        emptyView.setEmptyText(ResourceUtil.getString(R.string.page_network_timeout));
        // Any click on the empty view ends in searchChannelPresenter.clickRefresh.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptyViewClick();
            }
        });

        return emptyView;
    }


}
