package com.torbedor.iReader.ui.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentController;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.globalDialog.GlobalDialogMgr;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.SearchKeysPresenter;
import com.torbedor.iReader.ui.view.widget.ShelfTabView;

import java.util.List;

import app.tab.TabConfig;

/**
 * The reader's home: the tabs of {@link TabConfig} (shelf, store, [listen], comics, me) over a
 * bottom bar of {@link ShelfTabView}s. Each tab's fragment is made on first use by
 * TabConfig.createFragment and kept; the tab fragments run in this fragment's own fragment host
 * ({@link MainTabFragmentHost}) and open their covers on this fragment's cover stack.
 */
public class MainTabFragment extends BaseFragment<SearchKeysPresenter> {

    /** Message: the current bottom tab was tapped again. */
    public static final int MSG_TAB_RESELECTED = 910030;

    /** One bottom tab: its configuration, its bar item and (once shown) its fragment. */
    public static class Tab {
        public TabConfig.TabItem item;
        public ShelfTabView tabView;
        public BaseFragment fragment;
    }

    private Tab[] mTabs;
    private FrameLayout mContent;
    private LinearLayout mBottomBar;
    private FragmentController mFragments;
    private int mCurrentTabId = -2;

    public MainTabFragment() {
        new SearchKeysPresenter(this);
    }

    /** The tabs in bar order (position, not tab id). */
    public static Tab[] getTabs(MainTabFragment fragment) {
        return fragment.mTabs;
    }

    /** Reports a switch of the bottom tab. */
    public static void onTabSwitched(MainTabFragment fragment, int tabId) {
        Tab tab = fragment.findTab(tabId);
        if (tab != null) {
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("tab", tab.item.buttonTag);
            BEvent.event("main_tab_switch", params);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mFragments == null) {
            mFragments = FragmentController.createController(
                    new MainTabFragmentHost(this, getActivity(), getHandler(), 0));
            mFragments.attachHost(null);
            mFragments.getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                    new FragmentManager.FragmentLifecycleCallbacks() {
                        @Override
                        public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                            placeTabView(f);
                        }
                    }, false);
        }
        List<TabConfig.TabItem> items = TabConfig.getTabs();
        if (mTabs == null) {
            mTabs = new Tab[items.size()];
            for (int i = 0; i < mTabs.length; i++) {
                mTabs[i] = new Tab();
                mTabs[i].item = items.get(i);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragments.dispatchCreate();
        // The reader's campaign pop-ups and floating banners for its pages.
        GlobalDialogMgr.getInstance().fetchDialogData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        mContent = new FrameLayout(context);
        root.addView(mContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        View divider = new View(context);
        divider.setBackgroundColor(0x1A000000);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        mBottomBar = new LinearLayout(context);
        mBottomBar.setOrientation(LinearLayout.HORIZONTAL);
        mBottomBar.setGravity(Gravity.CENTER_VERTICAL);
        mBottomBar.setBackgroundColor(Color.WHITE);
        MainTabClickListener2 clickListener = new MainTabClickListener2(this);
        for (Tab tab : mTabs) {
            ShelfTabView view = new ShelfTabView(context, tab.item.tabId);
            view.setIcons(tab.item.normalIcon, tab.item.selectedIcon);
            view.setLabel(APP.getString(tab.item.titleResId));
            view.setTag(tab.item.tabId);
            view.setOnClickListener(clickListener);
            tab.tabView = view;
            mBottomBar.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        root.addView(mBottomBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Util.dipToPixel(context, 50)));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // TabConfig.currentTab starts at -1 (no tab yet), which is also the listen tab's id.
        int first = TabConfig.currentTab;
        if (first == -1 || findTab(first) == null) {
            first = mTabs[0].item.tabId;
        }
        switchTab(first);
        if (mPresenter != null) {
            mPresenter.loadSearchKeys();
        }
    }

    private Tab findTab(int tabId) {
        if (mTabs == null) {
            return null;
        }
        for (Tab tab : mTabs) {
            if (tab.item.tabId == tabId) {
                return tab;
            }
        }
        return null;
    }

    public BaseFragment getCurrentFragment() {
        Tab tab = findTab(mCurrentTabId);
        return tab == null ? null : tab.fragment;
    }

    /** Shows the tab with this id (a TabConfig tab id, not a position), making its fragment first. */
    public void switchTab(int tabId) {
        Tab target = findTab(tabId);
        if (target == null || mFragments == null) {
            return;
        }
        FragmentManager fm = mFragments.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (Tab tab : mTabs) {
            boolean selected = tab == target;
            if (tab.tabView != null && tab.tabView.isSelected() != selected) {
                tab.tabView.setSelected(selected);
            }
            if (!selected && tab.fragment != null && !tab.fragment.isHidden()) {
                transaction.hide(tab.fragment);
                tab.fragment.setUserVisibleHint(false);
            }
        }
        if (target.fragment == null) {
            target.fragment = TabConfig.createFragment(tabId);
            target.fragment.setCoverFragmentManager(getCoverFragmentManager());
            transaction.add(target.fragment, "tab_" + tabId);
        } else {
            transaction.show(target.fragment);
        }
        transaction.commitAllowingStateLoss();
        fm.executePendingTransactions();
        target.fragment.setUserVisibleHint(getUserVisibleHint());
        mCurrentTabId = tabId;
        TabConfig.currentTab = tabId;
        placeTabView(target.fragment);
    }

    /** Puts a tab fragment's view into the content area once it exists; only the current one shows. */
    private void placeTabView(Fragment fragment) {
        View view = fragment.getView();
        if (view == null || mContent == null) {
            return;
        }
        if (view.getParent() != mContent) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mContent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < mContent.getChildCount(); i++) {
            View child = mContent.getChildAt(i);
            BaseFragment current = getCurrentFragment();
            child.setVisibility(current != null && child == current.getView() ? View.VISIBLE : View.GONE);
        }
    }

    /** The store's search box shows the keys that SearchKeysPresenter loaded. */
    public void onSearchKeysLoaded() {
        Tab store = findTab(1);
        if (store != null && store.fragment instanceof BookLibraryFragment) {
            ((BookLibraryFragment) store.fragment).refreshSearchHint();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_TAB_RESELECTED) {
            // Tapping the store again reloads it; the other tabs scroll back to their top.
            if (mCurrentTabId == 1) {
                getHandler().post(new BookLibraryRefreshTask(this));
            } else if (getCurrentFragment() != null) {
                getCurrentFragment().onSmoothScrollToTop();
            }
            return true;
        }
        BaseFragment current = getCurrentFragment();
        if (current != null && current.handleMessage(msg)) {
            return true;
        }
        return super.handleMessage(msg);
    }

    @Override
    public boolean onBackPress() {
        BaseFragment current = getCurrentFragment();
        return current != null && current.onBackPress();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        BaseFragment current = getCurrentFragment();
        if (current != null) {
            current.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mFragments.dispatchActivityCreated();
        mFragments.execPendingActions();
    }

    @Override
    public void onStart() {
        super.onStart();
        mFragments.dispatchStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mFragments.dispatchResume();
        mFragments.execPendingActions();
    }

    @Override
    public void onPause() {
        mFragments.dispatchPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mFragments.dispatchStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        mFragments.dispatchDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mFragments.dispatchDestroy();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mFragments.dispatchConfigurationChanged(newConfig);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, android.content.Intent resultData) {
        BaseFragment current = getCurrentFragment();
        if (current != null) {
            current.onFragmentResult(requestCode, resultCode, resultData);
        }
    }
}
