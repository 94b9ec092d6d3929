/*
 * Handles HTTP events for one SmsLoginThread's polling request. It retries through the thread's
 * doLogin, hands success to the manager's handler, or ends the login through handleFailure.
 * Retries stay bounded because doLogin checks cancellation and the 15-second timeout first.
 */
package com.torbedor.iReader.account;

import com.torbedor.net.HttpChannel;

public class SmsLoginHttpCallback implements HttpChannel {

    final SmsLoginManager.SmsLoginThread owner;

    public SmsLoginHttpCallback(SmsLoginManager.SmsLoginThread owner) {
        this.owner = owner;
    }

    @Override
    public void onHttpEvent(int what, Object msg) {
        SmsLoginManager manager = owner.getManager();
        switch (what) {
            case 0: // 请求出错，重试
                if (!manager.isSynced()) {
                    manager.handleFailure(SmsLoginManager.RESULT_NO_NETWORK);
                } else {
                    // The retry, including its sleep, runs on the thread that delivers this event,
                    // not on SmsLoginThread.
                    owner.doLogin();
                }
                break;
            case 5: // 收到服务端响应
                if (manager.isCancelled()) {
                    break;
                }
                if (!manager.isSynced()) {
                    manager.handleFailure(SmsLoginManager.RESULT_NO_NETWORK);
                } else {
                    String str = (String) msg;
                    boolean success = manager.parseLoginResponse(str);

                    // Success goes through mLoginHandler, so the toast and the callback run on the
                    // handler's thread.
                    if (success) {
                        // 登录成功，交给Handler处理
                        manager.mLoginHandler.sendEmptyMessage(SmsLoginManager.MSG_LOGIN_SUCCESS);
                    } else {
                        // Only ERROR_CODE_SPECIAL triggers another poll; any other code ends the
                        // login with that code.
                        if (manager.errorCode == SmsLoginManager.ERROR_CODE_SPECIAL) {//重试
                            owner.doLogin();
                        } else {
                            manager.handleFailure(manager.errorCode);
                        }
                    }
                }
                break;
            case 11:
                // Event 11 ends the login as cancelled only when synced, and is ignored otherwise.
                if (manager.isSynced()) {
                    manager.handleFailure(SmsLoginManager.RESULT_CANCELLED);
                }
                break;
        }
    }
}
