/*
 * Runnable handed to SmsSender.send that, when run, ends the SMS login through handleFailure with
 * RESULT_ERROR.
 */
package com.torbedor.iReader.account;

/**
 * 按短信发送错误结束登录流程
 *
 */
public class SmsTimeoutTask implements Runnable {

    final SmsLoginManager owner;

    public SmsTimeoutTask(SmsLoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.handleFailure(SmsLoginManager.RESULT_ERROR);
    }

}
