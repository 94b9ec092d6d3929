package com.handmark.pulltorefresh.library;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;

import java.util.HashSet;

/*
 * Stand-in for the PullToRefresh library's LoadingLayoutProxy: hands each setting to every pull
 * header it holds (start and/or end).
 */
public class LoadingLayoutProxy implements ILoadingLayout {
    private final HashSet<LoadingLayout> loadingLayouts = new HashSet<>();

    public void addLayout(LoadingLayout layout) {
        if (layout != null) {
            loadingLayouts.add(layout);
        }
    }

    @Override
    public void setPullLabel(CharSequence label) {
        for (LoadingLayout l : loadingLayouts) {
            l.setPullLabel(label);
        }
    }

    @Override
    public void setRefreshingLabel(CharSequence label) {
        for (LoadingLayout l : loadingLayouts) {
            l.setRefreshingLabel(label);
        }
    }

    @Override
    public void setReleaseLabel(CharSequence label) {
        for (LoadingLayout l : loadingLayouts) {
            l.setReleaseLabel(label);
        }
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        for (LoadingLayout l : loadingLayouts) {
            l.setLastUpdatedLabel(label);
        }
    }

    @Override
    public void setHeaderTextColor(int color) {
        for (LoadingLayout l : loadingLayouts) {
            l.setHeaderTextColor(color);
        }
    }
}
