/*
 * Applies the read-tip dialog's answer. It stores the read-tip flag in the read config, shows or
 * hides the activity's tip view, and logs a readTip_click event with set 1 for enabled and set 2
 * for disabled.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.read.Config.ConfigMgr;
import android.support.v4.util.ArrayMap;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

public class ReadTipFooterListener implements IDefaultFooterListener {

    public final ActivityCartoon activity;

    public ReadTipFooterListener(ActivityCartoon activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int eventId, Object data) {
        switch (eventId) {
            // Event 1 disables the tip and hides its view when the view exists.
            case 1:
                ConfigMgr.getInstance().getReadConfig().setReadTipEnabled(false);
                ArrayMap<String, String> arr3 = new ArrayMap<String, String>();
                arr3.put("set", "2");
                BEvent.event("readTip_click", arr3);
                if(ActivityCartoon.getReadTipView(activity)!=null)
                    ActivityCartoon.getReadTipView(activity).setVisibility(View.GONE);
                break;

            // Only event 11 enables the tip, and it is the only branch that makes the view
            // visible.
            case 11:
                ConfigMgr.getInstance().getReadConfig().setReadTipEnabled(true);
                if(ActivityCartoon.getReadTipView(activity)!=null)
                    ActivityCartoon.getReadTipView(activity).setVisibility(View.VISIBLE);
                ArrayMap<String, String> arr4 = new ArrayMap<String, String>();
                arr4.put("set", "1");
                BEvent.event("readTip_click", arr4);
                break;

            // Any other event disables the tip and logs like event 1, but leaves the tip view's
            // visibility unchanged.
            default:
                ConfigMgr.getInstance().getReadConfig().setReadTipEnabled(false);
                ArrayMap<String, String> arr5 = new ArrayMap<String, String>();
                arr5.put("set", "2");
                BEvent.event("readTip_click", arr5);
                break;
        }
    }

}
