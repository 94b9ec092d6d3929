package com.torbedor.iReader.fileDownload.UI;

import android.os.Message;
import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.fileDownload.DownloadTask;
import com.torbedor.iReader.fileDownload.FileDownloadManager;
import com.torbedor.iReader.ui.view.widget.dialog.helper.ListDialogHelper;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;

import java.util.LinkedHashMap;

/**
 * Base of the screens that list the reader's file downloads (apps, plug-ins, fonts): a title bar
 * whose back button closes the screen, the download records' updates
 * ({@link FileDownloadManager#MSG_TASK_UPDATE}) handed to {@link #onTaskUpdate}, and the long-press
 * menu of a record, whose item 5 cancels its download ({@link #onOptionFive}) and item 6 deletes it
 * ({@link #onOptionSix}).
 */
public abstract class ActivityPluginBase extends ActivityBase {

    /** Menu ids of the record's long-press menu. */
    public static final int OPTION_CANCEL = 5;
    public static final int OPTION_DELETE = 6;

    public ListDialogHelper optionFiveMenu;
    public ListDialogHelper optionSixMenu;

    public static ListDialogHelper getOptionFiveMenu(ActivityPluginBase activity) {
        return activity.optionFiveMenu;
    }

    public static ListDialogHelper getOptionSixMenu(ActivityPluginBase activity) {
        return activity.optionSixMenu;
    }

    /** Wires the title bar (id public_title) of the content view: back closes the screen. */
    public void initView() {
        View title = findViewById(R.id.public_title);
        if (title instanceof TitleBar) {
            ((TitleBar) title).setNavigationOnClickListener(new PluginBackClickListener(this));
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == FileDownloadManager.MSG_TASK_UPDATE && msg.obj instanceof DownloadTask) {
            onTaskUpdate((DownloadTask) msg.obj);
            return true;
        }
        return super.handleMessage(msg);
    }

    /**
     * The long-press menu of a record: while it downloads (or waits) it can be cancelled, else
     * deleted.
     */
    public void showItemMenu(DownloadTask task) {
        if (task == null) {
            return;
        }
        int status = task.mDownloadInfo.status;
        LinkedHashMap<Integer, String> items = new LinkedHashMap<>();
        if (status >= 0 && status <= 3) {
            items.put(OPTION_CANCEL, APP.getString(R.string.btn_cancel));
            optionFiveMenu = new ListDialogHelper(this, items);
            optionFiveMenu.buildDialog(this, new PluginOptionFiveListener(this, task)).show();
        } else {
            items.put(OPTION_DELETE, APP.getString(R.string.cloud_book_delete));
            optionSixMenu = new ListDialogHelper(this, items);
            optionSixMenu.buildDialog(this, new PluginOptionSixListener(this, task)).show();
        }
    }

    public void onOptionFive(DownloadTask task) {
        onTaskCancel(task);
    }

    public void onOptionSix(DownloadTask task) {
        onTaskDelete(task);
    }

    /** A record changed (progress, status). */
    public abstract void onTaskUpdate(DownloadTask task);

    public abstract void onTaskCancel(DownloadTask task);

    public abstract void onTaskDelete(DownloadTask task);
}
