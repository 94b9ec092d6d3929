/*
 * Tab page fragment for the profile screen: it lists profile groups from ProfileLineManager in a
 * RecyclerView, with empty, failed and loading views around it. onCreateView inflates the layout
 * and injects dependencies. It then runs initViews, which sets up the views and registers
 * night-mode and EventBus callbacks, before bindData, which needs recyclerView and emptyView in
 * place. bindData builds a fresh adapter on creation, after a retry and on each
 * ProfileLinesChangedEvent. Visibility callbacks add or remove the reward float view and refresh
 * the account and header; onDestroy unregisters from EventBus and releases the presenter.
 */
package unnamed;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.lovereward.rewarddialog.LoveRewardFloatView;
import com.wellatro.news.util.nightmodereceiver.NightModeObservable;
import com.wellatro.nightmode.widget.YdFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileFragment extends TabPageFragment implements View.OnClickListener, Readiness, NaviProfileAdapter.DataObserver, NightModeListener2 {

    public View rootView;
    public RecyclerView recyclerView;
    public NaviProfileAdapter adapter;

    public View failedView;
    public View emptyView;
    /** The online log of this page (event type 5), built when the view is created. */
    public OnlinePlayLogBuilder pageLog;
    public View loadingView;

    /**
     * Groups read by the last bindData; the current adapter was built from this list.
     */
    public List<NaviProfileGroup> items;

    /**
     * Set through setPresenter and handed to every new adapter as its listener; onDestroy calls
     * its onDestroy and then clears it.
     */
    public LoginView presenter;

    public LoveRewardFloatView rewardFloatView;

    public YdFrameLayout toolbarContainer;
    public FrameLayout baseToolbarContainer;

    public final void initEmptyViews() {
        emptyView = rootView.findViewById(R.id.empty);
        failedView = rootView.findViewById(R.id.get_info_failed);
        failedView.setOnClickListener(this);
        // The failed view starts visible and the loading view hidden; showLoading swaps the two
        // while a retry runs.
        failedView.setVisibility(View.VISIBLE);

        loadingView = rootView.findViewById(R.id.progressBar_layout);
        loadingView.setVisibility(View.INVISIBLE);
        ((TextView)rootView.findViewById(R.id.empty_tip)).setText(ResourceUtil.getString(R.string.info_empty));
    }

    public final void initRecyclerView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.profile_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The layout manager recycles its children when the RecyclerView is detached from the
        // window.
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        recyclerView.addItemDecoration(new DividerDecoration());
    }

    public void initViews() {
        initRecyclerView();
        initEmptyViews();
        NightModeObservable.getInstance().addListener(this);
        // Registration is needed for the two @Subscribe handlers below; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    public final void retryLoad() {
        showLoading(true);
        // When the task finishes, the loading view is hidden and the list rebound whatever the
        // task's outcome.
        new AppConfigRequest(new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask baseTask) {
                showLoading(false);
                bindData();
            }
        }).dispatch();
    }

    public final void showRewardFloat() {
        if (TacitManager.shouldShowProfileFloatingView()) {
            // Created lazily once and reused on later visits; onInVisibleToUser removes it from
            // the content again.
            if (rewardFloatView == null) {
                rewardFloatView = LoveRewardFloatView.create(getContext(), 3, false);
            }
            rewardFloatView.addToContent();
        }
    }

    public final void bindData() {
        items = ProfileLineManager.getInstance().getVisibleGroups();
        showEmpty(ProfileLineManager.getInstance().isListEmpty());
        // A new adapter replaces the old one each time, so the observer and listener are attached
        // again on every bind.
        adapter = new NaviProfileAdapter(items, getContext());
        adapter.setObserver(this);
        adapter.setListener(presenter);
        recyclerView.setAdapter(adapter);
    }

    public final void updateHeaderBackground() {
        if (ProfileLineManager.getInstance().getAccount().isGuest()) {
            toolbarContainer.setBackgroundAttr(R.attr.bg_mine_header_no_login);
        } else {
            toolbarContainer.setBackgroundAttr(R.attr.bg_mine_header_login);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_info_failed:
                retryLoad();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflateView(inflater, container, R.layout.navibar_profile_layout_v2);
        baseToolbarContainer = (FrameLayout) rootView.findViewById(R.id.base_toolbar_container);
        toolbarContainer = (YdFrameLayout) rootView.findViewById(R.id.toolbar_container);

        // Member injection runs before the views are wired, so injected fields are in place when
        // initViews and bindData run.
        ComponentHolder.getInstance().getComponent22().inject(this);

        initViews();
        bindData();
        AnalyticsReporter.reportEvent(ContextHolder4.getCurrentContext(),"pageNaviProfile");
        LogReporter.logPageAction(35);
        pageLog = OnlinePlayLogBuilder.create(5).build();

        SystemBarUtil2.applyStatusBarPadding(getActivity(), toolbarContainer, baseToolbarContainer, false);

        return rootView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The adapter is null if bindData never ran.
        if (adapter != null) {
            adapter.onInVisibleToUser();
        }
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProfileLinesChangedEvent msg) {
        bindData();
    }

    @Override
    public void onInVisibleToUser() {
        super.onInVisibleToUser();
        if (adapter != null) {
            adapter.onInVisibleToUser();
        }
        if (rewardFloatView != null) {
            rewardFloatView.removeFromContent();
        }
    }

    @Override
    public void onNightModeChange(boolean isNight) {
        setStatusBarTextColor(isNight);
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();

        showRewardFloat();
        setStatusBarTextColor(NightModePrefs.getInstance().isNightMode());
        updateHeaderBackground();
        // Ads are switched off in the shared session state each time this tab becomes visible.
        SessionState.setAdEnabled(false);

        // Only activities that implement FragmentSelector are told which fragment is selected.
        if (getActivity() instanceof FragmentSelector) {
            ((FragmentSelector) getActivity()).setSelectedFragment(this);
        }
        ProfileLineManager.getInstance().refreshAccount();
        PointFetcher.fetchPoints();
    }

    public final void showLoading(boolean show) {
        // Loading and failed views are never shown together: one is VISIBLE while the other is
        // INVISIBLE.
        failedView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        loadingView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public final void showEmpty(boolean isEmpty) {
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent2 event) {
        // Any BaseEvent2 refreshes the account first, then the header background is chosen again
        // from the guest flag.
        ProfileLineManager.getInstance().refreshAccount();
        updateHeaderBackground();
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_navi_profile;
    }

    @Override
    public boolean needTranslucentBar() {
        return true;
    }

    public void setPresenter(LoginView presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isReady() {
        return false;
    }
}
