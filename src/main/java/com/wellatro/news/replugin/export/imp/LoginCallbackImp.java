package com.wellatro.news.replugin.export.imp;

import android.os.Bundle;
import android.os.RemoteException;

import com.wellatro.news.plugexport.ILoginCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's one "ILoginCallback" binder: login plugins (and XiaomiLoginManager) report login
 * results here, and each result goes to every registered receiver (the open login presenters).
 * Dispatch holds the list lock, so register and unregister wait until it returns.
 */
public final class LoginCallbackImp extends ILoginCallback.Stub {
    private static final LoginCallbackImp instance = new LoginCallbackImp();
    private final List<ILoginCallback> callbackList = new ArrayList<>();

    public static LoginCallbackImp getInstance() {
        return instance;
    }

    @Override
    public void onLogin(int loginType, int resultCode, Bundle data) throws RemoteException {
        synchronized (callbackList) {
            for (ILoginCallback callback : callbackList) {
                if (callback != null) {
                    callback.onLogin(loginType, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onLoginStatus(int loginType, int resultCode, Bundle data) throws RemoteException {
        synchronized (callbackList) {
            for (ILoginCallback callback : callbackList) {
                if (callback != null) {
                    callback.onLoginStatus(loginType, resultCode, data);
                }
            }
        }
    }

    /** A receiver registered twice still gets each result once. */
    public void registerReceiver(ILoginCallback callback) {
        synchronized (callbackList) {
            if (!callbackList.contains(callback)) {
                callbackList.add(callback);
            }
        }
    }

    public void unregisterReceiver(ILoginCallback callback) {
        synchronized (callbackList) {
            callbackList.remove(callback);
        }
    }
}
