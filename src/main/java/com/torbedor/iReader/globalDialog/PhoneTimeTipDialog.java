/*
 * Decides when the phone-time tip dialog may appear and shows it. showTipIfNeeded is the gate: it
 * needs canShowTip, no saved "never show" flag, and a main tab fragment alone on top of the cover
 * stack; then it posts ShowPhoneTimeTipTask. showPhoneTimeDialog runs later, rechecks for other
 * dialogs, builds the dialog with its checkbox, footer and dismiss listeners, and clears
 * canShowTip. The static flags are shared with TimeTipDismissListener, which resets
 * isDialogShowing.
 */
package com.torbedor.iReader.globalDialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import app.tab.TabConfig;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.plugin.GlobalFieldRely;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.MainTabFragment;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.view.widget.dialog.AlertDialogController;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

import unnamed.PopupQueue;

/**
 * 手机时间提示弹窗
 */
public class PhoneTimeTipDialog {

    /**
     * Cleared by showPhoneTimeDialog once the dialog is shown; while false, showTipIfNeeded
     * returns at once.
     */
    public static boolean canShowTip;
    /**
     * True from showPhoneTimeDialog until TimeTipDismissListener runs on dismiss.
     */
    public static boolean isDialogShowing;

    public static final String NEVER_SHOW_KEY = "phone_time_tip_never";

    public static void showTipIfNeeded(BaseFragment fragment) {
        if (!canShowTip)
            return;

        // A saved true means the user ticked "never show", so the tip is suppressed until the
        // preference changes.
        if (SPHelperTemp.getInstance().getBoolean(NEVER_SHOW_KEY, false)) {
            return;
        }

        // A null fragment falls back to the top cover fragment of the current activity; if the
        // activity is not an ActivityBase or has no top fragment, nothing is shown.
        if (fragment == null) {
            Activity activity = APP.getCurrActivity();
            if (activity instanceof ActivityBase) {
                fragment = ((ActivityBase)activity).getCoverFragmentManager().getTopFragment();
            }
            if (fragment == null)
                return;
        }

        // Both checks go through the cover fragment manager: the top must be a MainTabFragment and
        // the count must be exactly one, so any stacked page blocks the tip.
        if (!(fragment.getCoverFragmentManager().getTopFragment() instanceof MainTabFragment)) {
            return;
        }

        if (fragment.getCoverFragmentManager().getFragmentCount() > 1) {
            return;
        }

        //弹出
        IreaderApplication.getInstance().post(new ShowPhoneTimeTipTask());
    }

    public static void trackDialogClick(String position) {
        PhoneTimeTipDialog.sendClickEvent(position);
    }

    /**
     * Click and exposure events share the page and block fields; only cli_res_type differs,
     * carrying set_time, cancel or prompt_no for clicks.
     */
    public static void sendClickEvent(String clickPosition) {
        EventMapData eventMapData = new EventMapData();
        eventMapData.page_type = "window";
        eventMapData.cli_res_type = clickPosition;
        eventMapData.block_type = "window";
        eventMapData.block_name = "修改时间弹窗";
        Util.clickEvent(eventMapData);
    }

    public static void trackDialogExpose() {
        EventMapData eventMapData = new EventMapData();
        eventMapData.page_type = "window";
        eventMapData.cli_res_type = "expose";
        eventMapData.block_type = "window";
        eventMapData.block_name = "修改时间弹窗";
        Util.showEvent(eventMapData);
    }

    /**
     * 弹出手机时间提示
     */
    public static void showPhoneTimeDialog() {
        // Checked again when the posted task runs. The dialog is skipped while another global
        // dialog is showing, or on the bookshelf tab while a queued popup is showing or pending.
        if (GlobalFieldRely.isShowingGlobalDialog) {
            return;
        }
        if (TabConfig.isBookshelfTab() && (PopupQueue.getInstance().isShowing() || PopupQueue.getInstance().hasPending()))
            return;

        Activity activity = APP.getCurrActivity();
        if (activity == null || !(activity instanceof ActivityBase))
            return;

        ActivityBase activity2 = (ActivityBase) activity;

        // The dialog controller belongs to the current activity, so the footer and dismiss
        // listeners set below apply to this dialog.
        AlertDialogController dialogController = activity2.getAlertDialogController();
        ViewGroup v = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.alert_phone_time_tip, null);
        Util.applyAlertDialogCenterMargin(v);

        CheckBox neverShow = (CheckBox) v.findViewById(R.id.delete_source_checkbox);
        neverShow.setOnCheckedChangeListener(new NeverShowCheckListener());

        IDefaultFooterListener footerListener = new TimeTipFooterListener(activity);
        dialogController.setDismissListener(new TimeTipDismissListener());

        dialogController.setListenerResult(footerListener);

        dialogController.showDialog(activity, v, activity.getString(R.string.ask_tital),
                activity.getString(R.string.btn_cancel), activity.getString(R.string.phone_time_modify), true, false);
        // Set only after showDialog returns; clearing canShowTip makes later showTipIfNeeded calls
        // return early, while the never-show preference is what blocks the tip across later
        // checks.
        isDialogShowing = true;
        canShowTip = false;
        trackDialogExpose();

    }
}
