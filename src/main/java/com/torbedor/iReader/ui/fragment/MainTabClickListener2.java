/*
 * Handles taps on the main bottom tabs. The view's int tag is the tab index. Tapping a different
 * tab switches to it and updates the sign-in digest state. Re-tapping the current tab posts a
 * message to the fragment's handler instead of switching.
 */
package com.torbedor.iReader.ui.fragment;

import android.view.View;

import com.torbedor.iReader.sign.SignController;
import com.torbedor.iReader.tools.Util;

import app.tab.TabConfig;

public class MainTabClickListener2 implements View.OnClickListener {

    public final MainTabFragment fragment;

    public MainTabClickListener2(MainTabFragment mainTabFragment) {
        this.fragment = mainTabFragment;
    }

    @Override
    public void onClick(View view) {
        // Taps that Util.inQuickClick flags within its 100L window are dropped.
        if (Util.inQuickClick(100L)) {
            return;
        }

        // The tag must be a boxed Integer; the cast fails for a missing or non-int tag.
        int tag = (int) view.getTag();
        if (tag != TabConfig.currentTab) {
            fragment.switchTab(tag);
            MainTabFragment.onTabSwitched(fragment, tag);

            if (tag != 0) {
                // Leaving for any tab other than 0 saves the digest index.
                SignController.getInstance().saveDigestIndex();
            }

            // 在书架页加载签到数据
            if (tag == 0 && SignController.getInstance().isSignRequestDue()) {
                // On tab 0, the digest list is requested only when the controller reports a
                // request is due.
                SignController.getInstance().requestDigestList();
            }

        } else {
            // This is the same-tab tap path: message 910030 goes to the fragment's handler.
            fragment.getHandler().sendEmptyMessage(910030);

        }
    }

}
