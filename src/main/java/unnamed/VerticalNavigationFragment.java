/*
 * Fragment for a vertical navigation list. In onCreateView it fills its presenter, list view and
 * adapter fields through Dagger injection, and it then hands them to BaseRefreshFragment2 through
 * the create methods. Load-more and pull-to-refresh are both turned off.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.navigation.presentation.VerticalNavigationData;
import com.wellatro.news.ui.newslist.newstructure.navigation.presentation.VerticalNavigationPresenter;
import com.wellatro.news.ui.newslist.newstructure.navigation.presentation.VerticalNavigationRefreshListView;

public class VerticalNavigationFragment extends BaseRefreshFragment2 {

    public VerticalNavigationRefreshListView refreshList;
    public FullContentNaviAdapter2 adapter;
    public VerticalNavigationPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments must hold a VerticalNavigationData under vertical_navigation_data. Without
        // arguments, getArguments() returns null and the lookup throws NullPointerException.
        VerticalNavigationData data = getDataFromArgs();
        VerticalNavigationModule verticalNavigationModule = new VerticalNavigationModule(getContext(), data);
        DaggerVerticalNavigationComponent.Builder builder = DaggerVerticalNavigationComponent.builder();
        builder.verticalNavigationModule(verticalNavigationModule);
        // Injection and setLifecycleOwner run before super.onCreateView, so if the base class
        // calls the create methods there, they return the injected objects rather than null.
        builder.build().inject(this);
        presenter.setLifecycleOwner(this);
        return super.onCreateView(inflater, container, savedInstanceState);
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
    public VerticalNavigationPresenter createRefreshPagePresenter() {
        // Returns the injected instance; this field and the other two are null until onCreateView
        // has run.
        return presenter;
    }

    @Override
    public VerticalNavigationRefreshListView createRefreshList() {
        return refreshList;
    }

    @Override
    public FullContentNaviAdapter2 createRefreshAdapter() {
        return adapter;
    }

    /**
     * Clicking the empty view does nothing in this fragment.
     */
    @Override
    public void onEmptyViewClick() {

    }

    public final VerticalNavigationData getDataFromArgs() {
        Bundle bundle = getArguments();
        return (VerticalNavigationData) bundle.getSerializable("vertical_navigation_data");
    }
}
