/*
 * Keeps per-key lists of checked item indices in one static map, with every access locked on that
 * map. It also runs the network check for cartoons. checkNetworkForCartoon reports the outcome
 * through NetAlertCallback in one of three ways: no network, an immediate proceed, or an alert
 * dialog. The dialog's buttons later reach the callback through NetAlertListener, and its checkbox
 * can turn the alert off for later calls.
 */
package com.torbedor.iReader.cartoon.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CartoonEditManager {

    /**
     * Insertion-ordered map from an edit key, such as the two constants below, to the indices
     * checked under that key.
     */
    public static final LinkedHashMap<String, ArrayList<Integer>> checkedItems = new LinkedHashMap<String, ArrayList<Integer>>();
    public static final String DOWNLOAD_EDIT_KEY = "Cartoon_Download_Edit";
    public static final String CHAPTER_EDIT_KEY = "Cartoon_Chapter_Edit";

    public static final boolean getSelectedData(String key, int index) {
        synchronized(checkedItems) {
            if (checkedItems.containsKey(key)) {
                ArrayList<Integer> list = checkedItems.get(key);
                // contains compares boxed Integers by value, so index 3 matches a stored 3.
                return list.contains(index);
            }
            return false;
        }
    }

    public static final void setSelectedData(String key, int index) {
        synchronized(checkedItems) {

            if (checkedItems.containsKey(key)) {
                ArrayList<Integer> list = checkedItems.get(key);
                // Duplicates are not filtered: setting 3 twice stores it twice, and
                // removeSelectedData then removes only one copy.
                list.add(index);
            } else {
                ArrayList<Integer> list = new ArrayList<Integer>();
                list.add(index);
                checkedItems.put(key, list);
            }

        }
    }

    public static final ArrayList<Integer> getCheckedItems(String key) {
        synchronized(checkedItems) {
            // Returns the live list rather than a copy, so a caller that changes it changes the
            // map outside the lock. Returns null when the key was never set or has been cleared.
            return checkedItems.get(key);
        }
    }

    public static final void cancelCheckedItems(String key, ArrayList<Integer> items) {
        synchronized(checkedItems) {
            ArrayList<Integer> list;
            if (checkedItems.containsKey(key)) {
                list = checkedItems.get(key);
            } else {
                list = new ArrayList<Integer>();
            }
            // The existing list is refilled with items, but the map then stores the items list
            // itself under the key.
            list.clear();
            list.addAll(items);
            checkedItems.put(key, items);
        }
    }

    public static final void clearCheckedItems(String key) {
        synchronized(checkedItems) {
            checkedItems.remove(key);
        }
    }

    public static final void removeSelectedData(String key, Integer index) {
        synchronized(checkedItems) {
            if (checkedItems.containsKey(key)) {
                ArrayList<Integer> list = checkedItems.get(key);
                // Because the parameter is an Integer, this is remove(Object), which drops the
                // first element equal in value rather than the element at that position.
                list.remove(index);
            }
        }
    }

    public static final void checkNetworkForCartoon(Activity activity, int key, NetAlertCallback cb) {
        int netType = DeviceInfor.getNetType(APP.getAppContext());
        boolean isNetAvailable = (netType != -1);
        // A network type of -1 is handled as no connection, and the caller hears only onNoNetwork.
        if (!isNetAvailable) {
            cb.onNoNetwork();
            return;
        }

        boolean wifiAvailable = (netType == 3);
        // Network type 3, or alerts switched off through the checkbox, skips the dialog and calls
        // onProceed.
        if (wifiAvailable || !CartoonHelper.isNetAlertEnabled()) {
            cb.onProceed();
            return;
        }

        // onAlertShown fires before the activity check, so the caller receives it even when the
        // activity is not an ActivityBase and no dialog appears.
        cb.onAlertShown();
        if (activity != null && activity instanceof ActivityBase) {
            ViewGroup netView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.cartoon_window_net_alert, null);
            Util.applyAlertDialogCenterMargin(netView);
            TextView deleteSourceShow = (TextView) netView.findViewById(R.id.delete_source_show);
            deleteSourceShow.setText(R.string.chapter_net_not_remind);
            CheckBox deleteSourceCheckView = (CheckBox) netView.findViewById(R.id.delete_source_checkbox);
            // The checkbox writes the global alert flag directly, and the result listener routes
            // the dialog's footer events back to cb.
            deleteSourceCheckView.setOnClickListener(new NotRemindToggleListener());
            ((ActivityBase) activity).getAlertDialogController().setListenerResult(new NetAlertListener(cb));
            ((ActivityBase) activity).getAlertDialogController().showDialog(activity, netView, "", key, false, false);
        }
    }

    /**
     * Each check ends in onNoNetwork, onProceed or onAlertShown; after onAlertShown, the dialog
     * may later bring onConfirm or onCancel.
     */
    public static interface NetAlertCallback {
        public void onNoNetwork();

        public void onAlertShown();

        public void onProceed();

        public void onCancel();

        public void onConfirm();
    }
}
