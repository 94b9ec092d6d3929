/*
 * Handles a click on one configurable item line on the mine page. It clears the item's badge,
 * opens the item's URL through the presenter, stores a flag, notifies the host fragment and
 * reports the click.
 */
package com.torbedor.iReader.ui.fragment;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.AppEventReporter;
import com.torbedor.iReader.mine.model.ActMenuBean;
import com.torbedor.iReader.mine.widiget.ItemLineView;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.presenter.MinePresenter;

public class MineItemClickListener implements View.OnClickListener {

    public final MineHostFragment fragment;
    public final ActMenuBean menuBean;
    public final ItemLineView line;

    public MineItemClickListener(MineHostFragment mineHostFragment, ActMenuBean ActMenuBean,
                                 ItemLineView line) {
        this.fragment = mineHostFragment;
        this.menuBean = ActMenuBean;
        this.line = line;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when there is no menu bean, the fragment has no menu host, or PluginRely
        // reports a quick repeat click.
        if (menuBean != null && MineHostFragment.getMenuHost(fragment) != null && !PluginRely.inQuickClick()) {
            line.setBadgeVisible(false);
            line.setBadgeText("");
            ((MinePresenter) MineHostFragment.presenterForMenu(fragment)).openUrl(PluginRely.appendURLParam(menuBean.url));
            // Stores false under the key built from the item's id and focus id.
            PluginRely.setSPBoolean(Util.getConfigLineItemKey(menuBean.id, menuBean.focusId), false);
            MineHostFragment.onMenuItemClicked(fragment);
            // 埋点统计
            AppEventReporter.reportMineOperate(menuBean.id + "", menuBean.title);
        }
    }

}
