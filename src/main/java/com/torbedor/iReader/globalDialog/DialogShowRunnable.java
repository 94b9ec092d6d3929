/*
 * Runs through the application handler after checkToShowDialog posts it. It does nothing while a
 * global dialog or a bookshelf dialog is showing, or while this manager's own pop-up is showing.
 * Otherwise it first offers the breakpay push dialog if this page qualifies, then asks the manager
 * to show the campaign pop-up that matches the current target and key.
 */
package com.torbedor.iReader.globalDialog;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.plugin.GlobalFieldRely;

import unnamed.PushBreakpayHelper;

public class DialogShowRunnable implements Runnable {
    public final String location;
    public final GlobalDialogMgr mgr;

    public DialogShowRunnable(GlobalDialogMgr globalDialogMgr, String str) {
        this.mgr = globalDialogMgr;
        this.location = str;
    }

    @Override
    public void run() {
        if (!GlobalFieldRely.isShowingGlobalDialog && !GlobalFieldRely.isShowingDialogOnBookshelf() && (GlobalDialogMgr.getCurrentDialog(this.mgr) == null || !GlobalDialogMgr.getCurrentDialog(this.mgr).isShowing())) {
            if (PushBreakpayHelper.isPageEligible(this.location)) {
                PushBreakpayHelper.showDialogIfNeeded(this.location);
            }
            // The campaign pop-up of this page, if the server has one for it now.
            GlobalDialogMgr.showPopDialogFor(this.mgr, APP.getCurrActivity());
        }
    }
}
