/*
 * A refresh-list fragment for paid items with load-more and pull-to-refresh turned off.
 * onCreateView reads the "media_report_element" argument, lets XimaComponent inject the list view,
 * adapter and presenter, and then defers to the base class. The create* methods only return those
 * injected fields, so they give null if called before injection. Refreshing can still start from
 * the empty view, which retries only when it reports it can. Becoming visible reports a statistics
 * event.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaPaidBean;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidRefreshListView;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

public class XimaPaidFragment extends BaseRefreshFragment2<XiMaPaidBean> {
    public XimaPaidRefreshListView refreshList;
    public XimaPaidAdapter refreshAdapter;
    public XimaPaidPresenter presenter;

    /**
     * onCreateView reads this Bundle, so it should be non-null and should hold a serializable
     * "media_report_element".
     */
    public static XimaPaidFragment newInstance(Bundle args) {
        XimaPaidFragment fragment = new XimaPaidFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreateView, so any create* call made while the base class
        // builds the view finds the fields already set.
        XimaComponent.builder().contextModule(new ContextModule2(getContext(),
                (MediaReportElement) getArguments().getSerializable("media_report_element"))).build().inject(this);
        stayElement = OnlinePlayLogBuilder.of(40).build();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public XimaPaidAdapter createRefreshAdapter() {
        return refreshAdapter;
    }

    @Override
    public XimaPaidRefreshListView createRefreshList() {
        return refreshList;
    }

    @Override
    public XimaPaidPresenter createRefreshPagePresenter() {
        // Each call sets this fragment as the presenter's lifecycle owner before handing the
        // presenter back.
        presenter.setLifecycleOwner(this);
        return presenter;
    }

    @Override
    public void onEmptyViewClick() {
        presenter.refreshWithAnimation();
    }

    @Override
    public boolean allowLoadMore() {
        return false;
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The event is sent every time the fragment becomes visible, not just the first time. A
        // hidden state sends nothing.
        if (isVisibleToUser) {
            StatisticsEvent.Builder builder = new StatisticsEvent.Builder(2301);
            builder.setSource(305);
            builder.report();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView2 createEmptyView() {
        EmptyRefreshView emptyView = new EmptyRefreshView(getContext());
        emptyView.setErrorImg(R.drawable.empty_message);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are ignored unless the empty view reports it can retry, and the refresh
                // is then started through onEmptyViewClick.
                if (((EmptyRefreshView) view).getCanRetry()) {
                    onEmptyViewClick();
                }
            }
        });
        return emptyView;
    }
}
