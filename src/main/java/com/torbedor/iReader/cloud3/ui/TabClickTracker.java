/*
 * Logs a click event for each tab tapped in the sliding tab strip. The tab's page title is sent as
 * the resource name with its one-based position, so index 0 is sent as "1".
 */
package com.torbedor.iReader.cloud3.ui;

import android.support.v4.util.ArrayMap;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.ui.view.widget.slidingBar.SlidingTabStrip;

public class TabClickTracker implements SlidingTabStrip.OnTabClickListener {
    public final CloudFragment fragment;

    public TabClickTracker(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabClick(int index) {
        ArrayMap<String, String> param = new ArrayMap<String, String>();
        param.put("page_type", "my_book");
        param.put("page_name", "我的书籍");
        param.put("page_key", "");
        param.put("cli_res_type", "tab");
        param.put("cli_res_name", fragment.getPagerAdapter().getPageTitle(index).toString());
        // The resource id is sent as an empty string, since tab events carry only a name and a
        // position.
        param.put("cli_res_id", "");
        param.put("cli_res_pos", String.valueOf(index + 1));
        BEvent.clickEvent(param, true, null);
    }
}
