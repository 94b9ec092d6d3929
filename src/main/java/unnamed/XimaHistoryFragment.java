/*
 * Fragment for a history list on top of the shared refresh base fragment, with pull-to-refresh and
 * load-more both turned off. onCreateView first builds a HistoryComponent from the fragment's
 * arguments and injects the adapter, presenter and list view, then lets the base class create the
 * view; the create methods only hand back these injected fields. Tapping the empty view and
 * becoming visible are the other entry points.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryRefreshListView;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

public class XimaHistoryFragment extends BaseRefreshFragment2<ItemInfo> {

    public XiMaMyFMHistoryAdapter adapter;

    public XimaHistoryPresenter presenter;

    public XimaHistoryRefreshListView refreshListView;

    /**
     * The bundle must hold a MediaReportElement under the key read in onCreateView.
     */
    public static XimaHistoryFragment newInstance(Bundle bundle) {
        XimaHistoryFragment fragment = new XimaHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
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
    public IRefreshEmptyViewPresenter.EmptyView2 createEmptyView() {
        EmptyRefreshView emptyRefreshView = new EmptyRefreshView(getContext());
        emptyRefreshView.setErrorImg(R.drawable.empty_message);
        emptyRefreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptyViewClick();
            }
        });
        return emptyRefreshView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        HistoryComponent.HistoryComponentBuilder historyComponentBuilder = HistoryComponent.builder();
        // getArguments() must be set, as newInstance does, and the stored value is cast to
        // MediaReportElement.
        MediaReportParams historyModule = new MediaReportParams(getContext(), (MediaReportElement) getArguments()
                .getSerializable("media_report_element"));
        historyComponentBuilder.setHistoryModule(historyModule);
        HistoryComponent historyComponent = historyComponentBuilder.build();
        // Injection comes first so adapter, presenter and refreshListView are set before the base
        // view is created.
        historyComponent.injectView(this);

        stayElement = OnlinePlayLogBuilder.newBuilder(41).build();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onEmptyViewClick() {
        presenter.refreshWithAnimation();
    }

    @Override
    public XiMaMyFMHistoryAdapter createRefreshAdapter() {
        return adapter;
    }

    @Override
    public XimaHistoryRefreshListView createRefreshList() {
        return refreshListView;
    }

    @Override
    public XimaHistoryPresenter createRefreshPagePresenter() {
        // The fragment becomes the presenter's lifecycle owner before the base class receives it.
        presenter.setLifecycleOwner(XimaHistoryFragment.this);
        return presenter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A statistics event is sent each time the fragment becomes visible, before the base class
        // handles the hint.
        if (isVisibleToUser) {
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2301);
            builder.setElementId(306);
            builder.dispatch();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
