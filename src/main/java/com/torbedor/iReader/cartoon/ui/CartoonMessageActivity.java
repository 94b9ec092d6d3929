package com.torbedor.iReader.cartoon.ui;

import android.os.Message;

import com.torbedor.iReader.app.ui.ActivityBase;

import unnamed.DownloadTaskManager;

/**
 * Handles cartoon download messages before the base activity sees them.
 */
public abstract class CartoonMessageActivity extends ActivityBase {

    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = true;
        switch (msg.what) {
            case 910003:
                // 910003 updates the task manager's item and 910004 removes it. Both happen before
                // the subclass gets the event.
                DownloadTaskModels.TaskEvent event = (DownloadTaskModels.TaskEvent) msg.obj;
                DownloadTaskManager.getInstance().notifyItemUpdated(event);
                onChapterEvent(event);
                break;
            case 910004:
                DownloadTaskModels.TaskEvent item = (DownloadTaskModels.TaskEvent) msg.obj;
                DownloadTaskManager.getInstance().removeItem(item);
                onChapterEvent(item);
                break;
            // These codes go straight to the subclass without touching the task manager.
            case 910005:
            case 910006:
            case 910007:
                onChapterEvent((DownloadTaskModels.TaskEvent) msg.obj);
                break;
            // change of the download speed limit
            case 204:
                DownloadTaskManager.getInstance().setSpeedLimit((String) msg.obj, msg.arg1);
                break;
            // Unknown codes fall through to the base class; handled ones return true.
            default:
                handled = false;
                break;
        }

        if (handled) {
            return true;
        }
        return super.handleMessage(msg);
    }

    public abstract void onChapterEvent(DownloadTaskModels.TaskEvent event);

}
