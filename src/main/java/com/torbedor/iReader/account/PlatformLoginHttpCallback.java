/*
 * Receives HTTP events for a platform login request and reports them to the owning
 * PlatformLoginManager. It posts the login-finish task and tells the page callback whether the
 * login was cancelled, failed or authorized. Only flags 0 and 5 are handled; any other flag is
 * ignored.
 */
package com.torbedor.iReader.account;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpChannel;

import unnamed.DebugLog;

public class PlatformLoginHttpCallback implements HttpChannel {

    final PlatformLoginManager owner;

    public PlatformLoginHttpCallback(PlatformLoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onHttpEvent(int flag, Object obj) {
        switch (flag) {
            case 0: // 请求出错
                DebugLog.log("LOG onHttpEvent ---HTTP.EVENT_ON_ERROR---");

                // Posted before the sync check, so LoginLauncher.finishLogin(false) runs even when
                // the page is told the login was cancelled.
                owner.notifyLoginResult(false);

                if (!owner.isSynced()) {
                    if (owner.mCallback != null) {
                        owner.mCallback.onLoginCancel();
                    }

                    return;
                } else {
                    if (owner.mCallback != null) {
                        owner.mCallback.onAuthorizeResult(false, -1);
                    }
                }

                break;
            case 5: // 收到服务端响应
                String response = (String) obj;

                DebugLog.log("LOGaccountLOG onHttpEvent" + response);

                // Unlike the error path, no finish task is posted when this check fails.
                if (!owner.isSynced()) {
                    if (owner.mCallback != null) {
                        owner.mCallback.onLoginCancel();
                    }

                    return;
                }

                boolean ret = owner.parseLoginResponse(response);

                owner.notifyLoginResult(ret);

                LOG.I("LOG", "Ret:" + ret + " mErrorno:" + owner.errorCode);

                if (owner.mCallback != null) {
                    owner.mCallback.onAuthorizeResult(ret, owner.errorCode);
                }

                break;
        }
    }

}
