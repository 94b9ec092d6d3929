/*
 * Handles the HTTP outcome of an auto-register post for its AccountRegister, ignoring every event
 * while isSynced is false. On a transport failure (event 0) it retries through startAutoRegister
 * while retryCount is below MAX_RETRY_COUNT, and otherwise reports false with -1. On a response
 * (event 5) it parses the reply and reports the result with owner.errorCode.
 */
package com.torbedor.iReader.account;

import com.torbedor.net.HttpChannel;

/**
 * 自动注册回调
 */
public class AutoRegisterCallback implements HttpChannel {

    public final AccountRegister owner;

    public AutoRegisterCallback(AccountRegister owner) {
        this.owner = owner;
    }

    @Override
    public void onHttpEvent(int result, Object obj) {
        // 0: 请求失败；5: 收到响应数据
        switch (result) {
            case 0: {
                if (!owner.isSynced()) {
                    return;
                }
                // Example: at retryCount 2 the count becomes 3 and one more request goes out. If
                // that one also fails, 3 is not below 3 and the listener gets false.
                if (AccountRegister.getRetryCount(owner) < AccountRegister.MAX_RETRY_COUNT) {
                    AccountRegister.setRetryCount(owner, AccountRegister.getRetryCount(owner) + 1);
                    AccountRegister.startAutoRegister(owner);
                } else if (AccountRegister.getListener(owner) != null) {
                    AccountRegister.getListener(owner).onResult(false, -1);
                }
                break;
            }
            case 5: {
                if (!owner.isSynced()) {
                    return;
                }
                boolean success = AccountRegister.parseAutoRegisterResponse(owner, (String) obj);
                if (AccountRegister.getListener(owner) != null) {
                    AccountRegister.getListener(owner).onResult(success, owner.errorCode);
                }
                break;
            }
        }
    }
}
