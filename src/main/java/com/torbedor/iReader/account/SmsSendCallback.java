/*
 * Receives the SMS send result: 1 starts a new SmsLoginThread to poll for the login, and 0 ends
 * the login with RESULT_ERROR, but only when a callback is set. Other results are ignored.
 */
package com.torbedor.iReader.account;

import com.torbedor.iReader.app.SmsSender;

/**
 * 发送短信回调
 *
 */
public class SmsSendCallback implements SmsSender.ResultCallback {

    final SmsLoginManager owner;

    public SmsSendCallback(SmsLoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int resultId, Object arg2) {
        if (resultId == 0 && owner.mCallback != null) {
            //取消登录逻辑
            owner.handleFailure(SmsLoginManager.RESULT_ERROR);
        } else if (resultId == 1) {
            //发送成功
            owner.new SmsLoginThread().start();//开启登录线程
        }
    }

}
