/*
 * Base fragment for a pull-to-refresh list page with load-more. onCreateView builds a RefreshView,
 * binds it to the presenter from createRefreshPagePresenter, and fills it with the list, loading,
 * header, tip, footer, empty view and adapter from overridable factory methods. onViewCreated then
 * starts the view, makes the presenter a lifecycle observer and initializes it. Later, visibility
 * changes drive the view and the lifecycle: becoming visible resumes the view, sends ON_RESUME and
 * refreshes data, and becoming hidden pauses the view and sends ON_PAUSE.
 */
package unnamed;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleRegistry;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.refreshcomponent.R;
import com.wellatro.refreshcomponent.RefreshHeader;
import com.wellatro.refreshcomponent.RefreshHeaderTip;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.refreshcomponent.base.LoadingPlaceHolderView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;
import com.wellatro.thor.presentation.IRefreshHeaderPresenter;
import com.wellatro.thor.presentation.IRefreshHeaderTipPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

/**
 * Base load more fragment, which implements common action of {@link RefreshView}
 *
 * @param <Item> the generic list item type
 */
public abstract class BaseRefreshFragment3<Item> extends BaseVisibilityFragment implements ViewCallback2 {
    public RefreshView<Item> refreshView;
    public IRefreshPagePresenter<Item> presenter;

    /**
     * Cleared after the first onVisibleToUser, so onFirstTimeVisibleToUser runs at most once per
     * fragment instance.
     */
    public boolean isFirstTimeVisibleToUserInViewPager = true;
    public IRefreshFooterPresenter.FooterView footerView;

    /**
     * Set to true by onVisibleToUser and to false by onInVisibleToUser.
     */
    public boolean isVisibleToUser; //current visible to user, use in view pager
    /**
     * Set by onVisibleToUser and never cleared in this class.
     */
    public boolean hasEverBeenVisibleToUser; //has ever been visible to user, use in view pager

    @Override
    public boolean isVisibleToUser() {
        return isVisibleToUser;
    }

    @Override
    public boolean hasEverBeenVisibleToUser() {
        return hasEverBeenVisibleToUser;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup view;
        // The value -1 from getLayoutId selects the default layout. A custom layout must still
        // contain refresh_view_container, because the findViewById result below is used without a
        // null check.
        if (getLayoutId() == -1) {
            view = (ViewGroup) inflateView(inflater, container, R.layout.refresh_fragment_refresh_layout);
        } else {
            view = (ViewGroup) inflateView(inflater, container, getLayoutId());
        }
        refreshView = new RefreshView<>(getContext());
        presenter = createRefreshPagePresenter();
        // The presenter is bound before the components are set; the setters run in the order
        // listed, all on the same RefreshView.
        presenter.bindRefreshViewToPresenter(refreshView);

        // Kept in a field as well as passed to the view; it is null when allowLoadMore returns
        // false.
        footerView = createRefreshFooter();

        refreshView.setRefreshList(createRefreshList());
        refreshView.setLoadingView(createLoadingView());
        refreshView.setRefreshHeader(createRefreshHeader());
        refreshView.setRefreshHeaderTip(createRefreshHeaderTip());
        refreshView.setRefreshFooter(footerView);
        refreshView.setEmptyView(createEmptyView());
        refreshView.setAdapter(createRefreshAdapter());
        refreshView.setAllowPullToRefresh(allowPullToRefresh());
        refreshView.setAllowLoadMore(allowLoadMore());

        ViewGroup container2 = view.findViewById(R.id.refresh_view_container);
        // Index 0 makes the refresh view the first child of the container, so the layout's other
        // children are drawn over it.
        container2.addView(refreshView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @LayoutRes
    public int getLayoutId() {
        return -1;
    }

    @CallSuper
    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        isVisibleToUser = true;
        hasEverBeenVisibleToUser = true;
        // The flag is cleared only after the hook returns, so an exception thrown in
        // onFirstTimeVisibleToUser would leave it set.
        if (isFirstTimeVisibleToUserInViewPager) {
            onFirstTimeVisibleToUser();
            isFirstTimeVisibleToUserInViewPager = false;
        }
        // These steps run on every transition to visible, so updateData is called each time the
        // page is shown, not just once.
        refreshView.onResume();
        // The lifecycle event is sent only when the lifecycle is a LifecycleRegistry; the
        // presenter receives it because it was added as an observer in onViewCreated.
        if (getLifecycle() instanceof LifecycleRegistry) {
            ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }
        presenter.updateData();
    }

    @CallSuper
    @Override
    public void onInVisibleToUser() {
        super.onInVisibleToUser();
        isVisibleToUser = false;
        // Unlike onVisibleToUser, this does not touch hasEverBeenVisibleToUser or the presenter.
        refreshView.onPause();
        if (getLifecycle() instanceof LifecycleRegistry) {
            ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
    }

    public void onFirstTimeVisibleToUser() {
    }

    @Override
    public void onDestroyView() {
        // The refresh view is destroyed before super.onDestroyView runs.
        refreshView.onDestroy();
        super.onDestroyView();
    }

    public void onInitialize() {
        presenter.initialize();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshView.onCreate();
        // Relies on onCreateView having set presenter and refreshView; calling this earlier would
        // throw a NullPointerException.
        getLifecycle().addObserver(presenter);
        // Subclasses can override onInitialize to change or postpone the presenter's initialize
        // call.
        onInitialize();
    }

    /**
     * Create refresh page presenter implements.
     *
     * @return The refresh page presenter.
     */
    public abstract IRefreshPagePresenter<Item> createRefreshPagePresenter();

    @Override
    public abstract ComicAlbumSource<Item> createRefreshAdapter();

    public abstract ScrollableContainer createRefreshList();

    public View createLoadingView() {
        return new LoadingPlaceHolderView(getContext());
    }

    public IRefreshHeaderPresenter.HeaderView createRefreshHeader() {
        return RefreshHeader.create(getContext());
    }

    public IRefreshHeaderTipPresenter.HeaderTipView createRefreshHeaderTip() {
        return RefreshHeaderTip.create(getContext());
    }

    @Nullable
    public IRefreshFooterPresenter.FooterView createRefreshFooter() {
        // Returns null when load-more is disabled, and that null footer is passed to
        // setRefreshFooter.
        return allowLoadMore() ? new DefaultAdHelper() : null;
    }

    public IRefreshEmptyViewPresenter.EmptyView2 createEmptyView() {
        EmptyRefreshView view = new EmptyRefreshView(getContext());
        // Clicks go to the abstract onEmptyViewClick, so each subclass decides how to retry.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptyViewClick();
            }
        });
        return view;
    }

    public abstract void onEmptyViewClick();

    public boolean allowPullToRefresh() {
        return true;
    }

    public boolean allowLoadMore() {
        return true;
    }
}
