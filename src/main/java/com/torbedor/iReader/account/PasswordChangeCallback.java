/*
 * Relays the outcome of a password-change post to the owner's ProgressCallback. A transport
 * failure (event 0) reports false, -1 and owner.message. A response (event 5) goes to
 * owner.parseLoginResponse, and that result is sent with owner.errorCode and owner.message.
 */
package com.torbedor.iReader.account;

import com.torbedor.net.HttpChannel;

/**
 * 密码修改回调
 */
public class PasswordChangeCallback implements HttpChannel {

    public final PasswordChanger owner;

    public PasswordChangeCallback(PasswordChanger owner) {
        this.owner = owner;
    }

    @Override
    public void onHttpEvent(int result, Object obj) {
        // 0: 请求失败；5: 收到响应数据
        switch (result) {
            // No isSynced check is made here. The listener is read when the event arrives, so one
            // set after the post still receives the result.
            case 0: {
                if (PasswordChanger.getListener(owner) != null) {
                    PasswordChanger.getListener(owner).onProgressResult(false, -1, owner.message);
                }
                break;
            }
            case 5:
                String response = (String) obj;
                boolean success = owner.parseLoginResponse(response);
                if (PasswordChanger.getListener(owner) != null) {
                    PasswordChanger.getListener(owner).onProgressResult(success, owner.errorCode, owner.message);
                }
                break;
        }
    }
}
