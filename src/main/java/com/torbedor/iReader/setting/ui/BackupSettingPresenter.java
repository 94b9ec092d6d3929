/*
 * Presenter for the backup settings fragment: it builds the shelf sync and software backup list
 * dialogs and tracks night mode. Each show method replaces dialog and dialogHelper, so the static
 * getDialog accessor used by BackupItemClickListener returns whichever dialog was built last.
 * onCreate seeds nightMode from the general config. handleMessage and refreshNightMode compare it
 * with the config again and, on a change, post a message to the view and notify GlobalObserver.
 * The restore and reset listeners store readerSkin through setReaderSkin before they change
 * settings.
 */
package com.torbedor.iReader.setting.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.GlobalObserver;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.presenter.FragmentPresenter;
import com.torbedor.iReader.ui.view.widget.dialog.OnZYItemClickListener;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;
import com.torbedor.iReader.ui.view.widget.dialog.helper.ListDialogHelper;

import java.util.LinkedHashMap;
import java.util.Map;

public class BackupSettingPresenter extends FragmentPresenter<FragmentSettingBackup> {
    public ZYDialog dialog;
    public ListDialogHelper dialogHelper;
    /**
     * One handler is shared by every software backup dialog, while the shelf dialog gets a fresh
     * BackupTypeClickListener each time.
     */
    public OnZYItemClickListener itemListener = new BackupItemClickListener(this);
    /**
     * Last night-mode value this presenter acted on, compared with the config to detect a change.
     */
    public boolean nightMode;
    public String readerSkin;

    public BackupSettingPresenter(FragmentSettingBackup view) {
        super(view);
    }

    /**
     * These static accessors let the listener classes in this package reach the presenter's fields
     * and night-mode check.
     */
    public static ZYDialog getDialog(BackupSettingPresenter presenter) {
        return presenter.dialog;
    }

    public static String setReaderSkin(BackupSettingPresenter presenter, String skin) {
        presenter.readerSkin = skin;
        return skin;
    }

    public static void refreshNightMode(BackupSettingPresenter presenter) {
        presenter.applyNightMode();
    }

    private void applyNightMode() {
        // Acts only when the config differs from the cached flag, so repeated calls after one
        // toggle post one message. Example: cached false and config true makes the cache true and
        // sends a message whose obj is true.
        if (nightMode != ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            nightMode = ConfigMgr.getInstance().getGeneralConfig().mEnableNight;
            Message msg = getView().getMessageHandler().obtainMessage();
            msg.what = 910029;
            msg.obj = ConfigMgr.getInstance().getGeneralConfig().mEnableNight;
            getView().getMessageHandler().sendMessage(msg);
            // Observers are notified after the view's handler has been sent the message.
            GlobalObserver.getInstance().notifyNightChange();
        }
        if (!TextUtils.isEmpty(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin)
                && ConfigMgr.getInstance().getGeneralConfig().mReaderSkin.equals(readerSkin)) {
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = false;
        switch (msg.what) {
            // Message 910037 reruns the night-mode check and 2004 reloads the config. Both count
            // as handled.
            case 910037:
                handled = true;
                applyNightMode();
                break;
            case 2004:
                handled = true;
                ConfigMgr.getInstance().load();
                break;
        }
        // Because || short-circuits, super.handleMessage runs only when no case above matched.
        return handled || super.handleMessage(msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nightMode = ConfigMgr.getInstance().getGeneralConfig().mEnableNight;
    }

    public void showShelfBackupDialog() {
        // LinkedHashMap keeps insertion order for the list. Keys 1 and 2 are the ids
        // BackupTypeClickListener switches on.
        Map<Integer, String> itemMap = new LinkedHashMap<>();
        itemMap.put(1, APP.getString(R.string.setting_shelf_data_backup));
        itemMap.put(2, APP.getString(R.string.setting_shelf_data_restore));
        dialogHelper = new ListDialogHelper(getView().getActivity(), itemMap);
        OnZYItemClickListener onZYItemClickListener = new BackupTypeClickListener(this);
        dialog = dialogHelper.buildDialog(getView().getActivity(), onZYItemClickListener);
        dialog.show();
    }

    public void showSoftBackupDialog() {
        Map<Integer, String> itemMap = new LinkedHashMap<>();
        // Keys 2, 3 and 4 match the cases in BackupItemClickListener.
        itemMap.put(2, APP.getString(R.string.setting_soft_backUp));
        itemMap.put(3, APP.getString(R.string.setting_soft_recovery));
        itemMap.put(4, APP.getString(R.string.setting_data_reset));
        dialogHelper = new ListDialogHelper(getView().getActivity(), itemMap);
        dialog = dialogHelper.buildDialog(getView().getActivity(), itemListener);
        dialog.show();
    }

    public void onMultiWindowChanged(Configuration config) {
        // Acts only in multi-window mode and only after a dialog has been built, since
        // dialogHelper stays null until then.
        if (APP.isInMultiWindowMode && dialogHelper != null) {
            dialogHelper.tryDimissAlertDialog();
        }
    }
}
