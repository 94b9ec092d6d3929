/*
 * Shows a list of push-news cards for the PushNewsListData held in its arguments, with
 * pull-to-refresh and load-more turned off. onCreateView runs the injection component on this
 * fragment, then wires the presenter to the listener, adapter and list view before handing over to
 * the base class. The create methods only return these fields.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListData;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListPresenter;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class PushNewsListFragment extends BaseRefreshFragment2<Card> {
    public PushNewsListPresenter presenter;

    public ListViewHost refreshList;
    public PushNewsListPresenter.OnNewsLoadedListener listener;
    public NewsListView refreshAdapter;

    /**
     * Create the fragment through newInstance: getDataFromArgs reads the data back from these
     * arguments and fails if they were never set.
     */
    public static PushNewsListFragment newInstance(PushNewsListData data) {
        PushNewsListFragment fragment = new PushNewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("push_news_list_data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView2 createEmptyView() {
        IRefreshEmptyViewPresenter.EmptyView2 emptyView = super.createEmptyView();
        emptyView.setErrorStr(
                getResources().getString(R.string.empty_push_list));
        return emptyView;
    }

    @Override
    public ComicAlbumSource<Card> createRefreshAdapter() {
        return refreshAdapter;
    }

    @Override
    public ScrollableContainer createRefreshList() {
        return this.refreshList;
    }

    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        return presenter;
    }

    public final PushNewsListData getDataFromArgs() {
        return (PushNewsListData)getArguments().getSerializable("push_news_list_data");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ContextModule module = new ContextModule(getContext(), getDataFromArgs());
        PushNewsListComponent.builder().pushNewsModule(module).build().onResult(this);
        // setNewsListener must be called before this point, since the listener field is read only
        // here and a later call does not reach the presenter.
        presenter.setOnNewsLoadedListener(listener);
        presenter.setLifecycleOwner(this);
        presenter.setNewsAdapter(refreshAdapter);
        presenter.setNewsListView(refreshList);
        // The stay log, built from the push type and push metadata, is stored in stayElement
        // before the base view is created.
        OnlinePlayLogBuilder.OnlinePlayLogParams builder = OnlinePlayLogBuilder.create(presenter.getPushType());
        builder.setPushMeta(getDataFromArgs().pushMeta);
        stayElement = builder.build();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public boolean allowLoadMore() {
        return false;
    }

    @Override
    public void onEmptyViewClick() {
        // Tapping the empty view reloads through the presenter, since the pull gesture is
        // disabled.
        presenter.reloadWithAnimation();
    }

    public void setNewsListener(PushNewsListPresenter.OnNewsLoadedListener listener) {
        this.listener = listener;
    }
}
