/*
 * Routes clicks from the top tab bar. Tab clicks map view ids to main tab indices; button clicks
 * open search, the online category page, or the menu.
 */
package com.torbedor.iReader.ui.fragment;

import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.bookshelf.ui.TopTabLayout;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginRely;

public class MainTabTopClickListener implements TopTabLayout.TabClickListener {

    public final MainTabFragment fragment;

    public MainTabTopClickListener(MainTabFragment mainTabFragment) {
        this.fragment = mainTabFragment;
    }

    @Override
    public void onTabClick(View view) {
        int id = view.getId();
        if (id == R.id.id_top_tab_bookshelf) {
            // Bookshelf maps to index 0, library to 1 and mine to 3. No top tab here maps to index
            // 2.
            fragment.switchTab(0);
        } else if (id == R.id.id_top_tab_booklibrary) {
            fragment.switchTab(1);
        } else if (id == R.id.id_top_tab_mine) {
            fragment.switchTab(3);
        }
    }

    @Override
    public void onButtonClick(View v) {
        int id = v.getId();
        if (id == R.id.id_top_search) {
            // Search opens through the plugin factory with argument 1.
            PluginFactory.launchSearchPlugin(fragment.getActivity(), 1);
        } else if (id == R.id.id_top_category) {
            PluginRely.startActivityOrFragmentForResult(fragment.getActivity(), URL.URL_ONLINE_CATEGORY,
                    null, 0, true);
        } else if (id == R.id.id_top_menu) {
            // The menu button does not act locally; it posts message 5055 to the base fragment's
            // handler.
            APP.getBaseFragment().getFragmentHandler().sendEmptyMessage(5055);
        }
    }

}
