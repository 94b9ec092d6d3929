/*
 * Sort menu handler that writes types 0 to 2 into the fragment's downloadSortType field, then
 * sorts the current pager page through the AlbumPresenter, dismisses the stored sort dialog and
 * refreshes the sort view. The fourth item does nothing, and the cloud sort type is never touched
 * here.
 */
package com.torbedor.iReader.cloud3.ui;

import com.torbedor.iReader.ui.presenter.AlbumPresenter;

import unnamed.CloudBookSortMenu;

/**
 * 排序弹框
 */
public class CloudSortListenerThree implements CloudBookSortMenu.MenuListener {
    public final CloudFragment fragment;

    public CloudSortListenerThree(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItem1Selected() {
        // Writes the public field directly, then passes that same field to the presenter so both
        // hold the same value.
        fragment.downloadSortType = 0;
        // The fragment's presenter must be an AlbumPresenter, or this cast fails.
        AlbumPresenter presenter = (AlbumPresenter) CloudFragment.getPresenter(fragment);
        presenter.sort(CloudFragment.getViewPager(fragment).getCurrentItem(), fragment.downloadSortType);
        // The check is needed because the dismiss listener clears this reference once the dialog
        // closes.
        if (CloudFragment.getSortDialog(fragment) != null) {
            CloudFragment.getSortDialog(fragment).dismiss();
        }
        CloudFragment.updateSortView(fragment);
    }

    @Override
    public void onItem2Selected() {
        fragment.downloadSortType = 1;
        AlbumPresenter presenter = (AlbumPresenter) CloudFragment.getPresenter(fragment);
        presenter.sort(CloudFragment.getViewPager(fragment).getCurrentItem(), fragment.downloadSortType);
        if (CloudFragment.getSortDialog(fragment) != null) {
            CloudFragment.getSortDialog(fragment).dismiss();
        }
        CloudFragment.updateSortView(fragment);
    }

    @Override
    public void onItem3Selected() {
        // Same steps as the other items, with type 2.
        fragment.downloadSortType = 2;
        AlbumPresenter presenter = (AlbumPresenter) CloudFragment.getPresenter(fragment);
        presenter.sort(CloudFragment.getViewPager(fragment).getCurrentItem(), fragment.downloadSortType);
        if (CloudFragment.getSortDialog(fragment) != null) {
            CloudFragment.getSortDialog(fragment).dismiss();
        }
        CloudFragment.updateSortView(fragment);
    }

    /**
     * Choosing the fourth item changes nothing: no type is stored, no sort runs, and the dialog
     * stays open.
     */
    @Override
    public void onItem4Selected() {

    }
}
