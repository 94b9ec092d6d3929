package com.torbedor.iReader.account;

import com.torbedor.net.HttpChannel;

/**
 * Handles the plain register request. All retries go through auto-register.
 */
public class RegisterCallback implements HttpChannel {

    public final AccountRegister owner;

    public RegisterCallback(AccountRegister owner) {
        this.owner = owner;
    }

    /**
     * Events are dropped while isSynced is false. Transport failures retry while retryCount
     * < 3: counts 0, 1 and 2 retry, and the fourth failure reports false, -1. A failed parse
     * starts auto-register at once without counting, and the result then comes from
     * AutoRegisterCallback.
     */
    @Override
    public void onHttpEvent(int result, Object obj) {
        // 0: 请求失败；5: 收到响应数据
        switch (result) {
            case 0: {
                if (!owner.isSynced()) {
                    return;
                }
                if (AccountRegister.getRetryCount(owner) < AccountRegister.MAX_RETRY_COUNT) {
                    AccountRegister.setRetryCount(owner, AccountRegister.getRetryCount(owner) + 1);
                    AccountRegister.startAutoRegister(owner);
                } else if (AccountRegister.getListener(owner) != null) {
                    AccountRegister.getListener(owner).onResult(false, -1);
                }
                break;
            }
            case 5:
                if (!owner.isSynced()) {
                    return;
                }
                String response = (String) obj;
                boolean success = AccountRegister.parseRegisterResponse(owner, response);

                if (!success) {
                    AccountRegister.startAutoRegister(owner);
                } else {
                    if (AccountRegister.getListener(owner) != null) {
                        AccountRegister.getListener(owner).onResult(success, owner.errorCode);
                    }
                }
                break;
        }
    }
}
