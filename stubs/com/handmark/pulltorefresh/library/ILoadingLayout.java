package com.handmark.pulltorefresh.library;

/*
 * Stand-in for the PullToRefresh library's ILoadingLayout (Android-PullToRefresh, never published
 * to a registry; the app uses a fork): the texts and look of the pull header.
 */
public interface ILoadingLayout {
    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);

    void setLastUpdatedLabel(CharSequence label);

    void setHeaderTextColor(int color);
}
