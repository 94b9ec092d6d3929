/*
 * When run, asks the mine presenter to open the book club page.
 */
package com.torbedor.iReader.ui.fragment;

import com.torbedor.iReader.ui.presenter.MinePresenter;

public class MineHostRefreshTask implements Runnable {

    public final MineHostFragment fragment;

    public MineHostRefreshTask(MineHostFragment mineHostFragment) {
        this.fragment = mineHostFragment;
    }

    @Override
    public void run() {
        ((MinePresenter)MineHostFragment.presenterForBookClub(fragment)).openBookClub();
    }

}
