/*
 * Shows the full category list as a refresh page with pull-to-refresh and load-more both turned
 * off. onCreateView fills the presenter, list view and adapter fields through a component, and the
 * create methods hand those same objects to the base class, so they only return usable values
 * after that step. Tapping the empty view starts an animated refresh through the presenter, and
 * each resume submits a statistics event.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFMCategoryCard;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllRefreshListView;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

public class XimaCategoryAllFragment extends BaseRefreshFragment2<XiMaFMCategoryCard> {
    /**
     * Assigned from outside by the component's onUpdate call; createRefreshPagePresenter and
     * onEmptyViewClick use it with no null check.
     */
    public XimaCategoryAllPresenter presenter;
    public XimaCategoryAllRefreshListView refreshListView;
    public XimaFMCategoryAdapter refreshAdapter;

    public static XimaCategoryAllFragment newInstance() {
        XimaCategoryAllFragment fragment = new XimaCategoryAllFragment();
        return fragment;
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView2 createEmptyView() {
        EmptyRefreshView view = new EmptyRefreshView(getContext());
        view.setErrorImg(R.drawable.empty_message);
        // A click anywhere on the empty view goes to onEmptyViewClick, so retrying uses the same
        // refresh path.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptyViewClick();
            }
        });
        return view;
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
    public XimaFMCategoryAdapter createRefreshAdapter() {
        return refreshAdapter;
    }

    @Override
    public XimaCategoryAllRefreshListView createRefreshList() {
        return refreshListView;
    }

    @Override
    public XimaCategoryAllPresenter createRefreshPagePresenter() {
        // The presenter is tied to this fragment's lifecycle before it is handed to the base
        // class.
        presenter.setLifecycleOwner(this);
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inject presenter, list view and adapter before the base class builds the page
        XimaCategoryAllComponentImpl.Builder builder = XimaCategoryAllComponentImpl.builder();
        builder.dependencies(new ContextHolder7(getContext()));
        builder.build().onUpdate(this);
        // stayElement, a field from the base class, is built here before super.onCreateView runs.
        stayElement = OnlinePlayLogBuilder.create(36).build();

        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_xima_category;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The event is sent on every resume, including returns from other screens, not only on
        // first display.
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2301);
        eventBuilder.setPage(301);
        eventBuilder.submit();
    }

    @Override
    public void onEmptyViewClick() {
        presenter.refreshWithAnimation();
    }
}
