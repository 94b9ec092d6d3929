/*
 * Fragment showing a category's album list with a drop-down filter menu. onCreateView reads the
 * category id, name and report element from the arguments. It then builds the injection component
 * so the presenter, adapter and list view are filled in, and wires them together before calling
 * the base. The filter menu is built on the returned view. When a choice comes back through
 * onResult, the menu closes and the presenter applies the chosen filters. Pull-to-refresh is off,
 * and a tap on the empty view retries with an animated refresh.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.customwidgets.filter.DropDownMenu;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFilterBean;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListAdapter;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.xima.viewholder.XiMaFMCategoryFilterHolder;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

import java.util.List;

/**
 * 分类专辑列表 Fragment
 */
public class XimaCategoryListFragment extends BaseRefreshFragment2<AlbumBean> implements DataCallback {

    public XimaCategoryListPresenter presenter;
    public XimaCategoryListAdapter adapter;
    public XimaCategoryListRefreshListView refreshListView;

    public DropDownMenu dropDownMenu;
    public FilterScrollDelegate menuAdapter;

    public Bundle arguments;

    /**
     * The bundle must carry category_id. category_name and media_report_element are read from it
     * as well.
     */
    public static XimaCategoryListFragment newInstance(Bundle bundle){
        XimaCategoryListFragment fragment = new XimaCategoryListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void dismissDropDownMenu() {
        if(dropDownMenu != null)
        dropDownMenu.closeMenu();
    }

    public final void initDropDownMenu(View view) {
        dropDownMenu = view.findViewById(R.id.dropDownMenu);
        // The menu adapter gets a default sort label and this fragment as the callback whose
        // onResult receives selections.
        menuAdapter = new FilterScrollDelegate<>(getContext(), "综合排序", this);
        dropDownMenu.setMenuAdapter(menuAdapter);
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView2 createEmptyView() {
        // Shows the empty-message image. A tap goes to onEmptyViewClick, which asks the presenter
        // to refresh with animation.
        EmptyRefreshView emptyView = new EmptyRefreshView(getContext());
        emptyView.setErrorImg(R.drawable.empty_message);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onEmptyViewClick();
            }
        });
        return emptyView;
    }

    @Override
    public void onEmptyViewClick() {
        presenter.refreshWithAnimation();
    }

    /**
     * These return the fields that injection fills in onCreateView before super.onCreateView is
     * called.
     */
    @Override
    public XimaCategoryListAdapter createRefreshAdapter() {
        return adapter;
    }

    @Override
    public XimaCategoryListRefreshListView createRefreshList() {
        return refreshListView;
    }

    @Override
    public XimaCategoryListPresenter createRefreshPagePresenter() {
        // The lifecycle owner is set here as well as in onCreateView.
        presenter.setLifecycleOwner(this);
        return presenter;
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.xima_category_fragment_refresh_layout;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        arguments = getArguments();
        final String categoryId = arguments.getString("category_id");
        // Injection must come first: the lines below use presenter and adapter, which stay null
        // until the component fills them.
        DaggerXimaCategoryListComponent.builder().setDependencies(new ContextTextHolder(getContext(), categoryId)).build().injectMembers(this);
        presenter.setLifecycleOwner(this);
        presenter.setAdapter(adapter);
        presenter.setRefreshListView(refreshListView);
        // A missing category_name gives an empty filter key.
        adapter.setFilterKey(arguments == null ? "" : arguments.getString("category_name"));
        adapter.setReportElement((MediaReportElement) arguments.getSerializable("media_report_element"));
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The drop-down menu can only be looked up once the base call has returned the view.
        initDropDownMenu(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Menus are released before the base tears the view down. dropDownMenu is set in
        // onCreateView, so this relies on that having run.
        dropDownMenu.releaseMenus();
        super.onDestroyView();
    }

    public void setDropDownMenuVisibility(int visibility) {
        // Visibility is written only when it actually changes.
        if (dropDownMenu.getVisibility() != visibility) {
            dropDownMenu.setVisibility(visibility);
        }
    }

    public void updateMenuData(List<List<XiMaFilterBean.FilterItem>> groups) {
        // New filter groups reach the menu adapter if it exists. The menu then closes and
        // refreshes its titles to match.
        if (menuAdapter != null) {
            menuAdapter.setGroups(groups);
        }
        dropDownMenu.closeMenuAndUpdateTitles();
    }

    @Override
    public void onResult(List items) {
        // Resets the filter holder's shared static expanded flag, closes the menu with updated
        // titles, then hands the selected items to the presenter.
        XiMaFMCategoryFilterHolder.expanded = false;
        dropDownMenu.closeMenuAndUpdateTitles();
        presenter.applyFilters(items);
    }
}
