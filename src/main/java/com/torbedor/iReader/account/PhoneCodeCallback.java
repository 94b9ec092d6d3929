/*
 * Forwards the outcome of a verification-code request to the requester's VerifyCodeCallback,
 * tagged with the transMode captured when the request was made. On a transport failure it reports
 * false, -1, and the last stored message and interval. On a response it parses first, then reports
 * the parsed code, message and remaining seconds.
 */
package com.torbedor.iReader.account;

import com.torbedor.net.HttpChannel;

/**
 * 手机验证码请求回调
 */
public class PhoneCodeCallback implements HttpChannel {

    public final PhoneCodeRequester owner;
    public final int transMode;

    public PhoneCodeCallback(PhoneCodeRequester owner, int transMode) {
        this.owner = owner;
        this.transMode = transMode;
    }

    @Override
    public void onHttpEvent(int result, Object obj) {
        // 0: 请求失败；5: 收到响应数据
        switch (result) {
            case 0: {
                if (PhoneCodeRequester.getListener(owner) != null) {
                    PhoneCodeRequester.getListener(owner).onCodeResult(
                            false, -1, PhoneCodeRequester.getMessage(owner), transMode, PhoneCodeRequester.getInterval(owner));
                }
                break;
            }
            case 5:
                // Parsing has to run before the getters below, because they read the fields it
                // fills in.
                boolean success = PhoneCodeRequester.parseResponse(owner, (String) obj);

                if (PhoneCodeRequester.getListener(owner) != null) {
                    PhoneCodeRequester.getListener(owner).onCodeResult(
                            success, PhoneCodeRequester.getResponseCode(owner), PhoneCodeRequester.getMessage(owner),
                            transMode, PhoneCodeRequester.getRemainSeconds(owner));
                }
                break;
        }
    }
}
