/*
 * Clickable test entry that clears the launch run count and the deep-link loaded state, then
 * dispatches deep links again.
 */
package com.wellatro.news.test.module.others;

import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.AppLaunchStats;
import unnamed.DeepLinkManager;

public class FetchMatchFingerprintTest extends ClickableTest {
    public static final long serialVersionUID = -5364031185963914676L;

    @Override
    public String id() {
        return "Fetch Match Fingerprint";
    }

    @Override
    public String name() {
        return "Fetch Match Fingerprint";
    }

    @Override
    public void onClick(View view) {
        // The two resets run before dispatchDeepLink, so the dispatch sees the cleared run count
        // and loaded state.
        AppLaunchStats.getInstance().resetRunTimes();
        DeepLinkManager.getInstance().resetLoadedState();
        DeepLinkManager.getInstance().dispatchDeepLink();
    }
}
