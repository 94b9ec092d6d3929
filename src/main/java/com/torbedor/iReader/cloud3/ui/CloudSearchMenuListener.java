/*
 * Search menu handler that drops rapid repeat taps, logs a search event and opens the fragment's
 * search layout.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.titlebar.Menu;

public class CloudSearchMenuListener implements Menu.MenuClickListener {

    public final CloudFragment fragment;

    public CloudSearchMenuListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuClick(View v) {
        // 统计搜索，防止快速点击
        if (Util.inQuickClick()) {
            return;
        }
        BEvent.event("cldshelf_search");
        CloudFragment.showSearchLayout(fragment);
    }
}
