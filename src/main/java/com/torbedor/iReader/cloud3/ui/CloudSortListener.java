/*
 * Handles the four items of the sort menu. Each item stores its cloud sort type (0 to 3) in the
 * fragment, asks the AlbumPresenter to sort the current pager page with it, dismisses the stored
 * sort dialog if there is one, and refreshes the sort view. All four methods repeat these steps,
 * changing only the stored value.
 */
package com.torbedor.iReader.cloud3.ui;

import com.torbedor.iReader.ui.presenter.AlbumPresenter;

import unnamed.CloudBookSortMenu;

/**
 * 排序弹框
 */
public class CloudSortListener implements CloudBookSortMenu.MenuListener {
    public final CloudFragment fragment;

    public CloudSortListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItem1Selected() {
        // The value is stored first because the presenter call reads it back through the getter.
        CloudFragment.setCloudSortType(fragment, 0);
        // The fragment's presenter must be an AlbumPresenter, or this cast fails.
        AlbumPresenter presenter = (AlbumPresenter) CloudFragment.getPresenter(fragment);
        // Sorting applies to the page the view pager currently shows, passed as its index.
        presenter.sort(CloudFragment.getViewPager(fragment).getCurrentItem(), CloudFragment.getCloudSortType(fragment));
        // The null check covers a dialog that was never stored or is already cleared; dismissing
        // here also runs the dismiss listener, which clears the reference.
        if (CloudFragment.getSortDialog(fragment) != null) {
            CloudFragment.getSortDialog(fragment).dismiss();
        }
        // The sort view is refreshed last, after the new type is stored and sorting is requested.
        CloudFragment.updateSortView(fragment);
    }

    @Override
    public void onItem2Selected() {
        CloudFragment.setCloudSortType(fragment, 1);
        AlbumPresenter presenter = (AlbumPresenter) CloudFragment.getPresenter(fragment);
        presenter.sort(CloudFragment.getViewPager(fragment).getCurrentItem(), CloudFragment.getCloudSortType(fragment));
        if (CloudFragment.getSortDialog(fragment) != null) {
            CloudFragment.getSortDialog(fragment).dismiss();
        }
        CloudFragment.updateSortView(fragment);
    }

    @Override
    public void onItem3Selected() {
        // Same steps as the other items, with type 2.
        CloudFragment.setCloudSortType(fragment, 2);
        AlbumPresenter presenter = (AlbumPresenter) CloudFragment.getPresenter(fragment);
        presenter.sort(CloudFragment.getViewPager(fragment).getCurrentItem(), CloudFragment.getCloudSortType(fragment));
        if (CloudFragment.getSortDialog(fragment) != null) {
            CloudFragment.getSortDialog(fragment).dismiss();
        }
        CloudFragment.updateSortView(fragment);
    }

    @Override
    public void onItem4Selected() {
        // Type 3 is also the only sort type under which a tapped, unshelved cartoon is appended to
        // the list adapter.
        CloudFragment.setCloudSortType(fragment, 3);
        AlbumPresenter presenter = (AlbumPresenter) CloudFragment.getPresenter(fragment);
        presenter.sort(CloudFragment.getViewPager(fragment).getCurrentItem(), CloudFragment.getCloudSortType(fragment));
        if (CloudFragment.getSortDialog(fragment) != null) {
            CloudFragment.getSortDialog(fragment).dismiss();
        }
        CloudFragment.updateSortView(fragment);
    }
}
