/*
 * A process-wide singleton that keeps CommonWindow objects keyed by type in insertion order, plus
 * four single-slot callbacks for web, title text, close and action events. addWindow shows a
 * window only when its key is new, and removeWindow dismisses one only when its key is present.
 * Each notify method does nothing when its callback is unset or its string is empty.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

import android.text.TextUtils;

import java.util.LinkedHashMap;

/**
 * 弹窗管理类
 */
public class CityWindowManager {

    /**
     * Created lazily by getInstance; setting a callback replaces the earlier one for every caller.
     */
    public static CityWindowManager instance;
    /**
     * key: 窗口id, value:窗口类对象
     */
    public LinkedHashMap<Integer, CommonWindow> windows = new LinkedHashMap<>();

    public WebCallback webCallback;

    public TitleCallback textCallback;

    public CloseCallback closeCallback;

    public ActionCallback actionCallback;

    /**
     * The lock is taken only while instance is still null, and the value is checked again inside
     * it so only one instance is created.
     */
    public static CityWindowManager getInstance() {
        if (instance == null) {
            synchronized (CityWindowManager.class) {
                if (instance == null) {
                    instance = new CityWindowManager();
                }
            }
        }
        return instance;
    }

    public static final int TYPE_ERROR = 4;
    public static final int TYPE_HIDE = 3;
    public static final int TYPE_SHOW = 2;

    public void addWindow(int type, CommonWindow window) {
        // A duplicate type is ignored: the stored window stays and the new one is not shown. A
        // null window can be stored, which takes up the key without showing anything.
        if (windows.containsKey(type)) {
            return;
        }
        windows.put(type, window);
        if (window != null) {
            window.show();
        }
    }

    public void removeWindow(int type, CommonWindow window) {
        if (!windows.containsKey(type)) {
            return;
        }
        // The window dismissed is the argument, not the one stored under the key, so callers must
        // pass the same non-null object they added.
        windows.remove(type);

        window.dismiss();
    }

    public boolean isWindowsEmpty() {
        return windows.size() == 0;
    }

    public void setWebCallback(WebCallback callback) {
        this.webCallback = callback;
    }

    public void notifyWeb(int state, String title) {
        if (webCallback == null || TextUtils.isEmpty(title)) {
            return;
        }
        // Only state 1 and TYPE_SHOW (2) are forwarded; TYPE_HIDE, TYPE_ERROR and any other value
        // are dropped.
        switch (state) {
            case 1:
                webCallback.onWebEvent(title, 1);
                break;

            case TYPE_SHOW:
                webCallback.onWebEvent(title, TYPE_SHOW);
                break;
        }
    }

    /**
     * BookshelfAddBookWindow.reset sets this to null when its popup is removed.
     */
    public void setTextCallback(TitleCallback callback) {
        this.textCallback = callback;
    }

    public void notifyText(String title) {
        if (textCallback == null || TextUtils.isEmpty(title)) {
            return;
        }
        textCallback.onText(title);
    }

    public void setCloseCallback(CloseCallback callback) {
        this.closeCallback = callback;
    }

    public void notifyClose(String title) {
        if (closeCallback == null || TextUtils.isEmpty(title)) {
            return;
        }
        closeCallback.onClose(title);
    }

    public void setActionCallback(ActionCallback callback) {
        this.actionCallback = callback;
    }

    public void notifyAction(String actionJson) {
        if (actionCallback == null || TextUtils.isEmpty(actionJson)) {
            return;
        }
        actionCallback.onAction(actionJson);
    }
}
