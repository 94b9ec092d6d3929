/*
 * Refresh-list fragment for one VerticalData item, whose dependencies come from a component built
 * in onCreateView. newInstance stores the data in the arguments, and onCreateView reads it back
 * and builds the module and component. The component fills the fragment, then the presenter gets
 * this fragment as lifecycle owner before the base class creates the view. Load-more is on and
 * pull-to-refresh is off.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class VerticalFragment2 extends BaseRefreshFragment2 {

    /**
     * Arguments key, written by newInstance and read by getDataFromArgs.
     */
    private static final String VERTICAL_DATA = "vertical_data";

    public VerticalPresenter presenter;

    public ListViewHost refreshList;

    public NewsListView refreshAdapter;

    public VerticalFragment2() {
    }

    /**
     * @param data category data
     */
    public static VerticalFragment2 newInstance(VerticalData data) {
        VerticalFragment2 fragment = new VerticalFragment2();
        Bundle args = new Bundle();
        args.putSerializable(VERTICAL_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ComicAlbumSource createRefreshAdapter() {
        return refreshAdapter;
    }

    @Override
    public ScrollableContainer createRefreshList() {
        return refreshList;
    }

    @Override
    public IRefreshPagePresenter createRefreshPagePresenter() {
        return presenter;
    }

    @Override
    public boolean allowLoadMore() {
        return true;
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    public VerticalData getDataFromArgs() {
        // Needs the arguments set by newInstance; getArguments returns null otherwise.
        return (VerticalData) getArguments().getSerializable(VERTICAL_DATA);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        VerticalData verticalData = getDataFromArgs();
        VerticalModule verticalModule = new VerticalModule(getContext(), verticalData);
        VerticalComponent2.Builder builder = VerticalComponent2.builder();
        builder.verticalModule(verticalModule);
        // onResult(this) must fill presenter, which the next line uses; the create methods return
        // these fields as they stand.
        builder.build().onResult(this);
        presenter.setLifecycleOwner(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onEmptyViewClick() {
        // Reloads from the empty state and shows the loading indicator.
        presenter.refreshWithLoading();
    }
}
