/*
 * Lets a tester pick the HotModeConfig experiment mode from a list dialog. The chosen list
 * position is stored as the mode, and a toast shows the label of the mode currently stored.
 */
package com.wellatro.news.test.module.card;

import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.ExperimentManager;
import unnamed.HotModeConfig;
import unnamed.SimpleListDialog;
import unnamed.ToastUtil;

public class HotGuideTest extends ClickableTest {

    public static final long serialVersionUID = -2098308442626081956L;

    @Override
    public String name() {
        return "Hot Guide";
    }

    @Override
    public String id() {
        return "HOT_GUIDE";
    }

    @Override
    public void onClick(View v) {
        // The seven labels are indexed by position, so the mode values used here run from 0 to 6.
        final String[] items = new String[]{"常驻按钮", "信息流引导浮层", "闪闪的红点", "信息流新闻浮层", "正文页浮层", "下拉跳转推荐", "什么都没有"};
        SimpleListDialog dialog = new SimpleListDialog(v.getContext(), items);
        dialog.setListener(new SimpleListDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String value) {
                // The list position itself becomes the mode; for example, choosing the third label
                // stores mode 2.
                ExperimentManager.getInstance().getExperiment(HotModeConfig.class).setMode(position);
            }
        });
        dialog.show();
        // This runs in onClick, not in the listener, so it reports the mode index stored when the
        // click happened. That index must lie within 0..6 to pick a label.
        ToastUtil.showToastIfNotEmpty("当前bucket：" + items[ExperimentManager.getInstance().getExperiment(HotModeConfig.class).getModeIndex()], true);
    }
}
