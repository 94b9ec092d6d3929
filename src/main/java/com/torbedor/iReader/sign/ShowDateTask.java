/*
 * Posted by resetSignData to the app's current handler so the controller records today as the sign
 * digest's show date.
 */
package com.torbedor.iReader.sign;

/**
 * 记录签到摘录显示日期
 */
public class ShowDateTask implements Runnable {
    public ShowDateTask(SignController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.recordSignDialogShown();
    }

    public final SignController owner;
}
