/*
 * Runs through the application's execute to show one chosen pop-up for the manager's current page.
 * If another popup is pending, the bean is missing or the activity is finishing, it only lets
 * shouldKeepDialog dismiss a stale dialog. It also stops if a showing dialog still fits the page.
 * Otherwise it builds a new dialog and tags its root view with the target param, then shows it
 * only when the cached picture decodes and the page still matches. If the picture is not on disk,
 * it starts caching it and this run shows nothing.
 */
package com.torbedor.iReader.globalDialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.globalDialog.bean.GlobalDialogBean;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import unnamed.PopupQueue;

public class ShowDialogRunnable implements Runnable {
    public final Activity activity;
    public final GlobalDialogBean bean;
    public final GlobalDialogMgr mgr;

    public ShowDialogRunnable(GlobalDialogMgr globalDialogMgr, GlobalDialogBean globalDialogBean, Activity activity) {
        this.mgr = globalDialogMgr;
        this.bean = globalDialogBean;
        this.activity = activity;
    }

    @Override
    public void run() {
        String targetParam = GlobalDialogMgr.getTargetParamFor(this.mgr);
        if (PopupQueue.getInstance().hasPending() || this.bean == null || this.activity.isFinishing()) {
            // Called only for its side effect of dismissing a showing dialog that no longer fits
            // the page; the result is ignored.
            GlobalDialogMgr.shouldKeepDialogFor(this.mgr, targetParam);
            return;
        }
        // True means a showing dialog was built for this same param and still has a match, so no
        // second dialog is built.
        if (GlobalDialogMgr.shouldKeepDialogFor(this.mgr, targetParam)) {
            return;
        }
        GlobalDialogMgr globalDialogMgr = this.mgr;
        // The new dialog replaces mDialog before anything is shown, and its listeners receive this
        // runnable to reach the bean and the manager.
        GlobalDialogMgr.setCurrentDialog(globalDialogMgr, GlobalDialogMgr.buildDialogFor(globalDialogMgr, this.activity, new DialogClickListener(this), new DialogDismissListener(this)));
        GlobalDialogMgr.getCurrentDialog(this.mgr).getRootView().setTag(targetParam);
        // This is the same path cacheDialogPic writes to, so a picture cached during parseResponse
        // is found here.
        String str = PluginRely.getCacheDir() + this.bean.picUrl.hashCode();
        if (FILE.isExist(str)) {
            Bitmap bitmap = BitmapFactory.decodeFile(str);
            // Checks the match again with the current target param, because a later
            // checkToShowDialog may have changed target and key while this run waited. If any
            // check fails, the new dialog stays in mDialog without being shown.
            if (bitmap != null && !GlobalDialogMgr.getCurrentDialog(this.mgr).isShowing() && !TextUtils.isEmpty(this.bean.pageLocation) && GlobalDialogMgr.findPopBeanFor(this.mgr, GlobalDialogMgr.getTargetParamFor(this.mgr)) != null && GlobalDialogMgr.getCurrentDialog(this.mgr).findViewById(R.id.iv_dialog) != null) {
                ((ImageView) GlobalDialogMgr.getCurrentDialog(this.mgr).findViewById(R.id.iv_dialog)).setImageBitmap(bitmap);
                LOG.I("fetchDialogData", "getCurrentLocation() " + GlobalDialogMgr.getTargetParamFor(this.mgr) + " tag: " + GlobalDialogMgr.getCurrentDialog(this.mgr).getRootView().getTag());
                GlobalDialogMgr.getCurrentDialog(this.mgr).show();
                ArrayMap<String, String> arrayMap = new ArrayMap<>();
                arrayMap.put("page_type", "freq");
                arrayMap.put("page_key", GlobalDialogMgr.getKey(this.mgr));
                arrayMap.put("cli_res_type", "show");
                arrayMap.put("w_id", String.valueOf(this.bean.id));
                arrayMap.put("activity_id", this.bean.actId);
                BEvent.showEvent(arrayMap, true, null);
                return;
            }
        } else {
            // Nothing is shown on this run; cacheDialogPic starts the download so that a later
            // attempt can find the file.
            GlobalDialogMgr.cacheDialogPicFor(this.mgr, this.bean.picUrl);
        }
    }
}
