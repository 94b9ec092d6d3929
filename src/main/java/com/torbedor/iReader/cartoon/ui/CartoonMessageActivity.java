/*
 * Base activity that turns download messages into onChapterEvent callbacks for subclasses. For
 * each download message it sets the event's status field, updates DownloadTaskManager for two of
 * the codes, and passes the event on. Message 204 only updates the speed limit, and any other
 * message goes to ActivityBase.handleMessage.
 */
package com.torbedor.iReader.cartoon.ui;

import android.os.Message;

import com.torbedor.iReader.app.ui.ActivityBase;

import unnamed.DownloadMessages;
import unnamed.DownloadTaskManager;

public abstract class CartoonMessageActivity extends ActivityBase {

    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = true;
        switch (msg.what) {
            case 910003:
                // The message object must be a DownloadMessage, or the cast throws
                // ClassCastException.
                DownloadMessages.DownloadMessage event = (DownloadMessages.DownloadMessage) msg.obj;
                event.status = 1;
                DownloadTaskManager.getInstance().removeItemUpdated(event);
                onChapterEvent(event);
                break;
            case 910004:
                DownloadMessages.DownloadMessage item = (DownloadMessages.DownloadMessage) msg.obj;
                item.status = 4;
                DownloadTaskManager.getInstance().removeItem(item);
                onChapterEvent(item);
                break;
            case 910005:
            case 910006:
            case 910007:
                DownloadMessages.DownloadMessage changed = (DownloadMessages.DownloadMessage) msg.obj;
                // Of these three codes, only 910006 gives status 1; 910005 and 910007 give status
                // 0, and the task manager is not touched.
                changed.status = msg.what == 910006 ? 1 : 0;
                onChapterEvent(changed);
                break;
            // change of the download speed limit
            case 204:
                // msg.obj must be a String; it and arg1 are passed unchanged to setSpeedLimit.
                DownloadTaskManager.getInstance().setSpeedLimit((String) msg.obj, msg.arg1);
                break;
            default:
                handled = false;
                break;
        }

        if (handled) {
            return true;
        }
        return super.handleMessage(msg);
    }

    /**
     * Receives each handled download event after its status field has been set.
     */
    public abstract void onChapterEvent(DownloadMessages.DownloadMessage event);

}
