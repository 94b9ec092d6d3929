/*
 * Opens the recharge screen through the mine presenter. Clicks that Util.inQuickClick flags within
 * its 300L window are ignored.
 */
package com.torbedor.iReader.ui.fragment;

import android.view.View;

import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.presenter.MinePresenter;

public class MineHostClickListener implements View.OnClickListener {

    public final MineHostFragment fragment;

    public MineHostClickListener(MineHostFragment mineHostFragment) {
        this.fragment = mineHostFragment;
    }

    @Override
    public void onClick(View v) {
        if (Util.inQuickClick(300L)) {
            return;
        }
        ((MinePresenter) MineHostFragment.presenterForRecharge(fragment)).openRecharge();
    }

}
