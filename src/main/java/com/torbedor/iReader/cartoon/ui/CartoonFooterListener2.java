/*
 * Handles the footer events of the dialog that disables a reading tip. Code 11 opens the settings
 * screen and reports a "set" click, code 12 reports a "cancel" click, and any other code does
 * nothing. Both events carry the book name and id from the activity's presenter and the same fixed
 * block fields.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Intent;
import android.support.v4.util.ArrayMap;

import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.setting.ui.ActivityMySetting;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

public class CartoonFooterListener2 implements IDefaultFooterListener {

    public final ActivityCartoon activity;

    public CartoonFooterListener2(ActivityCartoon activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int what, Object obj) {
        // The two checks run one after another on the same flag, but only one can match because
        // what holds a single value.
        boolean flag = what == 11;
        if (flag) {
            Intent it = new Intent(activity, ActivityMySetting.class);
            // The settings screen is started for a result, so its result returns to the activity
            // under request code 36866.
            activity.startActivityForResult(it, 36866);
            PluginRely.overridePendingTransition();

            ArrayMap<String, String> pars = new ArrayMap<>();
            pars.put("page_type", "reading");
            pars.put("page_name", ActivityCartoon.getPresenter(activity).getBookItem().mName);
            pars.put("page_key", String.valueOf(ActivityCartoon.getPresenter(activity).getBookItem().mBookID));
            pars.put("cli_res_type", "set");
            pars.put("block_type", "window");
            pars.put("block_name", "禁用提示弹窗");
            pars.put("block_id", "");
            pars.put("block_pos", "");
            PluginRely.clickEvent(pars, true, null);
        }

        flag = what == 12;
        if (flag) {
            // Only the cancel branch returns early when there is no presenter.
            if (ActivityCartoon.getPresenter(activity) == null)
                return;

            ArrayMap<String, String> pars = new ArrayMap<>();
            pars.put("page_type", "reading");
            pars.put("page_name", ActivityCartoon.getPresenter(activity).getBookItem().mName);
            pars.put("page_key", String.valueOf(ActivityCartoon.getPresenter(activity).getBookItem().mBookID));
            pars.put("cli_res_type", "cancel");
            pars.put("block_type", "window");
            pars.put("block_name", "禁用提示弹窗");
            pars.put("block_id", "");
            pars.put("block_pos", "");
            PluginRely.clickEvent(pars, true, null);
        }
    }
}
