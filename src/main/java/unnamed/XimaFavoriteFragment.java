/*
 * Fragment that lists favourite items on top of the shared refresh-list base class, with
 * pull-to-refresh turned off. onCreateView injects the presenter, adapter and list view through a
 * generated component, and the create methods then hand those injected objects to the base class.
 * The fragment also shows a progress bar when asked, logs a statistics event each time it becomes
 * visible, and unregisters the adapter's receiver on detach.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoriteRefreshListView;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

public class XimaFavoriteFragment extends BaseRefreshFragment2<XiMaFavoriteBean> {
    public XimaFavoritePresenter presenter;

    public XimaFavoriteAdapter adapter;

    public XimaFavoriteRefreshListView refreshListView;

    public View progressBarLayout;

    /**
     * onCreateView reads a serializable media_report_element from these arguments, so the bundle
     * must not be null.
     */
    public static XimaFavoriteFragment newInstance(Bundle bundle) {
        XimaFavoriteFragment fragment = new XimaFavoriteFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView2 createEmptyView() {
        EmptyRefreshView emptyRefreshView = new EmptyRefreshView(getContext());
        emptyRefreshView.setErrorImg(R.drawable.empty_message);
        emptyRefreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onEmptyViewClick();
            }
        });
        return emptyRefreshView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        XimaFavoriteComponent.Builder builder = XimaFavoriteComponent.builder();
        builder.ximaFavoriteModule(new XimaFavoriteModule(getContext(), (MediaReportElement) getArguments().getSerializable("media_report_element")));
        // This fills presenter, adapter and refreshListView, which the create methods below
        // return, and it runs before the base class builds the view.
        builder.build().inject(this);
        this.stayElement = OnlinePlayLogBuilder.create(39).build();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (this.adapter != null) {
            this.adapter.unregisterReceiver();
        }
    }

    @Override
    public void onEmptyViewClick() {
        this.presenter.refreshWithAnimation();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.progressBarLayout = view.findViewById(R.id.progressBar_layout);
        // INVISIBLE hides the progress bar but keeps its space in the layout.
        this.progressBarLayout.setVisibility(View.INVISIBLE);
    }

    public void setProgressVisible(boolean visible) {
        // Before onViewCreated has run, the field is null and the call does nothing.
        if (this.progressBarLayout == null) {
            return;
        }
        this.progressBarLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // The event is logged on every change to visible, before the base class handles the
            // hint.
            StatisticsEvent.Builder sourceWithPrefix = new StatisticsEvent.Builder(2301);
            sourceWithPrefix.srcPage(304);
            sourceWithPrefix.submit();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public XimaFavoriteAdapter createRefreshAdapter() {
        // Returns the injected adapter, which is null if this is called before the injection in
        // onCreateView.
        return this.adapter;
    }

    @Override
    public XimaFavoriteRefreshListView createRefreshList() {
        return this.refreshListView;
    }

    @Override
    public XimaFavoritePresenter createRefreshPagePresenter() {
        // Links the presenter back to this fragment before the base class receives it.
        this.presenter.setListFragment(this);
        return this.presenter;
    }

    @Override
    public boolean allowPullToRefresh() {
        // Pull-to-refresh is off; on this screen a refresh starts from a click on the empty view.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_xima_favorite;
    }
}
