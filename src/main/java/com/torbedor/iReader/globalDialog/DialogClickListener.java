/*
 * Handles clicks on the global pop-up's picture and close button, using the ShowDialogRunnable
 * that built the dialog to reach the bean and the manager. Either click writes "<id>_<date>" under
 * SP_SHOW_DATE, which findPopBean reads to hold back repeats. It then dismisses the current dialog
 * and sends a click event carrying the bean id and activity id. A picture click also opens the
 * bean's jumpUrl in the current activity, and the two events differ only in cli_res_type.
 */
package com.torbedor.iReader.globalDialog;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.plugin.dync.PluginLauncher;
import com.torbedor.iReader.tools.DATE;
import com.torbedor.iReader.tools.Util;

public class DialogClickListener implements View.OnClickListener {
    public final ShowDialogRunnable task;

    public DialogClickListener(ShowDialogRunnable showDialogRunnable) {
        this.task = showDialogRunnable;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_dialog) {
            // With no bean or an empty jumpUrl, a picture click does nothing at all: nothing is
            // recorded, nothing is dismissed and no event is sent.
            if (this.task.bean != null && !TextUtils.isEmpty(this.task.bean.jumpUrl)) {
                // The close record is written before the dismiss, and DialogDismissListener then
                // writes the same value again.
                SPHelperTemp.getInstance().setString(GlobalDialogMgr.SP_SHOW_DATE, this.task.bean.id + "_" + DATE.getDateYMD(Util.getServerTimeOrPhoneTime()));
                GlobalDialogMgr.dismissCurrentDialog(this.task.mgr);
                PluginLauncher.launch(APP.getCurrActivity(), this.task.bean.jumpUrl, null);
                ArrayMap<String, String> arrayMap = new ArrayMap<>();
                arrayMap.put("page_type", "freq");
                arrayMap.put("page_key", GlobalDialogMgr.getKey(this.task.mgr));
                // "window" marks a picture tap; the close branch below sends "fn_close" with
                // otherwise identical fields.
                arrayMap.put("cli_res_type", "window");
                arrayMap.put("w_id", String.valueOf(this.task.bean.id));
                arrayMap.put("activity_id", this.task.bean.actId);
                BEvent.clickEvent(arrayMap, true, null);
                return;
            }
            return;
        }
        if (view.getId() == R.id.iv_close) {
            SPHelperTemp.getInstance().setString(GlobalDialogMgr.SP_SHOW_DATE, this.task.bean.id + "_" + DATE.getDateYMD(Util.getServerTimeOrPhoneTime()));
            GlobalDialogMgr.dismissCurrentDialog(this.task.mgr);
            ArrayMap<String, String> arrayMap2 = new ArrayMap<>();
            arrayMap2.put("page_type", "freq");
            arrayMap2.put("page_key", GlobalDialogMgr.getKey(this.task.mgr));
            arrayMap2.put("cli_res_type", "fn_close");
            arrayMap2.put("w_id", String.valueOf(this.task.bean.id));
            arrayMap2.put("activity_id", this.task.bean.actId);
            BEvent.clickEvent(arrayMap2, true, null);
        }
    }
}
